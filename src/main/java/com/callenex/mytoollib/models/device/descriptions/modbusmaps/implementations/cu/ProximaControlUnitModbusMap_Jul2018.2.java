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
 * Modbus map description for this control unit: it builds the cascade controller option sets, the
 * screen definitions keyed on those options, and the communications parameters with their register
 * addresses.
 */
public class ProximaControlUnitModbusMap_Jul2018 extends ModbusMapDescription {


    /**
     * These four sets stay null until defineCascadeControllerRelatedOptionSets runs, and each is
     * registered with the option set handler there.
     */
    private ValueOptionSet cascadeCtrlTypeOptionSet;
    private ValueOptionSet tempInputTypeSet;
    private ValueOptionSet setpointTypeSet;
    private ValueOptionSet cascadeSourceModeSet;

    /**
     * Builds the four cascade option sets, all SINT_16. In every set an option's raw value is its
     * position (0, 1, 2, ...) and its display order is ten times that. Adding options in the
     * listed order is what assigns the raw values, so inserting or reordering an entry changes the
     * value of every later option.
     */
    private void defineCascadeControllerRelatedOptionSets() {
        // Display order steps of 10, for example CASCADE_TYPE_COOLING has raw value 2 and display
        // order 20.
        final int cascadeTypeBaseValue = 10;
        final int tempInSourceIndexBaseValue = 10;
        int index = 0;

        this.cascadeCtrlTypeOptionSet = new ValueOptionSet("CASCADE_TYPE_SET");
        this.cascadeCtrlTypeOptionSet.setDataType(ValueDataType.SINT_16);
        ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_NOT_USED"),
                ValueRawData.instantiateSigned16(index), index * cascadeTypeBaseValue);
        // Raw value 0 is tied to the channel-not-in-use modifier. No screen definition below lists
        // CASCADE_TYPE_NOT_USED, so none of the cascade values are made editable by these
        // definitions for it.
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        this.cascadeCtrlTypeOptionSet.addOption(notUsedOption);

        index++;
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"),
                ValueRawData.instantiateSigned16(index), index * cascadeTypeBaseValue));
        index++;
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"),
                ValueRawData.instantiateSigned16(index), index * cascadeTypeBaseValue));
        index++;
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"),
                ValueRawData.instantiateSigned16(index), index * cascadeTypeBaseValue));
        index++;
        // Raw value 4, display order 40. It is built through the builder because it also carries a
        // modifier.
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOptionBuilder("CASCADE_TYPE_CHANGEOVER").setValue(ValueRawData.instantiateSigned16(index))
                .setDisplayOrder(index * cascadeTypeBaseValue).addModifier(new AlwaysDisabledValueOptionModifier()).build());
        this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(this.cascadeCtrlTypeOptionSet);


        this.tempInputTypeSet = new ValueOptionSet("CASCADE_TEMPERATURE_INPUT_SET");
        this.tempInputTypeSet.setDataType(ValueDataType.SINT_16);
        // The counter is reset before every set, so each set's raw values start again at 0.
        index = 0;
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_OFF"), ValueRawData.instantiateSigned16(index),
                index * tempInSourceIndexBaseValue));
        index++;
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(index),
                index * tempInSourceIndexBaseValue));
        index++;
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(index),
                index * tempInSourceIndexBaseValue));
        index++;
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(index),
                index * tempInSourceIndexBaseValue));
        index++;
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(index),
                index * tempInSourceIndexBaseValue));
        index++;
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(index),
                index * tempInSourceIndexBaseValue));
        index++;
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(index),
                index * tempInSourceIndexBaseValue));
        index++;
        // The room unit entries follow the six inputs, so ROOM_UNIT_1 is raw 7 and ROOM_UNIT_2 is
        // raw 8.
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(index),
                index * tempInSourceIndexBaseValue));
        index++;
        this.tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(index),
                index * tempInSourceIndexBaseValue));
        this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(this.tempInputTypeSet);


        this.setpointTypeSet = new ValueOptionSet("CASCADE_SETPOINT_INPUT_SET");
        this.setpointTypeSet.setDataType(ValueDataType.SINT_16);
        index = 0;
        // This set and the source mode set reuse the input set's step of 10 for display order.
        this.setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_1"), ValueRawData.instantiateSigned16(index),
                index * tempInSourceIndexBaseValue));
        index++;
        this.setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_2"), ValueRawData.instantiateSigned16(index),
                index * tempInSourceIndexBaseValue));
        this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(this.setpointTypeSet);


        this.cascadeSourceModeSet = new ValueOptionSet("CASCADE_SOURCE_MODE_SET");
        this.cascadeSourceModeSet.setDataType(ValueDataType.SINT_16);
        index = 0;
        this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEATING"), ValueRawData.instantiateSigned16(index),
                index * tempInSourceIndexBaseValue));
        index++;
        this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_COOLING"), ValueRawData.instantiateSigned16(index),
                index * tempInSourceIndexBaseValue));
        index++;
        this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(index),
                index * tempInSourceIndexBaseValue));
        this.getDeviceValueHandler().getOptionSetHandler().addOptionSet(this.cascadeSourceModeSet);
    }

    /**
     * Adds one screen definition per cascade type option, each for the same channel specifiers (1,
     * 1). The option identifier strings must match the ones used in the option sets exactly, or a
     * definition matches no option. Heating and cooling leave out CCTRLR_CHANGEOVER_IN, while
     * heat-and-cool and changeover include it; the other editable values are the same in all four.
     */
    private void defineCascadeControllerScreenCombinations() {
        ValueOptionBasedScreenDefinition screenDef = new ValueOptionBasedScreenDefinition();
        screenDef.addAllowedChannels(this.generateChannelSpecifiers(1, 1));
        screenDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
        this.getScreenDefinitionHandler().addScreenDefinition(screenDef);

        screenDef = new ValueOptionBasedScreenDefinition();
        screenDef.addAllowedChannels(this.generateChannelSpecifiers(1, 1));
        screenDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
        this.getScreenDefinitionHandler().addScreenDefinition(screenDef);

        screenDef = new ValueOptionBasedScreenDefinition();
        screenDef.addAllowedChannels(this.generateChannelSpecifiers(1, 1));
        screenDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
        this.getScreenDefinitionHandler().addScreenDefinition(screenDef);

        // The changeover option itself is always disabled
        screenDef = new ValueOptionBasedScreenDefinition();
        screenDef.addAllowedChannels(this.generateChannelSpecifiers(1, 1));
        screenDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_DEADZONE"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"));
        screenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_3P_ACT_OP_TIME"));
        this.getScreenDefinitionHandler().addScreenDefinition(screenDef);
    }

    /**
     * Defines the following:
     * <li>Device name</li>
     * <li>Ethernet settings</li>
     * <li>RS-485 settings</li>
     * <li>Bluetooth enabled flag</li>
     */
    private void defineCommunicationsParameters() {

        // The device name occupies holding registers 9900-9915.
        List<ModbusAddress> addresses = new ArrayList<>(16);

        for (int i = 0; i < 16; i++) {
            addresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9900 + i)));
        }

        ValueTypeIdentifier identifier = ValueTypeIdentifier.DEVICE_NAME_STRING;
        ValueDataType rawDataType = ValueDataType.STRING;
        ValuePresentationType presentationType = ValuePresentationType.STRING;
        ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange valueRange = new ValueRange(ValueRange.Type.STRING_LENGTH,
                ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32));
        BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(identifier, rawDataType, presentationType,
                valueScale, valueUnit, valueRange);

        ValueIOSpecifierType sType = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(sType);

        DeviceValue deviceValue = new DeviceValue(specifier, type);
        // "Unnamed device" is 14 characters, inside the 0 to 32 length range.
        deviceValue.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        // The device name priority is -2, while the groups below use 1 and 2.
        deviceValue.setListDisplayPriority(-2);

        this.addParameterDefinition(deviceValue, addresses);

        // The Ethernet value types are defined first, and the group then refers to them by the
        // identifiers returned here.
        List<ValueTypeIdentifier> subItems = this.defineEthernetSettings();

        identifier = new ValueTypeIdentifier("ETHERNET_SETTINGS_GROUP");

        // Each value and group gets its own newly instantiated specifier, although the specifier
        // type is the same every time.
        sType = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(sType);

        ParameterGroupDefinition group = new ParameterGroupDefinition(specifier, identifier);
        group.setListDisplayPriority(1);
        group.addItems(subItems);

        this.getDeviceValueHandler().addParameterGroup(group);

        subItems = this.defineRs485Settings();

        identifier = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");

        sType = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(sType);

        group = new ParameterGroupDefinition(specifier, identifier);
        group.setListDisplayPriority(2);
        group.addItems(subItems);

        this.getDeviceValueHandler().addParameterGroup(group);

        // Bluetooth enabled is a single holding register, 20, limited to 0 or 1.
        ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20));

        identifier = ValueTypeIdentifier.BLUETOOTH_ENABLED;
        rawDataType = ValueDataType.UINT_16;
        presentationType = ValuePresentationType.NUMERIC;
        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0),
                ValueRawData.instantiateUnsigned16(1));
        type = BasicDeviceValueType.instatiateWithExplicitRange(identifier, rawDataType, presentationType,
                valueScale, valueUnit, valueRange);

        sType = ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
        specifier = ValueIOSpecifier.instantiateGenericSpecifier(sType);

        deviceValue = new DeviceValue(specifier, type);
        // Defaults to 1, and the value is hidden.
        deviceValue.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        deviceValue.setHidden(true);

        this.addParameterDefinition(deviceValue, address);
    }
}
