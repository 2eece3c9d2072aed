/*
 * Builds and parses a Modbus write-multiple-registers request (function code 16) for up to 123
 * holding registers, each held as a BitFields value in the base request. The overridden setCount
 * applies the limit, so the constructor, setValues and readFrom all pass through it. The wire
 * layout is the address, the register count, a byte count of twice the register count, then two
 * bytes per register.
 */
package modbus.request;

import com.callenex.mytoollib.misc.exceptions.modbus.ModbusRequestLengthException;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import app.modbus3.ModbusRequestVisitor;
import bits.BitFields;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class WriteMultipleRegistersRequest extends ModbusRangeRequest {

    /**
     * Creates a ModbusRequest.
     */
    public WriteMultipleRegistersRequest(ProtocolAddress address, BitFields[] values) {
        checkRegisterCount(values.length);
        setFunctionCode(16);
        setUnit(new ModbusAddress(ModbusType.HOLDING_REGISTER, address));
        setValues(values);
    }

    private void checkRegisterCount(int count) {
        // 123 registers make 246 data bytes, which still fits the single byte-count field written
        // by writeTo.
        final int registerLimit = 123;
        if (count > registerLimit) {
            throw new ModbusRequestLengthException("WriteMultipleRegistersRequest, requested register amount over limit (" + registerLimit + ")");
        }
    }

    public void setValues(BitFields[] values) {
        // Update count:
        setCount(values.length);

        // Update values before writing:
        for (int i = 0; i < values.length; i++) {

            setValue(i, values[i]);
        }
    }

    @Override
    public void readFrom(DataInput is) throws IOException {
        // Make new ModbusAddress with the upper and lower byte:
        int addressAsInt = is.readUnsignedShort();
        setUnit(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(addressAsInt)));

        // Read rest:
        int amountBits = is.readUnsignedShort();
        setCount(amountBits);

        // Ignore total amount of bytes:
        is.readByte();

        // The loop bound comes from the count just set, so the byte-count field skipped above
        // takes no part; each register takes exactly two bytes.
        for (int i = 0; i < getCount(); i++) {
            byte[] data = new byte[2];
            is.readFully(data, 0, 2);
            setValue(i, BitFields.fromBytes(data));
        }
    }

    @Override
    public void setCount(int count) {
        checkRegisterCount(count);
        super.setCount(count);
    }

    @Override
    public void writeTo(DataOutput os) throws IOException {
        os.writeShort(getUnit().getProtocolAddress().getAddress());
        os.writeShort(getCount());

        // Total bytes following:
        os.writeByte(getCount() * 2);

        // Example: 3 registers write a byte count of 6, then 6 data bytes.
        byte[] tempBuffer;
        for (int i = 0; i < getCount(); i++) {
            tempBuffer = getValue(i).toBytes();
            os.write(tempBuffer, 0, 2); // Only write 2 bytes!
        }
    }

    @Override
    public void accept(ModbusRequestVisitor visitor) {
        visitor.visitWriteHoldingRegisters(this);
    }

}
