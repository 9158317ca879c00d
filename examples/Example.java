/*
 * Runs the script given first with the remaining arguments, prints its exit code, then prints ls
 * -l of it.
 */
import java.util.Arrays;
import utils.ShellExecutor;

public class Example {

    public static void main(String[] args) {
        int exitCode = ShellExecutor.executeShellScript(args[0], Arrays.copyOfRange(args, 1, args.length));
        System.out.println("exit code: " + exitCode);
        System.out.println(ShellExecutor.executeShellCmd("ls -l " + args[0]));
    }
}
