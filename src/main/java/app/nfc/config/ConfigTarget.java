/*
 * Maps the one-byte target code at the start of a config record to a known device target. Codes
 * not listed resolve to UNKNOWN.
 */
package app.nfc.config;

public enum ConfigTarget {
    CMA11L(34),
    CMI4190(44),
    UNKNOWN(-1);

    private int code;

    private ConfigTarget(int code) {
        this.code = code;
    }

    public static ConfigTarget fromCode(int intValue) {
        for (ConfigTarget target : values()) {
            // UNKNOWN is skipped, so its -1 code is never matched directly; an input of -1 still
            // ends in UNKNOWN through the fallback return.
            if (target == UNKNOWN) continue;

            if (target.code == intValue) {
                return target;
            }
        }
        return UNKNOWN;
    }

    public byte[] toBytes() {
        return new byte[]{(byte) this.code};
    }
}
