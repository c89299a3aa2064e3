/*
 * Starts the program in a separate JVM, writes requests to its standard input and checks the IN
 * and OUT lines it prints. run sends the whole input, closes the stream, waits up to 30 seconds
 * for the program to exit by itself and returns its output lines. The two tests scan those lines
 * in order to check who boards, on which floor and in which elevator, and how many are aboard at
 * once.
 */
import org.junit.jupiter.api.Test;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Runs the program as a user starts it, with requests on standard input. */
class MainClassTest {
    /**
     * Matches a timestamped line such as "[    1.2345]IN-1-F1-1". Group 1 is IN or OUT, group 2
     * the person id, group 3 the floor and group 4 a one-digit elevator id; lines of any other
     * form are skipped by both tests.
     */
    private static final Pattern EVENT =
            Pattern.compile("\\[ *[\\d.]+\\](IN|OUT)-(\\d+)-(\\w+)-(\\d)");

    private static List<String> run(String input) throws Exception {
        // The child's classpath is the location MainClass was loaded from, so it runs the same
        // compiled classes as the test.
        String classes = new File(MainClass.class.getProtectionDomain().getCodeSource()
                .getLocation().toURI()).getPath();
        String java = System.getProperty("java.home") + "/bin/java";
        Process process = new ProcessBuilder(java, "-cp", classes, "MainClass")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Closing the stream ends the child's input, which the program needs before it can finish.
        try (OutputStream in = process.getOutputStream()) {
            in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        boolean ended = process.waitFor(30, TimeUnit.SECONDS);
        // The hung child is killed before the assertion fails, so it does not outlive the test.
        if (!ended)
            process.destroyForcibly();
        assertTrue(ended, "the program did not end by itself");
        return new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
                .lines().toList();
    }

    @Test
    void eachPersonRidesOnceFromTheirFloorToTheirFloorByTheirElevator() throws Exception {
        List<String> lines =
                run("1-FROM-F1-TO-F2-BY-1\n2-FROM-F2-TO-B1-BY-2\n3-FROM-B1-TO-F1-BY-1\n");
        assertTrue(lines.stream().noneMatch(String::isBlank), "blank line in " + lines);
        String[][] trips = {{"1", "F1", "F2", "1"}, {"2", "F2", "B1", "2"}, {"3", "B1", "F1", "1"}};
        for (String[] trip : trips) {
            // A value of -1 means the event has not been seen yet, so a second IN or OUT for the
            // same person fails instead of overwriting the first.
            int in = -1;
            int out = -1;
            for (int i = 0; i < lines.size(); i++) {
                Matcher m = EVENT.matcher(lines.get(i));
                if (!m.matches() || !m.group(2).equals(trip[0]))
                    continue;
                assertEquals(trip[3], m.group(4), lines.get(i));
                if (m.group(1).equals("IN")) {
                    assertEquals(-1, in, "second IN: " + lines.get(i));
                    assertEquals(trip[1], m.group(3));
                    in = i;
                } else {
                    assertEquals(-1, out, "second OUT: " + lines.get(i));
                    assertEquals(trip[2], m.group(3));
                    out = i;
                }
            }
            // out > in requires the exit to be printed after the entry.
            assertTrue(in >= 0 && out > in, "person " + trip[0] + " not carried: " + lines);
        }
    }

    @Test
    void neverMoreThanSixAboardAndAllSevenDelivered() throws Exception {
        StringBuilder input = new StringBuilder();
        for (int id = 1; id <= 7; id++)
            input.append(id).append("-FROM-F1-TO-F2-BY-3\n");
        HashMap<String, Integer> outs = new HashMap<>();
        int aboard = 0;
        // All seven ride elevator 3 from F1, so the running count covers every event. For example,
        // the seventh IN must come after at least one OUT.
        for (String line : run(input.toString())) {
            Matcher m = EVENT.matcher(line);
            if (!m.matches())
                continue;
            if (m.group(1).equals("IN"))
                aboard++;
            else {
                aboard--;
                outs.merge(m.group(2), 1, Integer::sum);
            }
            assertTrue(aboard <= 6, "more than six aboard at " + line);
        }
        // Seven distinct ids among the OUT lines means every person got out, and a final count of
        // 0 means every IN was matched by an OUT.
        assertEquals(7, outs.size());
        assertEquals(0, aboard);
    }
}
