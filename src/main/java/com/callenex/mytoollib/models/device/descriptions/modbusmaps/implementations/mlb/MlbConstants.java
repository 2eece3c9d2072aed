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

    /*
     * Each tag's payload as MlbModbusMap_Jun2020 lays it out, its values at their default: the
     * LoRaWAN, RS485 and Modbus settings, automatic addressing, the four payload groups (parts 1
     * and 2), the device list (slots 0..15, all free), the user text area and the transmit groups.
     */
    static
    {
        tlvDefaults.put((byte) 0x01, new byte[1]);
        tlvDefaults.put((byte) 0x0D, new byte[1]);
        tlvDefaults.put((byte) 0x0E, new byte[]{1});
        tlvDefaults.put((byte) 0x18, new byte[]{1});
        tlvDefaults.put((byte) 0x1A, new byte[8]);
        tlvDefaults.put((byte) 0x1B, new byte[]{-128, 37, 0, 0});
        tlvDefaults.put((byte) 0x1C, new byte[]{8});
        tlvDefaults.put((byte) 0x1D, new byte[]{1});
        tlvDefaults.put((byte) 0x1E, new byte[4]);
        tlvDefaults.put((byte) 0x23, new byte[1]);
        tlvDefaults.put((byte) 0x24, new byte[1]);
        tlvDefaults.put((byte) 0x40, new byte[]{2, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        tlvDefaults.put((byte) 0x41, new byte[]{3, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        tlvDefaults.put((byte) 0x42, new byte[]{4, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        tlvDefaults.put((byte) 0x45, new byte[32]);
        tlvDefaults.put((byte) 0x46, new byte[32]);
        tlvDefaults.put((byte) 0x47, new byte[32]);
        tlvDefaults.put((byte) 0x48, new byte[32]);
        tlvDefaults.put((byte) 0x4D, new byte[32]);
        tlvDefaults.put((byte) 0x4E, new byte[32]);
        tlvDefaults.put((byte) 0x4F, new byte[32]);
        tlvDefaults.put((byte) 0x50, new byte[32]);
        tlvDefaults.put((byte) 0xB3, new byte[]{2});
        tlvDefaults.put((byte) 0xB4, new byte[]{-12, 1});
        tlvDefaults.put((byte) 0xC2, new byte[]{85, 110, 110, 97, 109, 101, 100, 32, 100, 101, 118, 105, 99, 101, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        tlvDefaults.put((byte) 0xF0, new byte[]{10, 0});
        tlvDefaults.put((byte) 0xF1, new byte[]{10, 0, 60, 0, 60, 0, 60, 0, 1, 0, 0, 0});
        tlvDefaults.put((byte) 0xF2, new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
    }
}
