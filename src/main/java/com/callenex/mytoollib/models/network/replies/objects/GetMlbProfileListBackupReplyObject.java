/*
 * Reply to fetching a profile list backup. The "profiles" JSON object becomes a map from integer
 * keys to strings. Serial number and device EUI are read in, but this class has no getters for
 * them.
 */
package com.callenex.mytoollib.models.network.replies.objects;

import app.util.bits.UInt32;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class GetMlbProfileListBackupReplyObject extends AbstractReplyObject
{

    /**
     * Gson converts the JSON object's string keys to Integer, so a key that is not numeric makes
     * deserialization fail.
     */
    @SerializedName("profiles")
    private Map<Integer, String> profileMap;

    @SerializedName("unit_ser_no")
    private UInt32 serialNumber;

    @SerializedName("device_eui")
    private String deviceEui;

    public GetMlbProfileListBackupReplyObject()
    {
    }

    public Map<Integer, String> getProfileMap()
    {
        return profileMap;
    }
}
