package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

/**
 * Modbus map of the control unit's original firmware (PROXIMA_CU_OLD, features 0.0.0.0). The
 * project holds no register table older than the Feb 2018 one, so this map describes the original
 * firmware with that table.
 */
public class ProximaControlUnitModbusMap_Orig extends ProximaControlUnitModbusMap_Feb2018 {
}
