package modbus.request;

import com.callenex.mytoollib.misc.exceptions.modbus.ModbusRequestLengthException;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import app.modbus3.ModbusRequestVisitor;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ReadHoldingRegistersRequest extends ModbusRangeRequest {

    /**
     * Creates a ReadHoldingRegistersRequest with a register count specifier.
     *
     * @param address Address of the first register, addressed by ModbusAddress.getProtocolAddress();
     * @param count   The amount of registers to read.
     */
    public ReadHoldingRegistersRequest(ProtocolAddress address, int count) {
        // The count is checked before anything is set. Above 250 the constructor throws; zero and
        // negative counts pass the check.
        checkRegisterCount(count);
        setFunctionCode(3);
        setUnit(new ModbusAddress(ModbusType.HOLDING_REGISTER, address));
        setCount(count);
    }

    private void checkRegisterCount(int count) {
        final int registerLimit = 250;
        if (count > registerLimit) {
            throw new ModbusRequestLengthException("ReadHoldingRegistersRequest, requested register amount over limit ("
                    + registerLimit + ")");
        }
    }

    /**
     * Reads a two-byte unsigned address and a two-byte count, the same layout writeTo emits. The
     * base setCount is used, so the 250 limit is not applied here.
     */
    @Override
    public void readFrom(DataInput is) throws IOException {
        // Make new ModbusAddress with the upper and lower byte:
        int addressAsInt = is.readUnsignedShort();
        setUnit(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(addressAsInt)));

        setCount(is.readUnsignedShort());
    }

    @Override
    public void writeTo(DataOutput os) throws IOException {
        // writeShort keeps only the low 16 bits of the address, and the same holds for the count.
        os.writeShort(getUnit().getProtocolAddress().getAddress());
        os.writeShort(getCount());
    }

    @Override
    public void accept(ModbusRequestVisitor visitor) {
        visitor.visitReadHoldingRegisters(this);
    }
}
