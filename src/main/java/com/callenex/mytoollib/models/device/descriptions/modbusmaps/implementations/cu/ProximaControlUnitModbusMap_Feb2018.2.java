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

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map description for the control unit. It builds the cascade controller option sets, the
 * screens those options enable, and the communications parameters.
 */
public class ProximaControlUnitModbusMap_Feb2018 extends ModbusMapDescription {
    private ValueOptionSet cascadeCtrlTypeOptionSet;
    private ValueOptionSet tempInputTypeSet;
    private ValueOptionSet setpointTypeSet;
    private ValueOptionSet cascadeSourceModeSet;

    /**
     * Builds the four cascade option sets and registers each one with the option set handler once
     * all of its options are added.
     */
    private void defineCascadeControllerRelatedOptionSets() {
        this.cascadeCtrlTypeOptionSet = new ValueOptionSet("CASCADE_TYPE_SET");
        // SINT_16 matches the instantiateSigned16 raw values below; the set's data type and its
        // options' raw data must agree.
        this.cascadeCtrlTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 means the cascade controller is not used, and the modifier marks the channel as
        // not in use. No screen definition is made for this option.
        ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        this.cascadeCtrlTypeOptionSet.addOption(notUsedOption);
        // Display orders go in steps of 10, so a new option can sit between two existing ones
        // without renumbering the rest.
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10));
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20));
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30));
        // The builder form lets the modifier be attached inline. This option is always disabled,
        // yet a screen for it is still defined further down.
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOptionBuilder("CASCADE_TYPE_CHANGEOVER").setValue(ValueRawData.instantiateSigned16(4)).setDisplayOrder(
                40).addModifier(new AlwaysDisabledValueOptionModifier()).build());
        this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(this.cascadeCtrlTypeOptionSet);

        this.tempInputTypeSet = new ValueOptionSet("CASCADE_TEMPERATURE_INPUT_SET");
        this.tempInputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is off, and inputs 1 to 6 use their own number as the raw value. Room units 1 and
        // 2 continue the sequence as 7 and 8.
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 10));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 20));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 30));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 40));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 50));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 60));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 70));
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 80));
        this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(this.tempInputTypeSet);

        this.setpointTypeSet = new ValueOptionSet("CASCADE_SETPOINT_INPUT_SET");
        this.setpointTypeSet.setDataType(ValueDataType.SINT_16);
        // Controller 1 is raw 0 and controller 2 is raw 1, so here the raw value is the controller
        // number minus one. This differs from the temperature inputs above.
        this.setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_1"), ValueRawData.instantiateSigned16(0), 0));
        this.setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_2"), ValueRawData.instantiateSigned16(1), 10));
        this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(this.setpointTypeSet);

        this.cascadeSourceModeSet = new ValueOptionSet("CASCADE_SOURCE_MODE_SET");
        this.cascadeSourceModeSet.setDataType(ValueDataType.SINT_16);
        // These start at 0 with heating, while the cascade type set uses 0 for not used. The same
        // mode therefore has raw values offset by one: heating is 0 here and 1 there.
        this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEATING"), ValueRawData.instantiateSigned16(0), 0));
        this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_COOLING"), ValueRawData.instantiateSigned16(1), 10));
        this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(2), 20));
        this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(this.cascadeSourceModeSet);
    }

    /**
     * Defines one screen per cascade type option. Each one is matched by the option identifier
     * strings of the set above, so renaming an option there means renaming it here too.
     */
    private void defineCascadeControllerScreenCombinations() {
        ValueOptionBasedScreenDefinition screenDefinition = new ValueOptionBasedScreenDefinition();
        // All four screens are restricted to the same channel specifiers,
        // generateChannelSpecifiers(1, 1).
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 1));
        screenDefinition.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
        this.getScreenDefinitionHandler().addScreenDefinition(screenDefinition);

        screenDefinition = new ValueOptionBasedScreenDefinition();
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 1));
        screenDefinition.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
        this.getScreenDefinitionHandler().addScreenDefinition(screenDefinition);

        screenDefinition = new ValueOptionBasedScreenDefinition();
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 1));
        // Heat-and-cool and changeover are the only types that add CCTRLR_CHANGEOVER_IN. Apart
        // from that, all four editable lists are identical.
        screenDefinition.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
        this.getScreenDefinitionHandler().addScreenDefinition(screenDefinition);

        screenDefinition = new ValueOptionBasedScreenDefinition();
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 1));
        screenDefinition.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        screenDefinition.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
        this.getScreenDefinitionHandler().addScreenDefinition(screenDefinition);
    }

    /**
     * Defines the device name, the Ethernet and RS-485 parameter groups, and the Bluetooth flag,
     * all as generic communications configuration parameters.
     */
    private void defineCommunicationsParameters() {
        // The device name string spans 16 consecutive holding registers starting at 9900
        List<ModbusAddress> deviceNameCommParameterAddresses = new ArrayList<>();
        // Sixteen 16-bit registers hold 32 bytes, which is the upper bound of the string length
        // range below. Changing the register count without the range, or the reverse, makes them
        // disagree.
        for(int i = 0; i < 16; ++i) {
            deviceNameCommParameterAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9900 + i)));
        }
        // The length range runs from 0 to 32, so an empty name is within range.
        BasicDeviceValueType utf8CharacterParameterType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueDataType.STRING, ValuePresentationType.STRING, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(
                ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));
        DeviceValue deviceNameStringParameter = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), utf8CharacterParameterType);
        deviceNameStringParameter.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        // The name uses -2, while the Ethernet and RS-485 groups use 1 and 2. Changing any of
        // these shifts their relative order in the list.
        deviceNameStringParameter.setListDisplayPriority(-2);
        this.addParameterDefinition(deviceNameStringParameter, deviceNameCommParameterAddresses);

        // The identifiers returned here become the group's members. The group itself only lists
        // them and maps no registers.
        List<ValueTypeIdentifier> ethernetConfigurationParameters = this.defineEthernetSettings();
        ValueTypeIdentifier ethernetGroupTypeIdentifier = new ValueTypeIdentifier("ETHERNET_SETTINGS_GROUP");
        ParameterGroupDefinition ethernetParameterGroupDefinition = new ParameterGroupDefinition(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                ethernetGroupTypeIdentifier);
        ethernetParameterGroupDefinition.setListDisplayPriority(1);
        ethernetParameterGroupDefinition.addItems(ethernetConfigurationParameters);
        this.getDeviceValueHandler().addParameterGroupDefinition(ethernetParameterGroupDefinition);

        List<ValueTypeIdentifier> rs485ConfigurationParameters = this.defineRs485Settings();
        ValueTypeIdentifier rs485GroupTypeIdentifier = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");
        ParameterGroupDefinition rs485ParameterGroupDefinition = new ParameterGroupDefinition(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                rs485GroupTypeIdentifier);
        rs485ParameterGroupDefinition.setListDisplayPriority(2);
        rs485ParameterGroupDefinition.addItems(rs485ConfigurationParameters);
        this.getDeviceValueHandler().addParameterGroupDefinition(rs485ParameterGroupDefinition);

        // A single holding register at address 20, apart from the 9900 block used for the name.
        ModbusAddress bluetoothAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20));
        BasicDeviceValueType bluetoothEnabledType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.BLUETOOTH_ENABLED, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(
                ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));
        DeviceValue bluetoothEnabledParameter = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), bluetoothEnabledType);
        // Defaults to 1 and is hidden, so the value is kept in the map but not shown in lists.
        bluetoothEnabledParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        bluetoothEnabledParameter.setHidden(true);
        this.addParameterDefinition(bluetoothEnabledParameter, bluetoothAddress);
    }
}
