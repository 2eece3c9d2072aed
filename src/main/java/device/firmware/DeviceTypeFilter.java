/*
 * Decides whether a DeviceType passes a filter: it either accepts every type or accepts only those
 * whose major type equals a stored one.
 */
package device.firmware;

import devices.DeviceType;
import app.util.bits.UInt16;

public class DeviceTypeFilter {

    private DeviceTypeFilter(FilterMode mode, DeviceType identifier) {
        this.mode = mode;
        this.identifier = identifier;
    }

    public static DeviceTypeFilter matchAny() {
        return new DeviceTypeFilter(FilterMode.ANY_DEVICE_TYPE, null);
    }

    public static DeviceTypeFilter forMajorType(DeviceType.MajorType majorDeviceType) {
        // The minor type is set to 0 only so that a DeviceType can be built, and matches never
        // reads it.
        return new DeviceTypeFilter(FilterMode.MAJOR_DEVICE_TYPE_MATCHES, new DeviceType(majorDeviceType, new DeviceType.MinorType(UInt16.clamped(0))));
    }

    public boolean matches(DeviceType type) {
        if (mode == FilterMode.ANY_DEVICE_TYPE) {
            return true;
        }
        else if (mode == FilterMode.MAJOR_DEVICE_TYPE_MATCHES) {
            // Only major types are compared. A null type in this mode throws a
            // NullPointerException.
            return identifier.getMajorType().equals(type.getMajorType());
        }
        return false;
    }

    private FilterMode mode;
    private DeviceType identifier;

    public enum FilterMode {
        MAJOR_DEVICE_TYPE_MATCHES,
        ANY_DEVICE_TYPE
    }

}
