package responses;

import app.modbus.ResponseVisitor;
import results.RequestResult;

import java.io.DataInput;
import java.io.IOException;

/** Reply to function 15, write multiple coils: the start address and the quantity written, no values. */
public class WriteMultipleCoilsResponse extends RequestResult {
    @Override
    protected void readData(DataInput in) throws IOException {
        in.readUnsignedShort(); // start address
        in.readUnsignedShort(); // quantity
    }

    @Override
    public void accept(ResponseVisitor visitor) {
        visitor.visitWriteMultipleCoils(this);
    }
}
