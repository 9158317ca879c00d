/*
 * Runs external processes and returns their results. A script runs under /bin/sh with optional
 * arguments, its merged output is echoed to the console and its exit status is returned, or 1 on
 * any exception. A command line is split on whitespace, its stderr is discarded and its stdout
 * lines are returned as a list.
 */
package utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShellExecutor {

    public static int executeShellScript(String scriptPath , String... param ) {
        int exitCode = 0 ;
        try {
            List<String> command = new ArrayList<>();
            command.add("/bin/sh");
            command.add(scriptPath);
            if (param != null) {
                command.addAll(Arrays.asList(param));
            }

            ProcessBuilder processBuilder = new ProcessBuilder(command);
            // Merging stderr into stdout lets one reader drain both streams before waiting.
            processBuilder.redirectErrorStream(true);
            Process process = processBuilder.start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while((line = reader.readLine()) != null) {
                System.out.println(line);
            }
            exitCode = process.waitFor();
            reader.close();
        } catch (Exception e ) {
            System.out.println("Script execution failed with exit code: " + e.getMessage());
            exitCode = 1 ;
        }
        return exitCode ;
    }


    public static List<String> executeShellCmd(String cmd ) {
        ArrayList<String> ret = new ArrayList<>();
        try {
            // Splitting on whitespace ignores quotes, so "ls  -l /tmp" becomes three arguments.
            var process = new ProcessBuilder(cmd.trim().split("\\s+")).redirectError(ProcessBuilder.Redirect.DISCARD).start();

            BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = input.readLine()) != null) {
                ret.add(line);
            }

            // The exit status is ignored, and on failure the list holds whatever lines were
            // already read.
            process.waitFor();
            input.close();
        } catch (Exception e ) {
            System.out.println("Script execution failed with exit code: " + e.getMessage());
        }
        return ret ;
    }
}
