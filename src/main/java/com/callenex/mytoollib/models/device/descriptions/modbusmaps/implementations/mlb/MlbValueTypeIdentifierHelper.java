/*
 * Builds ValueTypeIdentifier instances whose names join a fixed prefix for one payload property to
 * a slot number and a second index. Each property of each slot therefore gets its own identifier.
 * All methods are static and keep no state, so the same method called with the same arguments
 * yields identifiers with the same name.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.mlb;

import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;

public class MlbValueTypeIdentifierHelper {

    /**
     * Get a identifier for a payload data type for a certain slot and payload index
     */
    public static ValueTypeIdentifier createPayloadDataTypeIdentifier(int slotCount, int payloadIndex) {
        // For slotCount 2 and payloadIndex 5 the name is MLM_PAYLOAD_DATA_TYPE_SLOT_2_5. The
        // underscore between the two numbers keeps (1, 12) and (11, 2) apart as _1_12 and _11_2.
        return new ValueTypeIdentifier("MLM_PAYLOAD_DATA_TYPE_SLOT_" + slotCount + "_" + payloadIndex);
    }

    public static ValueTypeIdentifier createPayloadBitCountIdentifier(int slotCount, int payloadIndex) {
        return new ValueTypeIdentifier("MLM_PAYLOAD_BIT_COUNT_SLOT_" + slotCount + "_" + payloadIndex);
    }

    public static ValueTypeIdentifier createPayloadBitInversionIdentifier(int slotCount, int payloadIndex) {
        return new ValueTypeIdentifier("MLM_PAYLOAD_BIT_INVERSION_SLOT_" + slotCount + "_" + payloadIndex);
    }

    public static ValueTypeIdentifier createPayloadRegisterAddressIdentifier(int slotCount, int payloadIndex) {
        return new ValueTypeIdentifier("MLM_PAYLOAD_REG_ADDRESS_SLOT_" + slotCount + "_" + payloadIndex);
    }

    public static ValueTypeIdentifier createPayloadRegisterModbusTypeIdentifier(int slotCount, int payloadIndex) {
        return new ValueTypeIdentifier("MLM_PAYLOAD_REG_TYPE_SLOT_" + slotCount + "_" + payloadIndex);
    }

    public static ValueTypeIdentifier createPayloadCovLimitIdentifier(int slotCount, int payloadIndex){
        return new ValueTypeIdentifier("MLM_PAYLOAD_COV_LIMIT_SLOT_" + slotCount + "_" + payloadIndex);
    }

    /**
     * Here the second number is the caller's Modbus slave id, not a payload index. No range check
     * is made, so an id of -1 ends the name in _-1.
     */
    public static ValueTypeIdentifier createPayloadSlaveIdIdentifier(int slot, int modbusSlaveId) {
        ValueTypeIdentifier identifier = new ValueTypeIdentifier("MLM_PAYLOAD_SLAVE_ID_SLOT_" + slot + "_" + modbusSlaveId);
        return identifier;
    }



}
