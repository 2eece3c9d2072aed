package responses;

import app.modbus.ResponseVisitor;
import bits.BitFields;

import java.io.DataInput;
import java.io.IOException;

/** Reply to function 6, write single register: the address and the value written, echoed. */
public class WriteSingleRegisterResponse extends Response {
    @Override
    protected void readData(DataInput in) throws IOException {
        in.readUnsignedShort(); // address
        byte[] register = new byte[2];
        in.readFully(register);
        data.add(BitFields.fromBytes(register));
    }

    @Override
    public void accept(ResponseVisitor visitor) {
        visitor.visitWriteSingleRegister(this);
    }
}
