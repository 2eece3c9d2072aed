package app.nfc.config;

/**
 * Byte order options for multi-byte values; each constant's comment gives its layout.
 */
public enum EndianMode {

    /**
     * Little endian mode: Least significant bytes are stored in lower data addresses
     */
    LE,

    /**
     * Modbus register oriented little endian mode: Least significant registers are stored in lower data addresses
     */
    MODBUS_REG_ORIENTED_LE,

    /**
     * Big endian mode: most significant bytes are stored in lower data addresses
     */
    BE

}
