/*
 * Visits Modbus range requests and expands each one into single addresses, one per covered coil or
 * register. Coil requests yield COIL, holding register reads and writes yield HOLDING_REGISTER,
 * and input register reads yield INPUT_REGISTER. Addresses from every visited request pile up in
 * one list that is never cleared, so each batch needs a fresh collector.
 */
package app.modbus3;

import java.util.ArrayList;
import java.util.List;

import modbus.request.ModbusRangeRequest;
import modbus.request.ReadCoilsRequest;
import modbus.request.ReadHoldingRegistersRequest;
import modbus.request.ReadInputRegistersRequest;
import modbus.request.WriteMultipleCoilsRequest;
import modbus.request.WriteMultipleRegistersRequest;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

public class ModbusRegisterCollector implements ModbusRequestVisitor {

    private List<ModbusAddress> registers;
    private boolean populated;

    public ModbusRegisterCollector() {
        populated = false;
        registers = new ArrayList<>();
    }

    private void addRegisters(ModbusRangeRequest request, ModbusType type) {

        int address = request.getUnit().getProtocolAddress().getAddress();
        int length = request.getCount();
        // The end is exclusive: start 10 with count 3 gives max 13, so addresses 10, 11 and 12 are
        // added; a count of 0 adds nothing.
        int max = address + length;

        while (address < max) {
            registers.add(new ModbusAddress(type, new ProtocolAddress(address)));
            address++;
        }

        // Set even when nothing was added, so populated means some request was visited, not that
        // the list is non-empty.
        populated = true;
    }

    /**
     * Returns the internal list itself, so callers see later additions, and any change they make
     * alters this collector's state.
     */
    public List<ModbusAddress> getRegisters() {
        return registers;
    }

    public boolean isPopulated() {
        return populated;
    }

    @Override
    public void visitWriteCoils(WriteMultipleCoilsRequest writeCoilsRequest) {
        addRegisters(writeCoilsRequest, ModbusType.COIL);
    }

    @Override
    public void visitReadCoils(ReadCoilsRequest readCoilsRequest) {
        addRegisters(readCoilsRequest, ModbusType.COIL);
    }

    @Override
    public void visitWriteHoldingRegisters(WriteMultipleRegistersRequest writeHoldingRegistersRequest) {
        addRegisters(writeHoldingRegistersRequest, ModbusType.HOLDING_REGISTER);
    }

    @Override
    public void visitReadHoldingRegisters(ReadHoldingRegistersRequest readHoldingRegistersRequest) {
        addRegisters(readHoldingRegistersRequest, ModbusType.HOLDING_REGISTER);
    }

    @Override
    public void visitReadInputRegisters(ReadInputRegistersRequest inputRegisterRequest) {
        addRegisters(inputRegisterRequest, ModbusType.INPUT_REGISTER);
    }
}
