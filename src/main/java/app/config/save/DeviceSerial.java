/*
 * Parses and validates a hexadecimal device serial of the form XXXX-XX-XX-XXXXXXXX, splitting it
 * into a 32-bit device type and a 32-bit running number. Validity is fixed at construction, and
 * the getters refuse invalid serials.
 */
package app.config.save;

import app.device.util.DeviceDataUtils;
import app.util.bits.UInt32;

public class DeviceSerial {
    private UInt32 deviceType;
    private UInt32 runningNumber;
    private final int deviceTypeLength = 8;
    private final int runningNumberLength = 8;
    private final String separator = "-";
    private boolean valid;

    public DeviceSerial(String serial) {
        serial = serial.toUpperCase();
        // Case is normalised first, so lowercase hex is accepted; for example
        // "0a1b-2c-3d-00001234" matches and parses to type 0x0A1B2C3D and running number 0x1234. A
        // non-matching string leaves both fields null.
        valid = serial.matches("^[0-9A-F]{4}" + separator + "[0-9A-F]{2}" + separator + "[0-9A-F]{2}" + separator + "[0-9A-F]{8}$");

        if (valid)
            parseSerial(serial);
    }

    private void parseDeviceType(String serial)
    {
        String digits = serial.replace(separator, "").substring(0, deviceTypeLength);
        deviceType = UInt32.fromBytesBigEndian(DeviceDataUtils.hexToBytes(digits));
    }

    private void parseRunningNumber(String serial)
    {
        String digits = serial.replace(separator, "").substring(deviceTypeLength, deviceTypeLength + runningNumberLength);
        runningNumber = UInt32.fromBytesBigEndian(DeviceDataUtils.hexToBytes(digits));
    }

    private void parseSerial(String serial)
    {
        parseDeviceType(serial);
        parseRunningNumber(serial);
    }

    /**
     * Throws instead of returning null for an invalid serial; check isValid first.
     */
    public UInt32 getDeviceType() {
        if (!valid)
            throw new RuntimeException("Not a valid serial, cannot determine device type!");
        return deviceType;
    }

    public UInt32 getRunningNumber() {
        if (!valid)
            throw new RuntimeException("Not a valid serial, cannot determine serial running number!");
        return runningNumber;
    }

    public boolean isValid() {
        return valid;
    }
}
