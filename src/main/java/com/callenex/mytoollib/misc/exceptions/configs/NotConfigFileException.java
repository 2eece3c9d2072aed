package com.callenex.mytoollib.misc.exceptions.configs;

/**
 * Gets thrown if the user tries to load a file which does not have the structure required
 */
public class NotConfigFileException extends Exception {

    /**
     * Message only; neither the loaded file nor its content is attached.
     */
    public NotConfigFileException(String message) {
        super(message);
    }
}
