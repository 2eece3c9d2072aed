/*
 * Holds a device's unit type and serial number with a data flag. All three are fixed in the
 * constructor and read back through getters.
 */
package com.callenex.mytoollib.models.network.parameters;

import com.google.gson.annotations.SerializedName;

import app.util.bits.UInt32;

/**
 * Names the device whose backups are asked for, and whether the backup data is wanted too.
 */
public class DeviceBackupRestoreParameters
{
    /**
     * The annotated keys unit_type and unit_ser_no are the same ones the save-config body uses.
     */
    @SerializedName("unit_type")
    private final UInt32 unitType;

    @SerializedName("unit_ser_no")
    private final UInt32 serialNumber;

    /**
     * False asks for the backups without their data; true asks for the data too.
     */
    @SerializedName("include_backup_data")
    private final boolean includeData;

    public DeviceBackupRestoreParameters(UInt32 unitType, UInt32 serialNumber, boolean includeData)
    {
        this.unitType = unitType;
        this.serialNumber = serialNumber;
        this.includeData = includeData;
    }

    public UInt32 getUnitType()
    {
        return unitType;
    }

    public UInt32 getSerialNumber()
    {
        return serialNumber;
    }

    public boolean getIncludeData()
    {
        return includeData;
    }
}
