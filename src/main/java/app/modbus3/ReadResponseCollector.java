/*
 * Turns a visited write request into a response result by copying the request's values into the
 * inherited values field and marking success. A read request has no values to copy, so visiting
 * one sets success to false and throws a RuntimeException, leaving values untouched. A collector
 * is successful only after its last visit was a coil or holding register write.
 */
package app.modbus3;

import app.modbusresponse.ModbusResponseResult;

import modbus.request.ModbusRangeRequest;
import modbus.request.ReadCoilsRequest;
import modbus.request.ReadHoldingRegistersRequest;
import modbus.request.ReadInputRegistersRequest;
import modbus.request.WriteMultipleCoilsRequest;
import modbus.request.WriteMultipleRegistersRequest;

public class ReadResponseCollector extends ModbusResponseResult implements ModbusRequestVisitor {

    private void storeResponse(ModbusRangeRequest writeRequest) {
        // The stored values come from the request itself, so the result echoes the data being
        // written.
        this.values = writeRequest.getValues();
        this.success = true;
    }

    @Override
    public void visitWriteCoils(WriteMultipleCoilsRequest writeCoilsRequest) {
        storeResponse(writeCoilsRequest);
    }

    @Override
    public void visitReadCoils(ReadCoilsRequest readCoilsRequest) {
        // TODO replace with custom exception
        this.success = false;
        // Success is cleared before the throw, so a caller that catches the exception still sees a
        // failed result.
        throw new RuntimeException("Cannot fetch values from a read request!");
    }

    @Override
    public void visitWriteHoldingRegisters(WriteMultipleRegistersRequest writeHoldingRegistersRequest) {
        storeResponse(writeHoldingRegistersRequest);
    }

    @Override
    public void visitReadHoldingRegisters(ReadHoldingRegistersRequest readHoldingRegistersRequest) {
        // TODO replace with custom exception
        this.success = false;
        throw new RuntimeException("Cannot fetch values from a read request!");
    }

    @Override
    public void visitReadInputRegisters(ReadInputRegistersRequest inputRegisterRequest) {
        // TODO replace with custom exception
        this.success = false;
        throw new RuntimeException("Cannot fetch values from a read request!");
    }
}
