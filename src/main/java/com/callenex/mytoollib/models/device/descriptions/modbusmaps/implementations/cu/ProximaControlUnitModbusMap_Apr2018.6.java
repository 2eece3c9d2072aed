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
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map for the Proxima control unit. It declares the Ethernet configuration registers and
 * the rules for which input measurements are shown for each selected input type.
 */
public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription {
    /**
     * Option sets for the DHCP_ENABLED and ETHERNET_MODE registers. They are read when those
     * registers are defined in defineEthernetSettings.
     */
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet ethernetModeSet;

    /**
     * Defines the network parameters on holding registers 0 to 11. It returns their identifiers in
     * register order. Each 32-bit value uses two consecutive 16-bit registers (0/1, 2/3, 4/5, 6/7,
     * 8/9), so any new value must start at 12 or above to avoid overlapping.
     */
    private List<ValueTypeIdentifier> defineEthernetSettings () {
        List<ValueTypeIdentifier> idList = new ArrayList<>();

        // IPV4 Addresses
        ModbusAddress ipv4CurrentAdd1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0));
        // Second half of the 32-bit address. Keep the lower register as the first address
        // argument, matching every other 32-bit parameter here, so the word order stays the same.
        ModbusAddress ipv4CurrentAdd2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1));
        // The address uses the predefined identifier constant. The mask, gateway and DNS
        // identifiers are built from names instead.
        ValueTypeIdentifier ipv4ManualIdentifier = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
        ValueDataType ipv4Type = ValueDataType.UINT_32;
        ValuePresentationType ipv4Presentation = ValuePresentationType.IP_ADDRESS;
        ValueScale ipv4Scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit ipv4Unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        // 4_294_967_295 is 2^32 - 1, so the range covers every UINT_32 value and imposes no limit
        // beyond the data type.
        ValueRange ipv4Range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4_294_967_295L));
        BasicDeviceValueType ipv4Type_Manual = BasicDeviceValueType.instatiateWithExplicitRange(ipv4ManualIdentifier, ipv4Type, ipv4Presentation, ipv4Scale, ipv4Unit, ipv4Range);
        ValueIOSpecifier ipv4Specifier_Manual = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue ipv4Value_Manual = new DeviceValue(ipv4Specifier_Manual, ipv4Type_Manual);
        ipv4Value_Manual.setDefaultValue(ValueRawData.instantiateUnsigned32(3232235777L));
        // Every network parameter in this method is flagged as needing a reboot before it takes
        // effect.
        ipv4Value_Manual.setRequiresReboot();
        addParameterDefinition(ipv4Value_Manual, ipv4CurrentAdd1, ipv4CurrentAdd2);
        idList.add(ipv4ManualIdentifier);

        // IPV4 MASK
        ModbusAddress ipv4MaskAdd1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2));
        ModbusAddress ipv4MaskAdd2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(3));
        ValueTypeIdentifier ipv4MaskIdentifier = new ValueTypeIdentifier("IPV4_MASK");
        ValueDataType ipv4MaskType = ValueDataType.UINT_32;
        ValuePresentationType ipv4MaskPresentation = ValuePresentationType.IP_ADDRESS;
        ValueScale ipv4MaskScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit ipv4MaskUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange ipv4MaskRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4_294_967_295L));
        BasicDeviceValueType ipv4MaskDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ipv4MaskIdentifier, ipv4MaskType, ipv4MaskPresentation, ipv4MaskScale, ipv4MaskUnit, ipv4MaskRange);
        ValueIOSpecifier ipv4MaskValueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue ipv4MaskValue = new DeviceValue(ipv4MaskValueSpecifier, ipv4MaskDeviceValueType);
        // The default differs from the address and gateway defaults. Change it only together with
        // the device's factory setting.
        ipv4MaskValue.setDefaultValue(ValueRawData.instantiateUnsigned32(4294967040L));
        ipv4MaskValue.setRequiresReboot();
        addParameterDefinition(ipv4MaskValue, ipv4MaskAdd1, ipv4MaskAdd2);
        idList.add(ipv4MaskIdentifier);

        // IPV4 GATEWAY
        ModbusAddress ipv4GatewayAdd1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(4));
        ModbusAddress ipv4GatewayAdd2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(5));
        ValueTypeIdentifier ipv4GatewayIdentifier = new ValueTypeIdentifier("IPV4_GATEWAY");
        ValueDataType ipv4GatewayType = ValueDataType.UINT_32;
        ValuePresentationType ipv4GatewayPresentation = ValuePresentationType.IP_ADDRESS;
        ValueScale ipv4GatewayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit ipv4GatewayUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange ipv4GatewayRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4_294_967_295L));
        BasicDeviceValueType ipv4GatewayDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ipv4GatewayIdentifier, ipv4GatewayType, ipv4GatewayPresentation, ipv4GatewayScale, ipv4GatewayUnit, ipv4GatewayRange);
        ValueIOSpecifier ipv4GatewayValueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue ipv4GatewayValue = new DeviceValue(ipv4GatewayValueSpecifier, ipv4GatewayDeviceValueType);
        // The gateway default uses the same raw value as the manual address default.
        ipv4GatewayValue.setDefaultValue(ValueRawData.instantiateUnsigned32(3232235777L));
        ipv4GatewayValue.setRequiresReboot();
        addParameterDefinition(ipv4GatewayValue, ipv4GatewayAdd1, ipv4GatewayAdd2);
        idList.add(ipv4GatewayIdentifier);

        // IPV4 DNS 1
        ModbusAddress ipv4Dns1Add1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(6));
        ModbusAddress ipv4Dns1Add2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(7));
        ValueTypeIdentifier ipv4Dns1Identifier = new ValueTypeIdentifier("IPV4_DNS1");
        ValueDataType ipv4Dns1Type = ValueDataType.UINT_32;
        ValuePresentationType ipv4Dns1Presentation = ValuePresentationType.IP_ADDRESS;
        ValueScale ipv4Dns1Scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit ipv4Dns1Unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange ipv4Dns1Range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4_294_967_295L));
        BasicDeviceValueType ipv4Dns1DeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ipv4Dns1Identifier, ipv4Dns1Type, ipv4Dns1Presentation, ipv4Dns1Scale, ipv4Dns1Unit, ipv4Dns1Range);
        ValueIOSpecifier ipv4Dns1ValueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue ipv4Dns1Value = new DeviceValue(ipv4Dns1ValueSpecifier, ipv4Dns1DeviceValueType);
        ipv4Dns1Value.setDefaultValue(ValueRawData.instantiateUnsigned32(168427783L));
        ipv4Dns1Value.setRequiresReboot();
        addParameterDefinition(ipv4Dns1Value, ipv4Dns1Add1, ipv4Dns1Add2);
        idList.add(ipv4Dns1Identifier);

        // IPV4 DNS 2
        ModbusAddress ipv4Dns2Add1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(8));
        ModbusAddress ipv4Dns2Add2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9));
        ValueTypeIdentifier ipv4Dns2Identifier = new ValueTypeIdentifier("IPV4_DNS2");
        ValueDataType ipv4Dns2Type = ValueDataType.UINT_32;
        ValuePresentationType ipv4Dns2Presentation = ValuePresentationType.IP_ADDRESS;
        ValueScale ipv4Dns2Scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit ipv4Dns2Unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange ipv4Dns2Range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4_294_967_295L));
        BasicDeviceValueType ipv4Dns2DeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ipv4Dns2Identifier, ipv4Dns2Type, ipv4Dns2Presentation, ipv4Dns2Scale, ipv4Dns2Unit, ipv4Dns2Range);
        ValueIOSpecifier ipv4aDns2ValueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue ipv4Dns2Value = new DeviceValue(ipv4aDns2ValueSpecifier, ipv4Dns2DeviceValueType);
        ipv4Dns2Value.setDefaultValue(ValueRawData.instantiateUnsigned32(168427782L));
        ipv4Dns2Value.setRequiresReboot();
        addParameterDefinition(ipv4Dns2Value, ipv4Dns2Add1, ipv4Dns2Add2);
        idList.add(ipv4Dns2Identifier);

        // DHCP Enabled
        ValueTypeIdentifier dhcpEnabledIdentifier = new ValueTypeIdentifier("DHCP_ENABLED");
        // Single 16-bit register at 10, directly after the DNS pair, with raw default 0. Its
        // allowed values come from dhcpEnabledSet.
        DeviceValue dhcpEnabled = addOptionSetHoldingRegister(10, dhcpEnabledIdentifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), dhcpEnabledSet, ValueRawData.instantiateUnsigned16(0));
        // DHCP_ENABLED is the only value in this map that overrides its list display priority.
        dhcpEnabled.setListDisplayPriority(-1);
        dhcpEnabled.setRequiresReboot();
        idList.add(dhcpEnabledIdentifier);

        // Ethernet Mode
        ValueTypeIdentifier ethernetModeIdentifier = new ValueTypeIdentifier("ETHERNET_MODE");
        // Single 16-bit register at 11 with raw default 1. Its allowed values come from
        // ethernetModeSet.
        DeviceValue ethernetMode = addOptionSetHoldingRegister(11, ethernetModeIdentifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), ethernetModeSet, ValueRawData.instantiateUnsigned16(1));
        ethernetMode.setRequiresReboot();
        idList.add(ethernetModeIdentifier);

        // Identifiers are returned in the order the registers were added, so callers see them from
        // address 0 upward.
        return idList;
    }

    /**
     * Registers one visibility definition per measurement. Each definition shows its measurement
     * on channels 1 to 6 when the channel's input type is one of the listed selections.
     * Definitions overlap: one selection can appear in several of them, and then every matching
     * measurement is shown.
     */
    private void defineInputMeasurementRules() {

        // Voltage input type
        IOMeasurementVisibilityDefinition voltageVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        voltageVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // The voltage measurement is also shown for the temperature, RH and CO2 transmitter types.
        // Those selections therefore show the raw voltage next to their converted measurement.
        voltageVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        voltageVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        voltageVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        voltageVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        voltageVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(voltageVisibilityDefinition);

        // Temperature input type
        IOMeasurementVisibilityDefinition temperatureVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        temperatureVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // INPUT_TYPE_TEMP_TRANSMITTER is listed here and in the voltage definition, so it shows
        // both temperature and voltage. NTC10K and PT1000 show temperature only.
        temperatureVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        temperatureVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        temperatureVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        temperatureVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(temperatureVisibilityDefinition);

        // RH input type
        IOMeasurementVisibilityDefinition rhVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        rhVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // An RH transmitter shows this measurement together with the voltage measurement from the
        // first definition.
        rhVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        rhVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(rhVisibilityDefinition);

        // CO2 input type
        IOMeasurementVisibilityDefinition co2VisibilityDefinition = new IOMeasurementVisibilityDefinition();
        co2VisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // A CO2 transmitter shows this measurement together with the voltage measurement from the
        // first definition.
        co2VisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        co2VisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(co2VisibilityDefinition);

        // Resistor input type
        IOMeasurementVisibilityDefinition contactVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        // Uses the same channel range as the other definitions. Narrowing it here would hide the
        // contact measurement on the excluded channels only.
        contactVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        contactVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        contactVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(contactVisibilityDefinition);

    }
    
}
