/*
 * Gson model for one stored device configuration backup: serial, unit type, compatibility number,
 * firmware versions, the configuration as a Base64 string, its auto-increment version and its
 * database id. Numeric JSON values are held as Long or Integer and handed out as UInt32 or
 * DeviceIdentifier through UInt32.clamped. getDeviceHeader combines the type, the compatibility
 * number and the firmware details into a DeviceIdentifyingHeader.
 */
package com.callenex.mytoollib.models.network.replies.objects.deviceBackupRestore;

import app.util.bits.UInt32;

import com.callenex.mytoollib.models.configs.DeviceIdentifyingHeader;
import com.callenex.mytoollib.models.configs.FirmwareVersions;
import com.callenex.mytoollib.models.network.replies.objects.AbstractReplyObject;

import com.google.gson.annotations.SerializedName;

import app.device.wireless.DeviceIdentifier;

public class BackupEntry extends AbstractReplyObject
{
    @SerializedName("unit_ser_no")
    Long serialNumber;

    @SerializedName("unit_type")
    Long variantType;


    @SerializedName("compability_number")
    Integer compatibilityNumber;


    @SerializedName("firmware_versions")
    private FirmwareVersions firmwareVersions;

    @SerializedName("config")
    String configBase64;

    @SerializedName("version")
    Long configAutoIncrement;

    @SerializedName("_id")
    String databaseId;





    /**
     * The header gets the sizes of the CPU, pbus and wireless detail lists plus the whole
     * FirmwareVersions object, so firmwareVersions and all three lists must be non-null. For
     * example, two CPU entries, one pbus entry and no wireless entries give counts of 2, 1 and 0.
     */
    public DeviceIdentifyingHeader getDeviceHeader()
    {
        var cpuEntries = this.firmwareVersions.getCpuDetails().size();
        var pbusEntries = this.firmwareVersions.getPbusDetails().size();
        var wirelessEntries = this.firmwareVersions.getWirelessDetails().size();

        return new DeviceIdentifyingHeader(variantType, compatibilityNumber, cpuEntries, pbusEntries, wirelessEntries, this.firmwareVersions);

    }

    public String getConfigBase64()
    {
        return configBase64;
    }

    public UInt32 getAutoIncrement()
    {
        return UInt32.clamped(configAutoIncrement);
    }

    public String getId()
    {
        return this.databaseId;
    }

    public UInt32 getSerialNumber()
    {
        return UInt32.clamped(this.serialNumber);
    }

    /**
     * Returns the same value as getSerialNumber, both read from "unit_ser_no".
     */
    public UInt32 getUnitSerial()
    {
        return UInt32.clamped(this.serialNumber);
    }

    public DeviceIdentifier getUnitType()
    {
        return DeviceIdentifier.fromLong(UInt32.clamped(this.variantType));
    }
}
