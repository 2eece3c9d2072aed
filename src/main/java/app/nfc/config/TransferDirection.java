package app.nfc.config;

/**
 * Stored in bit 7 of the record properties byte, where 1 means APP_TO_EMBEDDED.
 */
public enum TransferDirection {

    /**
     * The embedded device sends data to the device app
     */
    EMBEDDED_TO_APP,

    /**
     * The device app sends data to the embedded device
     */
    APP_TO_EMBEDDED

}
