package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map for the Proxima control unit. Parity, speed and stop-bit option sets are held as
 * fields so both serial ports share one definition of each.
 */
public class ProximaControlUnitModbusMap_May2019 extends ModbusMapDescription {

    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialStopBitSet;

    /**
     * Builds one screen definition for channels 1 and 2. Only the value types listed here become
     * editable on that screen, and only together with the option added below.
     */
    private void defineRoomUnitScreenCombinations() {
        // Room unit screen for channels 1 and 2
        ValueOptionBasedScreenDefinition screenDefinition = new ValueOptionBasedScreenDefinition();
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1,2));
        screenDefinition.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));

        // Identifiers are plain strings matched by name, so a typo here is not caught at compile
        // time and the value simply will not be editable.
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));
        // Hold and delay times are split into separate seconds, minutes and hours values; each
        // part must be listed for it to be editable.
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));
        // The definition is handed to the handler only after all channels, options and editable
        // values have been added.
        getScreenDefinitionHandler().addScreenDefinition(screenDefinition);
    }

    /**
     * Registers both RS485 port configurations and returns their identifiers in the order they
     * were defined. Every entry is a communications parameter flagged as requiring a reboot.
     */
    private List<ValueTypeIdentifier> defineRs485Settings() {
        List<ValueTypeIdentifier> settingsList = new ArrayList<>();

        // BMS Modbus address
        ModbusAddress bmsMaxModbusIDAddress  = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0x000C));

        ValueTypeIdentifier bmsModbusAddrValueType = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
        // 1–247 is the Modbus slave address range for single devices; 0 and 248–255 are left out.
        // The default of 1 set below must stay inside this range.
        ValueRange bmsModbusAddrRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(247));
        BasicDeviceValueType bmsModbusAddrValuetype = BasicDeviceValueType.instatiateWithExplicitRange(bmsModbusAddrValueType, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), bmsModbusAddrRange);
        ValueIOSpecifier bmsModbusAddrIOSpec = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        DeviceValue bmsModbuddAddrDeviceValue = new DeviceValue(bmsModbusAddrIOSpec, bmsModbusAddrValuetype);
        bmsModbuddAddrDeviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // A new address is marked as needing a device reboot, the same as every other serial
        // setting in this method.
        bmsModbuddAddrDeviceValue.setRequiresReboot();

        addParameterDefinition(bmsModbuddAddrDeviceValue, bmsMaxModbusIDAddress);

        // Only the identifier goes into the returned list; the value itself was already registered
        // by addParameterDefinition.
        settingsList.add(bmsModbusAddrValueType);


        // BMS serial settings
        ValueTypeIdentifier bmsSerialSpeedValueType = new ValueTypeIdentifier("BMS_RS485_SPEED");
        // addOptionSetHoldingRegister returns the created value, so the reboot flag is set on the
        // same object that was registered. The raw default 0 is an option code taken from the
        // option set.
        addOptionSetHoldingRegister(13, bmsSerialSpeedValueType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialSpeedSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        settingsList.add(bmsSerialSpeedValueType);

        ValueTypeIdentifier bmsSerialParityValueType = new ValueTypeIdentifier("BMS_RS485_PARITY");
        addOptionSetHoldingRegister(14, bmsSerialParityValueType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialParitySet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        settingsList.add(bmsSerialParityValueType);

        ValueTypeIdentifier bmsSerialStopValueType = new ValueTypeIdentifier("BMS_RS485_STOP");
        addOptionSetHoldingRegister(15, bmsSerialStopValueType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialStopBitSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        settingsList.add(bmsSerialStopValueType);



        // ROU serial settings
        ValueTypeIdentifier rouSerialSpeedValueType = new ValueTypeIdentifier("ROU_RS485_SPEED");
        // The ROU port reuses the same speed, parity and stop-bit option sets as the BMS port, so
        // both ports always offer identical choices; a change to one set affects both ports.
        addOptionSetHoldingRegister(17, rouSerialSpeedValueType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialSpeedSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        settingsList.add(rouSerialSpeedValueType);

        ValueTypeIdentifier rouSerialParityValueType = new ValueTypeIdentifier("ROU_RS485_PARITY");
        addOptionSetHoldingRegister(18, rouSerialParityValueType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialParitySet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        settingsList.add(rouSerialParityValueType);

        ValueTypeIdentifier rouSerialStopValueType = new ValueTypeIdentifier("ROU_RS485_STOP");
        addOptionSetHoldingRegister(19, rouSerialStopValueType, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), serialStopBitSet, ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        settingsList.add(rouSerialStopValueType);


        return settingsList;
    }

    /**
     * Defines the read-only input register block 0x0000–0x000B: error bits at 0, info bits at 1,
     * then five 32-bit IPv4 values taking two registers each (address 2–3, mask 4–5, gateway 6–7,
     * DNS1 8–9, DNS2 10–11). A new value must start at 0x000C or later, or it will overlap these.
     */
    private void defineStatusRegisters() {
        // Error status register
        ModbusAddress errorStatusRegisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0000));

        {
            // Minimum and maximum bit-field length are both 16, so the field is exactly one 16-bit
            // register wide.
            BasicDeviceValueType basicType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.ERROR_STATUS_REGISTER, ValueDataType.BIT_FIELD, ValuePresentationType.OPTION_MULTIPLE, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(16), ValueRawData.instantiateUnsigned16(16)));
            // Unlike the IPv4 values, the status bit fields get no default value.
            DeviceValue errorStatusRegister = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), basicType);
            addParameterDefinition(errorStatusRegister, errorStatusRegisterAddress);
        }
        {
            // Info status register
            ModbusAddress indoStatusRegisterAddress = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0001));
            BasicDeviceValueType basicType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.INFO_STATUS_REGISTER, ValueDataType.BIT_FIELD, ValuePresentationType.OPTION_MULTIPLE, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(16), ValueRawData.instantiateUnsigned16(16)));
            DeviceValue indoStatusRegister = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), basicType);
            addParameterDefinition(indoStatusRegister, indoStatusRegisterAddress);
        }

        // IPv4 DHCP negotiated settings
        {
            // Each IPv4 value is a UINT_32 spread over two consecutive 16-bit input registers,
            // passed as A then B; keep that argument order the same for every IPv4 value so all of
            // them join their two words the same way.
            ModbusAddress dhcpIpv4AddrStatusRegisterAddressA = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0002));
            ModbusAddress dhcpIpv4AddrStatusRegisterAddressB = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0003));

            BasicDeviceValueType basicType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_ADDRESS_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
            DeviceValue ipv4DhcpAddrStatusRegister = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), basicType);
            // The default must be a 32-bit raw value to match the UINT_32 data type; a 16-bit
            // value would not match.
            ipv4DhcpAddrStatusRegister.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
            addParameterDefinition(ipv4DhcpAddrStatusRegister, dhcpIpv4AddrStatusRegisterAddressA, dhcpIpv4AddrStatusRegisterAddressB);

            ModbusAddress dhcpIpv4MaskStatusRegisterAddressA = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0004));
            ModbusAddress dhcpIpv4MaskStatusRegisterAddressB = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0005));
            {

                BasicDeviceValueType maskBasicType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_MASK_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
                DeviceValue ipv4MaskAddrDhcpStatusRegister = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), maskBasicType);
                ipv4MaskAddrDhcpStatusRegister.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
                addParameterDefinition(ipv4MaskAddrDhcpStatusRegister, dhcpIpv4MaskStatusRegisterAddressA, dhcpIpv4MaskStatusRegisterAddressB);

                // 0x0006 - 0x0007 IP Gateway
                ModbusAddress dhcpIpGatewayAddrA = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0006));
                ModbusAddress dhcpIpGatewayAddrB = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0007));
                BasicDeviceValueType basicIpDhcpGatewayValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_GATEWAY_ADDR_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
                DeviceValue ipGatewayDhcpAddrValue = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), basicIpDhcpGatewayValueType);
                ipGatewayDhcpAddrValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
                addParameterDefinition(ipGatewayDhcpAddrValue, dhcpIpGatewayAddrA, dhcpIpGatewayAddrB);

                ModbusAddress dhcpDns1AddrA = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0008));
                ModbusAddress dhcpDns1AddrB = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x0009));

                BasicDeviceValueType basicIpDhcpDns1ValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_DNS1_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
                DeviceValue ipDns1DhcpAddrValue = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), basicIpDhcpDns1ValueType);
                ipDns1DhcpAddrValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
                addParameterDefinition(ipDns1DhcpAddrValue, dhcpDns1AddrA, dhcpDns1AddrB);

                ModbusAddress dhcpDns2AddrA = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x000A));
                ModbusAddress dhcpDns2AddrB = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x000B));

                BasicDeviceValueType basicIpDhcpDns2ValueType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.IPV4_DNS2_STATUS_DHCP, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
                DeviceValue ipDns2DhcpAddrValue = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER), basicIpDhcpDns2ValueType);
                ipDns2DhcpAddrValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0L));
                addParameterDefinition(ipDns2DhcpAddrValue, dhcpDns2AddrA, dhcpDns2AddrB);
            }
        }
    }
}
