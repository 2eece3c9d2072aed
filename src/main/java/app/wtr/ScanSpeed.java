package app.wtr;

import app.util.bits.UInt8;

/**
 * Represents a scan speed setting.
 */
public enum ScanSpeed {

    /**
     * Fast scan speed
     */
    FAST(UInt8.clamped(0)),
    /**
     * Slow scan speed
     */
    SLOW(UInt8.clamped(8));

    ScanSpeed(UInt8 code) {

    }

    /**
     * Values up to 1 map to {@link #FAST}, all others to {@link #SLOW}.
     */
    public static ScanSpeed fromValue(UInt8 number) {
        // SLOW's code of 8 is not consulted; for example, 5 also gives SLOW.
        if (number.intValue() <= 1) {
            return FAST;
        }
        return SLOW;
    }

}
