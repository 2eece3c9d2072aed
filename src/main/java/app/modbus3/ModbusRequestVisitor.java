package app.modbus3;

import modbus.request.ReadCoilsRequest;
import modbus.request.ReadHoldingRegistersRequest;
import modbus.request.ReadInputRegistersRequest;
import modbus.request.WriteMultipleCoilsRequest;
import modbus.request.WriteMultipleRegistersRequest;

/**
 * Dispatch goes by parameter type. visitReadCoils receives a WriteMultipleCoilsRequest and
 * visitWriteCoils a ReadCoilsRequest; the holding register pair is paired the same way.
 */
public interface ModbusRequestVisitor {
    void visitReadCoils(WriteMultipleCoilsRequest readCoilsRequest);
    void visitWriteCoils(ReadCoilsRequest writeCoilsRequest);
    void visitReadHoldingRegisters(WriteMultipleRegistersRequest readHoldingRegisterRequest);
    void visitWriteHoldingRegister(ReadHoldingRegistersRequest writeHoldingRegisterRequest);
    void visitReadInputRegisters(ReadInputRegistersRequest inputRegisterRequest);
}
