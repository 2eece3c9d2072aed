/*
 * Groups registers of one Modbus type over an inclusive address range so they can be read or
 * written with a single request. Read requests take their start and count from the address range.
 * Write requests take their payload from each register's current bytes, so every register in the
 * list must already hold a value. Discrete inputs and input registers cannot be written, and
 * discrete inputs cannot be read here either.
 */
package com.callenex.mytoollib.models.device.modbus;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import bits.BitFields;
import common.Clock;

import java.util.List;

import modbus.request.ModbusRequest;
import modbus.request.ReadCoilsRequest;
import modbus.request.ReadHoldingRegistersRequest;
import modbus.request.ReadInputRegistersRequest;
import modbus.request.WriteMultipleCoilsRequest;
import modbus.request.WriteMultipleRegistersRequest;

@SuppressWarnings("WeakerAccess")
public class ModbusRegisterCluster {
    private List<ModbusRegister> modbusRegisters;
    private ModbusType modbusType;
    private int startRegisterAddress;
    private int endRegisterAddress;

    public ModbusRegisterCluster(ModbusType modbusType, int startRegisterAddress, int endRegisterAddress, List<ModbusRegister> registers) {
        this.modbusType = modbusType;
        this.startRegisterAddress = startRegisterAddress;
        this.endRegisterAddress =  endRegisterAddress;
        this.modbusRegisters = registers;
    }

    /**
     * Builds one BitFields per register, in list order, by copying out its bytes; a register that
     * was never updated throws here, so no write request is built.
     */
    private BitFields[] getRegisterData() {
        BitFields[] data = new BitFields[modbusRegisters.size()];
        for (int i = 0; i < modbusRegisters.size(); i++) {
            data[i] = BitFields.fromBytes(modbusRegisters.get(i).getData());
        }
        return data;
    }

    private boolean isAddressIncludedInRange(int address) {
        if (address >= startRegisterAddress && address <= endRegisterAddress) {
            return true;
        }
        else {
            return false;
        }
    }

    public ModbusRequest generateReadRequest() {
        ProtocolAddress startAddress = getStartAddressReference();
        // The count comes from the inclusive address bounds, not from the register list, so gaps
        // between registers are read too.
        int length = getLength();

        switch (getModbusType()) {
            case COIL:
                return new ReadCoilsRequest(startAddress, length);
            case DISCRETE_INPUT:
                // A discrete-input cluster cannot produce a read request; callers get an exception
                // instead.
                throw new RuntimeException("Not implemented!");
            case INPUT_REGISTER:
                return new ReadInputRegistersRequest(startAddress, length);
            case HOLDING_REGISTER:
                return new ReadHoldingRegistersRequest(startAddress, length);
        }
        // Reached only for a type with no case above; callers get an exception, not null.
        throw new RuntimeException("Invalid Modbus type!");
    }

    public ModbusRequest generateWriteRequest() {
        switch (getModbusType()) {
            case COIL:
                // The coil count comes from the list size, while the read request uses getLength;
                // the two differ when the list has gaps.
                return new WriteMultipleCoilsRequest(new ProtocolAddress(startRegisterAddress), modbusRegisters.size(), getRegisterData());
            case DISCRETE_INPUT:
                throw new RuntimeException("Read only!");
            case INPUT_REGISTER:
                throw new RuntimeException("Read only!");
            case HOLDING_REGISTER:
                final WriteMultipleRegistersRequest modbusRequest = new WriteMultipleRegistersRequest(new ProtocolAddress(startRegisterAddress), getRegisterData());
                // Only the holding-register write is timestamped; the coil request is returned
                // without a timestamp.
                modbusRequest.setTimestamp(Clock.now());
                return modbusRequest;
        }
        throw new RuntimeException("Invalid Modbus type!");
    }

    public ModbusAddress getEndAddress() {
        return new ModbusAddress(modbusType, getEndAddressReference());
    }

    public ProtocolAddress getEndAddressReference() {
        return new ProtocolAddress(endRegisterAddress);
    }

    /**
     * Both ends count, so start 10 and end 14 gives 14 - 10 + 1 = 5.
     */
    public int getLength() {
        return (endRegisterAddress - startRegisterAddress + 1);
    }

    public List<ModbusRegister> getModbusRegisters() {
        return modbusRegisters;
    }

    public ModbusType getModbusType() {
        return modbusType;
    }

    public ModbusAddress getStartAddress() {
        return new ModbusAddress(modbusType, getStartAddressReference());
    }

    public ProtocolAddress getStartAddressReference() {
        return new ProtocolAddress(startRegisterAddress);
    }
}
