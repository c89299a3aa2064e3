// Stand-in for the com.oocourse.elevator1 input/output library, which no registry serves:
// only what the elevator program calls.
package com.oocourse.elevator1;

public class TimableOutput {
    private static long startMillis = System.currentTimeMillis();

    public static synchronized void initStartTimestamp() {
        startMillis = System.currentTimeMillis();
    }

    /**
     * Writes the seconds since initStartTimestamp() in brackets, then the text, as one line.
     */
    public static synchronized void println(Object obj) {
        double seconds = (System.currentTimeMillis() - startMillis) / 1000.0;
        System.out.println(String.format("[%10.4f]%s", seconds, obj));
    }
}
