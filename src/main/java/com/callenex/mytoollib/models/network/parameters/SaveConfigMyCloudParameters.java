/*
 * Flattens a CloudConfig into a Gson body, reading every field except the name and owner from the
 * config at construction time. The file name is passed in separately: SaveConfigBackupParameters
 * passes config.getName(). The owner is the only mutable field, set afterwards through setOwnerId.
 */
package com.callenex.mytoollib.models.network.parameters;

import com.callenex.mytoollib.models.configs.CloudConfig;
import com.callenex.mytoollib.models.configs.FirmwareVersions;
import com.google.gson.annotations.SerializedName;

import app.util.bits.UInt16;
import app.util.bits.UInt32;

/**
 * Body of a configuration stored in the user's cloud: the device it was read from, its firmware
 * and the Base64 configuration, under the names the config replies read back.
 */
public class SaveConfigMyCloudParameters
{
    @SerializedName("file_name")
    private final String name;

    @SerializedName("comments")
    private final String comment;

    @SerializedName("unit_type")
    private final UInt32 unitType;

    @SerializedName("unit_ser_no")
    private final UInt32 serialNumber;

    /**
     * The JSON key is spelled compability_number; the backend receives exactly this spelling.
     */
    @SerializedName("compability_number")
    private final UInt16 compatibilityNumber;

    @SerializedName("firmware_versions")
    private final FirmwareVersions firmwareVersions;

    @SerializedName("version")
    private final UInt32 backupVersion;

    @SerializedName("config")
    private final String config;

    /**
     * Not final and not set by the constructor, so it stays null unless setOwnerId is called
     * before serialization.
     */
    @SerializedName("owner_id")
    private String ownerId;

    public SaveConfigMyCloudParameters(CloudConfig config, String name)
    {
        this.name = name;
        this.comment = config.getComment();
        this.unitType = config.getDeviceType32();
        this.serialNumber = config.getDeviceSerialNumber();
        this.compatibilityNumber = config.getCompatibilityNumber();
        this.firmwareVersions = config.getFirmwareVersions();
        this.backupVersion = config.getDeviceBackupVersion();
        // getSerialized gives the configuration as the Base64 string sent under the config key.
        this.config = config.getSerialized();
    }

    public void setOwnerId(String ownerId)
    {
        this.ownerId = ownerId;
    }
}
