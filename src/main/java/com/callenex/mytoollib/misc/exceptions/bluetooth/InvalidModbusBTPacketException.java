package com.callenex.mytoollib.misc.exceptions.bluetooth;

/**
 * Gets thrown when invalid data received by a BTPacket
 */
public class InvalidModbusBTPacketException extends Exception{

    /**
     * Checked exception; the invalid packet bytes are not attached, only a message.
     */
    public InvalidModbusBTPacketException(String message) {
        super(message);
    }
}
