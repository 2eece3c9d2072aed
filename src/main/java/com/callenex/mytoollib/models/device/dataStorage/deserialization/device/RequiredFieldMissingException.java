/*
 * Unchecked, so it can leave Gson adapter methods that declare only IOException when a required
 * field or element is null.
 */
package com.callenex.mytoollib.models.device.dataStorage.deserialization.device;

public class RequiredFieldMissingException extends RuntimeException {

    public RequiredFieldMissingException(String message) {
        super(message);
    }

    public RequiredFieldMissingException(String message, Throwable cause) {
        super(message, cause);
    }

}
