package responses;

import app.modbus.ResponseVisitor;
import results.RequestResult;

import java.io.DataInput;
import java.io.IOException;

/**
 * The device refused the request: the function code comes back with bit 7 set, followed by one
 * exception code (1 illegal function, 2 illegal data address, 3 illegal data value, 4 device
 * failure, ...).
 */
public class ExceptionResponse extends RequestResult {
    private int exceptionCode;

    @Override
    protected void readData(DataInput in) throws IOException {
        exceptionCode = in.readUnsignedByte();
    }

    public int getExceptionCode() {
        return exceptionCode;
    }

    @Override
    public void accept(ResponseVisitor visitor) {
        visitor.visitException(this);
    }
}
