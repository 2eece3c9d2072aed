/*
 * Reply carrying one stored device config together with its backend id, name, comments and version
 * counter. It also holds the unit type, serial, compatibility number and firmware versions of the
 * device the config belongs to. The config payload is kept as a string and handed out unchanged.
 * getDeviceHeader rebuilds the device's identifying header from these fields.
 */
package com.callenex.mytoollib.models.network.replies.objects;

import app.util.bits.UInt32;

import com.callenex.mytoollib.models.configs.DeviceIdentifyingHeader;
import com.callenex.mytoollib.models.configs.FirmwareVersions;

import com.google.gson.annotations.SerializedName;

public class GetConfigReplyObject extends AbstractReplyObject
{

    @SerializedName("_id")
    private String configId;

    @SerializedName("file_name")
    private String name;

    @SerializedName("comments")
    private String description;

    /**
     * The JSON "version" value; getAutoIncrement exposes it through UInt32.clamped.
     */
    @SerializedName("version")
    private Long autoIncrement;

    @SerializedName("unit_type")
    private Long unitType;

    @SerializedName("unit_ser_no")
    private Long unitSerial;

    /**
     * Bound to the exact key "compability_number", so renaming it here would leave the field null.
     */
    @SerializedName("compability_number")
    private Integer compatibilityNumber;

    @SerializedName("firmware_versions")
    FirmwareVersions firmwareVersions;

    /**
     * Returned unchanged by getConfigBase64; nothing in this class decodes it.
     */
    @SerializedName("config")
    private String config;

    public GetConfigReplyObject() {
    }

    public UInt32 getAutoIncrement() {
        return UInt32.clamped(autoIncrement);
    }

    public String getConfigBase64()
    {
        return config;
    }

    public String getConfigId()
    {
        return configId;
    }

    public String getDescription() {
        return description;
    }

    public DeviceIdentifyingHeader getDeviceHeader() {
        // The three counts are the sizes of the CPU, pbus and wireless detail lists in
        // firmwareVersions. The whole object is passed as well. A reply without
        // "firmware_versions" leaves that field null and this call fails.
        return new DeviceIdentifyingHeader(unitType, compatibilityNumber, firmwareVersions.getCpuDetails().size(), firmwareVersions.getPbusDetails().size(), firmwareVersions.getWirelessDetails().size(), firmwareVersions);
    }

    public String getName() {
        return name;
    }

    public UInt32 getUnitSerial() {
        return UInt32.clamped(unitSerial);
    }
}
