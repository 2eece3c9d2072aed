/*
 * Reply to an update check. It pairs an integer "available" flag with an optional
 * FirmwareUpdateAPIEntry under "details".
 */
package com.callenex.mytoollib.models.network.replies.objects.FirmwareUpdate;

import com.callenex.mytoollib.models.device.dataStorage.deserialization.device.JsonOptional;

import com.google.gson.annotations.SerializedName;

public class FirmwareUpdateReplyObject
{
    @SerializedName("available")
    private int available;

    @JsonOptional
    @SerializedName("details")
    private FirmwareUpdateAPIEntry details;

    public FirmwareUpdateReplyObject()
    {

    }

    public FirmwareUpdateAPIEntry getDetails()
    {
        return details;
    }

    public boolean isNewVersionAvailable()
    {
        // Both conditions must hold, for example available=1 with no "details" key gives false,
        // and available=0 with details present also gives false.
        return available > 0 && details != null;
    }
}
