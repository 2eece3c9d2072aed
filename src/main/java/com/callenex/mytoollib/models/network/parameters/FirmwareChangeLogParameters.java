/*
 * Immutable holder of a firmware id and the from/to versions bounding the change log. Unlike the
 * Gson bodies in this package, its fields carry no SerializedName and are read back only through
 * the getters.
 */
package com.callenex.mytoollib.models.network.parameters;

import app.util.bits.UInt32;

/**
 * The firmware whose release notes are asked for, between two of its versions.
 */
public class FirmwareChangeLogParameters
{
    private final UInt32 firmwareId;
    private final UInt32 versionFrom;
    private final UInt32 versionTo;

    public FirmwareChangeLogParameters(UInt32 firmwareId, UInt32 versionFrom, UInt32 versionTo)
    {
        this.firmwareId = firmwareId;
        this.versionFrom = versionFrom;
        this.versionTo = versionTo;
    }

    public UInt32 getFirmwareId()
    {
        return firmwareId;
    }

    public UInt32 getVersionFrom()
    {
        return versionFrom;
    }

    public UInt32 getVersionTo()
    {
        return versionTo;
    }
}
