package modbus.request;

import com.callenex.mytoollib.misc.exceptions.modbus.ModbusRequestLengthException;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import app.modbus3.ModbusRequestVisitor;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ReadInputRegistersRequest extends ModbusRangeRequest {

    /**
     * Creates a ReadInputRegistersRequest with a register count specifier.
     *
     * @param address Address of the first register, addressed by ModbusAddress.getProtocolAddress();
     * @param count   The amount of registers to read.
     */
    public ReadInputRegistersRequest(ProtocolAddress address, int count) {
        // Above 250 registers the constructor throws before any field is set; zero and negative
        // counts pass.
        checkRegisterCount(count);
        setFunctionCode(4);
        setUnit(new ModbusAddress(ModbusType.INPUT_REGISTER, address));
        setCount(count);
    }

    private void checkRegisterCount(int count) {
        final int registerLimit = 250;
        if (count > registerLimit) {
            // This message reports the requested count, not the limit.
            throw new ModbusRequestLengthException("ReadInputRegistersRequest, requested register amount over limit (" + count + ")");
        }
    }

    @Override
    public void readFrom(DataInput is) throws IOException {
        // Make new ModbusAddress with the upper and lower byte:
        int addressAsInt = is.readUnsignedShort();
        setUnit(new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(addressAsInt)));

        // The count is parsed as a two-byte register count, matching what writeTo emits.
        int d = is.readUnsignedShort();
        setCount(d);
    }

    @Override
    public void writeTo(DataOutput os) throws IOException {
        os.writeShort(getUnit().getProtocolAddress().getAddress());
        os.writeShort(getCount());
    }

    @Override
    public void accept(ModbusRequestVisitor visitor) {
        visitor.visitReadInputRegisters(this);
    }
}
