/*
 * States of an NFC connection attempt; the presenter only ever reports FAILURE.
 */
package nfc;

public enum ConnectionState {
    FAILURE,
    LOADING_VALUES,
    FIRMWARE_DISCOVERY
};
