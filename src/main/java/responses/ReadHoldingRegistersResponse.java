/*
 * Reads the reply's data as two-byte registers through readRegisters, then sends itself to the
 * visitor's holding-register method.
 */
package responses;

import app.modbus.ResponseVisitor;

import java.io.DataInput;
import java.io.IOException;

/** Reply to function 3, read holding registers. */
public class ReadHoldingRegistersResponse extends Response {
    @Override
    protected void readData(DataInput in) throws IOException {
        readRegisters(in);
    }

    @Override
    public void accept(ResponseVisitor visitor) {
        visitor.visitReadHoldingRegisters(this);
    }
}
