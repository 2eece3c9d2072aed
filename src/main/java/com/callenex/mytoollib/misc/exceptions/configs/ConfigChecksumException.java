package com.callenex.mytoollib.misc.exceptions.configs;

/**
 * Gets thrown if a checksum does not match so a config might be corrupted
 */
public class ConfigChecksumException extends Exception {

    /**
     * Message only; neither the expected nor the computed checksum is stored.
     */
    public ConfigChecksumException(String message) {
        super(message);
    }
}
