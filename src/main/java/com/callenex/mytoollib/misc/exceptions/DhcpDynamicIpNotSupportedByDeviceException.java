package com.callenex.mytoollib.misc.exceptions;

/**
 * Gets thrown if DHCP with dynamic IPs is not supported by the device
 */
public class DhcpDynamicIpNotSupportedByDeviceException extends Exception {

    /**
     * Only a message is kept, so any root cause must be described in it.
     */
    public DhcpDynamicIpNotSupportedByDeviceException(String message) {
        super(message);
    }
}
