// Stand-in for the com.oocourse.elevator1 input/output library, which no registry serves:
// only what the elevator program calls.
package com.oocourse.elevator1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads one request a line, in the form ID-FROM-X-TO-Y-BY-N, e.g. 1-FROM-B2-TO-F5-BY-3. */
public class ElevatorInput {
    private static final Pattern REQUEST =
            Pattern.compile("(\\d+)-FROM-(B[1-4]|F[1-7])-TO-(B[1-4]|F[1-7])-BY-([1-6])");
    private final BufferedReader reader;

    public ElevatorInput(InputStream in) {
        reader = new BufferedReader(new InputStreamReader(in));
    }

    /** Returns the next request, or null when the input ends; skips lines not in the form. */
    public PersonRequest nextPersonRequest() {
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = REQUEST.matcher(line.trim());
                if (m.matches() && !m.group(2).equals(m.group(3))) {
                    return new PersonRequest(Integer.parseInt(m.group(1)), m.group(2),
                            m.group(3), Integer.parseInt(m.group(4)));
                }
                System.err.println("skipped, not a request: " + line);
            }
            return null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void close() throws IOException {
        reader.close();
    }
}
