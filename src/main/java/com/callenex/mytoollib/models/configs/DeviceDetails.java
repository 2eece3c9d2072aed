package com.callenex.mytoollib.models.configs;

import app.util.bits.UInt32;

import com.google.gson.annotations.SerializedName;

public class DeviceDetails {

    @SerializedName("slot")
    Integer slot;
    @SerializedName("type")
    UInt32 deviceType;
    @SerializedName("sw_id")
    UInt32 softwareId;

    @SerializedName("sw_version")
    UInt32 softwareVersion;

    /**
     * Instantiates a new Device details.
     *
     * @param slot            the slot
     * @param deviceType      the device type
     * @param softwareId      the software id
     * @param softwareVersion the software version
     */
    public DeviceDetails(Integer slot, UInt32 deviceType, UInt32 softwareId, UInt32 softwareVersion) {
        this.slot = slot;
        this.deviceType = deviceType;
        this.softwareId = softwareId;
        this.softwareVersion = softwareVersion;
    }

    /**
     * Gets device type.
     *
     * @return the device type
     */
    public UInt32 getDeviceType() {
        return deviceType;
    }

    /**
     * Gets slot.
     *
     * @return the slot
     */
    public Integer getSlot() {
        return slot;
    }

    /**
     * Gets software id.
     *
     * @return the software id
     */
    public UInt32 getSoftwareId() {
        return softwareId;
    }

    /**
     * Gets software version.
     *
     * @return the software version
     */
    public UInt32 getSoftwareVersion() {
        return softwareVersion;
    }
}
