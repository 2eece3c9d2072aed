/*
 * Gson model for the backup/restore reply, with integer flags for access rights and backups found,
 * plus optional device data and an optional backup list. getBackupData returns the list only when
 * both flags are 1, so callers check isBackupsFound and isAccessToDeviceBackups first.
 */
package com.callenex.mytoollib.models.network.replies.objects.deviceBackupRestore;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DeviceBackupRestoreReplyObject
{
    @JsonOptional
    @SerializedName("access")
    Integer hasAccessRightsToBackups;

    @SerializedName("found")
    Integer backupsFound;

    @JsonOptional
    @SerializedName("device")
    BackupDeviceEntry deviceData;



    @JsonOptional
    @SerializedName("backups")
    List<BackupEntry> backupData;

    public List<BackupEntry> getBackupData()
    {
        // Throws if either flag is not 1, so the check must come first.
        if(!this.isBackupsFound() || !this.isAccessToDeviceBackups())
        {
            throw new RuntimeException("No backup data available, but still using getter?");
        }
        return this.backupData;
    }



    public boolean isAccessToDeviceBackups()
    {
        // A missing "access" key counts as no access.
        if(this.hasAccessRightsToBackups == null) {return false;}

        return this.hasAccessRightsToBackups == 1;
    }

    public boolean isBackupsFound()
    {
        // Unboxes backupsFound directly, so the "found" key must be in the reply; any value other
        // than 1, such as 0 or 2, means false.
        return this.backupsFound == 1;
    }


}
