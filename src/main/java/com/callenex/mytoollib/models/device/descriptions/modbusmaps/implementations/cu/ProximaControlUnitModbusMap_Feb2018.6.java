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

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

import java.util.ArrayList;
import java.util.List;

/**
 * Modbus map that lays out the Ethernet configuration parameters in holding registers 0 to 11 and
 * declares which input measurements are shown for each input type.
 */
public class ProximaControlUnitModbusMap_Feb2018 extends ModbusMapDescription {

    /**
     * Option sets for the DHCP and Ethernet mode registers; they are read when
     * defineEthernetSettings runs.
     */
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet ethernetModeSet;

    /**
     * Registers are given out in the order the blocks below appear: IP address 0-1, subnet mask
     * 2-3, gateway 4-5, DNS1 6-7, DNS2 8-9, DHCP enabled 10, Ethernet mode 11. Moving or inserting
     * a block shifts every later address. The returned list holds the identifiers in that same
     * order.
     */
    private List<ValueTypeIdentifier> defineEthernetSettings() {
        List<ValueTypeIdentifier> controlChain = new ArrayList<>();

        //### IPv4 Address manual
        int parameterIndex = 0;

        // Each 32-bit value takes two consecutive holding registers, so parameterIndex advances by
        // two per address. The first is passed as the primary half.
        ModbusAddress IPv4Address_primary = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));
        ModbusAddress IPv4Address_secondary = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));

        ValueTypeIdentifier IPv4Address_id = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
        // 192*2^24 + 168*2^16 + 1*2^8 + 1 = 3232235777, the address packed into one unsigned
        // 32-bit value with the first octet highest.
        ValueRawData defaultValue = ValueRawData.instantiateUnsigned32(3232235777L); //192.168.1.1

        // The range 0 to 4294967295 (2^32 - 1) is the whole UINT_32 span, so any packed IPv4 value
        // is accepted.
        BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(IPv4Address_id,
                ValueDataType.UINT_32,
                ValuePresentationType.IP_ADDRESS,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned32(0L),
                        ValueRawData.instantiateUnsigned32(4294967295L)));
        // The same communications-parameter specifier type is used for every Ethernet value in
        // this method.
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);


        DeviceValue deviceValue = new DeviceValue(specifier, type);
        deviceValue.setDefaultValue(defaultValue);
        // Every value in this method is marked as needing a reboot, since a change to it only
        // takes effect after the unit restarts.
        deviceValue.setRequiresReboot();
        this.addParameterDefinition(deviceValue, IPv4Address_primary, IPv4Address_secondary);
        controlChain.add(IPv4Address_id);


        //### Subnet mask
        ModbusAddress subnetMask_primary = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));
        ModbusAddress subnetMask_secondary = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));

        // Unlike the IP address, this identifier is built from a string rather than a predefined
        // constant.
        ValueTypeIdentifier subnetMask_id = new ValueTypeIdentifier("IPV4_MASK");
        // 0xFFFFFF00, the top 24 bits set.
        defaultValue = ValueRawData.instantiateUnsigned32(4294967040L); // 255.255.255.0

        type = BasicDeviceValueType.instatiateWithExplicitRange(subnetMask_id,
                ValueDataType.UINT_32,
                ValuePresentationType.IP_ADDRESS,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned32(0L),
                        ValueRawData.instantiateUnsigned32(4294967295L)));
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        deviceValue = new DeviceValue(specifier, type);
        deviceValue.setDefaultValue(defaultValue);
        deviceValue.setRequiresReboot();

        this.addParameterDefinition(deviceValue, subnetMask_primary, subnetMask_secondary);
        controlChain.add(subnetMask_id);



        //### Default gateway
        ModbusAddress gateway_primary = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));
        ModbusAddress gateway_secondary = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));

        ValueTypeIdentifier gateway_id = new ValueTypeIdentifier("IPV4_GATEWAY");
        defaultValue = ValueRawData.instantiateUnsigned32(3232235777L); // 192.168.1.1

        type = BasicDeviceValueType.instatiateWithExplicitRange(gateway_id,
                ValueDataType.UINT_32,
                ValuePresentationType.IP_ADDRESS,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned32(0L),
                        ValueRawData.instantiateUnsigned32(4294967295L)));
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        deviceValue = new DeviceValue(specifier, type);
        deviceValue.setDefaultValue(defaultValue);
        deviceValue.setRequiresReboot();
        this.addParameterDefinition(deviceValue, gateway_primary, gateway_secondary);
        controlChain.add(gateway_id);


        //### DNS1
        ModbusAddress dns1_primary = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));
        ModbusAddress dns1_secondary = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));

        ValueTypeIdentifier dns1_id = new ValueTypeIdentifier("IPV4_DNS1");
        // 10*2^24 + 10*2^16 + 1*2^8 + 7 = 168427783.
        defaultValue = ValueRawData.instantiateUnsigned32(168427783L); //10.10.1.7

        type = BasicDeviceValueType.instatiateWithExplicitRange(dns1_id,
                ValueDataType.UINT_32,
                ValuePresentationType.IP_ADDRESS,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned32(0L),
                        ValueRawData.instantiateUnsigned32(4294967295L)));
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        deviceValue = new DeviceValue(specifier, type);
        deviceValue.setDefaultValue(defaultValue);
        deviceValue.setRequiresReboot();
        this.addParameterDefinition(deviceValue, dns1_primary, dns1_secondary);
        controlChain.add(dns1_id);



        //### DNS2
        ModbusAddress dns2_primary = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));
        ModbusAddress dns2_secondary= new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));

        ValueTypeIdentifier dns2_id = new ValueTypeIdentifier("IPV4_DNS2");
        // One less than DNS1, so the last octet is 6.
        defaultValue = ValueRawData.instantiateUnsigned32(168427782L); //10.10.1.6

        type = BasicDeviceValueType.instatiateWithExplicitRange(dns2_id,
                ValueDataType.UINT_32,
                ValuePresentationType.IP_ADDRESS,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned32(0L),
                        ValueRawData.instantiateUnsigned32(4294967295L)));
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);

        deviceValue = new DeviceValue(specifier, type);
        deviceValue.setDefaultValue(defaultValue);
        deviceValue.setRequiresReboot();
        this.addParameterDefinition(deviceValue, dns2_primary, dns2_secondary);
        controlChain.add(dns2_id);




        //### DHCP enabled
        ValueTypeIdentifier DHCP_id = new ValueTypeIdentifier("DHCP_ENABLED");

        // Option-set values take a single 16-bit register, so parameterIndex advances by one here.
        // The default raw value is 0.
        deviceValue = addOptionSetHoldingRegister(parameterIndex++, DHCP_id,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                dhcpEnabledSet,
                ValueRawData.instantiateUnsigned16(0));

        // Only the DHCP value gets a list display priority in this method, and it is -1.
        deviceValue.setListDisplayPriority(-1);
        deviceValue.setRequiresReboot();
        controlChain.add(DHCP_id);


        //### Ethernet mode
        ValueTypeIdentifier ethernetMode_id = new ValueTypeIdentifier("ETHERNET_MODE");

        // Default raw value 1 is taken from ethernetModeSet.
        deviceValue = addOptionSetHoldingRegister(parameterIndex++, ethernetMode_id,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                ethernetModeSet,
                ValueRawData.instantiateUnsigned16(1));

        deviceValue.setRequiresReboot();
        controlChain.add(ethernetMode_id);



        return controlChain;
    }



    /**
     * Each rule makes its measurement visible on channels 1 to 6 when the channel's selected input
     * type is one of the allowed types. One input type can match several rules.
     */
    private void defineInputMeasurementRules() {
        //Rule for voltage measurements
        IOMeasurementVisibilityDefinition voltageRule = new IOMeasurementVisibilityDefinition();
        voltageRule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // The temperature, RH and CO2 transmitter types are also listed here, so a transmitter
        // input shows its raw voltage next to the converted measurement from its own rule.
        voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        voltageRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(voltageRule);


        //Rule for measurements with temperature sensors
        IOMeasurementVisibilityDefinition temperatureRule = new IOMeasurementVisibilityDefinition();
        temperatureRule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // The temperature transmitter is also allowed in the voltage rule, while NTC10K and PT1000
        // inputs show only the temperature measurement.
        temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        temperatureRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(temperatureRule);



        //Rule for measurements with RH sensors
        IOMeasurementVisibilityDefinition RHRule = new IOMeasurementVisibilityDefinition();
        RHRule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        RHRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        RHRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(RHRule);



        //Rule for measurements with CO2 sensors
        IOMeasurementVisibilityDefinition CO2Rule = new IOMeasurementVisibilityDefinition();
        CO2Rule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        CO2Rule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        CO2Rule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(CO2Rule);



        //Rule for measurements with contact switches
        IOMeasurementVisibilityDefinition contactSwitchRule = new IOMeasurementVisibilityDefinition();
        contactSwitchRule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // The resistance trigger type appears in no other rule, so such an input shows only the
        // contact measurement.
        contactSwitchRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        contactSwitchRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
        getMeasurementHandler().addVisibilityDefinition(contactSwitchRule);
    }


}
