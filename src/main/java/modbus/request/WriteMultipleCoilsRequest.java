/*
 * Builds and parses a Modbus write-multiple-coils request (function code 15) whose coils are kept
 * twice: as BitFields values in the base request and as booleans in coilValues. setCount enforces
 * the 2000-coil limit and reallocates coilValues, so it must run before any coil is stored;
 * setValues and readFrom both call it first. writeTo emits address, count, byte count and the
 * coils packed eight per byte, least significant bit first, and readFrom unpacks the same layout.
 */
package modbus.request;

import com.callenex.mytoollib.misc.exceptions.modbus.ModbusRequestLengthException;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import app.modbus3.ModbusRequestVisitor;
import bits.BitFields;
import conversion.BooleanConverter;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class WriteMultipleCoilsRequest extends ModbusRangeRequest {
    /**
     * One entry per coil; replaced by an empty array on every setCount.
     */
    private Boolean[] coilValues;

    /**
     * Creates a ModbusRequest.
     */
    public WriteMultipleCoilsRequest(ProtocolAddress address, int count, BitFields[] values) {
        setFunctionCode(15);
        setUnit(new ModbusAddress(ModbusType.COIL, address));
        setValues(values);
    }

    private void checkCoilCount(int count) {
        final int coilLimit = 2000;
        if (count > coilLimit) {
            throw new ModbusRequestLengthException("WriteMultipleCoilsRequest, requested coil amount over coilLimit (" + coilLimit + ")");
        }
    }

    public void setValues(BitFields[] values) {
        checkCoilCount(values.length);

        // Update count:
        setCount(values.length);

        // Update values before writing:
        for (int i = 0; i < values.length; i++) {
            // Each coil is stored both as BitFields and as a Boolean through BooleanConverter;
            // writeTo reads only the Boolean copy.
            setValue(i, values[i]);
            coilValues[i] = BooleanConverter.toBoolean(values[i].intValue());
        }
    }

    @Override
    public void readFrom(DataInput is) throws IOException {
        // Make new ModbusAddress with the upper and lower byte:
        int addressAsInt = is.readUnsignedShort();
        setUnit(new ModbusAddress(ModbusType.COIL, new ProtocolAddress(addressAsInt)));

        // Read rest:
        int amountBits = is.readUnsignedShort();
        setCount(amountBits);

        // Ignore total amount of bytes:
        is.readByte();

        // index is the bit position within the current byte bitVal, and a new byte is read after
        // every eight coils. Example: 10 coils read two data bytes, bits 0 to 7 of the first, then
        // bits 0 and 1 of the second.
        int index = 0;
        int bitVal = is.readByte();
        for (int i = 0; i < amountBits; i++) {
            if (index == 8) {
                index = 0;
                bitVal = is.readByte();
            }

            coilValues[i] = ((bitVal >> index) & 0x01) == 1;

            setValue(i, BitFields.fromInt(BooleanConverter.toInt(coilValues[i])));

            index++;
        }
    }

    /**
     * Every count change also resizes coilValues, so any coil booleans set before are dropped.
     */
    @Override
    public void setCount(int count) {
        checkCoilCount(count);
        super.setCount(count);
        coilValues = new Boolean[getCount()];
    }

    @Override
    public void writeTo(DataOutput os) throws IOException {
        os.writeShort(getUnit().getProtocolAddress().getAddress());
        os.writeShort(getCount());

        int count = getCount();
        // Example: 10 coils give ceil(1.25) = 2 bytes.
        int bytes = (int) Math.ceil(count / 8.0); // Determine on the amount of bits.
        os.writeByte(bytes);

        int bitPos = 0;
        int bitVal = 0;

        for (int i = 0; i < count; i++) {
            // Coil i lands at bit i mod 8 of its byte: coils true, false, true give 0b101 = 5.
            bitVal |= BooleanConverter.toInt(coilValues[i]) << bitPos;
            bitPos++;

            if (bitPos == 8) {
                os.writeByte(bitVal);
                bitVal = 0;
                bitPos = 0;
            }
        }

        // Flushes the last partial byte, whose unused high bits stay zero; with a multiple of
        // eight coils, nothing more is written.
        if (bitPos > 0) {
            os.writeByte(bitVal);
        }
    }

    @Override
    public void accept(ModbusRequestVisitor visitor) {
        visitor.visitWriteCoils(this);
    }
}
