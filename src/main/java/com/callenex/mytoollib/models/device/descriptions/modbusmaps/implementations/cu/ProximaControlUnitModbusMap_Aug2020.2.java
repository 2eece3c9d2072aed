package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.AlwaysDisabledValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map description for the control unit. It defines the communication parameters and the
 * visibility rules that depend on DHCP, plus the cascade controller option sets and the screens
 * selected by those options.
 */
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription {

    // Option sets
    private ValueOptionSet cascadeCtrlTypeOptionSet;
    /**
     * These four option sets stay null until defineCascadeControllerRelatedOptionSets has run.
     */
    private ValueOptionSet tempInputTypeSet;
    private ValueOptionSet setpointTypeSet;
    private ValueOptionSet cascadeSourceModeSet;

    private void defineCommunicationsParameters() {
        // Parameter locations in the holding register area:
        // 9900-9915: device name string

        ModbusType mt = ModbusType.HOLDING_REGISTER;
        // The name spans 16 consecutive holding registers, 9900 to 9915. At two bytes per 16-bit
        // register that gives 32 bytes, which matches the maximum STRING_LENGTH of 32 below.
        // Change the register count and the range limit together.
        List<ModbusAddress> baseAddresses = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            baseAddresses.add(new ModbusAddress(mt, new ProtocolAddress(9900 + i)));
        }

        // Device name (specific)
        BasicDeviceValueType deviceNameBvt = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING,
                ValueDataType.STRING,
                ValuePresentationType.STRING,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));
        ValueIOSpecifier commsParameterSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue dv = new DeviceValue(commsParameterSpecifier, deviceNameBvt);
        dv.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        // The name uses priority -2, while the Ethernet and RS485 groups use 1 and 2. Adjust these
        // together to keep their relative order.
        dv.setListDisplayPriority(-2);
        addParameterDefinition(dv, baseAddresses);

        // Ethernet parameters
        List<ValueTypeIdentifier> ethernetParameterIds = defineEthernetSettings();
        ValueTypeIdentifier ethernetGroupId = new ValueTypeIdentifier("ETHERNET_SETTINGS_GROUP");
        ValueIOSpecifier ethernetGroupGenericSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER); // NOTE! Use of generic specifier
        // The group holds only the identifiers returned by defineEthernetSettings, so that call
        // has to come before addItems.
        ParameterGroupDefinition ethernetGroup = new ParameterGroupDefinition(ethernetGroupGenericSpecifier, ethernetGroupId);
        ethernetGroup.setListDisplayPriority(1);
        ethernetGroup.addItems(ethernetParameterIds);
        getDeviceValueHandler().addParameterGroup(ethernetGroup);

        // RS485 parameters
        List<ValueTypeIdentifier> rs485ParameterIds = defineRs485Settings();
        ValueTypeIdentifier rs485GroupId = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");
        ValueIOSpecifier rs485GroupGenericSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER); // NOTE! Use of generic specifier
        // Built the same way as the Ethernet group, with its items taken from defineRs485Settings
        // and priority 2.
        ParameterGroupDefinition rs485Group = new ParameterGroupDefinition(rs485GroupGenericSpecifier, rs485GroupId);
        rs485Group.setListDisplayPriority(2);
        rs485Group.addItems(rs485ParameterIds);
        getDeviceValueHandler().addParameterGroup(rs485Group);

        // Bluetooth parameter
        ModbusAddress bluetoothAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20));
        BasicDeviceValueType bluetoothEnabledType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.BLUETOOTH_ENABLED,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(1)));
        ValueIOSpecifier bluetoothSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue bluetoothEnabledValue = new DeviceValue(bluetoothSpecifier, bluetoothEnabledType);
        bluetoothEnabledValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1)); // Bluetooth enabled by default
        // The value is hidden from listing but is still added as a parameter at register 20 with
        // default 1.
        bluetoothEnabledValue.setHidden(true);
        addParameterDefinition(bluetoothEnabledValue, bluetoothAddress);
    }

    private void defineCommunicationsRelatedVisibilityRules() {
        // This one sub-rule is shared by all five manual IPv4 fields, so each of them is shown
        // only while DHCP_ENABLED reads 0. The string identifiers here must match the Ethernet
        // parameter ids exactly. A misspelt id still compiles, and the rule then attaches to
        // nothing.
        ParameterValueCompareVisibilitySubRule dhcpNotEnabled = new ParameterValueCompareVisibilitySubRule(new ValueTypeIdentifier("DHCP_ENABLED"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                ValueRawData.instantiateUnsigned16(0));

        // Unlike the other four fields, this one uses the shared constant rather than a string id.
        ParameterVisibilityRuleBuilder ipAddress = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        ipAddress.addRule(dhcpNotEnabled);
        getDeviceValueCollection().addVisibilityRule(ipAddress.build());

        ParameterVisibilityRuleBuilder mask = new ParameterVisibilityRuleBuilder("IPV4_MASK");
        mask.addRule(dhcpNotEnabled);
        getDeviceValueCollection().addVisibilityRule(mask.build());

        ParameterVisibilityRuleBuilder gateway = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
        gateway.addRule(dhcpNotEnabled);
        getDeviceValueCollection().addVisibilityRule(gateway.build());

        ParameterVisibilityRuleBuilder dns1 = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
        dns1.addRule(dhcpNotEnabled);
        getDeviceValueCollection().addVisibilityRule(dns1.build());

        ParameterVisibilityRuleBuilder dns2 = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
        dns2.addRule(dhcpNotEnabled);
        getDeviceValueCollection().addVisibilityRule(dns2.build());

    }

    /**
     * Defines one screen per cascade type, each limited to the channels from
     * generateChannelSpecifiers(1, 1). A screen applies when the CASCADE_TYPE_SET value matches
     * its allowed option.
     */
    private void defineCascadeControllerScreenCombinations() {

        ValueOptionBasedScreenDefinition heatingCtrl = new ValueOptionBasedScreenDefinition();
        heatingCtrl.addAllowedChannels(generateChannelSpecifiers(1, 1));
        // Each screen is keyed by an option identifier from CASCADE_TYPE_SET, so these strings
        // must stay in step with the ids defined in defineCascadeControllerRelatedOptionSets.
        heatingCtrl.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        heatingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));
        getScreenDefinitionHandler().addScreenDefinition(heatingCtrl);

        ValueOptionBasedScreenDefinition coolingCtrl = new ValueOptionBasedScreenDefinition();
        coolingCtrl.addAllowedChannels(generateChannelSpecifiers(1, 1));
        coolingCtrl.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        coolingCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));
        getScreenDefinitionHandler().addScreenDefinition(coolingCtrl);

        ValueOptionBasedScreenDefinition heatCoolCtrl = new ValueOptionBasedScreenDefinition();
        heatCoolCtrl.addAllowedChannels(generateChannelSpecifiers(1, 1));
        heatCoolCtrl.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        // Only the heat-and-cool and changeover screens expose CCTRLR_CHANGEOVER_IN. The heating
        // and cooling screens list the same values without it.
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        heatCoolCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));
        getScreenDefinitionHandler().addScreenDefinition(heatCoolCtrl);

        ValueOptionBasedScreenDefinition changeoverCtrl = new ValueOptionBasedScreenDefinition();
        changeoverCtrl.addAllowedChannels(generateChannelSpecifiers(1, 1));
        changeoverCtrl.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        changeoverCtrl.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));
        getScreenDefinitionHandler().addScreenDefinition(changeoverCtrl);
    }

    /**
     * Registers four option sets with the option set handler, creating each one and storing it in
     * its field before it is added.
     */
    private void defineCascadeControllerRelatedOptionSets() {
        // Option set for cascade controller channel
        this.cascadeCtrlTypeOptionSet = new ValueOptionSet("CASCADE_TYPE_SET");
        // Every cascade option set is SINT_16, and its options are built with instantiateSigned16
        // to match. Mixing in unsigned raw data would disagree with the declared type.
        this.cascadeCtrlTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw value 0 is the only option tagged with ChannelNotInUseValueOptionModifier, so
        // selecting it marks the channel as unused.
        ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        this.cascadeCtrlTypeOptionSet.addOption(notUsedOption);
        // The third argument is display order, kept as raw value times ten (1 -> 10, 2 -> 20). The
        // gaps let an option be inserted without renumbering the rest.
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10));
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20));
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30));
        // Changeover keeps raw value 4 in the set but carries AlwaysDisabledValueOptionModifier.
        // The builder is used here because that modifier has to be attached. The screen definition
        // for CASCADE_TYPE_CHANGEOVER still exists alongside it.
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOptionBuilder("CASCADE_TYPE_CHANGEOVER").setValue(ValueRawData.instantiateSigned16(4)).setDisplayOrder(40).addModifier(new AlwaysDisabledValueOptionModifier()).build());
        getDeviceValueHandler().getOptionSetHandler().addOptionSet(cascadeCtrlTypeOptionSet);

        // Option set for main / auxiliary temperature sensors
        this.tempInputTypeSet = new ValueOptionSet("CASCADE_TEMPERATURE_INPUT_SET");
        this.tempInputTypeSet.setDataType(ValueDataType.SINT_16);
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 10));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 20));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 30));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 40));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 50));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 60));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 70));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 80));
        getDeviceValueHandler().getOptionSetHandler().addOptionSet(tempInputTypeSet);

        // Option set for setpoint input
        this.setpointTypeSet = new ValueOptionSet("CASCADE_SETPOINT_INPUT_SET");
        this.setpointTypeSet.setDataType(ValueDataType.SINT_16);
        this.setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_1"), ValueRawData.instantiateSigned16(0), 0));
        this.setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_2"), ValueRawData.instantiateSigned16(1), 10));
        getDeviceValueHandler().getOptionSetHandler().addOptionSet(setpointTypeSet);

        // Option set for source mode
        this.cascadeSourceModeSet = new ValueOptionSet("CASCADE_SOURCE_MODE_SET");
        this.cascadeSourceModeSet.setDataType(ValueDataType.SINT_16);
        this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEATING"), ValueRawData.instantiateSigned16(0), 0));
        this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_COOLING"), ValueRawData.instantiateSigned16(1), 10));
        this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(2), 20));
        getDeviceValueHandler().getOptionSetHandler().addOptionSet(cascadeSourceModeSet);
    }


}
