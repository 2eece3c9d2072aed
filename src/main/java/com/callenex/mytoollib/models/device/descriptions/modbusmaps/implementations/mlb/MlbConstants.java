package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.mlb;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Fixed values of the MLB: the id that marks a register added by hand rather than taken from a
 * profile, and the factory default payload of each configuration TLV tag of MlbModbusMap_Jun2020.
 */
public abstract class MlbConstants
{
    public static final UUID MLB_DEVICE_PROFILE_MANUAL_REGISTER_UUID = new UUID(0L, 0L);

    public static final Map<Byte, byte[]> tlvDefaults = new HashMap<>();
}
