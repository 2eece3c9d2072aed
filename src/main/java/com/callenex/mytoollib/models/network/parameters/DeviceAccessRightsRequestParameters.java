package com.callenex.mytoollib.models.network.parameters;

import com.google.gson.annotations.SerializedName;

import app.util.bits.UInt32;

/**
 * Body of a request for access to the backups of one device, named by unit type and serial number.
 */
public class DeviceAccessRightsRequestParameters
{
    @SerializedName("user_id")
    private final String userId;

    @SerializedName("unit_type")
    private final UInt32 unitType;

    @SerializedName("unit_ser_no")
    private final UInt32 serialNumber;

    public DeviceAccessRightsRequestParameters(String userId, UInt32 unitType, UInt32 serialNumber)
    {
        this.userId = userId;
        this.unitType = unitType;
        this.serialNumber = serialNumber;
    }
}
