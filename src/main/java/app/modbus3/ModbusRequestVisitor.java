/*
 * Visitor contract over five Modbus request classes: coil reads and writes, holding register reads
 * and writes, and input register reads. Each implementation gets the concrete request type, so it
 * can handle reads and writes in different ways.
 */
package app.modbus3;

import modbus.request.ReadCoilsRequest;
import modbus.request.ReadHoldingRegistersRequest;
import modbus.request.ReadInputRegistersRequest;
import modbus.request.WriteMultipleCoilsRequest;
import modbus.request.WriteMultipleRegistersRequest;

/**
 * One visit method per request type.
 */
public interface ModbusRequestVisitor {
    void visitWriteCoils(WriteMultipleCoilsRequest writeCoilsRequest);
    void visitReadCoils(ReadCoilsRequest readCoilsRequest);
    void visitWriteHoldingRegisters(WriteMultipleRegistersRequest writeHoldingRegistersRequest);
    void visitReadHoldingRegisters(ReadHoldingRegistersRequest readHoldingRegistersRequest);
    void visitReadInputRegisters(ReadInputRegistersRequest inputRegisterRequest);
}
