/*
 * Represents one Modbus data point: it keeps its address and, after a read, the value held as
 * BitFields. Its status starts as UNINITIALIZED and becomes VALUE_READ the first time
 * updateWithData stores non-null data.
 */
package com.callenex.mytoollib.models.device.modbus;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import bits.BitFields;

@SuppressWarnings("WeakerAccess")
public class ModbusRegister {
    protected ModbusAddress modbusAddress;

    protected ModbusRegisterStatus registerStatus;
    /**
     * Stays null until updateWithData is called, so getData and getValue have nothing to return
     * before the first read.
     */
    protected BitFields value;

    public ModbusRegister(ModbusAddress modbusAddress) {
        this.modbusAddress = modbusAddress;
        registerStatus = ModbusRegisterStatus.UNINITIALIZED;
    }

    /**
     * Call only after updateWithData: before that, value is null and this call throws a
     * NullPointerException.
     */
    public byte[] getData() {
        return value.getBytes();
    }

    public ModbusAddress getModbusAddress() {
        return modbusAddress;
    }

    public ModbusType getModbusType() {
        return modbusAddress.getType();
    }

    public ModbusRegisterStatus getStatus() {
        return registerStatus;
    }

    public BitFields getValue() {
        return value;
    }

    /**
     * A null argument throws before any field changes, so the old value and status stay in place;
     * valid data replaces the previous value.
     */
    public void updateWithData(BitFields data) {
        if(data == null) {
            throw new RuntimeException("Invalid InputRegister data!");
        }
        this.value = data;
        this.registerStatus = ModbusRegisterStatus.VALUE_READ;
    }

    public enum ModbusRegisterStatus {
        UNINITIALIZED,
        VALUE_READ
    }
}
