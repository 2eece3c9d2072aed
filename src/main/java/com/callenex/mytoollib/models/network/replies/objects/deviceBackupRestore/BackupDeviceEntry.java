/*
 * Gson model for the device section of a backup/restore reply: serial number, unit type, database
 * id and the "_created" and "_updated" timestamps, which stay raw strings. It declares no
 * accessors; serial, type and id are package-private, and the timestamps are private.
 */
package com.callenex.mytoollib.models.network.replies.objects.deviceBackupRestore;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;

import com.google.gson.annotations.SerializedName;

public class BackupDeviceEntry
{
    @SerializedName("unit_ser_no")
    Long serialNumber;

    @SerializedName("unit_type")
    Long variantType;

    @JsonOptional
    @SerializedName("_created")
    private String timestamp_created;


    @JsonOptional
    @SerializedName("_updated")
    private String timestamp_updated;

    @SerializedName("_id")
    String databaseId;
}
