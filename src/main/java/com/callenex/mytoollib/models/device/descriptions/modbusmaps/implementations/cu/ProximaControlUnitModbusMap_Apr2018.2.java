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
 * Modbus map for the Proxima control unit. It declares the cascade controller option sets, the
 * screens shown for each cascade type, and the communication parameters with their register
 * addresses.
 */
public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription {
    private ValueOptionSet cascadeCtrlTypeOptionSet;
    private ValueOptionSet tempInputTypeSet;
    private ValueOptionSet setpointTypeSet;
    private ValueOptionSet cascadeSourceModeSet;

    /**
     * Builds the four option sets used by the cascade controller, stores each in a field, and
     * registers each with the option set handler once all of its options have been added. Every
     * set stores its raw values as SINT_16. The third ValueOption argument is the display order,
     * the same value the builder sets with setDisplayOrder. Here it is always raw value × 10, for
     * example raw 4 shows at order 40.
     */
    private void defineCascadeControllerRelatedOptionSets()
    {
        cascadeCtrlTypeOptionSet = new ValueOptionSet("CASCADE_TYPE_SET");
        cascadeCtrlTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // Only raw 0 carries the not-in-use modifier. No screen definition below lists
        // CASCADE_TYPE_NOT_USED, so this option shows none of the CCTRLR values.
        ValueOption option = new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        option.addModifier(new ChannelNotInUseValueOptionModifier());
        cascadeCtrlTypeOptionSet.addOption(option);
        cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10));
        cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20));
        cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30));
        // CHANGEOVER is built with the builder so that it can carry the always-disabled modifier.
        // A screen definition for this identifier is still registered below, so that screen
        // applies wherever the option is not disabled.
        option = new ValueOptionBuilder("CASCADE_TYPE_CHANGEOVER")
                                    .setValue(ValueRawData.instantiateSigned16(4))
                                    .setDisplayOrder(40)
                                    .addModifier(new AlwaysDisabledValueOptionModifier())
                                    .build();
        cascadeCtrlTypeOptionSet.addOption(option);
        getDeviceValueHandler().getOptionSetHandler().addOptionSet(cascadeCtrlTypeOptionSet);

        // Temperature input type
        tempInputTypeSet = new ValueOptionSet("CASCADE_TEMPERATURE_INPUT_SET");
        tempInputTypeSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 turns the input off, 1 to 6 select inputs 1 to 6, and 7 and 8 select room units 1
        // and 2.
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 10));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 20));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 30));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 40));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 50));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 60));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 70));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 80));

        getDeviceValueHandler().getOptionSetHandler().addOptionSet(tempInputTypeSet);

        // Setpoint input type
        setpointTypeSet = new ValueOptionSet("CASCADE_SETPOINT_INPUT_SET");
        setpointTypeSet.setDataType(ValueDataType.SINT_16);
        // The raw value is one less than the controller number: raw 0 selects controller 1 and raw
        // 1 selects controller 2.
        setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_1"), ValueRawData.instantiateSigned16(0), 0));
        setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_2"), ValueRawData.instantiateSigned16(1), 10));

        getDeviceValueHandler().getOptionSetHandler().addOptionSet(setpointTypeSet);

        // Cascade source mode
        cascadeSourceModeSet = new ValueOptionSet("CASCADE_SOURCE_MODE_SET");
        cascadeSourceModeSet.setDataType(ValueDataType.SINT_16);
        // This set encodes the same heating/cooling choices differently from CASCADE_TYPE_SET.
        // Heating is raw 0 here but raw 1 there, and there is no not-used value. Raw values must
        // not be copied between the two sets.
        cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEATING"), ValueRawData.instantiateSigned16(0), 0));
        cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_COOLING"), ValueRawData.instantiateSigned16(1), 10));
        cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(2), 20));

        getDeviceValueHandler().getOptionSetHandler().addOptionSet(cascadeSourceModeSet);
    }

    /**
     * Registers one screen definition per usable cascade type, each restricted to the same (1, 1)
     * channel specifiers. The option identifier strings must match those in CASCADE_TYPE_SET
     * exactly. HEAT_AND_COOL and CHANGEOVER additionally expose CCTRLR_CHANGEOVER_IN, while
     * HEATING and COOLING do not. Otherwise the four lists are identical and in the same order.
     */
    private void defineCascadeControllerScreenCombinations()
    {
        ValueOptionBasedScreenDefinition opBasedScreenDef = new ValueOptionBasedScreenDefinition();
        opBasedScreenDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
        opBasedScreenDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));

        getScreenDefinitionHandler().addScreenDefinition(opBasedScreenDef);

        opBasedScreenDef = new ValueOptionBasedScreenDefinition();
        opBasedScreenDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
        opBasedScreenDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));

        getScreenDefinitionHandler().addScreenDefinition(opBasedScreenDef);

        opBasedScreenDef = new ValueOptionBasedScreenDefinition();
        opBasedScreenDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
        opBasedScreenDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));

        getScreenDefinitionHandler().addScreenDefinition(opBasedScreenDef);

        opBasedScreenDef = new ValueOptionBasedScreenDefinition();
        opBasedScreenDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
        opBasedScreenDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));

        getScreenDefinitionHandler().addScreenDefinition(opBasedScreenDef);
    }

    /**
     * Defines the communication configuration parameters: device name, the Ethernet and RS485
     * groups, and Bluetooth enable. All of them use the generic COMMUNICATIONS_CONF_PARAMETER
     * specifier.
     */
    private void defineCommunicationsParameters()
    {
        // Name, stored in 16 consecutive holding registers
        List<ModbusAddress> nameAddresses = new ArrayList<>();
        // The name spans holding registers 9900 to 9915. Each Modbus holding register is 16 bits,
        // so 16 registers × 2 bytes = 32 bytes, which matches the STRING_LENGTH maximum of 32
        // below. The loop count and that range must be changed together.
        for (int i = 0; i < 16; i++) {
            nameAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i + 9900)));
        }

        BasicDeviceValueType stringType = BasicDeviceValueType
                .instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING,
                        ValueDataType.STRING,
                        ValuePresentationType.STRING,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.STRING_LENGTH,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(32)));

        DeviceValue nameValue = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), stringType);
        // The default is 14 characters, within the 0 to 32 length range.
        nameValue.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        // The name's priority of -2 is set against 1 for the Ethernet group and 2 for the RS485
        // group, which fixes where each appears in the parameter list.
        nameValue.setListDisplayPriority(-2);
        addParameterDefinition(nameValue, nameAddresses);

        // Ethernet settings
        List<ValueTypeIdentifier> ethernetGroupItems = defineEthernetSettings();
        // The group only lists identifiers. The values behind them are defined by
        // defineEthernetSettings, which therefore runs first.
        ParameterGroupDefinition ethernetGroup = new ParameterGroupDefinition(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                new ValueTypeIdentifier("ETHERNET_SETTINGS_GROUP"));
        ethernetGroup.setListDisplayPriority(1);
        ethernetGroup.addItems(ethernetGroupItems);

        getDeviceValueHandler().addParameterGroup(ethernetGroup);

        // RS485 settings
        List<ValueTypeIdentifier> rs485GroupItems = defineRs485Settings();
        // Likewise, defineRs485Settings supplies the identifiers for this group before it is
        // built.
        ParameterGroupDefinition rs485Group = new ParameterGroupDefinition(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                new ValueTypeIdentifier("RS_485_SETTINGS_GROUP"));
        rs485Group.setListDisplayPriority(2);
        rs485Group.addItems(rs485GroupItems);

        getDeviceValueHandler().addParameterGroup(rs485Group);

        // BT enabled
        ModbusAddress btEnableAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20));
        BasicDeviceValueType btType = BasicDeviceValueType.instatiateWithExplicitRange(
                ValueTypeIdentifier.BLUETOOTH_ENABLED,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));

        DeviceValue btEnableVal = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), btType);
        // It defaults to 1 and is hidden from the parameter list, so it is not offered for editing
        // there.
        btEnableVal.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        btEnableVal.setHidden(true);

        addParameterDefinition(btEnableVal, btEnableAddress);
    }
}
