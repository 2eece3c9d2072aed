package results;

import com.callenex.mytoollib.misc.exceptions.modbus.ModbusCRCException;

import app.modbus.ResponseVisitor;
import databuffer.ByteArrayReader;
import protocol.ProtocolMessage;
import responses.ExceptionResponse;
import responses.ReadCoilsResponse;
import responses.ReadDiscreteInputsResponse;
import responses.ReadHoldingRegistersResponse;
import responses.ReadInputRegistersResponse;
import responses.ReadWriteRegistersResponse;
import responses.WriteMultipleCoilsResponse;
import responses.WriteMultipleRegistersResponse;
import responses.WriteSingleRegisterResponse;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

/**
 * A Modbus reply as it comes over the Bluetooth link: unit id, function code, the data of the
 * function, then the CRC-16 of all of these, low byte first. An exception reply carries the
 * function code with bit 7 set and one exception code.
 */
public abstract class RequestResult {
    private int functionCode;

    /**
     * Gives the reply type for the first two bytes of a frame. Throws IOException for a function
     * code that no reply type reads.
     */
    public static RequestResult create(int unitId, int functionCode) throws IOException {
        if ((functionCode & 0x80) != 0) {
            return new ExceptionResponse();
        }

        switch (functionCode) {
            case 1: return new ReadCoilsResponse();
            case 2: return new ReadDiscreteInputsResponse();
            case 3: return new ReadHoldingRegistersResponse();
            case 4: return new ReadInputRegistersResponse();
            case 6: return new WriteSingleRegisterResponse();
            case 15: return new WriteMultipleCoilsResponse();
            case 16: return new WriteMultipleRegistersResponse();
            case 23: return new ReadWriteRegistersResponse();
            default: throw new IOException("Unknown Modbus function code " + functionCode + " from unit " + unitId);
        }
    }

    /**
     * Reads the whole frame from the reader's position to its end. The CRC is checked before the
     * data is read; data shorter than its function needs throws EOFException.
     */
    public void read(ByteArrayReader reader) throws ModbusCRCException, IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b = reader.read(); b != -1; b = reader.read()) {
            bytes.write(b);
        }
        byte[] frame = bytes.toByteArray();
        if (frame.length < 4) {
            throw new EOFException("Modbus reply of " + frame.length + " bytes");
        }

        int length = frame.length - 2;
        int crc = (frame[length] & 0xFF) | (frame[length + 1] & 0xFF) << 8;
        if (crc != ProtocolMessage.crc16(frame, 0, length)) {
            throw new ModbusCRCException("CRC mismatch in Modbus reply");
        }

        ByteArrayReader in = new ByteArrayReader(Arrays.copyOf(frame, length));
        in.readUnsignedByte(); // unit id
        functionCode = in.readUnsignedByte();
        readData(in);
    }

    /** Reads the data that follows the function code. */
    protected abstract void readData(DataInput in) throws IOException;

    public abstract void accept(ResponseVisitor visitor);

    public boolean isExceptionResponse() {
        return (functionCode & 0x80) != 0;
    }
}
