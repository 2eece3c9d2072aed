/*
 * Immutable description of the firmware in one slot of a device: the slot, the device type, and
 * the firmware type and version running there. All four values are fixed in the constructor.
 */
package com.callenex.mytoollib.models.network.parameters;

import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareSlot;

import app.util.bits.UInt32;
import devices.DeviceType;

/**
 * The firmware running in one slot of a device: which update is asked for.
 */
public class FirmwareUpdateParameters
{
    private final FirmwareSlot firmwareSlot;
    private final DeviceType deviceType;
    private final UInt32 firmwareType;
    private final UInt32 firmwareVersion;

    /**
     * Nothing here checks the arguments, so a null passed in comes back unchanged from the
     * matching getter.
     */
    public FirmwareUpdateParameters(FirmwareSlot firmwareSlot, DeviceType deviceType, UInt32 firmwareType, UInt32 firmwareVersion)
    {
        this.firmwareSlot = firmwareSlot;
        this.deviceType = deviceType;
        this.firmwareType = firmwareType;
        this.firmwareVersion = firmwareVersion;
    }

    public FirmwareSlot getFirmwareSlot()
    {
        return firmwareSlot;
    }

    public DeviceType getDeviceType()
    {
        return deviceType;
    }

    public UInt32 getFirmwareType()
    {
        return firmwareType;
    }

    public UInt32 getFirmwareVersion()
    {
        return firmwareVersion;
    }
}
