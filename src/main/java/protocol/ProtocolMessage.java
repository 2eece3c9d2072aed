package protocol;

import bits.BitFields;
import databuffer.ByteArrayWriter;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * A Modbus RTU message: function code, the data that the subclass reads and writes, and the values
 * it carries. On the Bluetooth link a request goes out as a whole frame: unit id, function code,
 * data, then the CRC-16 of all of these, low byte first.
 */
public abstract class ProtocolMessage {

    /** Unit id of the device at the other end of the point-to-point link. */
    public static final int UNIT_ID = 1;

    private int functionCode;
    private int count;
    private long timestamp;
    protected BitFields[] values = new BitFields[0];

    public abstract void readFrom(DataInput is) throws IOException;

    /** Writes the data of the message, without unit id, function code and CRC. */
    public abstract void writeTo(DataOutput os) throws IOException;

    /** Writes the whole frame that goes over the link. */
    public void writeTo(ByteArrayWriter out) throws IOException {
        ByteArrayWriter frame = new ByteArrayWriter();
        frame.writeByte(UNIT_ID);
        frame.writeByte(getFunctionCode());
        writeTo((DataOutput) frame);
        byte[] bytes = frame.toByteArray();
        int crc = crc16(bytes, 0, bytes.length);
        out.write(bytes);
        out.writeByte(crc & 0xFF);
        out.writeByte(crc >> 8);
    }

    /** Modbus CRC-16 (polynomial 0xA001 reflected, start value 0xFFFF). */
    public static int crc16(byte[] data, int offset, int length) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }

    public int getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(int functionCode) {
        this.functionCode = functionCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        this.values = new BitFields[count];
    }

    public BitFields getValue(int index) {
        return values[index];
    }

    public void setValue(int index, BitFields value) {
        values[index] = value;
    }

    /** When the request was handed on, in milliseconds since the epoch (common.Clock). */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
