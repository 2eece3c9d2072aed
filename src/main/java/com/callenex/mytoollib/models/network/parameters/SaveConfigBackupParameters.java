package com.callenex.mytoollib.models.network.parameters;

import com.callenex.mytoollib.models.configs.CloudConfig;
import com.google.gson.annotations.SerializedName;

/**
 * Body of an automatic device backup: the configuration fields of a cloud configuration and the
 * device's name.
 */
public class SaveConfigBackupParameters extends SaveConfigMyCloudParameters
{
    @SerializedName("device_name")
    private final String deviceName;

    public SaveConfigBackupParameters(CloudConfig config, String deviceName)
    {
        super(config, config.getName());
        this.deviceName = deviceName;
    }
}
