/*
 * Translates between the numeric codes 0 to 3 stored in payload settings and the Modbus register
 * types and value data types they stand for. The two fromCode methods decode a stored code and
 * throw a RuntimeException for any other number. The two rawData methods encode back into unsigned
 * 16-bit raw data using the same numbering. The class has only static methods and is abstract, so
 * it cannot be instantiated directly.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.loraPayloadConfigure;

import app.modbus2.ModbusType;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;

import org.apache.commons.lang3.NotImplementedException;

abstract class ModbusCodeMapper {

    /**
     * Round trip example: code 1 decodes to HOLDING_REGISTER, and
     * rawDataForRegisterType(HOLDING_REGISTER) encodes it back to unsigned 16-bit 1.
     */
    public static ModbusType registerTypeFromCode(int code)
    {
        switch(code)
        {
            case 0x00:
                return ModbusType.INPUT_REGISTER;
            case 0x01:
                return ModbusType.HOLDING_REGISTER;
            case 0x02:
                return ModbusType.DISCRETE_INPUT;
            case 0x03:
                return ModbusType.COIL;
            default: throw new RuntimeException("Unsupported modbus function code to deserialize: " + code);
        }
    }

    public static ValueDataType dataTypeFromCode(int code)
    {
        switch(code)
        {
            case 0x00:
                return ValueDataType.UINT_16;
            case 0x01:
                return ValueDataType.SINT_16;
            case 0x02:
                return ValueDataType.UINT_32;
            case 0x03:
                return ValueDataType.SINT_32;
            default: throw new RuntimeException("Unsupported data type to deserialize: " + code);
        }
    }

    /**
     * Inverse of dataTypeFromCode: SINT_32 gives unsigned 16-bit 3, and dataTypeFromCode(3) turns
     * that back into SINT_32. Any other data type throws NotImplementedException.
     */
    static ValueRawData rawDataForDataType(ValueDataType dataType)
    {
        switch(dataType)
        {
            case UINT_16: return ValueRawData.instantiateUnsigned16(0x00);
            case SINT_16: return ValueRawData.instantiateUnsigned16(0x01);
            case UINT_32: return ValueRawData.instantiateUnsigned16(0x02);
            case SINT_32: return ValueRawData.instantiateUnsigned16(0x03);

            default: throw new NotImplementedException("Data type not implemented for MLB configuration!");
        }
    }

    public static ValueRawData rawDataForRegisterType(ModbusType registerType) {

        switch (registerType)
        {
            case INPUT_REGISTER:
                return ValueRawData.instantiateUnsigned16(0x00);

            case HOLDING_REGISTER:
                return ValueRawData.instantiateUnsigned16(0x01);

            case DISCRETE_INPUT:
                return ValueRawData.instantiateUnsigned16(0x02);

            case COIL:
                return ValueRawData.instantiateUnsigned16(0x03);

            // Any ModbusType constant outside these four is rejected.
            default: throw new NotImplementedException("Modbus function code not implemented for MLB configuration!");
        }
    }
}
