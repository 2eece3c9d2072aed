package common;

/**
 * The time source that stamps each request when it is handed to the queue.
 */
public final class Clock {

    private Clock() {
    }

    /** Milliseconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
