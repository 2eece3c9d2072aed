/*
 * Checks ModbusCodeMapper's codes both ways: each of four register types and four data types turns
 * into a raw code and back into itself. Codes outside the four are rejected with a
 * RuntimeException.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.loraPayloadConfigure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.callenex.mytoollib.models.device.values.ValueDataType;

import org.junit.Test;

import app.modbus2.ModbusType;

/** The codes that an MLB payload register setting stores for its register type and data type. */
public class ModbusCodeMapperTest {

    @Test
    public void registerAndDataTypesRoundTripThroughTheirCodes() {
        for (ModbusType type : new ModbusType[]{ModbusType.INPUT_REGISTER, ModbusType.HOLDING_REGISTER, ModbusType.DISCRETE_INPUT, ModbusType.COIL}) {
            // getIntegerData takes the code out of the raw data that rawDataForRegisterType
            // returns, and that code is then mapped back.
            assertEquals(type, ModbusCodeMapper.registerTypeFromCode(ModbusCodeMapper.rawDataForRegisterType(type).getIntegerData()));
        }
        for (ValueDataType type : new ValueDataType[]{ValueDataType.UINT_16, ValueDataType.SINT_16, ValueDataType.UINT_32, ValueDataType.SINT_32}) {
            assertEquals(type, ModbusCodeMapper.dataTypeFromCode(ModbusCodeMapper.rawDataForDataType(type).getIntegerData()));
        }
        // the 32-bit types are codes 2 and 3, the ones that take the following register slot too
        assertEquals(2, ModbusCodeMapper.rawDataForDataType(ValueDataType.UINT_32).getIntegerData());
        assertEquals(3, ModbusCodeMapper.rawDataForDataType(ValueDataType.SINT_32).getIntegerData());
    }

    @Test
    public void rejectsACodeOutsideTheFour() {
        // fail throws an AssertionError, which is no RuntimeException, so an accepted code is not
        // swallowed by the catch below.
        try {
            // Code 4 is one past the four register type codes.
            ModbusCodeMapper.registerTypeFromCode(4);
            fail("register type code 4 accepted");
        } catch (RuntimeException expected) {
        }
        try {
            // A negative code lies outside the four data type codes.
            ModbusCodeMapper.dataTypeFromCode(-1);
            fail("data type code -1 accepted");
        } catch (RuntimeException expected) {
        }
    }
}
