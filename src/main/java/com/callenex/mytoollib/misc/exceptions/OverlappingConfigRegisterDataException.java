package com.callenex.mytoollib.misc.exceptions;

/**
 * Gets thrown if while parsing config register data it is found that there are overlapping
 * values
 */
public class OverlappingConfigRegisterDataException extends Exception {

    /**
     * Message only; the overlapping registers are not kept as separate fields.
     */
    public OverlappingConfigRegisterDataException(String message) {
        super(message);
    }
}
