package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Maps the control unit's Modbus registers.
 */
public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {

    /**
     * Each set is used for both the BMS and the ROU port, so both ports offer the same choices.
     * They must be set before defineRs485Settings runs, because the value the field holds at that
     * moment is what gets passed.
     */
    private ValueOptionSet serialStopBitSet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;

    /**
     * Defines the BMS port at holding registers 12–15 and the ROU port at 17–19, and returns their
     * identifiers in that order. Register 16 is not mapped here.
     */
    private List<ValueTypeIdentifier> defineRs485Settings(){
        List<ValueTypeIdentifier> valueTypeIdentifiers = new ArrayList<>();

        ModbusAddress address_rs485_address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12));
        ValueTypeIdentifier id_rs485_address = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
        // 1–247 is the range of valid Modbus slave addresses. The default of 1 falls inside it.
        BasicDeviceValueType bdvt_rs485_address = BasicDeviceValueType.instatiateWithExplicitRange(id_rs485_address, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(247)));
        ValueIOSpecifierType ioSpecType = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;

        DeviceValue dv_rs485_address = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ioSpecType), bdvt_rs485_address);
        dv_rs485_address.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // Every serial setting in this method is marked as needing a reboot. Keep that flag on any
        // setting added here.
        dv_rs485_address.setRequiresReboot();

        // A UINT_16 value fits in one register, so only one address is passed.
        addParameterDefinition(dv_rs485_address, address_rs485_address);
        valueTypeIdentifiers.add(id_rs485_address);

        ValueTypeIdentifier id_rs485_speed = new ValueTypeIdentifier("BMS_RS485_SPEED");
        // The option sets are passed with a raw default of 0, so 0 must be a value the set
        // defines.
        DeviceValue dv_rs485_speed = addOptionSetHoldingRegister(13, id_rs485_speed, ValueIOSpecifier.instantiateGenericSpecifier(ioSpecType), serialSpeedSet, ValueRawData.instantiateUnsigned16(0));
        dv_rs485_speed.setRequiresReboot();

        valueTypeIdentifiers.add(id_rs485_speed);

        ValueTypeIdentifier id_rs485_parity = new ValueTypeIdentifier("BMS_RS485_PARITY");
        DeviceValue dv_rs485_parity = addOptionSetHoldingRegister(14, id_rs485_parity, ValueIOSpecifier.instantiateGenericSpecifier(ioSpecType), serialParitySet, ValueRawData.instantiateUnsigned16(0));
        dv_rs485_parity.setRequiresReboot();

        valueTypeIdentifiers.add(id_rs485_parity);

        ValueTypeIdentifier id_rs485_stopbits = new ValueTypeIdentifier("BMS_RS485_STOP");
        DeviceValue dv_rs485_stopbits = addOptionSetHoldingRegister(15, id_rs485_stopbits, ValueIOSpecifier.instantiateGenericSpecifier(ioSpecType), serialStopBitSet, ValueRawData.instantiateUnsigned16(0));
        dv_rs485_stopbits.setRequiresReboot();

        valueTypeIdentifiers.add(id_rs485_stopbits);

        // ROU
        ValueTypeIdentifier id_rs485_speed_rou = new ValueTypeIdentifier("ROU_RS485_SPEED");

        DeviceValue dv_rs485_speed_rou = addOptionSetHoldingRegister(17, id_rs485_speed_rou, ValueIOSpecifier.instantiateGenericSpecifier(ioSpecType), serialSpeedSet, ValueRawData.instantiateUnsigned16(0));
        dv_rs485_speed_rou.setRequiresReboot();

        valueTypeIdentifiers.add(id_rs485_speed_rou);

        ValueTypeIdentifier id_rs485_parity_rou = new ValueTypeIdentifier("ROU_RS485_PARITY");
        DeviceValue dv_rs485_parity_rou = addOptionSetHoldingRegister(18, id_rs485_parity_rou, ValueIOSpecifier.instantiateGenericSpecifier(ioSpecType), serialParitySet, ValueRawData.instantiateUnsigned16(0));
        dv_rs485_parity_rou.setRequiresReboot();

        valueTypeIdentifiers.add(id_rs485_parity_rou);

        ValueTypeIdentifier id_rs485_stopbits_rou = new ValueTypeIdentifier("ROU_RS485_STOP");
        DeviceValue dv_rs485_stopbits_rou = addOptionSetHoldingRegister(19, id_rs485_stopbits_rou, ValueIOSpecifier.instantiateGenericSpecifier(ioSpecType), serialStopBitSet, ValueRawData.instantiateUnsigned16(0));
        dv_rs485_stopbits_rou.setRequiresReboot();

        valueTypeIdentifiers.add(id_rs485_stopbits_rou);


        return valueTypeIdentifiers;
    }


    /**
     * Input registers are read-only under Modbus, so these are status values, not settings.
     * Registers 0–1 are bit fields. Registers 2–11 hold five IPv4 values, two registers each:
     * address 2–3, mask 4–5, gateway 6–7, DNS1 8–9 and DNS2 10–11.
     */
    private void defineStatusRegisters(){
        ModbusAddress address_input_0 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0));
        // The range minimum and maximum are both 16, which fixes the bit field at exactly 16 bits,
        // one full register.
        DeviceValue status_register_0 = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.ERROR_STATUS_REGISTER, ValueDataType.BIT_FIELD, ValuePresentationType.OPTION_MULTIPLE, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(16), ValueRawData.instantiateUnsigned16(16)))
        );

        addParameterDefinition(status_register_0, address_input_0);

        ModbusAddress address_input_1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(1));
        DeviceValue status_register_1 = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.INFO_STATUS_REGISTER, ValueDataType.BIT_FIELD, ValuePresentationType.OPTION_MULTIPLE, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(16), ValueRawData.instantiateUnsigned16(16)))
        );

        addParameterDefinition(status_register_1, address_input_1);

        ModbusAddress address_ip_addr_1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(2));
        ModbusAddress address_ip_addr_2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(3));
        DeviceValue ip_status = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_ADDRESS_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)))
        );
        ip_status.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

        // The 32-bit value spans two consecutive registers, and the addresses are passed in
        // register order, 2 then 3. Each later IPv4 value follows the same pairing.
        addParameterDefinition(ip_status, address_ip_addr_1, address_ip_addr_2);

        ModbusAddress address_ip_mask_1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(4));
        ModbusAddress address_ip_mask_2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(5));
        DeviceValue mask_status = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_MASK_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)))
        );
        mask_status.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

        // The mask uses the same layout as the address: registers 4–5, full 32-bit range, default
        // 0.
        addParameterDefinition(mask_status, address_ip_mask_1, address_ip_mask_2);

        ModbusAddress address_ip_gwlo_1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(6));
        ModbusAddress address_ip_gw_2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(7));
        DeviceValue gw_status = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_GATEWAY_ADDR_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)))
        );
        gw_status.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

        // The gateway pair is registers 6–7, ordered the same way as the other pairs.
        addParameterDefinition(gw_status, address_ip_gwlo_1, address_ip_gw_2);

        ModbusAddress address_ip_dns1_1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(8));
        ModbusAddress address_ip_dns1_2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(9));
        DeviceValue dns1_status = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_DNS1_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)))
        );
        dns1_status.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

        addParameterDefinition(dns1_status, address_ip_dns1_1, address_ip_dns1_2);

        ModbusAddress address_ip_dns2_1 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(10));
        ModbusAddress address_ip_dns2_2 = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(11));
        DeviceValue dns2_status = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER),
                BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_DNS2_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)))
        );
        dns2_status.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));

        // DNS2 takes the last pair, 10–11, so the status block ends just before holding register
        // 12, where the RS-485 address begins.
        addParameterDefinition(dns2_status, address_ip_dns2_1, address_ip_dns2_2);

    }
}
