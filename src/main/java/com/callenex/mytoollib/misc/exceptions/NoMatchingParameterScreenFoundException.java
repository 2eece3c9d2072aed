package com.callenex.mytoollib.misc.exceptions;

/**
 * Gets thrown if there is no parameter screen which matches the value of a parameter
 */
public class NoMatchingParameterScreenFoundException extends Exception {

    /**
     * Carries no parameter or value object, only the descriptive message string.
     */
    public NoMatchingParameterScreenFoundException(String message) {
        super(message);
    }
}
