package common;

/**
 * The time requests are stamped with.
 */
public final class Clock {
    private Clock() {
    }

    /**
     * Milliseconds since the epoch.
     */
    public static long now() {
        return System.currentTimeMillis();
    }
}
