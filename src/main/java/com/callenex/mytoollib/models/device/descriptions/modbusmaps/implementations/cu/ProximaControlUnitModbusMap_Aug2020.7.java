package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;

import static com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
import static com.callenex.mytoollib.models.device.values.ValueDataType.UINT_32;
import static com.callenex.mytoollib.models.device.values.ValuePresentationType.IP_ADDRESS;
import static com.callenex.mytoollib.models.device.values.ValueRange.Type.NUMERIC;
import static com.callenex.mytoollib.models.device.values.ValueScale.Type.SCALE_1_PER_1;
import static com.callenex.mytoollib.models.device.values.ValueUnit.Type.UNITLESS;
import static app.modbus2.ModbusType.HOLDING_REGISTER;

/**
 * Modbus map for this control unit. It places the Ethernet settings on holding registers 0x0000 to
 * 0x000a and decides which input measurements are shown for each input type.
 */
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription
{
    /**
     * Option set passed as the choices for the DHCP enabled register.
     */
    private ValueOptionSet dhcpEnabledSet;

    /* COMMUNICATIONS CONF VALUES - REGISTERS NEEDING REBOOT */
    private List<ValueTypeIdentifier> defineEthernetSettings()
    {
        // Each identifier added here must be the same one used to build its DeviceValue. Callers
        // look up the parameter by this identifier.
        List<ValueTypeIdentifier> commsSettings = new ArrayList<>();

        // IPV4_ADDRESS_MANUAL
        ModbusAddress ipv4ManualAddress = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0000));
        // Each IPv4 value is 32 bits wide and spans two consecutive 16-bit holding registers. Each
        // following parameter therefore starts two addresses later: 0x0000, 0x0002, 0x0004,
        // 0x0006, 0x0008. Moving one address means shifting every address after it.
        ModbusAddress ipv4ManualAddressLoByte = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0001));
        // This is the only identifier here taken from a constant on ValueTypeIdentifier. The
        // others are built from strings.
        ValueTypeIdentifier ipv4LoManualId = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
        // The range covers the full unsigned 32-bit span, so every bit pattern is accepted. The
        // bounds need the L suffix because 0xFFFFFFFF does not fit in an int.
        BasicDeviceValueType ipv4ManualValueType = BasicDeviceValueType.instatiateWithExplicitRange(ipv4LoManualId, UINT_32, IP_ADDRESS, new ValueScale(SCALE_1_PER_1), new ValueUnit(UNITLESS), new ValueRange(NUMERIC, ValueRawData.instantiateUnsigned32(0x00000000L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
        ValueIOSpecifier manualIPV4Specifier = ValueIOSpecifier.instantiateGenericSpecifier(COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue manualIPV4AddressValue = new DeviceValue(manualIPV4Specifier, ipv4ManualValueType);
        manualIPV4AddressValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0xc0a80101L));
        manualIPV4AddressValue.setRequiresReboot();
        addParameterDefinition(manualIPV4AddressValue, ipv4ManualAddress, ipv4ManualAddressLoByte);
        commsSettings.add(ipv4LoManualId);

        // IPV4_SUBNET_MASK
        ModbusAddress ipv4MaskAddress = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0002));
        ModbusAddress ipv4MaskAddressLoByte = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0003));
        // This identifier's string is not the same as the comment above it, IPV4_SUBNET_MASK.
        // Lookups must use "IPV4_MASK".
        ValueTypeIdentifier subnetMaskId = new ValueTypeIdentifier("IPV4_MASK");
        BasicDeviceValueType subnetMaskValueType = BasicDeviceValueType.instatiateWithExplicitRange(subnetMaskId, UINT_32, IP_ADDRESS, new ValueScale(SCALE_1_PER_1), new ValueUnit(UNITLESS), new ValueRange(NUMERIC, ValueRawData.instantiateUnsigned32(0x00000000L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
        ValueIOSpecifier subnetMaskSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue subnetMaskValue = new DeviceValue(subnetMaskSpecifier, subnetMaskValueType);
        subnetMaskValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0xffffff00L));
        subnetMaskValue.setRequiresReboot();
        addParameterDefinition(subnetMaskValue, ipv4MaskAddress, ipv4MaskAddressLoByte);
        commsSettings.add(subnetMaskId);

        // IPV4_GATEWAY
        ModbusAddress gatewayIPV4Address = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0004));
        ModbusAddress gatewayIPV4AddressLoByte = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0005));
        ValueTypeIdentifier gatewayId = new ValueTypeIdentifier("IPV4_GATEWAY");
        BasicDeviceValueType gatewayIPV4AddressValueType = BasicDeviceValueType.instatiateWithExplicitRange(gatewayId, UINT_32, IP_ADDRESS, new ValueScale(SCALE_1_PER_1), new ValueUnit(UNITLESS), new ValueRange(NUMERIC, ValueRawData.instantiateUnsigned32(0x00000000L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
        ValueIOSpecifier gatewayIPV4Specifier = ValueIOSpecifier.instantiateGenericSpecifier(COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue gatewayIPV4AddressValue = new DeviceValue(gatewayIPV4Specifier, gatewayIPV4AddressValueType);
        gatewayIPV4AddressValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0xc0a80101L));
        gatewayIPV4AddressValue.setRequiresReboot();
        addParameterDefinition(gatewayIPV4AddressValue, gatewayIPV4Address, gatewayIPV4AddressLoByte);
        commsSettings.add(gatewayId);

        // IPV4_DNS1
        ModbusAddress dns1IPV4Address = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0006));
        ModbusAddress dns1IPV4AddressLoByte = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0007));
        ValueTypeIdentifier dnsServer1Id = new ValueTypeIdentifier("IPV4_DNS1");
        BasicDeviceValueType dns1IPV4AddressValueType = BasicDeviceValueType.instatiateWithExplicitRange(dnsServer1Id, UINT_32, IP_ADDRESS, new ValueScale(SCALE_1_PER_1), new ValueUnit(UNITLESS), new ValueRange(NUMERIC, ValueRawData.instantiateUnsigned32(0x00000000L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
        ValueIOSpecifier dns1IPV4Specifier = ValueIOSpecifier.instantiateGenericSpecifier(COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue dns1IPV4AddressValue = new DeviceValue(dns1IPV4Specifier, dns1IPV4AddressValueType);
        dns1IPV4AddressValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0x0a0a0107L));
        dns1IPV4AddressValue.setRequiresReboot();
        addParameterDefinition(dns1IPV4AddressValue, dns1IPV4Address, dns1IPV4AddressLoByte);
        commsSettings.add(dnsServer1Id);

        // IPV4_DNS2
        ModbusAddress dns2IPV4Address = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0008));
        ModbusAddress dns2IPV4AddressLoByte = new ModbusAddress(HOLDING_REGISTER, new ProtocolAddress(0x0009));
        ValueTypeIdentifier dnsServer2Id = new ValueTypeIdentifier("IPV4_DNS2");
        BasicDeviceValueType dns2IPV4AddressValueType = BasicDeviceValueType.instatiateWithExplicitRange(dnsServer2Id, UINT_32, IP_ADDRESS, new ValueScale(SCALE_1_PER_1), new ValueUnit(UNITLESS), new ValueRange(NUMERIC, ValueRawData.instantiateUnsigned32(0x00000000L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)));
        ValueIOSpecifier dns2IPV4Specifier = ValueIOSpecifier.instantiateGenericSpecifier(COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue dns2IPV4AddressValue = new DeviceValue(dns2IPV4Specifier, dns2IPV4AddressValueType);
        dns2IPV4AddressValue.setDefaultValue(ValueRawData.instantiateUnsigned32(0x0a0a0106L));
        dns2IPV4AddressValue.setRequiresReboot();
        addParameterDefinition(dns2IPV4AddressValue, dns2IPV4Address, dns2IPV4AddressLoByte);
        commsSettings.add(dnsServer2Id);

        // DHCP ENABLED
        ValueTypeIdentifier dhcpEnabledId = new ValueTypeIdentifier("DHCP_ENABLED");
        ValueIOSpecifier dhcpEnabledSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(COMMUNICATIONS_CONF_PARAMETER);
        // Single 16-bit register at 0x0a, right after the DNS2 pair at 0x0008 and 0x0009. Its
        // default raw value is 0.
        DeviceValue dhcpEnabledValue = addOptionSetHoldingRegister(0x0a, dhcpEnabledId, dhcpEnabledSpecifier, dhcpEnabledSet, ValueRawData.instantiateUnsigned16(0));
        // Display priority for list views. This is the only parameter here that sets one.
        dhcpEnabledValue.setListDisplayPriority(-1);
        dhcpEnabledValue.setRequiresReboot();
        commsSettings.add(dhcpEnabledId);

        return commsSettings;
    }

    /**
     * Adds visibility rules to the measurement handler. Each rule makes one measurement visible on
     * the channels from generateChannelSpecifiers(1, 6) when a channel's input type is one of the
     * listed selection types. Rules overlap, so one input type can show several measurements. For
     * example, POTENTIOMETER appears in rule_1, rule_5 and rule_6, so it shows temperature, RES_HI
     * and power.
     */
    private void defineInputMeasurementRules()
    {
        // The voltage measurement is shown for all three transmitter types as well as voltage
        // control. Those transmitter types also get their own measurement from later rules.
        IOMeasurementVisibilityDefinition rule_0 = new IOMeasurementVisibilityDefinition();
        rule_0.addAllowedChannels(generateChannelSpecifiers(1, 6));
        rule_0.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        rule_0.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        rule_0.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        rule_0.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        rule_0.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(rule_0);

        IOMeasurementVisibilityDefinition rule_1 = new IOMeasurementVisibilityDefinition();
        rule_1.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // TEMP_TRANSMITTER appears both here and in rule_0, so it shows both temperature and
        // voltage.
        rule_1.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        rule_1.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        rule_1.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        rule_1.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        rule_1.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(rule_1);

        IOMeasurementVisibilityDefinition rule_2 = new IOMeasurementVisibilityDefinition();
        rule_2.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // RH_TRANSMITTER shows both RH and voltage, because rule_0 also lists it.
        rule_2.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        rule_2.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(rule_2);

        IOMeasurementVisibilityDefinition rule_3 = new IOMeasurementVisibilityDefinition();
        rule_3.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // CO2_TRANSMITTER shows both CO2 and voltage, because rule_0 also lists it.
        rule_3.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        rule_3.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(rule_3);

        IOMeasurementVisibilityDefinition rule_4 = new IOMeasurementVisibilityDefinition();
        rule_4.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // RESISTANCE_TRIGGER appears only in this rule, so the contact measurement is the only one
        // shown for it.
        rule_4.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        rule_4.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(rule_4);

        IOMeasurementVisibilityDefinition rule_5 = new IOMeasurementVisibilityDefinition();
        rule_5.addAllowedChannels(generateChannelSpecifiers(1, 6));
        rule_5.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        rule_5.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(rule_5);

        IOMeasurementVisibilityDefinition rule_6 = new IOMeasurementVisibilityDefinition();
        rule_6.addAllowedChannels(generateChannelSpecifiers(1, 6));
        rule_6.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        rule_6.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(rule_6);
    }
}
