/*
 * Exercises ShellExecutor with real shell processes in a temporary directory, checking script exit
 * codes and printed output, command output split into lines, heavy stderr and unrunnable commands.
 */
package utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShellExecutorTest {

    @TempDir
    Path dir;

    @Test
    void scriptReturnsExitCodeAndPrintsOutput() throws Exception {
        // Prints argument count and arguments, then exits with 3, so output and status are both
        // checked.
        Path script = Files.writeString(dir.resolve("s.sh"), "echo \"$# $@\"\nexit 3\n");
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            assertEquals(3, ShellExecutor.executeShellScript(script.toString(), "a", "b"));
            // A null argument array acts as none: $# is 0 and $@ empty, giving "0 ".
            assertEquals(3, ShellExecutor.executeShellScript(script.toString(), (String[]) null));
        } finally {
            System.setOut(out);
        }
        assertEquals("2 a b\n0 \n", captured.toString());
    }

    @Test
    void cmdReturnsOneElementPerLine() throws Exception {
        Files.createFile(dir.resolve("a"));
        Files.createFile(dir.resolve("b"));
        // ls sorts the names, so the two files arrive in this order.
        assertEquals(List.of("a", "b"), ShellExecutor.executeShellCmd("ls " + dir));
    }

    @Test
    void cmdReadsOutputWhileErrorStreamIsLarge() throws Exception {
        // Writing 200000 bytes to stderr can fill the pipe buffer; the timeout catches a hang if
        // stderr isn't drained.
        Path script = Files.writeString(dir.resolve("e.sh"), "head -c 200000 /dev/zero >&2\necho done\n");
        assertEquals(List.of("done"), assertTimeoutPreemptively(Duration.ofSeconds(10), () -> ShellExecutor.executeShellCmd("sh " + script)));
    }

    @Test
    void cmdThatCannotRunReturnsEmptyList() {
        assertTrue(ShellExecutor.executeShellCmd("no-such-program-here").isEmpty());
    }
}
