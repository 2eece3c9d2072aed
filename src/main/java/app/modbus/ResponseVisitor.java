/*
 * Declares one visit method for each of the nine Modbus response kinds, so an implementation
 * receives every response as its concrete type.
 */
package app.modbus;

import responses.ExceptionResponse;
import responses.ReadCoilsResponse;
import responses.ReadDiscreteInputsResponse;
import responses.ReadHoldingRegistersResponse;
import responses.ReadInputRegistersResponse;
import responses.ReadWriteRegistersResponse;
import responses.WriteMultipleCoilsResponse;
import responses.WriteMultipleRegistersResponse;
import responses.WriteSingleRegisterResponse;

/**
 * Interface for visiting modbus responses.
 */
public interface ResponseVisitor {
    void visitReadInputRegisters(ReadInputRegistersResponse response);

    void visitReadCoils(ReadCoilsResponse response);

    void visitWriteMultipleRegisters(WriteMultipleRegistersResponse response);

    void visitReadHoldingRegisters(ReadHoldingRegistersResponse response);

    void visitReadDiscreteInputs(ReadDiscreteInputsResponse response);

    /**
     * Error replies get their own method, separate from the eight data and write responses, so
     * implementations can treat them apart.
     */
    void visitException(ExceptionResponse response);

    void visitWriteSingleRegister(WriteSingleRegisterResponse response);

    void visitReadWriteRegisters(ReadWriteRegistersResponse response);

    void visitWriteMultipleCoils(WriteMultipleCoilsResponse response);
}
