package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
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
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map for the control unit's status data. Every value here is an input register, which
 * Modbus clients can only read. The values occupy registers 0 to 11 without gaps.
 */
public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription  {

    /**
     * Registers 0 and 1 are 16-bit error and info bit fields. Registers 2 to 11 hold five 32-bit
     * IPv4 values, each spread over two registers.
     */
    private void defineStatusRegisters(){

        //Error state
        int errorRegisterAddress = 0;

        ModbusAddress simpleAddress = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(errorRegisterAddress));
        ValueTypeIdentifier parameterTypeBare = ValueTypeIdentifier.ERROR_STATUS_REGISTER;
        // The info register below reuses this bit field type. The 32-bit values pass UINT_32
        // explicitly instead.
        ValueDataType dataTypeisBetweenPLCAndCU = ValueDataType.BIT_FIELD;

        int numberOfBits = 16;
        ValuePresentationType presType = ValuePresentationType.OPTION_MULTIPLE;
        ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        // Minimum and maximum are both 16, which fixes the bit field at exactly 16 bits. That is
        // the width of the single input register it is read from.
        ValueRange range = new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                ValueRawData.instantiateUnsigned16(numberOfBits),
                ValueRawData.instantiateUnsigned16(numberOfBits));
        BasicDeviceValueType parameterType = BasicDeviceValueType.instatiateWithExplicitRange(parameterTypeBare,
                dataTypeisBetweenPLCAndCU,
                presType,
                scale,
                unit,
                range
        );

        // Every value defined in this method uses this same specifier type, so all of them are
        // registered as status registers.
        ValueIOSpecifierType ioSpecifierType = ValueIOSpecifierType.STATUS_REGISTER;
        ValueIOSpecifier ioSpec = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);

        DeviceValue parameterValue = new DeviceValue(ioSpec, parameterType);
        addParameterDefinition(parameterValue, simpleAddress);

        //Info state
        int infoRegisterAddress = 1;
        simpleAddress = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(infoRegisterAddress));
        ValueTypeIdentifier infoValueTypeIdentifier = ValueTypeIdentifier.INFO_STATUS_REGISTER;
        // Scale, unit and range are built again for each value, so no two definitions share one of
        // these objects.
        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        range = new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH,
                ValueRawData.instantiateUnsigned16(numberOfBits),
                ValueRawData.instantiateUnsigned16(numberOfBits));

        parameterType = BasicDeviceValueType.instatiateWithExplicitRange(infoValueTypeIdentifier,
                dataTypeisBetweenPLCAndCU,
                presType,
                scale,
                unit,
                range);

        ioSpec = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        DeviceValue value = new DeviceValue(ioSpec, parameterType);
        addParameterDefinition(value, simpleAddress);


        //IP address and DHCP status
        // 32-bit values span two consecutive input registers
        int ipAddressStatusRegister1 = 2;
        int ipAddressStatusRegister2 = 3;
        simpleAddress = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipAddressStatusRegister1));
        // The second half of a 32-bit value must sit in the register directly after the first,
        // here 2 and 3. Each later pair follows the same rule and must not overlap its neighbours.
        ModbusAddress simpleAddress2 = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipAddressStatusRegister2));

        infoValueTypeIdentifier = ValueTypeIdentifier.IPV4_ADDRESS_STATUS_DHCP;
        long ipAddressMinValue = 0L;
        long ipAddressMaxValue = 4294967295L;
        // This reassignment carries over to the mask, gateway and DNS blocks below, which reuse
        // presType without setting it again. Moving any of those blocks above this line would give
        // them OPTION_MULTIPLE instead.
        presType = ValuePresentationType.IP_ADDRESS;
        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        range = new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(ipAddressMinValue),
                ValueRawData.instantiateUnsigned32(ipAddressMaxValue));

        // This is UINT_32 rather than BIT_FIELD because the two registers together form one 32-bit
        // number.
        parameterType = BasicDeviceValueType.instatiateWithExplicitRange(infoValueTypeIdentifier,
                ValueDataType.UINT_32,
                presType,
                scale,
                unit,
                range);

        ioSpec = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        value = new DeviceValue(ioSpec, parameterType);
        value.setDefaultValue(ValueRawData.instantiateUnsigned32(ipAddressMinValue));
        // The two register addresses are passed in ascending order, first register then second.
        // Keep this order for every 32-bit value so the two halves are combined the same way.
        addParameterDefinition(value, simpleAddress, simpleAddress2);


        int ipSubNetMaskStatusRegister1 = 4;
        int ipSubNetMaskRegister2 = 5;
        simpleAddress = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipSubNetMaskStatusRegister1));

        simpleAddress2 = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipSubNetMaskRegister2));

        infoValueTypeIdentifier = ValueTypeIdentifier.IPV4_MASK_STATUS_DHCP;
        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        range = new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(ipAddressMinValue),
                ValueRawData.instantiateUnsigned32(ipAddressMaxValue));

        parameterType = BasicDeviceValueType.instatiateWithExplicitRange(infoValueTypeIdentifier,
                ValueDataType.UINT_32,
                presType,
                scale,
                unit,
                range);

        ioSpec = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        value = new DeviceValue(ioSpec, parameterType);
        value.setDefaultValue(ValueRawData.instantiateUnsigned32(ipAddressMinValue));
        addParameterDefinition(value, simpleAddress, simpleAddress2);


        int ipGatewayStatusRegister1 = 6;
        int ipGatewayRegister2 = 7;


        simpleAddress = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipGatewayStatusRegister1));

        simpleAddress2 = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipGatewayRegister2));

        infoValueTypeIdentifier = ValueTypeIdentifier.IPV4_GATEWAY_ADDR_STATUS_DHCP;
        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        range = new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(ipAddressMinValue),
                ValueRawData.instantiateUnsigned32(ipAddressMaxValue));

        parameterType = BasicDeviceValueType.instatiateWithExplicitRange(infoValueTypeIdentifier,
                ValueDataType.UINT_32,
                presType,
                scale,
                unit,
                range);

        ioSpec = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        value = new DeviceValue(ioSpec, parameterType);
        value.setDefaultValue(ValueRawData.instantiateUnsigned32(ipAddressMinValue));
        addParameterDefinition(value, simpleAddress, simpleAddress2);


        int ipDNS1StatusRegister1 = 8;
        int ipDNS1Register2 = 9;
        simpleAddress = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipDNS1StatusRegister1));
        simpleAddress2 = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipDNS1Register2));

        infoValueTypeIdentifier = ValueTypeIdentifier.IPV4_DNS1_STATUS_DHCP;
        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        range = new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(ipAddressMinValue),
                ValueRawData.instantiateUnsigned32(ipAddressMaxValue));

        parameterType = BasicDeviceValueType.instatiateWithExplicitRange(infoValueTypeIdentifier,
                ValueDataType.UINT_32,
                presType,
                scale,
                unit,
                range);

        ioSpec = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        value = new DeviceValue(ioSpec, parameterType);
        value.setDefaultValue(ValueRawData.instantiateUnsigned32(ipAddressMinValue));
        addParameterDefinition(value, simpleAddress, simpleAddress2);

        int ipDNS2StatusRegister1 = 10;
        int ipDNS2Register2 = 11;
        simpleAddress = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipDNS2StatusRegister1));

        simpleAddress2 = new ModbusAddress(ModbusType.INPUT_REGISTER,
                new ProtocolAddress(ipDNS2Register2));

        infoValueTypeIdentifier = ValueTypeIdentifier.IPV4_DNS2_STATUS_DHCP;
        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        range = new ValueRange(ValueRange.Type.NUMERIC,
                ValueRawData.instantiateUnsigned32(ipAddressMinValue),
                ValueRawData.instantiateUnsigned32(ipAddressMaxValue));

        parameterType = BasicDeviceValueType.instatiateWithExplicitRange(infoValueTypeIdentifier,
                ValueDataType.UINT_32,
                presType,
                scale,
                unit,
                range);

        ioSpec = ValueIOSpecifier.instantiateGenericSpecifier(ioSpecifierType);
        value = new DeviceValue(ioSpec, parameterType);
        value.setDefaultValue(ValueRawData.instantiateUnsigned32(ipAddressMinValue));
        addParameterDefinition(value, simpleAddress, simpleAddress2);


    }





}
