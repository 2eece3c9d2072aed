package com.callenex.mytoollib.misc.exceptions;

/**
 * Gets thrown if the user is not logged in and tries to access stuff which is private to the user
 */
public class NotLoggedInException extends Exception {

    public NotLoggedInException(String message) {
        super(message);
    }
}
