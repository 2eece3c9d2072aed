/*
 * Reads the CPU, Pbus and wireless counts from the store's count values. It takes the live device
 * reading for a physical device and the pending value otherwise. When the store lacks a count
 * value, the base class supplies an unstored default.
 */
package app.devicevalues;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

public class DeviceBackedValues extends DeviceValueStore {

    public DeviceBackedValues(CallenexDeviceDescription description) {
        super(description);
    }

    @Override
    public Integer getCpuCount() {
        // The numeric data is narrowed with intValue, so each count comes back as a plain Integer
        // whatever numeric type the raw data holds.
        return (description.isPhysicalDevice() ? getCpuCountValue().getRawDeviceValue().getNumericData().intValue() :
                getCpuCountValue().getRawPendingValue().getNumericData().intValue());
    }

    @Override
    public Integer getPbusDeviceCount() {
        return (description.isPhysicalDevice() ? getPbusCountValue().getRawDeviceValue().getNumericData().intValue() :
                getPbusCountValue().getRawPendingValue().getNumericData().intValue());
    }

    @Override
    public Integer getWirelessDeviceCount() {
        return (description.isPhysicalDevice() ? getWirelessCountValue().getRawDeviceValue().getNumericData().intValue() :
                getWirelessCountValue().getRawPendingValue().getNumericData().intValue());
    }

}
