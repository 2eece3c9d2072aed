package responses;

import app.modbus.ResponseVisitor;

import java.io.DataInput;
import java.io.IOException;

/** Reply to function 23, read/write multiple registers: the registers read. */
public class ReadWriteRegistersResponse extends Response {
    @Override
    protected void readData(DataInput in) throws IOException {
        readRegisters(in);
    }

    @Override
    public void accept(ResponseVisitor visitor) {
        visitor.visitReadWriteRegisters(this);
    }
}
