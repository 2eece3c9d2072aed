/*
 * Failure tagged UNKNOWN_DEVICE_TYPE that keeps the device identifier given to the constructor,
 * readable later through its getter.
 */
package app.failure2;

import app.device.wireless.DeviceIdentifier;

public class UnknownDeviceTypeFailure extends Failure {

    private DeviceIdentifier deviceType;

    public UnknownDeviceTypeFailure(DeviceIdentifier deviceType) {
        super(FailureReason.UNKNOWN_DEVICE_TYPE);
        this.deviceType = deviceType;
    }

    public DeviceIdentifier getDeviceType() {
        return deviceType;
    }
}
