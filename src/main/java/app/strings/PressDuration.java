/*
 * Tiers of how long a press has been held, each pairing a minimum hold time in milliseconds with a
 * repeat step. forElapsedMillis checks the thresholds in ascending order and returns the last tier
 * reached, so 3000 ms gives MEDIUM and 8000 ms gives EXTRA_LONG; QUICK's minimum is never read by
 * it.
 */
package app.strings;

public enum PressDuration {
    QUICK(0L, 1),
    MEDIUM(2000L, 5),
    LONG(3500L, 10),
    VERY_LONG(5000L, 50),
    EXTRA_LONG(7500L, 100);

    private final long minMillis;
    private final int repeatStep;
    PressDuration(long minMillis, int repeatStep) {
        this.minMillis = minMillis;
        this.repeatStep = repeatStep;
    }

    public static PressDuration forElapsedMillis(long millis) {
        if (millis < MEDIUM.getMinMillis()) return QUICK;
        if (millis < LONG.getMinMillis()) return MEDIUM;
        if (millis < VERY_LONG.getMinMillis()) return LONG;
        if (millis < EXTRA_LONG.getMinMillis()) return VERY_LONG;
        return EXTRA_LONG;
    }

    public int getRepeatStep() {
        return repeatStep;
    }
    public long getMinMillis() {
        return minMillis;
    }
}
