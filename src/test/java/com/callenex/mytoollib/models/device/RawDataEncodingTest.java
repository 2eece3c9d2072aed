/*
 * Checks how a DeviceValue linked to consecutive holding registers decodes register words into
 * ValueRawData and encodes pending data back into register bytes, for each data type. value()
 * builds the value with a range that suits the type, read() feeds one word per linked address as a
 * device reply would, and written() sets the pending data and returns its register bytes. The
 * assertions fix the byte order: the first register carries the highest part, and within each
 * register the high byte comes first. The remaining tests use ValueRawData alone for stepping at
 * type limits, rounding to a step size, and equality across types.
 */
package com.callenex.mytoollib.models.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.Adjustments.NormalValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import bits.BitFields;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A value's raw data as it is read from and written to its Modbus registers, for each data type.
 */
@RunWith(RobolectricTestRunner.class)
public class RawDataEncodingTest {

    /**
     * The range depends on the type: a string's range is a byte count of two per register, so 2
     * registers give 0..4, and a bit field's minimum and maximum are both sixteen bits per
     * register, so 2 registers give exactly 32.
     */
    private static DeviceValue value(ValueDataType type, int registerCount) {
        ValueRange range;
        switch (type) {
            case SINT_16: range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767)); break;
            case UINT_16: range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(65535)); break;
            case UINT_32: range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)); break;
            case UINT_48: range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned48(0L), ValueRawData.instantiateUnsigned48(0xFFFFFFFFFFFFL)); break;
            case BOOLEAN: range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateBoolean(false), ValueRawData.instantiateBoolean(true)); break;
            case STRING: range = new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(registerCount * 2)); break;
            // The default branch serves every type not listed above, which in these tests is only
            // BIT_FIELD.
            default: range = new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(registerCount * 16), ValueRawData.instantiateUnsigned16(registerCount * 16)); break;
        }
        DeviceValue value = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION),
                BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("TEST_" + type), type,
                        ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), range));
        // Registers are linked in index order, so address(0) is the first register, the one the
        // assertions treat as the high word.
        for (int i = 0; i < registerCount; i++) {
            value.addModbusRegisterLinkage(new ModbusRegister(address(i)));
        }
        return value;
    }

    /**
     * Both value() and read() build addresses here, so the i-th word given to read() lands on the
     * i-th linked register, starting at protocol address 100.
     */
    private static ModbusAddress address(int index) {
        return new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(100 + index));
    }

    /** Feeds the registers as a device reply would, one register at a time. */
    private static ValueRawData read(DeviceValue value, int... registers) {
        for (int i = 0; i < registers.length; i++) {
            // Each int argument is one 16-bit register word, applied to the value by its address.
            value.updatePhysicalValueWithModbusData(address(i), BitFields.fromInt(registers[i]));
        }
        return value.getRawDeviceValue();
    }

    private static byte[] written(DeviceValue value, ValueRawData data) {
        // The pending instance receives the data first, so the bytes returned are its encoding for
        // the linked registers.
        value.getPendingDataInstance().setData(data);
        return value.getPendingDataInstance().getRawRegisterByteData();
    }

    @Test
    public void numericTypesDecodeFromTheirRegistersAndEncodeBack() {
        // 0xFFFE is -2 as a signed 16-bit two's complement value, while the unsigned type reads
        // the same word as 65534.
        assertEquals(-2, read(value(ValueDataType.SINT_16, 1), 0xFFFE).getIntegerData());
        assertEquals(65534, read(value(ValueDataType.UINT_16, 1), 0xFFFE).getIntegerData());
        // the first register holds the high word
        assertEquals(0x12345678L, read(value(ValueDataType.UINT_32, 2), 0x1234, 0x5678).getLongData());
        // Three words join high to low into 48 bits: 0x1234, 0x5678, 0x9ABC give 0x123456789ABC.
        assertEquals(0x123456789ABCL, read(value(ValueDataType.UINT_48, 3), 0x1234, 0x5678, 0x9ABC).getLongData());
        // A register value of 5, not only 1, reads as true.
        assertTrue(read(value(ValueDataType.BOOLEAN, 1), 5).getBooleanData());

        // -2 encodes as the word 0xFFFE, written high byte first.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xFE}, written(value(ValueDataType.SINT_16, 1), ValueRawData.instantiateSigned16(-2)));
        // The 32-bit value splits into 0x1234 for the first register and 0x5678 for the second,
        // each high byte first.
        assertArrayEquals(new byte[]{0x12, 0x34, 0x56, 0x78}, written(value(ValueDataType.UINT_32, 2), ValueRawData.instantiateUnsigned32(0x12345678L)));
    }

    @Test
    public void aBooleanValueTakesANewPendingValue() {
        DeviceValue flag = value(ValueDataType.BOOLEAN, 1);
        flag.updatePendingValue(ValueRawData.instantiateBoolean(true));
        assertTrue(flag.getRawPendingValue().getBooleanData());
    }

    @Test
    public void anUnsigned32BitValueTakesTextAboveTheSigned32BitMaximum() {
        DeviceValue counter = value(ValueDataType.UINT_32, 2);
        // 3000000000 is above the signed 32-bit maximum of 2147483647, so the text must be parsed
        // into a long-backed value to survive.
        counter.updatePendingValueWithStringData(new NormalValueAdjustmentStrategy(), "3000000000");
        assertEquals(3000000000L, counter.getRawPendingValue().getLongData());
    }

    @Test
    public void stringsAndBitFieldsSpanTheirRegistersByteForByte() {
        // 0x4142 gives the bytes 0x41 and 0x42, high byte first, and the zero register adds
        // nothing to the text.
        assertEquals("AB", read(value(ValueDataType.STRING, 2), 0x4142, 0x0000).getStringData());
        // Three characters fill three of the four bytes of two registers, and the last byte is
        // padded with zero.
        assertArrayEquals(new byte[]{0x41, 0x42, 0x43, 0x00}, written(value(ValueDataType.STRING, 2), ValueRawData.instantiateString("ABC")));

        // bit 0 is the lowest bit of the first register, bit 17 the second bit of the second one
        ValueRawData bits = read(value(ValueDataType.BIT_FIELD, 2), 0x0001, 0x0002);
        assertTrue(bits.getBitFlag(0));
        assertTrue(bits.getBitFlag(17));
        assertFalse(bits.getBitFlag(16));
        // Tracing: the first register is 0x0001 and the second 0x0002; setting bit 15 makes the
        // first 0x8001, and toggling bit 0 makes it 0x8000, which gives the bytes 80 00 00 02
        // below.
        bits.setBitFlag(15, true);
        bits.toggleBitFlag(0);
        assertArrayEquals(new byte[]{(byte) 0x80, 0x00, 0x00, 0x02}, written(value(ValueDataType.BIT_FIELD, 2), bits));
    }

    @Test
    public void steppingPastTheLimitsOfTheDataTypeKeepsTheValue() throws Exception {
        ValueRawData top = ValueRawData.instantiateSigned16(32767);
        // One step above 32767 leaves the value at the maximum instead of wrapping round to
        // -32768.
        top.incrementValue(1);
        assertEquals(32767, top.getIntegerData());

        ValueRawData bottom = ValueRawData.instantiateUnsigned16(0);
        // One step below zero leaves an unsigned value at 0 instead of wrapping to 65535.
        bottom.decrementValue(1);
        assertEquals(0, bottom.getIntegerData());

        ValueRawData stepped = ValueRawData.instantiateUnsigned16(23);
        // CEIL moves 23 up to the next multiple of 10, which is 30.
        stepped.roundToStepSize(10, app.util.bits.FixedNumber.RoundingStrategy.CEIL);
        assertEquals(30, stepped.getIntegerData());
    }

    @Test
    public void anUnsigned48BitValueSteps() throws Exception {
        ValueRawData mac = ValueRawData.instantiateUnsigned48(0x123456789ABCL);
        // Stepping works on the full 48 bits: the low byte goes from 0xBC to 0xBD and the upper
        // bytes stay as they were.
        mac.incrementValue(1);
        assertEquals(0x123456789ABDL, mac.getLongData());
    }

    @Test
    public void valuesOfDifferentTypesAreNeverEqual() {
        // The same number 1 held as signed and as unsigned 16-bit is not equal, while a copy
        // equals its source.
        assertFalse(ValueRawData.instantiateSigned16(1).equals(ValueRawData.instantiateUnsigned16(1)));
        assertEquals(ValueRawData.instantiateUnsigned32(7L), ValueRawData.createCopy(ValueRawData.instantiateUnsigned32(7L)));
    }
}
