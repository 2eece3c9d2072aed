/*
 * Reads the reply's data as packed bits through readBits, then sends itself to the visitor's coils
 * method.
 */
package responses;

import app.modbus.ResponseVisitor;

import java.io.DataInput;
import java.io.IOException;

/** Reply to function 1, read coils. */
public class ReadCoilsResponse extends Response {
    @Override
    protected void readData(DataInput in) throws IOException {
        readBits(in);
    }

    @Override
    public void accept(ResponseVisitor visitor) {
        visitor.visitReadCoils(this);
    }
}
