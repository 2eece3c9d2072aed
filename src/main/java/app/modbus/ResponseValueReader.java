/*
 * Collects the data carried by a Modbus response into the inherited values and hasValues fields of
 * ResponseValueHolder. Read responses, read-write responses and single-register writes store their
 * data. Multiple-register writes, multiple-coil writes and exception responses clear hasValues and
 * then throw a RuntimeException, so callers must be ready to catch it. Each successful visit
 * overwrites what an earlier visit stored.
 */
package app.modbus;

import values.ResponseValueHolder;

import responses.ExceptionResponse;
import responses.ReadCoilsResponse;
import responses.ReadDiscreteInputsResponse;
import responses.ReadHoldingRegistersResponse;
import responses.ReadInputRegistersResponse;
import responses.ReadWriteRegistersResponse;
import responses.Response;
import responses.WriteMultipleCoilsResponse;
import responses.WriteMultipleRegistersResponse;
import responses.WriteSingleRegisterResponse;

/**
 * Implementation of {@link ResponseVisitor} to read data from a response.
 */
public class ResponseValueReader extends ResponseValueHolder implements ResponseVisitor {
    /**
     * Stores whatever getData returns and marks it present; this is the only place where the two
     * fields are set together.
     */
    private void storeResponseData(Response response) {
        values = response.getData();
        hasValues = true;
    }

    @Override
    public void visitReadInputRegisters(ReadInputRegistersResponse response) {
        storeResponseData(response);
    }

    @Override
    public void visitReadCoils(ReadCoilsResponse response) {
        storeResponseData(response);
    }

    @Override
    public void visitWriteMultipleRegisters(WriteMultipleRegistersResponse response) {
        // hasValues is cleared before throwing, so data left from an earlier visit is no longer
        // reported as present, although values itself still holds it.
        hasValues = false;
        throw new RuntimeException("Cannot fetch value data from WriteMultipleRegistersResponse. " +
                "(Data is not present at protocol level)");
    }

    @Override
    public void visitReadHoldingRegisters(ReadHoldingRegistersResponse response) {
        storeResponseData(response);
    }

    @Override
    public void visitReadDiscreteInputs(ReadDiscreteInputsResponse response) {
        storeResponseData(response);
    }

    @Override
    public void visitException(ExceptionResponse response) {
        hasValues = false;
        throw new RuntimeException("Cannot fetch values from ExceptionResponse");
    }

    @Override
    public void visitWriteSingleRegister(WriteSingleRegisterResponse response) {
        // Handled like a read: the response's data is stored.
        storeResponseData(response);
    }

    @Override
    public void visitReadWriteRegisters(ReadWriteRegistersResponse response) {
        storeResponseData(response);
    }

    @Override
    public void visitWriteMultipleCoils(WriteMultipleCoilsResponse response) {
        hasValues = false;
        throw new RuntimeException("Cannot fetch value data from WriteMultipleCoilsResponse. " +
                "(Data is not present at protocol level)");
    }
}
