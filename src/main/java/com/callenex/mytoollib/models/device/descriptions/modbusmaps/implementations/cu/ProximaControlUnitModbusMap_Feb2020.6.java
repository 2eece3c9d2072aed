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
 * Modbus map description for this control unit. It holds the Ethernet configuration parameters and
 * the input measurement visibility rules.
 */
public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription
{
    /**
     * Read when defineEthernetSettings builds the DHCP parameter, so whatever it holds at that
     * moment is what the parameter gets.
     */
    private ValueOptionSet dhcpEnabledSet;

    /*
     * -----------------------------------------
     * Ethernet settings
     * -----------------------------------------
     */
    private List<ValueTypeIdentifier> defineEthernetSettings()
    {
        // Registers the Ethernet parameters in holding registers 0 to 10 and returns their
        // identifiers in the order they were added. Every entry is flagged with setRequiresReboot.
        List<ValueTypeIdentifier> identifierList = new ArrayList<>();

        //IPv4 address manual
        ModbusAddress ipAdressStartRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0));
        ModbusAddress ipEndRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1));

        // The manual address uses the predefined identifier constant. The other Ethernet values
        // build their identifiers from strings.
        ValueTypeIdentifier ipv4Identifier = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
        ValueDataType ipv4DataType = ValueDataType.UINT_32;
        ValuePresentationType ipv4Presentation = ValuePresentationType.IP_ADDRESS;
        ValueScale ipv4Scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit ipv4Unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        // The limits are 0 and 2^32 - 1, the full unsigned 32-bit span. Any raw value passes this
        // range, and no address-specific check is made here.
        ValueRange ipv4Range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L));
        BasicDeviceValueType ipv4Type = BasicDeviceValueType.instatiateWithExplicitRange(ipv4Identifier, ipv4DataType, ipv4Presentation, ipv4Scale, ipv4Unit, ipv4Range);
        ValueIOSpecifier ipv4IOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue ipv4ParameterDefinition = new DeviceValue(ipv4IOSpecifier, ipv4Type);
        ipv4ParameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(3232235777L));
        ipv4ParameterDefinition.setRequiresReboot();

        // A UINT_32 needs two 16-bit Modbus registers, so this value spans registers 0 and 1. The
        // start and end addresses must stay consecutive and must not overlap the next pair. The
        // map runs 0-1 address, 2-3 mask, 4-5 gateway, 6-7 DNS1, 8-9 DNS2.
        addParameterDefinition(ipv4ParameterDefinition, ipAdressStartRegister, ipEndRegister);
        identifierList.add(ipv4Identifier);

        ModbusAddress ipv4MaskStartRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2));
        ModbusAddress ipv4MaskEndRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(3));

        ValueTypeIdentifier maskIdentifier = new ValueTypeIdentifier("IPV4_MASK");
        ValueDataType maskDataType = ValueDataType.UINT_32;
        ValueScale maskScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit maskUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange maskRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L));
        // Reuses ipv4Presentation, so the mask, gateway and DNS values are shown with the same
        // IP_ADDRESS presentation as the address.
        BasicDeviceValueType maskType = BasicDeviceValueType.instatiateWithExplicitRange(maskIdentifier, maskDataType, ipv4Presentation, maskScale, maskUnit, maskRange);

        ValueIOSpecifier maskIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        DeviceValue maskParameterDefinition = new DeviceValue(maskIOSpecifier, maskType);
        maskParameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(4294967040L));
        maskParameterDefinition.setRequiresReboot();

        addParameterDefinition(maskParameterDefinition, ipv4MaskStartRegister, ipv4MaskEndRegister);
        identifierList.add(maskIdentifier);

        //gateway
        ModbusAddress gatewayStartRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(4));
        ModbusAddress gatewayEndRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(5));

        ValueTypeIdentifier gatewayIdentifier = new ValueTypeIdentifier("IPV4_GATEWAY");
        ValueDataType gatewayDataType = ValueDataType.UINT_32;
        ValueScale gatewayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit gatewayUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange gatewayRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L));
        BasicDeviceValueType gatewayType = BasicDeviceValueType.instatiateWithExplicitRange(gatewayIdentifier, gatewayDataType, ipv4Presentation, gatewayScale, gatewayUnit, gatewayRange);

        ValueIOSpecifier gatewayIOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        DeviceValue gatewayParameterDefinition = new DeviceValue(gatewayIOSpecifier, gatewayType);
        // The gateway default is the same raw number as the manual address default.
        gatewayParameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(3232235777L));
        gatewayParameterDefinition.setRequiresReboot();

        addParameterDefinition(gatewayParameterDefinition, gatewayStartRegister, gatewayEndRegister);
        identifierList.add(gatewayIdentifier);

        //dns1
        ModbusAddress dns1StartRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(6));
        ModbusAddress dns1EndRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(7));

        ValueTypeIdentifier dns1Identifier = new ValueTypeIdentifier("IPV4_DNS1");
        ValueDataType dns1DataType = ValueDataType.UINT_32;
        ValueScale dns1Scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit dns1Unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange dns1Range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L));
        BasicDeviceValueType dns1Type = BasicDeviceValueType.instatiateWithExplicitRange(dns1Identifier, dns1DataType, ipv4Presentation, dns1Scale, dns1Unit, dns1Range);

        ValueIOSpecifier dns1IOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        DeviceValue dns1ParameterDefinition = new DeviceValue(dns1IOSpecifier, dns1Type);
        dns1ParameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(168427783L));
        dns1ParameterDefinition.setRequiresReboot();

        addParameterDefinition(dns1ParameterDefinition, dns1StartRegister, dns1EndRegister);
        identifierList.add(dns1Identifier);

        //dns2
        ModbusAddress dns2StartRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(8));
        ModbusAddress dns2EndRegister = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9));

        ValueTypeIdentifier dns2Identifier = new ValueTypeIdentifier("IPV4_DNS2");
        ValueDataType dns2DataType = ValueDataType.UINT_32;
        ValueScale dns2Scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit dns2Unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange dns2Range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4294967295L));
        BasicDeviceValueType dns2Type = BasicDeviceValueType.instatiateWithExplicitRange(dns2Identifier, dns2DataType, ipv4Presentation, dns2Scale, dns2Unit, dns2Range);

        ValueIOSpecifier dns2IOSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        DeviceValue dns2ParameterDefinition = new DeviceValue(dns2IOSpecifier, dns2Type);
        // The DNS2 default is one below the DNS1 default.
        dns2ParameterDefinition.setDefaultValue(ValueRawData.instantiateUnsigned32(168427782L));
        dns2ParameterDefinition.setRequiresReboot();

        addParameterDefinition(dns2ParameterDefinition, dns2StartRegister, dns2EndRegister);
        identifierList.add(dns2Identifier);

        //dhcp
        ValueTypeIdentifier dhcpValueIdentifier = new ValueTypeIdentifier("DHCP_ENABLED");
        // DHCP_ENABLED takes a single register, 10, right after the last 32-bit pair, with a raw
        // default of 0. Moving any address pair means checking this one too.
        DeviceValue dhcpValueParameterDefinition = addOptionSetHoldingRegister(10, dhcpValueIdentifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), dhcpEnabledSet, ValueRawData.instantiateUnsigned16(0));
        dhcpValueParameterDefinition.setListDisplayPriority(-1);
        dhcpValueParameterDefinition.setRequiresReboot();

        identifierList.add(dhcpValueIdentifier);

        return identifierList;
    }



    /**
     * Each rule ties input selection types to the measurements made visible for channels 1 to 6.
     * One selection type can appear in several rules, and then each of those rules' measurements
     * applies to it.
     */
    private void defineInputMeasurementRules()
    {
        // Voltage CTRL
        IOMeasurementVisibilityDefinition voltCtrlRule = new IOMeasurementVisibilityDefinition();
        voltCtrlRule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        voltCtrlRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        // The temperature, RH and CO2 transmitter types are also listed here. A channel set to one
        // of them therefore shows the voltage measurement next to its own converted measurement.
        voltCtrlRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        voltCtrlRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        voltCtrlRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        voltCtrlRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
        this.getMeasurementHandler().addVisibilityDefinition(voltCtrlRule);

        // Temperature
        IOMeasurementVisibilityDefinition temperatureRule = new IOMeasurementVisibilityDefinition();
        temperatureRule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        // The potentiometer type is in this rule and in the RES_HI and power rules, so it brings
        // up three measurements. Removing it here drops only the temperature one.
        temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        temperatureRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
        this.getMeasurementHandler().addVisibilityDefinition(temperatureRule);

        // Relative Humidity TRANSMITTER
        IOMeasurementVisibilityDefinition rhRule = new IOMeasurementVisibilityDefinition();
        rhRule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        rhRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        rhRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
        this.getMeasurementHandler().addVisibilityDefinition(rhRule);

        // CO2 Transmitter
        IOMeasurementVisibilityDefinition co2Rule = new IOMeasurementVisibilityDefinition();
        co2Rule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        co2Rule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        co2Rule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
        this.getMeasurementHandler().addVisibilityDefinition(co2Rule);

        // Contact Trigger
        IOMeasurementVisibilityDefinition iotypeResTrigger = new IOMeasurementVisibilityDefinition();
        iotypeResTrigger.addAllowedChannels(generateChannelSpecifiers(1, 6));
        iotypeResTrigger.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        iotypeResTrigger.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
        this.getMeasurementHandler().addVisibilityDefinition(iotypeResTrigger);

        // RESHI Value
        IOMeasurementVisibilityDefinition iotypeResHI = new IOMeasurementVisibilityDefinition();
        iotypeResHI.addAllowedChannels(generateChannelSpecifiers(1, 6));
        iotypeResHI.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        iotypeResHI.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"));
        this.getMeasurementHandler().addVisibilityDefinition(iotypeResHI);

        // Power Value
        IOMeasurementVisibilityDefinition iotypePower = new IOMeasurementVisibilityDefinition();
        iotypePower.addAllowedChannels(generateChannelSpecifiers(1, 6));
        iotypePower.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
        iotypePower.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"));
        this.getMeasurementHandler().addVisibilityDefinition(iotypePower);
    }

}
