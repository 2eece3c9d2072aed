/*
 * Holds the "details" of an available firmware update. It can be built by Gson or by the explicit
 * constructor, and it is Serializable so it can be passed around as a whole. Numeric fields are
 * stored as boxed Long and Integer, and the getters convert them to UInt32 or UInt16 through their
 * clamped factories. getAsFirmwareData builds a FirmwareData from the unit type and firmware
 * version only.
 */
package com.callenex.mytoollib.models.network.replies.objects.FirmwareUpdate;

import app.util.bits.UInt32;
import app.util.bits.UInt16;

import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class FirmwareUpdateAPIEntry implements Serializable
{
    @SerializedName("unit_type")
    private Long unitType;

    @SerializedName("firmware_version")
    private Long firmwareVersion;

    @SerializedName("size")
    private Long size;

    @SerializedName("location")
    private String downloadUrl;

    @SerializedName("name")
    private String originalName;

    @SerializedName("compatibility")
    private Integer myToolCompatibility;

    /**
     * Stores all six values as given, with no checks; null values are kept until a getter converts
     * them.
     */
    public FirmwareUpdateAPIEntry(Long unitType, Long firmwareVersion, Long size, String downloadUrl, String originalName, Integer myToolCompatibility)
    {
        this.unitType = unitType;
        this.firmwareVersion = firmwareVersion;
        this.size = size;
        this.downloadUrl = downloadUrl;
        this.originalName = originalName;
        this.myToolCompatibility = myToolCompatibility;
    }

    public FirmwareData getAsFirmwareData()
    {
        // Uses the UInt32 constructors directly, not the clamped factories used by the getters.
        // The third value is always UInt16(0), and size, location, name and compatibility are not
        // passed on.
        return new FirmwareData(
            new UInt32(unitType),
            new UInt32(firmwareVersion),
            new UInt16(0)
        );
    }

    public String getDownloadURL()
    {
        return downloadUrl;
    }

    public UInt32 getFirmwareVersion()
    {
        // Calls clamped on the raw Long each time, so changes to the stored value show up in later
        // calls.
        return UInt32.clamped(firmwareVersion);
    }

    public UInt16 getMyToolCompatibility()
    {
        return UInt16.clamped(myToolCompatibility);
    }

    public String getOriginalName()
    {
        return originalName;
    }

    public UInt32 getUnitType()
    {
        return UInt32.clamped(unitType);
    }
}
