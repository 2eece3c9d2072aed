/*
 * Reads the reply's data as two-byte registers through readRegisters, then dispatches to the
 * visitor's input-register method.
 */
package responses;

import app.modbus.ResponseVisitor;

import java.io.DataInput;
import java.io.IOException;

/** Reply to function 4, read input registers. */
public class ReadInputRegistersResponse extends Response {
    @Override
    protected void readData(DataInput in) throws IOException {
        readRegisters(in);
    }

    @Override
    public void accept(ResponseVisitor visitor) {
        visitor.visitReadInputRegisters(this);
    }
}
