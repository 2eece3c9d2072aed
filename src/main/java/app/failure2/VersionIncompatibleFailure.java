/*
 * Failure tagged MYTOOL_VERSION_NOT_COMPATIBLE that holds the device's 16-bit version and the
 * minimum 16-bit version; the constructor takes the device version first, then the minimum.
 */
package app.failure2;

import app.util.bits.UInt16;

public class VersionIncompatibleFailure extends Failure {

    private UInt16 deviceVersion;
    private UInt16 minimumVersion;

    public VersionIncompatibleFailure(UInt16 deviceVersion, UInt16 minimumVersion) {
        super(FailureReason.MYTOOL_VERSION_NOT_COMPATIBLE);
        this.deviceVersion = deviceVersion;
        this.minimumVersion = minimumVersion;
    }

    public UInt16 getMinimumVersion() {
        return minimumVersion;
    }

    public UInt16 getDeviceVersion() {
        return deviceVersion;
    }
}
