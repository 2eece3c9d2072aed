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

public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {

    // Option sets.
    private ValueOptionSet tempInputTypeSet;
    private ValueOptionSet setpointTypeSet;
    private ValueOptionSet cascadeSourceModeSet;
    private ValueOptionSet cascadeCtrlTypeOptionSet;

    /**
     * Each set is kept in a field and also registered with the option set handler. Values refer to
     * a set by its name string, so those names must stay unique.
     */
    private void defineCascadeControllerRelatedOptionSets() {

        cascadeCtrlTypeOptionSet = new ValueOptionSet("CASCADE_TYPE_SET");
        // The set is declared SINT_16, so every option value in it is built with
        // instantiateSigned16 to match.
        cascadeCtrlTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // "Not used" marks the channel as unused
        ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_NOT_USED"),
                ValueRawData.instantiateSigned16(0),
                0);
        // Raw value 0 marks the whole channel as not in use. None of the screen definitions below
        // lists this option.
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        cascadeCtrlTypeOptionSet.addOption(notUsedOption);
        // The raw value is what goes to the device. The third argument only orders the list, and
        // the gaps of 10 keep that order separate from the raw values.
        cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"),
                ValueRawData.instantiateSigned16(1),
                10));
        cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"),
                ValueRawData.instantiateSigned16(2),
                20));
        cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"),
                ValueRawData.instantiateSigned16(3),
                30));
        // Raw value 4 stays in the set so a value read back from the device can still be matched
        // to an option, but the modifier keeps it from ever being chosen. Its screen definition
        // below is still registered.
        cascadeCtrlTypeOptionSet.addOption((new ValueOptionBuilder("CASCADE_TYPE_CHANGEOVER"))
                .setValue(ValueRawData.instantiateSigned16(4))
                .setDisplayOrder(40)
                .addModifier(new AlwaysDisabledValueOptionModifier())
                .build());

        getDeviceValueHandler().getOptionSetHandler().addOptionSet(cascadeCtrlTypeOptionSet);


        // Here 0 means the input is off, and 1 to 8 pick a physical input or room unit. The
        // numbering is fixed by the device, so entries may not be renumbered.
        tempInputTypeSet = new ValueOptionSet("CASCADE_TEMPERATURE_INPUT_SET");
        tempInputTypeSet.setDataType(ValueDataType.SINT_16);

        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_OFF"),
                ValueRawData.instantiateSigned16(0),
                0));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_1"),
                ValueRawData.instantiateSigned16(1),
                10));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_2"),
                ValueRawData.instantiateSigned16(2),
                20));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_3"),
                ValueRawData.instantiateSigned16(3),
                30));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_4"),
                ValueRawData.instantiateSigned16(4),
                40));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_5"),
                ValueRawData.instantiateSigned16(5),
                50));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_6"),
                ValueRawData.instantiateSigned16(6),
                60));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_1"),
                ValueRawData.instantiateSigned16(7),
                70));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_2"),
                ValueRawData.instantiateSigned16(8),
                80));

        getDeviceValueHandler().getOptionSetHandler().addOptionSet(tempInputTypeSet);


        // Unlike the input set, this set starts at 0 with a real choice and has no off value.
        setpointTypeSet = new ValueOptionSet("CASCADE_SETPOINT_INPUT_SET");
        setpointTypeSet.setDataType(ValueDataType.SINT_16);

        setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_1"),
                ValueRawData.instantiateSigned16(0),
                0));
        setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_2"),
                ValueRawData.instantiateSigned16(1),
                10));

        getDeviceValueHandler().getOptionSetHandler().addOptionSet(setpointTypeSet);


        cascadeSourceModeSet = new ValueOptionSet("CASCADE_SOURCE_MODE_SET");
        cascadeSourceModeSet.setDataType(ValueDataType.SINT_16);

        cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEATING"),
                ValueRawData.instantiateSigned16(0),
                0));
        cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_COOLING"),
                ValueRawData.instantiateSigned16(1),
                10));
        cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEAT_AND_COOL"),
                ValueRawData.instantiateSigned16(2),
                20));

        getDeviceValueHandler().getOptionSetHandler().addOptionSet(cascadeSourceModeSet);
    }

    /**
     * There is one screen per cascade type, all limited to the same channel specifier. Only
     * heat-and-cool and changeover add CCTRLR_CHANGEOVER_IN; the other editable values are the
     * same on every screen. Option and value identifiers are matched by string against the sets
     * and value types, so a typo silently hides a field.
     */
    private void defineCascadeControllerScreenCombinations() {

        ValueOptionBasedScreenDefinition scrDef = new ValueOptionBasedScreenDefinition();
        scrDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
        scrDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));

        getScreenDefinitionHandler().addScreenDefinition(scrDef);


        scrDef = new ValueOptionBasedScreenDefinition();
        scrDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
        scrDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));

        getScreenDefinitionHandler().addScreenDefinition(scrDef);


        scrDef = new ValueOptionBasedScreenDefinition();
        scrDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
        scrDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));

        getScreenDefinitionHandler().addScreenDefinition(scrDef);


        scrDef = new ValueOptionBasedScreenDefinition();
        scrDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
        scrDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        scrDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_ITIME_COOLING"));

        getScreenDefinitionHandler().addScreenDefinition(scrDef);
    }

    /**
     * This registers the device name, the Ethernet and RS-485 groups and Bluetooth enable, all
     * under the generic communications configuration specifier.
     */
    private void defineCommunicationsParameters() {

        List<ModbusAddress> commmunicationsAddresses = new ArrayList<>();
        // The device name spans 16 consecutive holding registers, 9900 to 9915. At 16 bits each,
        // that is 16 × 2 = 32 bytes, which matches the upper bound of the string length range
        // below. Changing the count or the range alone puts the two out of step.
        for (int ind = 0; ind < 16; ind++) {
            commmunicationsAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9900 + ind)));
        }


        BasicDeviceValueType valType = BasicDeviceValueType.instatiateWithExplicitRange(
                ValueTypeIdentifier.DEVICE_NAME_STRING,
                ValueDataType.STRING,
                ValuePresentationType.STRING,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));
        DeviceValue val = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                valType);

        val.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        // This sets the name's place among the communication parameters relative to the Ethernet
        // group at 1 and the RS-485 group at 2.
        val.setListDisplayPriority(-2);
        addParameterDefinition(val, commmunicationsAddresses);



        List<ValueTypeIdentifier> childItems;


        // The settings must be defined before the group is built. The returned identifiers become
        // the group's members, and childItems is then reassigned for the RS-485 group.
        childItems = defineEthernetSettings();

        ParameterGroupDefinition ethernetSettingsGroup = new ParameterGroupDefinition(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                new ValueTypeIdentifier("ETHERNET_SETTINGS_GROUP"));
        ethernetSettingsGroup.setListDisplayPriority(1);
        ethernetSettingsGroup.addItems(childItems);

        getDeviceValueHandler().addParameterGroup(ethernetSettingsGroup);



        childItems = defineRs485Settings();

        ParameterGroupDefinition rs485SettingsGroup = new ParameterGroupDefinition(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                new ValueTypeIdentifier("RS_485_SETTINGS_GROUP"));
        rs485SettingsGroup.setListDisplayPriority(2);
        rs485SettingsGroup.addItems(childItems);

        getDeviceValueHandler().addParameterGroup(rs485SettingsGroup);


        // Bluetooth enable is a single holding register at address 20, limited to 0 or 1.
        ModbusAddress enableBluetoothAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20));

        valType = BasicDeviceValueType.instatiateWithExplicitRange(
                ValueTypeIdentifier.BLUETOOTH_ENABLED,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));
        val = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                valType);

        // It defaults to 1 and is hidden, so it is never listed for editing.
        val.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        val.setHidden(true);

        addParameterDefinition(val, enableBluetoothAddress);
    }

    /**
     * These rules depend on DHCP_ENABLED and the IPv4 parameters already being defined.
     */
    private void defineCommunicationsRelatedVisibilityRules() {

        // This one sub-rule object is shared by all five rules below, so changing it changes them
        // all. The manual IPv4 fields are shown only while DHCP_ENABLED reads 0.
        ParameterValueCompareVisibilitySubRule subRule = new ParameterValueCompareVisibilitySubRule(
                new ValueTypeIdentifier("DHCP_ENABLED"),
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                ValueRawData.instantiateUnsigned16(0)
        );

        // Only the manual address uses a constant. The other targets are plain strings and must
        // match the identifiers those parameters are registered under exactly, or the rule applies
        // to nothing.
        ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        builder.addRule(subRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("IPV4_MASK");
        builder.addRule(subRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
        builder.addRule(subRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
        builder.addRule(subRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
        builder.addRule(subRule);
        getDeviceValueCollection().addVisibilityRule(builder.build());
    }
}
