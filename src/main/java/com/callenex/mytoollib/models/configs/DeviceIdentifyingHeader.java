/*
 * Describes the device a config belongs to: 32-bit type id, CPU, pbus and wireless device counts,
 * firmware versions and config compatibility number. Gson maps it to and from snake_case JSON
 * keys. It is built in one of three ways: from a live device description, from explicit values, or
 * as a copy of another header. The file-version header classes in LocalConfig extend it.
 */
package com.callenex.mytoollib.models.configs;

import app.devicevalues.DeviceValueStore;

import app.util.bits.UInt16;
import app.util.bits.UInt32;

import com.google.gson.annotations.SerializedName;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

public class DeviceIdentifyingHeader {
    @SerializedName("device_type")
    Long deviceType;
    @SerializedName("num_cpus")
    Integer numCpus;
    @SerializedName("num_pbus_devices")
    Integer numPbusDevices;
    @SerializedName("num_wireless_devices")
    Integer numWirelessDevices;
    @SerializedName("firmware_versions")
    FirmwareVersions firmwareVersions;
    @SerializedName("compatibility_number")
    Integer compatibilityNumber;
    /**
     * Used by Gson and by subclasses whose fields are filled by deserialization.
     */
    DeviceIdentifyingHeader() {
    }

    /**
     * @return compatibility number of the config.
     */
    public UInt16 getCompatibilityNumber() {
        // Requires compatibility_number to be present in the parsed JSON.
        return new UInt16(compatibilityNumber);
    }

    /**
     * @return the 32 bit representation of the devices type id (both major and minor).
     */
    public UInt32 getDeviceType() {
        // The full id is held as a Long so that values up to 0xFFFFFFFF fit; a header without
        // device_type cannot answer here.
        return new UInt32(deviceType.longValue());
    }

    public FirmwareVersions getFirmwareVersions() {
        return firmwareVersions;
    }

    /**
     * Lets LocalConfig rewrite legacy ids after parsing.
     */
    public void setDeviceType(UInt32 deviceType) {
        this.deviceType = deviceType.longValue();
    }

    /**
     * A shallow copy: the new header shares the same FirmwareVersions object as the original.
     */
    DeviceIdentifyingHeader(DeviceIdentifyingHeader headerToCopy) {
        this(headerToCopy.deviceType, headerToCopy.compatibilityNumber,
                headerToCopy.numCpus, headerToCopy.numPbusDevices, headerToCopy.numWirelessDevices,
                headerToCopy.firmwareVersions);
    }

    public DeviceIdentifyingHeader(CallenexDeviceDescription device) {
        this.deviceType = device.get32BitDeviceType().longValue();
        // The counts come from the device's Modbus value store, not from the firmware handler.
        DeviceValueStore deviceValues = device.getDeviceValueHandler().getModbusValueHandler();

        this.numCpus = deviceValues.getCpuCount();
        this.numPbusDevices = deviceValues.getPbusDeviceCount();
        this.numWirelessDevices = deviceValues.getWirelessDeviceCount();
        this.firmwareVersions = new FirmwareVersions(device);
        this.compatibilityNumber = device.getDeviceConfigCompatibilityNumber().intValue();
    }

    public DeviceIdentifyingHeader(Long deviceType, Integer compatibilityNumber, Integer numCpus,
                                   Integer numPbusDevices, Integer numWirelessDevices, FirmwareVersions firmwareVersions) {
        this.deviceType = deviceType;
        this.compatibilityNumber = compatibilityNumber;
        this.numCpus = numCpus;
        this.numPbusDevices = numPbusDevices;
        this.numWirelessDevices = numWirelessDevices;
        this.firmwareVersions = firmwareVersions;
    }
}
