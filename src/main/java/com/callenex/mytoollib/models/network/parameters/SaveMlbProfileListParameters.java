package com.callenex.mytoollib.models.network.parameters;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.mvp.DeviceFirmwarePair;
import profile.ProfileValue;
import app.util.bits.UInt32;
import device.types.DeviceIdentity;
import optional.OptionalValue;

/**
 * Body of the MLB profile list backup: for each slot whose device has a profile, the profile id,
 * stored under the gateway's serial number and device EUI.
 */
public class SaveMlbProfileListParameters
{
    @SerializedName("profiles")
    private final Map<Integer, String> profiles = new HashMap<>();

    @SerializedName("owner_id")
    private final String ownerId;

    @SerializedName("unit_ser_no")
    private final UInt32 serialNumber;

    @SerializedName("device_eui")
    private final String deviceEui;

    /**
     * Each device is a pair of its DeviceIdentity and an OptionalValue of its ProfileValue.
     */
    public SaveMlbProfileListParameters(List<DeviceFirmwarePair> devices, String ownerId, UInt32 serialNumber, String deviceEui)
    {
        for (DeviceFirmwarePair device : devices)
        {
            OptionalValue profile = (OptionalValue) device.b;
            if (profile.isPresent())
            {
                profiles.put(((DeviceIdentity) device.a).getIndex(), ((ProfileValue) profile.get()).getProfileId());
            }
        }
        this.ownerId = ownerId;
        this.serialNumber = serialNumber;
        this.deviceEui = deviceEui;
    }
}
