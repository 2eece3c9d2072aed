/*
 * Builds the Modbus register map of a control unit with six inputs, six outputs, two controllers,
 * one cascade controller and two room units. Each register becomes a DeviceValue that carries an
 * identifier, data type, scale, unit, range and default, and it is handed to the inherited
 * addParameterDefinition. Five overridden hooks do the work: defineOptionSets fills the
 * ValueOptionSet fields, defineRegisters builds the holding-register parameters and the
 * input-register measurements, and the remaining hooks attach visibility rules, measurement
 * visibility and screen definitions keyed by the same identifier strings. The option-set fields
 * are shared state that stays null until defineOptionSets runs, and every option-list value built
 * later reads them, so option sets must exist before registers are defined.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;
import com.callenex.mytoollib.models.device.values.ParameterGroupDefinition;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionBuilder;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.AlwaysDisabledValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.ValueOptionBasedScreenDefinition;
import java.util.ArrayList;
import java.util.List;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOMeasurementVisibilityDefinition;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.ParameterVisibilityRuleBuilder;
import com.callenex.mytoollib.models.device.visibilityDefinitions.parameterVisibility.implementations.ParameterValueCompareVisibilitySubRule;

/**
 * Returns nothing from any define method: the whole map exists only as side effects on the
 * handlers the base class exposes (getDeviceValueHandler, getScreenDefinitionHandler,
 * getMeasurementHandler, getDeviceValueCollection). Identifier strings such as "OUT_SOURCE_TYPE"
 * act as the join keys between registers, option sets, visibility rules and screens, so renaming
 * one in only one place breaks that link silently instead of failing to compile.
 */
public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription{

    /* Value Option Sets */
    private ValueOptionSet activeInactiveSet;
    /**
     * Serial baud rate choices, raw 0..5 for BAUDRATE_9600 up to BAUDRATE_115200; one set is
     * shared by BMS_RS485_SPEED at register 13 and ROU_RS485_SPEED at register 17.
     */
    private ValueOptionSet serialSpeedSet;
    /**
     * Stop bit choices, raw 0 for one stop bit and raw 1 for two; used by BMS_RS485_STOP at
     * register 15 and ROU_RS485_STOP at register 19.
     */
    private ValueOptionSet serialStopBitSet;
    /**
     * Parity choices, raw 0 none, 1 odd and 2 even; read by the parity registers 14 and 18.
     */
    private ValueOptionSet serialParitySet;
    /**
     * Contact mode choices for ROU_CONTACTMODE, which sits at offset 4 of each room unit block
     * (704 and 804).
     */
    private ValueOptionSet rouContactModeSet;
    /**
     * Source choices for OUT_SOURCE_TYPE: raw 0 is BMS, 1 to 3 the two controllers and the cascade
     * controller, 4 to 9 the six inputs, 10 and 11 the two room units. The output visibility rules
     * compare against exactly these raw numbers.
     */
    private ValueOptionSet outputControlInputTypeSet;
    /**
     * Forcing input choices for OUT_FORCING_INPUT: raw 0 off, 1 to 6 the inputs, 7 and 8 the room
     * units; the 7 and 8 values are what reveal OUT_ROU_FORCING_TYPE.
     */
    private ValueOptionSet outputForcingInputTypeSet;
    /**
     * Fan speed names for the ROU_FANSPEED_MEASUREMENT input register at offset 5 of each room
     * unit measurement block.
     */
    private ValueOptionSet measuredRouFanSpeedSet;
    /**
     * Room unit forcing type choices for OUT_ROU_FORCING_TYPE, raw 0..3.
     */
    private ValueOptionSet outputForcingTypeSet;
    /**
     * Room unit output choices for OUT_ROU_OUT_TYPE: temperature, RH or CO2.
     */
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    /**
     * Controller output choices for OUT_CTRLTYPE.
     */
    private ValueOptionSet outputControllerOutputTypeSet;
    /**
     * Plain disabled/enabled pair read by IN_ODENA, OUT_ODENA, OUT_INVERT24VAC,
     * OUT_FORCE_INVERSION and the four CTRLR_MAXP_OPTS_* parameters. It is assigned at the end of
     * defineOptionSets, after the group methods; that order holds because none of those group
     * methods reads it.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    /**
     * Control source choices for OUT_6WVALV_CTRLSRC: controller 1, controller 2 or the cascade
     * controller.
     */
    private ValueOptionSet output6WayValveControlSourceSet;
    /**
     * Type choices for OUT_TYPE at offset 0 of every output block. Its identifiers are also the
     * keys of the output screen and measurement definitions, so a type added here shows nothing
     * until it gets a matching definition.
     */
    private ValueOptionSet outputTypeOptionSet;
    /**
     * Choices for OUT_3P_RAISE_LINK: raw 0 unset, 1..4 outputs 1..4.
     */
    private ValueOptionSet output3PRaiseLinkOptionSet;
    /**
     * Choices for OUT_SCALMODE_INPUT; any raw value above 0 reveals the six
     * OUT_SCALMIN/OUT_SCALMAX parameters.
     */
    private ValueOptionSet outputPowerScalingModeOptionSet;
    /**
     * Temperature source choices shared by CCTRLR_TEMP_IN_MAIN and CCTRLR_TEMP_IN_AUX.
     */
    private ValueOptionSet tempInputTypeSet;
    /**
     * Changeover input choices shared by the per-controller CTRLR_CHANGEOVER_IN and the cascade
     * CCTRLR_CHANGEOVER_IN, so both accept the same 0..6 values.
     */
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    /**
     * Setpoint source choices for CTRLR_SETPOINT_IN; raw 0 (active mode) is the only value that
     * shows CTRLR_SP_M1..M3.
     */
    private ValueOptionSet controllerSetpointInputSelectionSet;
    /**
     * Fan speed choices for OUT_FANSPEED, whose default raw 4 is FAN_SPEED_4STEP_AUTO.
     */
    private ValueOptionSet outputFanSpeedSelectionSet;
    /**
     * Jam prevention interval choices for OUT_JAMPREV_INTERVAL: off or one to seven days.
     */
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    /**
     * Enable choice for ROU_ENABLE. Its OPTION_ENABLED identifier is what the room unit screen and
     * measurement definitions key on.
     */
    private ValueOptionSet rouTypeSelectionOptionSet;
    /**
     * Sensor source choices for the six CTRLR_*_IN_MAIN/AUX selectors. Raw 0 is off, so the
     * GREATER_THAN 0 visibility rules read as "a source has been chosen".
     */
    private ValueOptionSet controllerInputSelectionSet;
    /**
     * Choices for CTRLR_M1M2_IN and CTRLR_MXM3_IN; raw 7 and 8 name the room units and reveal the
     * matching *_ROU_TYPE parameter.
     */
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    /**
     * Choices for CTRLR_MODECH_METHOD; raw 3 (separate bits) is the value that reveals both mode
     * change inputs.
     */
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    /**
     * Type choices for CTRLR_TYPE at offset 0 of each controller block.
     */
    private ValueOptionSet controllerTypeOptionSet;
    /**
     * Type choices for IN_TYPE at offset 0 of each input block.
     */
    private ValueOptionSet inputTypeOptionSet;
    /**
     * Names raw 0..2 as CONTROLLER_MODE_M1..M3, the same 0..2 span as the CTRLR_ACTIVE_MODE range;
     * it is registered with the value store in defineControllerRelatedOptionSets.
     */
    private ValueOptionSet controllerActiveModeSet;
    /**
     * Source mode choices for CCTRLR_SOURCE_MODE at register 2305.
     */
    private ValueOptionSet cascadeSourceModeSet;
    /**
     * Controller choices raw 1 and 2; unlike most sets here it starts at 1 rather than 0.
     */
    private ValueOptionSet cascadeInfluenceSet;
    /**
     * Type choices for CCTRLR_TYPE at register 2300.
     */
    private ValueOptionSet cascadeCtrlTypeOptionSet;
    /**
     * Setpoint source choices for CCTRLR_SETPOINT_IN at register 2304.
     */
    private ValueOptionSet setpointTypeSet;
    /**
     * Room unit input type choices for CTRLR_M1M2_ROU_TYPE and CTRLR_MXM3_ROU_TYPE.
     */
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    /**
     * Connection mode choices for BMS_RS485_MODE at register 16.
     */
    private ValueOptionSet serialConnModeSet;
    /**
     * Mode choices for ETHERNET_MODE at register 11; the default raw 1 is ETHERNET_MODBUS.
     */
    private ValueOptionSet ethernetModeSet;
    /**
     * Choices for DHCP_ENABLED at register 10; raw 0 (disabled) is the value the manual IPv4
     * visibility rules test for.
     */
    private ValueOptionSet dhcpEnabledSet;

    /* Some values defined only once, but used more than once */
    private final int NUM_INPUTS = 6;
    /**
     * Output channel count; the output loops and most output definitions use the same 1..6 span
     * via generateChannelSpecifiers(1, 6).
     */
    private final int NUM_OUTPUTS = 6;
    /**
     * Controller count; the controller parameter loop and definitions span channels 1 and 2.
     */
    private final int NUM_CONTROLLERS = 2;
    /**
     * Cascade controller count; all cascade values use channel 1.
     */
    private final int NUM_CASCADE_CONTROLLERS = 1;
    /**
     * Room unit count; room unit blocks and definitions span channels 1 and 2.
     */
    private final int NUM_ROOM_UNITS = 2;

    /* Define parameters for Cascade Controller */
    private void defineCascadeControllerParameters() {
        // Defines the cascade controller's twelve holding registers, 2300 through 2311, all on
        // channel 1. The locals declared here are reused by every block, so each block must
        // reassign addr, valIOSpecifier and value before its addParameterDefinition call, or the
        // previous register's object would be registered again.
        ModbusAddress addr;
        DeviceValue value;
        ValueIOSpecifierType specType;
        ValueIOSpecifier valIOSpecifier;
        // Register 2300 is the type selection and is the only cascade register built with the
        // CASCADE_CONTROLLER_TYPE_SELECTION specifier type; the rest switch to the configuration
        // specifier below.
        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2300));
        specType = ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION;
        DeviceValueType cascadeCtrlType;
        {
            // The factory result is stored as a DeviceValueType and cast to OptionListValueType to
            // reach setOptionSet; the cast succeeds because the same factory's result is assigned
            // straight to OptionListValueType in defineInputRegisters.
            cascadeCtrlType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CCTRLR_TYPE"), ValueDataType.SINT_16);
            ((OptionListValueType)cascadeCtrlType).setOptionSet(cascadeCtrlTypeOptionSet);
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, cascadeCtrlType);
            // Raw 0 selects CASCADE_TYPE_NOT_USED, the option carrying
            // ChannelNotInUseValueOptionModifier, so the cascade controller starts out unused.
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
        }
        // Maps the value to the single register 2300 using the one-address overload.
        addParameterDefinition(value, addr);

        // Every remaining cascade register shares this configuration specifier type on channel 1.
        specType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;        // All rest related to this spectType in fact

        // Register 2301 picks the main temperature source from tempInputTypeSet; default raw 0 is
        // TEMP_INPUT_OFF.
        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2301));
        DeviceValueType tempMainSource;
        {
            // A fresh option list type is created per register even where the option set is
            // shared, because each type carries its own identifier.
            tempMainSource = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"), ValueDataType.SINT_16);
            ((OptionListValueType)tempMainSource).setOptionSet(tempInputTypeSet);
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, tempMainSource);
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
        }
        addParameterDefinition(value, addr);

        // Register 2302 picks the auxiliary temperature source from the same set as 2301, also
        // defaulting to off.
        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2302));
        DeviceValueType tempAuxSource;
        {
            tempAuxSource = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"), ValueDataType.SINT_16);
            ((OptionListValueType)tempAuxSource).setOptionSet(tempInputTypeSet);
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, tempAuxSource);
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
        }
        addParameterDefinition(value, addr);

        // Register 2303 reuses the controllers' changeover set, so its legal values are 0..6 with
        // 0 meaning off.
        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2303));
        DeviceValueType changeoverInputSelection;
        {
            changeoverInputSelection = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN"), ValueDataType.SINT_16);
            ((OptionListValueType)changeoverInputSelection).setOptionSet(controllerChangeoverInputSelectionSet);
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, changeoverInputSelection);
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
        }
        addParameterDefinition(value, addr);

        // Register 2304 chooses which controller's setpoint the cascade follows; default raw 0 is
        // SETPOINT_CONTROLLER_1.
        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2304));
        DeviceValueType setpointSource;
        {
            setpointSource = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CCTRLR_SETPOINT_IN"), ValueDataType.SINT_16);
            ((OptionListValueType)setpointSource).setOptionSet(setpointTypeSet);
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, setpointSource);
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
        }
        addParameterDefinition(value, addr);

        // Register 2305 selects the source mode; default raw 0 is SOURCE_HEATING.
        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2305));
        DeviceValueType sourceMode;
        {
            sourceMode = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CCTRLR_SOURCE_MODE"), ValueDataType.SINT_16);
            ((OptionListValueType)sourceMode).setOptionSet(cascadeSourceModeSet);
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, sourceMode);
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
        }
        addParameterDefinition(value, addr);

        // Register 2306 is numeric rather than an option list, so explicit scale, unit and range
        // are given.
        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2306));
        BasicDeviceValueType setpointMin;
        {
            // Raw values are tenths of a degree: the range 20..320 spans 2.0 to 32.0 degrees.
            setpointMin = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)));
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, setpointMin);
            // Raw 220 is 22.0 degrees at the 1/10 scale.
            value.setDefaultValue(ValueRawData.instantiateSigned16(220));
        }
        addParameterDefinition(value, addr);

        // Register 2307 uses the same range and default as 2306, so both ends of the setpoint
        // curve start at 22.0 degrees.
        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2307));
        BasicDeviceValueType setpointMax;
        {
            setpointMax = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)));
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, setpointMax);
            value.setDefaultValue(ValueRawData.instantiateSigned16(220));
        }
        addParameterDefinition(value, addr);

        // Register 2308 holds the deadzone in tenths of a degree: 0..300 spans 0.0 to 30.0
        // degrees.
        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2308));
        BasicDeviceValueType deadzone;
        {
            deadzone = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_DEADZONE"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300)));
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, deadzone);
            // Raw 10 is a 1.0 degree deadzone.
            value.setDefaultValue(ValueRawData.instantiateSigned16(10));
        }
        addParameterDefinition(value, addr);

        // Register 2309 holds the heating range in tenths: 0..160 spans 0.0 to 16.0 degrees.
        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2309));
        BasicDeviceValueType heatingRange;
        {
            heatingRange = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_RANGE_HEATING"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160)));
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, heatingRange);
            // The default sits at the top of the range, 16.0 degrees.
            value.setDefaultValue(ValueRawData.instantiateSigned16(160));
        }
        addParameterDefinition(value, addr);

        // Register 2310 mirrors 2309 for cooling, with the same 0.0 to 16.0 span and 16.0 default.
        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2310));
        BasicDeviceValueType coolingRange;
        {
            coolingRange = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_RANGE_COOLING"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160)));
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, coolingRange);
            value.setDefaultValue(ValueRawData.instantiateSigned16(160));
        }
        addParameterDefinition(value, addr);

        // Register 2311 is the integral time, the last cascade configuration register.
        addr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2311));
        BasicDeviceValueType intergralTime;
        {
            // Scale 1 per 1 with the SECOND unit means raw values are whole seconds, 0 to 1200.
            intergralTime = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME"), ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.SECOND),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200)));
            valIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specType, 1);
            value = new DeviceValue(valIOSpecifier, intergralTime);
            // Raw 720 is 720 seconds.
            value.setDefaultValue(ValueRawData.instantiateSigned16(720));
        }
        addParameterDefinition(value, addr);
    }

    /**
     * Builds and registers the four option sets the cascade registers read: cascade type,
     * temperature input, setpoint input and source mode. It must run before
     * defineCascadeControllerParameters, which reads these fields, and both calls are arranged
     * that way through defineOptionSets and defineRegisters.
     */
    private void defineCascadeControllerRelatedOptionSets()
    {
        // The data type is set to SINT_16 to match the SINT_16 registers that reference this set.
        cascadeCtrlTypeOptionSet = new ValueOptionSet("CASCADE_TYPE_SET");
        cascadeCtrlTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // The third constructor argument is the display order, as the builder form below shows
        // with setDisplayOrder(40); the options here use 0, 10, 20, 30 and 40.
        ValueOption option = new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        // Raw 0 carries ChannelNotInUseValueOptionModifier, the same pattern used by the input,
        // output, controller and room unit enable sets.
        option.addModifier(new ChannelNotInUseValueOptionModifier());
        cascadeCtrlTypeOptionSet.addOption(option);
        cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10));
        cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20));
        cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30));
        // The changeover option is built through ValueOptionBuilder rather than the constructor so
        // that it can take AlwaysDisabledValueOptionModifier in the same expression.
        option = new ValueOptionBuilder("CASCADE_TYPE_CHANGEOVER")
                                    .setValue(ValueRawData.instantiateSigned16(4))
                                    .setDisplayOrder(40)
                                    .addModifier(new AlwaysDisabledValueOptionModifier())
                                    .build();
        // A builder-built option is added in the same way as a constructor-built one.
        cascadeCtrlTypeOptionSet.addOption(option);
        // Assigning the field is not enough on its own; the value store learns about the set only
        // through addOptionSet.
        getDeviceValueHandler().getValueStore().addOptionSet(cascadeCtrlTypeOptionSet);

        // Temperature input type
        tempInputTypeSet = new ValueOptionSet("CASCADE_TEMPERATURE_INPUT_SET");
        // Raw 0 is off, 1..6 are the inputs and 7..8 the room units, the same numbering as
        // controllerInputSelectionSet, though display order steps by 10 here and by 1 there.
        tempInputTypeSet.setDataType(ValueDataType.SINT_16);
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 10));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 20));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 30));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 40));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 50));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 60));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 70));
        tempInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("TEMP_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 80));

        // Registered once even though two cascade registers, 2301 and 2302, use it.
        getDeviceValueHandler().getValueStore().addOptionSet(tempInputTypeSet);

        // Setpoint input type
        setpointTypeSet = new ValueOptionSet("CASCADE_SETPOINT_INPUT_SET");
        // Only two choices, raw 0 and 1, one per controller.
        setpointTypeSet.setDataType(ValueDataType.SINT_16);
        setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_1"), ValueRawData.instantiateSigned16(0), 0));
        setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_2"), ValueRawData.instantiateSigned16(1), 10));

        // Registered so that CCTRLR_SETPOINT_IN at 2304 can resolve its options.
        getDeviceValueHandler().getValueStore().addOptionSet(setpointTypeSet);

        // Cascade source mode
        cascadeSourceModeSet = new ValueOptionSet("CASCADE_SOURCE_MODE_SET");
        // Raw 0..2 for heating, cooling or both, with display orders 0, 10 and 20.
        cascadeSourceModeSet.setDataType(ValueDataType.SINT_16);
        cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEATING"), ValueRawData.instantiateSigned16(0), 0));
        cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_COOLING"), ValueRawData.instantiateSigned16(1), 10));
        cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(2), 20));

        // Last cascade set; defineMeasurementRelatedOptionSets and the shared sets follow it in
        // defineOptionSets.
        getDeviceValueHandler().getValueStore().addOptionSet(cascadeSourceModeSet);
    }

    /**
     * Registers four screen definitions for cascade channel 1, one for each type option other than
     * CASCADE_TYPE_NOT_USED. Each one lists the cascade parameters made editable for that type, so
     * an unused cascade controller gets no editable list.
     */
    private void defineCascadeControllerScreenCombinations()
    {
        // A fresh definition object is created for every type; each one is filled and then handed
        // to the screen handler.
        ValueOptionBasedScreenDefinition opBasedScreenDef = new ValueOptionBasedScreenDefinition();
        // A range of 1..1 gives only the single cascade channel.
        opBasedScreenDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
        // The option identifier string must match the one in cascadeCtrlTypeOptionSet exactly.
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

        // Adds the heating combination before the definition variable is reused.
        getScreenDefinitionHandler().addCombination(opBasedScreenDef);

        // The cooling list that follows is identical to the heating list.
        opBasedScreenDef = new ValueOptionBasedScreenDefinition();
        opBasedScreenDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
        // Same editable parameters as heating; only the keyed option differs.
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

        getScreenDefinitionHandler().addCombination(opBasedScreenDef);

        // The heat-and-cool list adds CCTRLR_CHANGEOVER_IN, the only difference from the heating
        // and cooling lists.
        opBasedScreenDef = new ValueOptionBasedScreenDefinition();
        opBasedScreenDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
        // Keyed on raw 3 of the cascade type set.
        opBasedScreenDef.addAllowedOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN"));
        opBasedScreenDef.addEditableValue(new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX"));
        // Changeover input is editable only for the two types that can switch between heating and
        // cooling.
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

        getScreenDefinitionHandler().addCombination(opBasedScreenDef);

        // The changeover type gets the same list as heat-and-cool, even though its option carries
        // AlwaysDisabledValueOptionModifier.
        opBasedScreenDef = new ValueOptionBasedScreenDefinition();
        opBasedScreenDef.addAllowedChannels(generateChannelSpecifiers(1, 1));
        // Keyed on raw 4, the builder-built option.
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

        // Fourth and last cascade combination.
        getScreenDefinitionHandler().addCombination(opBasedScreenDef);
    }

    /**
     * Defines the device name, the Ethernet and RS485 settings groups and the Bluetooth flag, all
     * under the channel-less COMMUNICATIONS_CONF_PARAMETER specifier. The Ethernet and RS485
     * helpers register each value themselves and return identifier lists that become group
     * members, so they read dhcpEnabledSet, ethernetModeSet and the serial sets and therefore need
     * defineOptionSets to have run first.
     */
    private void defineCommunicationsParameters()
    {
        // Name, stored in 16 consecutive holding registers
        List<ModbusAddress> nameAddresses = new ArrayList<>();
        // i runs from 0 to 15, giving registers 9900 through 9915; list order is register order,
        // so the string spans them in that sequence.
        for (int i = 0; i < 16; i++) {
            nameAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i + 9900)));
        }

        // The length range 0..32 matches the capacity of 16 registers of 16 bits each, which is 32
        // bytes.
        BasicDeviceValueType stringType = BasicDeviceValueType
                .instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING,
                        ValueDataType.STRING,
                        ValuePresentationType.STRING,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.STRING_LENGTH,
                                ValueRawData.instantiateUnsigned16(0),
                                ValueRawData.instantiateUnsigned16(32)));

        // The generic specifier has no channel number, since the name belongs to the whole device.
        DeviceValue nameValue = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), stringType);
        // Default text for the name value.
        nameValue.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        // Priority -2 is the lowest number among the communications entries (DHCP -1, Ethernet
        // group 1, RS485 group 2).
        nameValue.setListDisplayPriority(-2);
        // The list overload of addParameterDefinition maps one value across all 16 registers.
        addParameterDefinition(nameValue, nameAddresses);

        // Ethernet settings
        List<ValueTypeIdentifier> ethernetGroupItems = defineEthernetSettings();
        // The group shares the generic communications specifier with its members; its own
        // identifier names the group and is not a register.
        ParameterGroupDefinition ethernetGroup = new ParameterGroupDefinition(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                new ValueTypeIdentifier("ETHERNET_SETTINGS_GROUP"));
        // Priority 1 places the Ethernet group between the DHCP entry at -1 and the RS485 group at
        // 2.
        ethernetGroup.setListDisplayPriority(1);
        // Members arrive in the order defineEthernetSettings appended them: address, mask,
        // gateway, DNS1, DNS2, DHCP, mode.
        ethernetGroup.addItems(ethernetGroupItems);

        // Groups go to the device value handler directly, while the individual registers went
        // through addParameterDefinition inside the helper.
        getDeviceValueHandler().addParameterGroup(ethernetGroup);

        // RS485 settings
        List<ValueTypeIdentifier> rs485GroupItems = defineRs485Settings();
        // Holds the eight RS485 identifiers, registers 12 through 19.
        ParameterGroupDefinition rs485Group = new ParameterGroupDefinition(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                new ValueTypeIdentifier("RS_485_SETTINGS_GROUP"));
        // Priority 2, the highest number among the communications entries.
        rs485Group.setListDisplayPriority(2);
        rs485Group.addItems(rs485GroupItems);

        // Registered after the Ethernet group and before the Bluetooth flag.
        getDeviceValueHandler().addParameterGroup(rs485Group);

        // BT enabled
        ModbusAddress btEnableAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20));
        // The Bluetooth flag is a plain UINT_16 numeric value at holding register 20, limited to
        // 0..1, rather than an option list.
        BasicDeviceValueType btType = BasicDeviceValueType.instatiateWithExplicitRange(
                ValueTypeIdentifier.BLUETOOTH_ENABLED,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));

        // Uses the same channel-less communications specifier as the other entries.
        DeviceValue btEnableVal = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), btType);
        // Raw 1 turns the flag on by default.
        btEnableVal.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // Marked hidden while still mapped to register 20.
        btEnableVal.setHidden(true);

        // Single-register overload; register 20 is the last of the communications registers.
        addParameterDefinition(btEnableVal, btEnableAddress);
    }

    /*
     * ModbusMapDescription implementation for the Proxima control units.
     */
    private void defineCommunicationsRelatedVisibilityRules()
    {

        // Manual IP settings are shown only while DHCP is disabled
        ParameterValueCompareVisibilitySubRule dhcpEnabledRule = new ParameterValueCompareVisibilitySubRule
            (
                new ValueTypeIdentifier("DHCP_ENABLED"),
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                ValueRawData.instantiateUnsigned16(0)
            );

        // Each manual IPv4 setting gets its own rule builder, but all five share the single
        // sub-rule above, which tests DHCP_ENABLED against unsigned 0, the DHCP_DISABLED_SELECTION
        // raw value. The comparison is built with instantiateUnsigned16 to match the UINT_16 data
        // type of dhcpEnabledSet, whereas the controller and output rules use the Signed16 helper
        // for their SINT_16 registers.
        ParameterVisibilityRuleBuilder ipv4AddressRuleBuilder = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        // Reusing the same sub-rule object is possible because it only names the tested parameter,
        // the operator and the value.
        ipv4AddressRuleBuilder.addRule(dhcpEnabledRule);
        // Built rules go to the device value collection rather than to the value handler.
        getDeviceValueCollection().addVisibilityRule(ipv4AddressRuleBuilder.build());

        // The string "IPV4_MASK" must match the identifier created in defineEthernetSettings
        // exactly, since the rule is keyed by that text.
        ParameterVisibilityRuleBuilder maskRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_MASK");
        maskRuleBuilder.addRule(dhcpEnabledRule);
        getDeviceValueCollection().addVisibilityRule(maskRuleBuilder.build());

        // Gateway follows the same DHCP-disabled condition.
        ParameterVisibilityRuleBuilder gatewayRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
        gatewayRuleBuilder.addRule(dhcpEnabledRule);
        getDeviceValueCollection().addVisibilityRule(gatewayRuleBuilder.build());

        // First DNS server, same condition.
        ParameterVisibilityRuleBuilder dns1RuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
        dns1RuleBuilder.addRule(dhcpEnabledRule);
        getDeviceValueCollection().addVisibilityRule(dns1RuleBuilder.build());

        // Second DNS server, same condition and the last of the five rules.
        ParameterVisibilityRuleBuilder dns2RuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
        dns2RuleBuilder.addRule(dhcpEnabledRule);
        getDeviceValueCollection().addVisibilityRule(dns2RuleBuilder.build());

    }

    /**
     * Adds two measurement visibility definitions: one for the two ordinary controllers and one
     * for the cascade controller. Each one names the type options under which its measurements
     * appear; since NOT_USED is listed in neither, an unused controller shows no measurements.
     */
    private void defineControllerMeasurementRules()
    {

        // Visibility definitions for controller outputs
        {
            // Covers controller channels 1 and 2 together.
            IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();

            // Add all controllers
            visibilityDefinition.addAllowedChannels
                (
                    generateChannelSpecifiers(1, 2)
                );

            // All four selectable controller types are allowed, so the measurements below appear
            // for any type other than not used.
            visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
            visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
            visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
            // The changeover type is listed even though its option is always disabled.
            visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

            // Add to list of visible values
            visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));
            // CTRLR_OUT_HEATING/COOLING come from input register offsets 0 and 1 of each
            // controller block; the RH, CO2, max power and 3P measurements at offsets 2 to 6 are
            // not listed here.
            visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
            visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));

            // Controller definitions go through addControllerDefinition, while the cascade one
            // below uses addCascadeDefinition.
            getMeasurementHandler().addControllerDefinition(visibilityDefinition);
        }

        // Visibility definitions for controller cascade
        {
            // The cascade definition covers only channel 1.
            IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();

            // Allowed channels
            visibilityDefinition.addAllowedChannels
                (
                    generateChannelSpecifiers(1, 1)
                );

            // All four selectable cascade types are allowed, mirroring the controller definition.
            visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
            visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
            visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
            visibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));

            // Add to list of visible values
            visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));
            // The cascade heating and cooling outputs come from input registers 0x08fd and 0x08fe.
            visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
            visibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));

            // Registered separately from the controller definition.
            getMeasurementHandler().addCascadeDefinition(visibilityDefinition);
        }

    }

    /**
     * Generates the configuration registers of both controllers, 27 per controller. The first
     * switch on the parameter offset picks identifier and metadata; the second switch on the
     * identifier string decides whether the register becomes an option list or a numeric value.
     * Worked address: controller 1 offset 14 gives 2000 + 100 + 14 = 2114, controller 2 offset 0
     * gives 2200.
     */
    private void defineControllerParameters()
    {

        // Loop for controllers
        for(int channelIterator = 1; channelIterator<=2; channelIterator++)
        {
            // Loop for parameters
            for(int parameterIterator = 0; parameterIterator<=26; parameterIterator++)
            {

                // Registers start at 2000, 100 registers per controller
                int calculatedAddress = 2000 + channelIterator*100 + parameterIterator;

                // Definition variables, initialized with default values
                ModbusAddress mbAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(calculatedAddress));
                // Fallbacks below are used whenever a case leaves a field alone: unitless, scale
                // 1, full signed range, default 0 and the configuration specifier for this
                // channel.
                ValueTypeIdentifier valueID = new ValueTypeIdentifier("UNDEFINED");
                // Every controller register is SINT_16; no case changes the data type.
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The full 16-bit signed span, -32768 to 32767, acts as the range when a case sets
                // none.
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768),ValueRawData.instantiateSigned16(32767));
                // A new default object is created for each iteration so that no register shares a
                // default with another.
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // Only offset 0 replaces this with the type selection specifier.
                ValueIOSpecifier ioSpecifierUsed = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, channelIterator);


                // Cases exist for every offset 0..26 that the loop produces, so the default branch
                // never runs and no register keeps the UNDEFINED identifier.
                switch(parameterIterator)
                {
                    // Offset 0 becomes an option list in the second switch, so the range and unit
                    // set here are not passed on; only the identifier, the specifier and the
                    // default survive.
                    case 0:

                        valueID = new ValueTypeIdentifier("CTRLR_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(4));
                        // The type selection specifier marks this register as the controller's
                        // type choice, the value the screen definitions compare against.
                        ioSpecifierUsed = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, channelIterator);
                        // Raw 0 is CONTROLLER_TYPE_NOT_USED, so both controllers start unused.
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    // No range is set here, but as an option list the register is bounded by
                    // controllerInputSelectionSet instead.
                    case 1:

                        valueID = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    // Offsets 2 to 6 use 0..8, matching the nine raw values of
                    // controllerInputSelectionSet.
                    case 2:

                        valueID = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    // Offset 3, the main RH source, is the value the RH visibility rules test with
                    // GREATER_THAN 0.
                    case 3:

                        valueID = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 4:

                        valueID = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    // Offset 5, the main CO2 source, is the value the CO2 visibility rules test.
                    case 5:

                        valueID = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 6:

                        valueID = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    // Offset 7 picks the setpoint source; raw 0, the default, means active mode
                    // and keeps SP_M1..M3 visible.
                    case 7:

                        valueID = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    // Offset 8 sets a 1/100 scale, but the register becomes an option list, so
                    // only its raw 0..3 values matter.
                    case 8:

                        valueID = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(3));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    // Offset 9 is the first mode change input; it appears only when the method at
                    // offset 8 equals 3.
                    case 9:

                        valueID = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    // Offset 10 ranges 0..2, matching the three options of
                    // controllerRoomUnitChangeInputTypeSelectionSet.
                    case 10:

                        valueID = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    // Offset 11 is the second mode change input, with the same visibility
                    // condition as offset 9.
                    case 11:

                        valueID = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    // Offset 12 pairs with offset 11 the way offset 10 pairs with offset 9.
                    case 12:

                        valueID = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    // Offset 13 ranges 0..6, matching the seven changeover options, which have no
                    // room unit entries.
                    case 13:

                        valueID = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(6));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    // Offsets 14 to 16 are per-mode setpoints in tenths: 20..320 is 2.0 to 32.0
                    // degrees, and the default 220 is 22.0.
                    case 14:

                        valueID = new ValueTypeIdentifier("CTRLR_SP_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20),ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // All three mode setpoints start at the same 22.0 degrees.
                        defaultValue = ValueRawData.instantiateSigned16(220);

                        break;
                    // Offset 15, the mode 2 setpoint, uses the same metadata as offset 14.
                    case 15:

                        valueID = new ValueTypeIdentifier("CTRLR_SP_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20),ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(220);

                        break;
                    // Offset 16, the mode 3 setpoint.
                    case 16:

                        valueID = new ValueTypeIdentifier("CTRLR_SP_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20),ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(220);

                        break;
                    // Offsets 17 to 19 are per-mode deadzones with a 0..30.0 degree span, but with
                    // different defaults.
                    case 17:

                        valueID = new ValueTypeIdentifier("CTRLR_DZ_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // Raw 10 is 1.0 degree for mode 1.
                        defaultValue = ValueRawData.instantiateSigned16(10);

                        break;
                    case 18:

                        valueID = new ValueTypeIdentifier("CTRLR_DZ_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // Raw 40 is 4.0 degrees for mode 2.
                        defaultValue = ValueRawData.instantiateSigned16(40);

                        break;
                    case 19:

                        valueID = new ValueTypeIdentifier("CTRLR_DZ_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // Raw 80 is 8.0 degrees for mode 3.
                        defaultValue = ValueRawData.instantiateSigned16(80);

                        break;
                    // Offsets 20 and 21 are spelled CTRLT_RANGE_*; the screen definitions use the
                    // same spelling, so the two must change together.
                    case 20:

                        valueID = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(160));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // Raw 160 is 16.0 degrees, the top of the range.
                        defaultValue = ValueRawData.instantiateSigned16(160);

                        break;
                    // The cooling range mirrors the heating range.
                    case 21:

                        valueID = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(160));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(160);

                        break;
                    // Offset 22 sets no scale, so the 1 per 1 fallback applies and raw values are
                    // whole seconds.
                    case 22:

                        valueID = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1200));
                        // Raw 720 is 720 seconds, the same default as the cascade integral time at
                        // 2311.
                        defaultValue = ValueRawData.instantiateSigned16(720);

                        break;
                    // Offsets 23 to 26 are 0..1 flags that become disabledEnabledOptionSet lists
                    // in the second switch.
                    case 23:

                        valueID = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 24:

                        valueID = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 25:

                        valueID = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    case 26:

                        valueID = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;
                    // Never reached for offsets 0..26.
                    default:

                        break;
                }

                // Apply special options where applicable
                DeviceValueType deviceValueType;
                // Chooses the value type by identifier text: 18 of the 27 identifiers become
                // single option lists, and the nine setpoint, deadzone, range and integral values
                // stay numeric. Option lists receive only the identifier and data type, so the
                // scale, unit and range collected above are dropped for them.
                switch(valueID.getIDString())
                {
                    // The six sensor source selectors all share controllerInputSelectionSet.
                    case "CTRLR_TEMP_IN_MAIN":
                    case "CTRLR_TEMP_IN_AUX":
                    case "CTRLR_RH_IN_MAIN":
                    case "CTRLR_RH_IN_AUX":
                    case "CTRLR_CO2_IN_MAIN":
                    case "CTRLR_CO2_IN_AUX":

                        // Each selector gets its own type object because the identifier is part of
                        // the type.
                        SingleOptionListDeviceValueType inputTypeDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, valueDataType);
                        inputTypeDeviceValueType.setOptionSet(controllerInputSelectionSet);
                        deviceValueType = inputTypeDeviceValueType;

                        break;
                    // The controller type list reads controllerTypeOptionSet, which must already
                    // be set by defineControllerRelatedOptionSets.
                    case "CTRLR_TYPE":

                        SingleOptionListDeviceValueType controllerTypeDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, valueDataType);
                        controllerTypeDeviceValueType.setOptionSet(controllerTypeOptionSet);
                        deviceValueType = controllerTypeDeviceValueType;

                        break;
                    // Setpoint source uses its own set, whose raw 0 means active mode rather than
                    // off.
                    case "CTRLR_SETPOINT_IN":

                        SingleOptionListDeviceValueType setpointInputDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, valueDataType);
                        setpointInputDeviceValueType.setOptionSet(controllerSetpointInputSelectionSet);
                        deviceValueType = setpointInputDeviceValueType;

                        break;
                    // The mode change method list has four choices, raw 0..3.
                    case "CTRLR_MODECH_METHOD":

                        SingleOptionListDeviceValueType modeChangeMethodDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, valueDataType);
                        modeChangeMethodDeviceValueType.setOptionSet(controllerModeChangeMethodSelectionSet);
                        deviceValueType = modeChangeMethodDeviceValueType;

                        break;
                    // Both room unit type selectors share one set.
                    case "CTRLR_M1M2_ROU_TYPE":
                    case "CTRLR_MXM3_ROU_TYPE":

                        SingleOptionListDeviceValueType roomUnitTypeDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, valueDataType);
                        roomUnitTypeDeviceValueType.setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
                        deviceValueType = roomUnitTypeDeviceValueType;

                        break;
                    // Both mode change inputs share one set, whose raw 7 and 8 are the room units.
                    case "CTRLR_MXM3_IN":
                    case "CTRLR_M1M2_IN":

                        SingleOptionListDeviceValueType modeChangeInputDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, valueDataType);
                        modeChangeInputDeviceValueType.setOptionSet(controllerModeChangeInputSelectionSet);
                        deviceValueType = modeChangeInputDeviceValueType;

                        break;
                    // Reuses the changeover set that the cascade register 2303 also reads.
                    case "CTRLR_CHANGEOVER_IN":

                        SingleOptionListDeviceValueType changeoverInputDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, valueDataType);
                        changeoverInputDeviceValueType.setOptionSet(controllerChangeoverInputSelectionSet);
                        deviceValueType = changeoverInputDeviceValueType;

                        break;
                    // The four max-power flags share the shared disabled/enabled pair.
                    case "CTRLR_MAXP_OPTS_HEATING":
                    case "CTRLR_MAXP_OPTS_COOLING":
                    case "CTRLR_MAXP_OPTS_RH":
                    case "CTRLR_MAXP_OPTS_CO2":

                        SingleOptionListDeviceValueType maxLimitStopDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, valueDataType);
                        maxLimitStopDeviceValueType.setOptionSet(disabledEnabledOptionSet);
                        deviceValueType = maxLimitStopDeviceValueType;

                        break;
                    // Falls through for the nine numeric identifiers at offsets 14 to 22.
                    default:

                        // Only this branch uses the scale, unit and range chosen in the first
                        // switch.
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange
                            (
                                valueID,
                                valueDataType,
                                valuePresentationType,
                                valueScale,
                                valueUnit,
                                valueRange
                            );

                        break;
                }

                // Assemble
                DeviceValue controllerParameterValue = new DeviceValue(ioSpecifierUsed, deviceValueType);
                // The default is attached after the value is built from the specifier and type.
                controllerParameterValue.setDefaultValue(defaultValue);
                // Maps the value to the single address computed for this channel and offset.
                addParameterDefinition(controllerParameterValue, mbAddr);

            }
        }

    }

    /*
     * Modbus map description whose controller option sets are defined in
     * defineControllerRelatedOptionSets.
     */
    // Builds the option sets that list the controller's types, inputs, modes and change-over choices.
    private void defineControllerRelatedOptionSets() {

        // Builds the eight controller option sets, all SINT_16. Display order equals the raw value
        // in every set except the type set, which steps by 10. This must run before
        // defineControllerParameters and defineCascadeControllerParameters, since the cascade
        // changeover register reads controllerChangeoverInputSelectionSet as well.
        controllerTypeOptionSet = new ValueOptionSet("CONTROLLER_TYPE_SET");
        controllerTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is the not-used choice and, as the CTRLR_TYPE default, is the state both
        // controllers start in.
        ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        // The channel-not-in-use modifier goes on the raw 0 option only.
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        controllerTypeOptionSet.addOption(notUsedOption);
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10));
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20));
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30));
        // Built with ValueOptionBuilder so that the always-disabled modifier can be attached
        // inline.
        controllerTypeOptionSet.addOption(new ValueOptionBuilder("CONTROLLER_TYPE_CHANGEOVER")
                .setValue(ValueRawData.instantiateSigned16(4))
                .setDisplayOrder(40)
                .addModifier(new AlwaysDisabledValueOptionModifier())
                .build());
        // Registered before the other controller sets; order within the store is not relied on
        // here.
        getDeviceValueHandler().getValueStore().addOptionSet(controllerTypeOptionSet);

        // Raw 0 off, 1..6 inputs, 7..8 room units; the GREATER_THAN 0 visibility rules rely on 0
        // being off.
        controllerInputSelectionSet = new ValueOptionSet("CONTROLLER_INPUT_TYPE_SET");
        controllerInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerInputSelectionSet);

        // Raw 0 is active mode, the only value under which the per-mode setpoints are shown.
        controllerSetpointInputSelectionSet = new ValueOptionSet("CONTROLLER_SETPOINT_INPUT_TYPE_SET");
        controllerSetpointInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ACTIVE_MODE"), ValueRawData.instantiateSigned16(0), 0));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerSetpointInputSelectionSet);

        // Raw 3, separate bits, is the value the CTRLR_M1M2_IN and CTRLR_MXM3_IN rules test for.
        controllerModeChangeMethodSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_METHOD_TYPE_SET");
        controllerModeChangeMethodSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_BMS_ONLY"), ValueRawData.instantiateSigned16(0), 0));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU1_SETTING"), ValueRawData.instantiateSigned16(1), 1));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU2_SETTING"), ValueRawData.instantiateSigned16(2), 2));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS"), ValueRawData.instantiateSigned16(3), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerModeChangeMethodSelectionSet);

        // Raw 7 and 8 are the room units, the values that reveal the *_ROU_TYPE parameters.
        controllerModeChangeInputSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_INPUT_SET");
        controllerModeChangeInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerModeChangeInputSelectionSet);

        // Three room unit input types, raw 0..2, matching the 0..2 range at offsets 10 and 12.
        controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
        controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);


        // Raw 0..6 only; unlike the input selection set it has no room unit entries.
        controllerChangeoverInputSelectionSet = new ValueOptionSet("CONTROLLER_CHANGEOVER_INPUT_TYPE_SET");
        controllerChangeoverInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerChangeoverInputSelectionSet);

        // Names the three operating modes M1, M2 and M3, raw 0..2.
        controllerActiveModeSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
        controllerActiveModeSet.setDataType(ValueDataType.SINT_16);
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M1"), ValueRawData.instantiateSigned16(0), 0));
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M2"), ValueRawData.instantiateSigned16(1), 1));
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M3"), ValueRawData.instantiateSigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerActiveModeSet);
    }

    /*
     * Modbus map description of the Proxima control unit.
     */
    private void defineControllerRelatedVisibilityRules() {

        // Each builder targets one controller parameter and compares another parameter of the same
        // controller using the Signed16 helper, matching the SINT_16 registers. The first two show
        // an auxiliary RH or CO2 source only when the main source is above 0, meaning not
        // CONTROLLER_INPUT_OFF.
        ParameterVisibilityRuleBuilder ruleBuilder1 = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
        ruleBuilder1.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder1.build());

        // Same pattern as the RH rule, for CO2.
        ParameterVisibilityRuleBuilder ruleBuilder2 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
        ruleBuilder2.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder2.build());

        // Shows the first mode change input only when the method equals 3, the separate-bits
        // option.
        ParameterVisibilityRuleBuilder ruleBuilder3 = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
        ruleBuilder3.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder3.build());

        // Adds one EQUALS sub-rule for 7 and one for 8, the two room unit values of
        // controllerModeChangeInputSelectionSet.
        ParameterVisibilityRuleBuilder ruleBuilder4 = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
        ruleBuilder4.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        ruleBuilder4.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder4.build());

        // The second mode change input uses the same method condition.
        ParameterVisibilityRuleBuilder ruleBuilder5 = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
        ruleBuilder5.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder5.build());

        // Mirrors the M1M2 room unit type rule for the second input.
        ParameterVisibilityRuleBuilder ruleBuilder6 = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
        ruleBuilder6.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        ruleBuilder6.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder6.build());

        // Per-mode setpoints depend on CTRLR_SETPOINT_IN equaling 0, active mode; any other value
        // names an input or a room unit as the setpoint source.
        ParameterVisibilityRuleBuilder ruleBuilder7 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
        ruleBuilder7.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder7.build());

        // Same condition for mode 2.
        ParameterVisibilityRuleBuilder ruleBuilder8 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
        ruleBuilder8.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder8.build());

        // Same condition for mode 3.
        ParameterVisibilityRuleBuilder ruleBuilder9 = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
        ruleBuilder9.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder9.build());

        // RH minimum and maximum per mode are tied to the main RH source being set, the same test
        // as the auxiliary RH rule.
        ParameterVisibilityRuleBuilder ruleBuilder10 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
        ruleBuilder10.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder10.build());

        ParameterVisibilityRuleBuilder ruleBuilder11 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
        ruleBuilder11.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder11.build());

        ParameterVisibilityRuleBuilder ruleBuilder12 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
        ruleBuilder12.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder12.build());

        ParameterVisibilityRuleBuilder ruleBuilder13 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
        ruleBuilder13.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder13.build());

        ParameterVisibilityRuleBuilder ruleBuilder14 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
        ruleBuilder14.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder14.build());

        ParameterVisibilityRuleBuilder ruleBuilder15 = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
        ruleBuilder15.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder15.build());

        // The CO2 limits per mode follow the same pattern against CTRLR_CO2_IN_MAIN.
        ParameterVisibilityRuleBuilder ruleBuilder16 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
        ruleBuilder16.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder16.build());

        ParameterVisibilityRuleBuilder ruleBuilder17 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
        ruleBuilder17.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder17.build());

        ParameterVisibilityRuleBuilder ruleBuilder18 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
        ruleBuilder18.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder18.build());

        ParameterVisibilityRuleBuilder ruleBuilder19 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
        ruleBuilder19.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder19.build());

        ParameterVisibilityRuleBuilder ruleBuilder20 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
        ruleBuilder20.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(ruleBuilder20.build());

        ParameterVisibilityRuleBuilder ruleBuilder21 = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
        ruleBuilder21.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        // Last of the twenty-one controller rules.
        getDeviceValueCollection().addVisibilityRule(ruleBuilder21.build());

    }

    /**
     * Registers four screen definitions for controller channels 1 and 2, one per selectable type.
     * Heating and cooling share the same list; heat-and-cool and changeover add
     * CTRLR_CHANGEOVER_IN after CTRLR_MXM3_ROU_TYPE. The dependent parameters stay in every list,
     * and the visibility rules decide separately when they appear.
     */
    private void defineControllerScreenCombinations() {

        ValueOptionBasedScreenDefinition definition1 = new ValueOptionBasedScreenDefinition();
        // One definition covers both controllers, so the lists cannot differ between channels.
        definition1.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // Keyed on raw 1 of the controller type set.
        definition1.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        definition1.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        // The variable is not reused; each definition has its own local.
        getScreenDefinitionHandler().addCombination(definition1);

        ValueOptionBasedScreenDefinition definition2 = new ValueOptionBasedScreenDefinition();
        definition2.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // The cooling list is identical to the heating list.
        definition2.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        definition2.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        getScreenDefinitionHandler().addCombination(definition2);

        ValueOptionBasedScreenDefinition definition3 = new ValueOptionBasedScreenDefinition();
        definition3.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // Keyed on raw 3; the first list to include the changeover input.
        definition3.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        // Inserted between the mode change fields and the setpoints.
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        definition3.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        getScreenDefinitionHandler().addCombination(definition3);

        ValueOptionBasedScreenDefinition definition4 = new ValueOptionBasedScreenDefinition();
        definition4.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // Keyed on raw 4, the option that always carries the disabled modifier.
        definition4.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
        definition4.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
        // Last controller combination.
        getScreenDefinitionHandler().addCombination(definition4);

    }

    /**
     * Registers seven Ethernet values at holding registers 0 through 11 and returns their
     * identifiers in registration order for the Ethernet group. The five IPv4 values are UINT_32
     * numbers spread over two consecutive registers each (0/1, 2/3, 4/5, 6/7, 8/9), and every
     * value here is marked as requiring a reboot.
     */
    private List<ValueTypeIdentifier> defineEthernetSettings () {
        List<ValueTypeIdentifier> idList = new ArrayList<>();

        // IPV4 Addresses
        ModbusAddress ipv4CurrentAdd1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0));
        // The second register of the pair; both addresses go to the three-argument overload
        // together.
        ModbusAddress ipv4CurrentAdd2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1));
        // A predefined identifier constant, the same constant the DHCP visibility rule targets.
        ValueTypeIdentifier ipv4ManualIdentifier = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
        ValueDataType ipv4Type = ValueDataType.UINT_32;
        ValuePresentationType ipv4Presentation = ValuePresentationType.IP_ADDRESS;
        ValueScale ipv4Scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit ipv4Unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        // The range 0 to 4_294_967_295 spans every unsigned 32-bit value, so the range itself
        // never rejects an address.
        ValueRange ipv4Range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4_294_967_295L));
        // IP_ADDRESS presentation marks the number for display as an address rather than a plain
        // integer.
        BasicDeviceValueType ipv4Type_Manual = BasicDeviceValueType.instatiateWithExplicitRange(ipv4ManualIdentifier, ipv4Type, ipv4Presentation, ipv4Scale, ipv4Unit, ipv4Range);
        // Channel-less, like every communications value.
        ValueIOSpecifier ipv4Specifier_Manual = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue ipv4Value_Manual = new DeviceValue(ipv4Specifier_Manual, ipv4Type_Manual);
        ipv4Value_Manual.setDefaultValue(ValueRawData.instantiateUnsigned32(3232235777L));
        // Marks the value as one that needs a reboot, like every other Ethernet value.
        ipv4Value_Manual.setRequiresReboot();
        // The three-argument overload maps one UINT_32 value onto registers 0 and 1.
        addParameterDefinition(ipv4Value_Manual, ipv4CurrentAdd1, ipv4CurrentAdd2);
        // Appended first, so it leads the Ethernet group.
        idList.add(ipv4ManualIdentifier);

        // IPV4 MASK
        ModbusAddress ipv4MaskAdd1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2));
        // The mask occupies registers 2 and 3.
        ModbusAddress ipv4MaskAdd2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(3));
        // The string must stay identical to the one the mask visibility rule uses.
        ValueTypeIdentifier ipv4MaskIdentifier = new ValueTypeIdentifier("IPV4_MASK");
        ValueDataType ipv4MaskType = ValueDataType.UINT_32;
        ValuePresentationType ipv4MaskPresentation = ValuePresentationType.IP_ADDRESS;
        ValueScale ipv4MaskScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit ipv4MaskUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange ipv4MaskRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4_294_967_295L));
        BasicDeviceValueType ipv4MaskDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ipv4MaskIdentifier, ipv4MaskType, ipv4MaskPresentation, ipv4MaskScale, ipv4MaskUnit, ipv4MaskRange);
        ValueIOSpecifier ipv4MaskValueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue ipv4MaskValue = new DeviceValue(ipv4MaskValueSpecifier, ipv4MaskDeviceValueType);
        ipv4MaskValue.setDefaultValue(ValueRawData.instantiateUnsigned32(4294967040L));
        ipv4MaskValue.setRequiresReboot();
        // Same two-register mapping as the address.
        addParameterDefinition(ipv4MaskValue, ipv4MaskAdd1, ipv4MaskAdd2);
        idList.add(ipv4MaskIdentifier);

        // IPV4 GATEWAY
        ModbusAddress ipv4GatewayAdd1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(4));
        // The gateway occupies registers 4 and 5.
        ModbusAddress ipv4GatewayAdd2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(5));
        // Matched by the gateway visibility rule string.
        ValueTypeIdentifier ipv4GatewayIdentifier = new ValueTypeIdentifier("IPV4_GATEWAY");
        ValueDataType ipv4GatewayType = ValueDataType.UINT_32;
        ValuePresentationType ipv4GatewayPresentation = ValuePresentationType.IP_ADDRESS;
        ValueScale ipv4GatewayScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit ipv4GatewayUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange ipv4GatewayRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4_294_967_295L));
        BasicDeviceValueType ipv4GatewayDeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ipv4GatewayIdentifier, ipv4GatewayType, ipv4GatewayPresentation, ipv4GatewayScale, ipv4GatewayUnit, ipv4GatewayRange);
        ValueIOSpecifier ipv4GatewayValueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue ipv4GatewayValue = new DeviceValue(ipv4GatewayValueSpecifier, ipv4GatewayDeviceValueType);
        ipv4GatewayValue.setDefaultValue(ValueRawData.instantiateUnsigned32(3232235777L));
        ipv4GatewayValue.setRequiresReboot();
        addParameterDefinition(ipv4GatewayValue, ipv4GatewayAdd1, ipv4GatewayAdd2);
        idList.add(ipv4GatewayIdentifier);

        // IPV4 DNS 1
        ModbusAddress ipv4Dns1Add1 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(6));
        // The first DNS server occupies registers 6 and 7.
        ModbusAddress ipv4Dns1Add2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(7));
        // Matched by the "IPV4_DNS1" rule string.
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
        // The second DNS server occupies registers 8 and 9.
        ModbusAddress ipv4Dns2Add2 = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9));
        ValueTypeIdentifier ipv4Dns2Identifier = new ValueTypeIdentifier("IPV4_DNS2");
        ValueDataType ipv4Dns2Type = ValueDataType.UINT_32;
        ValuePresentationType ipv4Dns2Presentation = ValuePresentationType.IP_ADDRESS;
        ValueScale ipv4Dns2Scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit ipv4Dns2Unit = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange ipv4Dns2Range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0), ValueRawData.instantiateUnsigned32(4_294_967_295L));
        BasicDeviceValueType ipv4Dns2DeviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(ipv4Dns2Identifier, ipv4Dns2Type, ipv4Dns2Presentation, ipv4Dns2Scale, ipv4Dns2Unit, ipv4Dns2Range);
        // Built the same way as the other four IPv4 specifiers.
        ValueIOSpecifier ipv4aDns2ValueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        DeviceValue ipv4Dns2Value = new DeviceValue(ipv4aDns2ValueSpecifier, ipv4Dns2DeviceValueType);
        ipv4Dns2Value.setDefaultValue(ValueRawData.instantiateUnsigned32(168427782L));
        ipv4Dns2Value.setRequiresReboot();
        addParameterDefinition(ipv4Dns2Value, ipv4Dns2Add1, ipv4Dns2Add2);
        idList.add(ipv4Dns2Identifier);

        // DHCP Enabled
        ValueTypeIdentifier dhcpEnabledIdentifier = new ValueTypeIdentifier("DHCP_ENABLED");
        // DHCP is an option-set register at 10 built by the inherited helper, which reads
        // dhcpEnabledSet, so defineOptionSets must already have run. Default unsigned 0 is
        // DHCP_DISABLED_SELECTION, under which the five manual IPv4 settings are visible.
        DeviceValue dhcpEnabled = addOptionSetHoldingRegister(10, dhcpEnabledIdentifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), dhcpEnabledSet, ValueRawData.instantiateUnsigned16(0));
        // Priority -1 sits just after the device name at -2.
        dhcpEnabled.setListDisplayPriority(-1);
        // The helper returns the DeviceValue, which lets the reboot flag be set after the call.
        dhcpEnabled.setRequiresReboot();
        idList.add(dhcpEnabledIdentifier);

        // Ethernet Mode
        ValueTypeIdentifier ethernetModeIdentifier = new ValueTypeIdentifier("ETHERNET_MODE");
        // Register 11 holds the Ethernet mode; default unsigned 1 is ETHERNET_MODBUS in
        // ethernetModeSet.
        DeviceValue ethernetMode = addOptionSetHoldingRegister(11, ethernetModeIdentifier, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), ethernetModeSet, ValueRawData.instantiateUnsigned16(1));
        ethernetMode.setRequiresReboot();
        // Appended last, so the group ends with the mode.
        idList.add(ethernetModeIdentifier);

        // Returns all seven identifiers, five IPv4 values, DHCP and mode.
        return idList;
    }

    /**
     * Adds five input measurement definitions, each for channels 1 to 6. A type can appear in
     * several definitions, so it shows several measurements: a temperature transmitter shows both
     * voltage and temperature, and RH or CO2 transmitters show voltage plus their own reading.
     * INPUT_TYPE_NOT_USED is listed nowhere, so unused inputs show none.
     */
    private void defineInputMeasurementRules() {

        // Voltage input type
        IOMeasurementVisibilityDefinition voltageVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        // All six input channels.
        voltageVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // Voltage is shown for voltage control and for the three transmitter types.
        voltageVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        voltageVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        voltageVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        voltageVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        // Reads input register offset 1 of each input measurement block.
        voltageVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(voltageVisibilityDefinition);

        // Temperature input type
        IOMeasurementVisibilityDefinition temperatureVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        // All six input channels.
        temperatureVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        temperatureVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        // NTC10K and PT1000 show temperature only, since they appear in no voltage definition.
        temperatureVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        temperatureVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        // Reads input register offset 4.
        temperatureVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(temperatureVisibilityDefinition);

        // RH input type
        IOMeasurementVisibilityDefinition rhVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        rhVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // RH transmitters only; reads offset 5.
        rhVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        rhVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(rhVisibilityDefinition);

        // CO2 input type
        IOMeasurementVisibilityDefinition co2VisibilityDefinition = new IOMeasurementVisibilityDefinition();
        co2VisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // CO2 transmitters only; reads offset 6.
        co2VisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        co2VisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(co2VisibilityDefinition);

        // Resistor input type
        IOMeasurementVisibilityDefinition contactVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        contactVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // The resistance trigger shows the contact state at offset 7, an active/inactive option
        // list.
        contactVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        contactVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(contactVisibilityDefinition);

    }

    /*
     * Modbus map for six input channels, each with 26 configuration parameters in holding registers,
     * plus the option sets those parameters refer to.
     */
    // Per-channel input parameters

    private void defineInputParameters() {
        // Defines six input channels with 26 configuration registers each, offsets 0..25. Worked
        // addresses: channel 3 offset 12 gives 312, channel 6 offset 25 gives 625. Channel 6 ends
        // at 625, which leaves 626..699 free before the room unit block at 700.
        for (int channel = 1; channel <= 6; channel++) {
            // NOTE: The channel parameters will use holding register addresses 100 - 125 for channel 1, 200 - 225 for channel 2 and so on
            for (int regParNumber = 0; regParNumber <= 25; regParNumber++) {

                // Input registers use channel times 100, while the measurement loop in
                // defineInputRegisters uses 100 plus (channel - 1) times 100; both give 100 for
                // channel 1 and 600 for channel 6.
                ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(channel * 100 + regParNumber));

                // Fallbacks are kept when a case does not change them.
                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // Full signed 16-bit span as the fallback range.
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                // Raw 0 fallback default.
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // Every offset except 0 keeps this configuration specifier.
                ValueIOSpecifier specifierForValue = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, channel);

                // There is no default branch; every offset 0..25 has a case.
                switch (regParNumber) { // Register offset within the channel's block
                    case 0: // IN_TYPE - Input type, default 1
                        identifier = new ValueTypeIdentifier("IN_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Only IN_TYPE uses the type selection specifier.
                        specifierForValue = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, channel);
                        // Raw 1 is INPUT_TYPE_VOLTAGE_CTRL, so inputs start as voltage inputs,
                        // unlike outputs and controllers, which start at not used.
                        defaultValue = ValueRawData.instantiateSigned16(1);
                        break;
                    case 1: // IN_ODENA - disabled / enabled
                        // Becomes a disabled/enabled option list further down, so its range stays
                        // the full fallback.
                        identifier = new ValueTypeIdentifier("IN_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 2: // IN_ODVALUE (0) = 0.00% in 1/100%
                        identifier = new ValueTypeIdentifier("IN_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // 0..10000 at 1/100 is 0.00 to 100.00 percent.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 3: // IN_VOLTMV_MIN (0) = 0.0V Lowest voltage of input range in mV
                        identifier = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // At the 1/1000 scale, 0..10000 spans 0.000 to 10.000 volts.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 4: // IN_VOLTMV_MAX (10000) = 10.0V Highest voltage of input range in mV
                        identifier = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 5: // IN_TEMPCMIN (-500) = -50.0°C Lowest temperature of input range in 1/10°C
                        identifier = new ValueTypeIdentifier("IN_TEMPCMIN");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // -500..1000 in tenths is -50.0 to 100.0 degrees.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(-500);
                        break;
                    case 6: // IN_TEMPCMAX (500) = 50.0°C Highest temperature of input range in 1/10°C
                        identifier = new ValueTypeIdentifier("IN_TEMPCMAX");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        break;
                    case 7: // IN_TEMPCOFFS (0) = 0.0°C Offset of the temperature in 1/10K
                        identifier = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // -1000..1000 in tenths allows an offset of up to 100.0 degrees either
                        // way.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8: // IN_RHBPMIN (0) = 0.00% Lowest humidity of input range in 1/100 %
                        identifier = new ValueTypeIdentifier("IN_RHBPMIN");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9: // IN_RHBPMAX (10000) = 100.00% Highest humidity of input range in 1/100 %
                        identifier = new ValueTypeIdentifier("IN_RHBPMAX");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 10: // IN_RHBPOFFSET (0) = 0.00% Offset of relative humidity in 1/100 %
                        identifier = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // -5000..5000 in hundredths allows an offset of up to 50.00 percent either
                        // way.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 11: // IN_CO2PPMMIN (0) = 0ppm Lowest ppm value of input range
                        identifier = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // CO2 values stay in whole ppm, 0 to 5000.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12: // IN_CO2PPMMAX (2000) = 2000ppm Highest ppm value of input range
                        identifier = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(2000);
                        break;
                    case 13: // IN_CO2PPMOFFSET (0) Offset of CO2 in PPM
                        identifier = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // The CO2 offset is limited to 200 ppm either way.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-200), ValueRawData.instantiateSigned16(200));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14: // IN_CONTON_BP (0) = 0.00% Condition: Binary On Setpoint in 1/100%
                        identifier = new ValueTypeIdentifier("IN_CONTON_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // Binary on and off thresholds for percentage-based inputs, in hundredths.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 15: // IN_CONTOFF_BP (0) = 0.00% Condition: Binary Off Setpoint in 1/100%
                        identifier = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 16: // IN_CONTON_DAOHM (0) = 0 Ohm Condition: Binary On threshold in 10 Ohm
                        identifier = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        // The two resistance thresholds are the only input registers switched to
                        // UINT_16 with unsigned raw data.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        // Scale 10 per 1 multiplies the raw value by ten: raw 30000 is 300000 ohm.
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(0);
                        // The data type change must stay with the unsigned raw values, since both
                        // are set in this same case.
                        dataType = ValueDataType.UINT_16;
                        break;
                    case 17: // IN_CONTOFF_DAOHM (0) = 0 Ohm Condition: Binary Off threshold in 10 Ohm
                        identifier = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(0);
                        dataType = ValueDataType.UINT_16;
                        break;
                    case 18: // IN_CHOLDON_TIME_S (0) = 0 s Seconds that the On Condition has to be true continuously
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Hold times are split across three registers, 0..59 seconds, 0..59
                        // minutes and 0..60 hours, and together they form one duration.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 19: // IN_CHOLDON_TIME_M (0) Minutes that the On Condition has to be true continuously
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20: // IN_CHOLDON_TIME_H (0) Hours that the On Condition has to be true continuously
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        // Hours allow 0..60, one more than the 0..59 of seconds and minutes.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21: // IN_CHOLDOFF_TIME_S (0) Seconds that the Off Condition has to be true continuously
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22: // IN_CHOLDOFF_TIME_M (0) Minutes that the Off Condition has to be true continuously
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 23: // IN_CHOLDOFF_TIME_H (0) Hours that the Off Condition has to be true continuously
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24: // IN_EFFRANGE_MIN (0) = 0.00% Lowest possible Output-Level of the input in 1/100% (0%..100%)
                        identifier = new ValueTypeIdentifier("IN_EFFRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // The effective range bounds in hundredths, 0.00 to 100.00 percent.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25: // IN_EFFRANGE_MAX (10000) = 100.00% Highest possible Output-Level of the input in 1/100% (0%..100%)
                        identifier = new ValueTypeIdentifier("IN_EFFRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // Raw 10000 starts the maximum at 100.00 percent.
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                }

                // Chosen by identifier string, as in the controller and output loops.
                DeviceValueType type;

                // Only IN_TYPE and IN_ODENA become option lists; their scale, unit and range from
                // the switch are not passed on.
                if (identifier.getIDString().equals("IN_TYPE")) {
                    SingleOptionListDeviceValueType singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                    // inputTypeOptionSet must be set before this loop runs, which defineOptionSets
                    // ensures.
                    singleOptionListDeviceValueType.setOptionSet(inputTypeOptionSet);
                    type = singleOptionListDeviceValueType;
                } else if (identifier.getIDString().equals("IN_ODENA")) {
                    SingleOptionListDeviceValueType singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                    // IN_ODENA uses the disabled/enabled pair defined at the end of
                    // defineOptionSets.
                    singleOptionListDeviceValueType.setOptionSet(disabledEnabledOptionSet);
                    type = singleOptionListDeviceValueType;
                } else {
                    // The other 24 offsets stay numeric with the collected metadata.
                    type = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, range);
                }

                // The specifier is either the channel's configuration specifier or, for offset 0,
                // its type selection.
                DeviceValue deviceValue = new DeviceValue(specifierForValue, type);
                deviceValue.setDefaultValue(defaultValue);
                // One address per value.
                addParameterDefinition(deviceValue, address);
            }
        }
    }

    // Option sets used by the per-channel input parameters

    private void defineInputRelatedOptionSets() {
        // Input type options
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        // Eight input types, raw 0..7 with display orders 0..70; the identifiers are the keys used
        // by the input screen and measurement definitions.
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        ValueOption option;
        // Declared separately so that a modifier can be added before it goes into the set.
        option = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        // Raw 0 marks the channel as not in use.
        option.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption(option);
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"), ValueRawData.instantiateSigned16(1), 10));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"), ValueRawData.instantiateSigned16(2), 20));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"), ValueRawData.instantiateSigned16(3), 30));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"), ValueRawData.instantiateSigned16(4), 40));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"), ValueRawData.instantiateSigned16(5), 50));
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"), ValueRawData.instantiateSigned16(6), 60));
        // The resistance trigger, raw 7, is the only type whose screen shows the ohm thresholds.
        inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"), ValueRawData.instantiateSigned16(7), 70));

        // Registered once; all six IN_TYPE registers share it.
        getDeviceValueHandler().getValueStore().addOptionSet(inputTypeOptionSet);
    }

    /**
     * Registers seven input screen definitions for channels 1 to 6, one per type other than not
     * used. Every list begins with IN_ODENA and IN_ODVALUE and ends with the hold times and the
     * effective range; the lists differ only in the range and threshold parameters between those.
     */
    private void defineInputScreenCombinations(){

        //0-10V

        {
            // A new definition per block; the braces keep each local separate.
            ValueOptionBasedScreenDefinition newInputScreenDef = new ValueOptionBasedScreenDefinition();

            // All six inputs.
            newInputScreenDef.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            // The voltage control list shows only the voltage range among the range parameters.
            newInputScreenDef.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

            // The voltage bounds are shared by every transmitter type as well.
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MAX") );

            // Percentage thresholds, not the ohm thresholds.
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

            // First input combination.
            getScreenDefinitionHandler().addCombination( newInputScreenDef );
        }

        //TEMP TRANSMITTER

        {
            ValueOptionBasedScreenDefinition newInputScreenDef = new ValueOptionBasedScreenDefinition();

            newInputScreenDef.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            // The temperature transmitter adds the temperature range and offset to the voltage
            // range.
            newInputScreenDef.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MAX") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMAX") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCOFFS") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

            // Second input combination.
            getScreenDefinitionHandler().addCombination( newInputScreenDef );

        }

        //RH TRANSMITTER

        {
            ValueOptionBasedScreenDefinition newInputScreenDef = new ValueOptionBasedScreenDefinition();

            newInputScreenDef.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            // The RH transmitter adds the RH range and offset to the voltage range.
            newInputScreenDef.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MAX") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_RHBPMIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_RHBPMAX") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_RHBPOFFSET") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

            // Third input combination.
            getScreenDefinitionHandler().addCombination( newInputScreenDef );

        }

        //CO2 TRANSMITTER

        {
            ValueOptionBasedScreenDefinition newInputScreenDef = new ValueOptionBasedScreenDefinition();

            newInputScreenDef.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            // The CO2 transmitter adds the CO2 range and offset to the voltage range.
            newInputScreenDef.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_VOLTMV_MAX") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CO2PPMMIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CO2PPMMAX") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CO2PPMOFFSET") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

            // Fourth input combination.
            getScreenDefinitionHandler().addCombination( newInputScreenDef );

        }

        //NTC10K

        {
            ValueOptionBasedScreenDefinition newInputScreenDef = new ValueOptionBasedScreenDefinition();

            newInputScreenDef.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            // NTC10K has the temperature range and offset but no voltage range.
            newInputScreenDef.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_NTC10K") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMAX") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCOFFS") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

            // Fifth input combination.
            getScreenDefinitionHandler().addCombination( newInputScreenDef );
        }

        //PT1000

        {
            ValueOptionBasedScreenDefinition newInputScreenDef = new ValueOptionBasedScreenDefinition();

            newInputScreenDef.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            // PT1000 uses the same list as NTC10K.
            newInputScreenDef.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_PT1000") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCMAX") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_TEMPCOFFS") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTON_BP") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_BP") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

            // Sixth input combination.
            getScreenDefinitionHandler().addCombination( newInputScreenDef );
        }

        //RESISTANCE TRIGGER

        {
            ValueOptionBasedScreenDefinition newInputScreenDef = new ValueOptionBasedScreenDefinition();

            newInputScreenDef.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            // The resistance trigger shows the ohm thresholds and no percentage thresholds or
            // ranges.
            newInputScreenDef.addAllowedOption( new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODENA") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_ODVALUE") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTON_DAOHM") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CONTOFF_DAOHM") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDON_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H") );

            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MIN") );
            newInputScreenDef.addEditableValue( new ValueTypeIdentifier("IN_EFFRANGE_MAX") );

            // Last input combination.
            getScreenDefinitionHandler().addCombination( newInputScreenDef );
        }

    }

    /**
     * Builds the fan speed names for the room unit fan speed measurement; it must run before
     * defineInputRegisters reads measuredRouFanSpeedSet.
     */
    private void defineMeasurementRelatedOptionSets(){

        measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        // SINT_16 to match the measurement register type.
        measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);

        // Raw 0 to 3 are the speed steps, with display orders 0 to 30.
        measuredRouFanSpeedSet.addOption( new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_0"),
                ValueRawData.instantiateSigned16(0), 0) );

        measuredRouFanSpeedSet.addOption( new ValueOption( new ValueOptionIdentifier("ROU_FANSPEED_1"),
                ValueRawData.instantiateSigned16(1), 10));

        measuredRouFanSpeedSet.addOption( new ValueOption( new ValueOptionIdentifier("ROU_FANSPEED_2"),
                ValueRawData.instantiateSigned16(2), 20) );

        measuredRouFanSpeedSet.addOption( new ValueOption( new ValueOptionIdentifier("ROU_FANSPEED_3"),
                ValueRawData.instantiateSigned16(3), 30) );

        // Raw 4 is automatic.
        measuredRouFanSpeedSet.addOption( new ValueOption( new ValueOptionIdentifier("ROU_FANSPEED_AUTO"),
                ValueRawData.instantiateSigned16(4), 40) );

        // Registered last among the group option sets in defineOptionSets.
        getDeviceValueHandler().getValueStore().addOptionSet( measuredRouFanSpeedSet );

    }

    /**
     * Adds seven output measurement definitions, one per output type other than not used. Channel
     * spans follow the output hardware: the three 24VAC types are limited to channels 1 to 4 and
     * the current type to channels 5 and 6, the same limits the output screens use.
     */
    private void defineOutputMeasurementRules(){

        //Voltage
        {
            IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();

            // All six outputs.
            definition.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            definition.addAllowedSelectionType( new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE") );
            // Power at offset 0 and voltage at offset 1 of each output measurement block.
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT") );

            getMeasurementHandler().addOutputDefinition( definition );
        }

        //6 way valve
        {
            IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();

            definition.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            // The 6-way valve shows the same two measurements as a voltage output.
            definition.addAllowedSelectionType( new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT") );

            getMeasurementHandler().addOutputDefinition( definition );
        }

        //FAN
        {
            IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();

            // Fans show voltage and both fan speed readings, offsets 4 and 5, but not power.
            definition.addAllowedChannels( generateChannelSpecifiers(1, 6) );
            definition.addAllowedSelectionType( new ValueOptionIdentifier("OUTPUT_TYPE_FAN") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT") );

            getMeasurementHandler().addOutputDefinition( definition );
        }

        //24VAC PWM
        {
            IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();

            // 24VAC types only exist on channels 1 to 4.
            definition.addAllowedChannels( generateChannelSpecifiers(1, 4) );
            definition.addAllowedSelectionType( new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT") );
            // Triac state at offset 3, an active/inactive option list.
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT") );

            getMeasurementHandler().addOutputDefinition( definition );
        }

        //24VAC 3p raise
        {
            IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();

            definition.addAllowedChannels( generateChannelSpecifiers(1, 4) );
            // Raise outputs show the same measurements as PWM outputs.
            definition.addAllowedSelectionType( new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT") );

            getMeasurementHandler().addOutputDefinition( definition );
        }

        //24VAC 3p lower
        {
            IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();

            definition.addAllowedChannels( generateChannelSpecifiers(1, 4) );
            // Lower outputs likewise.
            definition.addAllowedSelectionType( new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT") );

            getMeasurementHandler().addOutputDefinition( definition );
        }

        //Current (only channels 5 and 6)
        {
            IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();

            // Current outputs only exist on channels 5 and 6.
            definition.addAllowedChannels( generateChannelSpecifiers(5, 6) );
            definition.addAllowedSelectionType( new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT") );
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT") );
            // Current at offset 2.
            definition.addVisibleMeasurement( new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT") );

            getMeasurementHandler().addOutputDefinition( definition );
        }

    }

    /**
     * Defines six output channels with 40 configuration registers each, offsets 0..39. Address is
     * 1000 + channel * 100 + offset: channel 1 offset 0 gives 1100, channel 4 offset 28 gives
     * 1428, channel 6 offset 39 gives 1639. The layout mirrors the controller loop, with a switch
     * for metadata and a switch for the value type.
     */
    private void defineOutputParameters(){
        for(int channelNumber = 1; channelNumber <= 6; channelNumber++){
            for(int parameterIndex = 0; parameterIndex <= 39; parameterIndex++) {
                // The output measurement input registers start at the same numbers, but in input
                // register space.
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1000 + (channelNumber * 100) + parameterIndex));
                // Fallbacks kept when a case leaves them.
                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultRaw = ValueRawData.instantiateSigned16(0);
                // Only offset 0 replaces this specifier.
                ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, channelNumber);

                // Cases 0..39 cover every offset the loop produces, so the default never runs.
                switch (parameterIndex) {
                    case 0: {
                        identifier = new ValueTypeIdentifier("OUT_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // The type selection specifier marks OUT_TYPE as the channel's type
                        // choice.
                        specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION,channelNumber);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(5));
                        // Raw 0 is OUTPUT_TYPE_NOT_USED, so outputs start unused.
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 1: {
                        // OUT_SOURCE_TYPE becomes an option list; its range here is not carried
                        // over.
                        identifier = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(9));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 2: {
                        identifier = new ValueTypeIdentifier("OUT_CTRLTYPE");
                        // The unit and range here are dropped when the second switch makes
                        // OUT_CTRLTYPE an option list.
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(6));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 3: {
                        identifier = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 4: {
                        identifier = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // A numeric value in whole seconds, 0..1200.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1200));
                        // Raw 720 is 720 seconds.
                        defaultRaw = ValueRawData.instantiateSigned16(720);
                        break;
                    }
                    case 5: {
                        identifier = new ValueTypeIdentifier("OUT_6WVALV_CTRLSRC");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Three control sources, raw 0..2.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 6: {
                        identifier = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 7: {
                        identifier = new ValueTypeIdentifier("OUT_FORCING_INPUT");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // 0..8 matches the nine forcing input options.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 8: {
                        identifier = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 9: {
                        identifier = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // 0..1 for the disabled/enabled option list it becomes.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 10: {
                        identifier = new ValueTypeIdentifier("OUT_FORCE_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // 0..10000 in hundredths is 0.00 to 100.00 percent.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 11: {
                        identifier = new ValueTypeIdentifier("OUT_OFF_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // The off value uses the same percentage span.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 12: {
                        identifier = new ValueTypeIdentifier("OUT_INVERT24VAC");
                        // The unit is not passed on because this identifier becomes a
                        // disabled/enabled option list.
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 13:{
                        identifier = new ValueTypeIdentifier("OUT_ODENA");
                        // The same holds for OUT_ODENA; only its identifier and data type are
                        // used.
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 14: {
                        identifier = new ValueTypeIdentifier("OUT_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // Percentage value in hundredths.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 15: {
                        identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // The effective input range starts at 0.00 percent.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 16: {
                        identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // and ends at 100.00 percent.
                        defaultRaw = ValueRawData.instantiateSigned16(10000);
                        break;
                    }
                    case 17: {
                        identifier = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // 0..3 matches the four scaling mode options.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 18: {
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // Scaling minima for modes 1 to 3, in hundredths.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 19: {
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 20: {
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 21: {
                        // Scaling maxima; their defaults are 0, the same as the minima.
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 22: {
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 23: {
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 24: {
                        identifier = new ValueTypeIdentifier("OUT_VOLTMIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // 0..10000 at 1/1000 is 0.000 to 10.000 volts.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 25: {
                        identifier = new ValueTypeIdentifier("OUT_VOLTMAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // The maximum starts at raw 10000.
                        defaultRaw = ValueRawData.instantiateSigned16(10000);
                        break;
                    }
                    case 26: {
                        identifier = new ValueTypeIdentifier("OUT_CURRMIN");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        // Current bounds use raw 0..20000 with a 1/1000 scale.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 27: {
                        identifier = new ValueTypeIdentifier("OUT_CURRMAX");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // The maximum starts at raw 20000, the top of the range.
                        defaultRaw = ValueRawData.instantiateSigned16(20000);
                        break;
                    }
                    case 28: {
                        identifier = new ValueTypeIdentifier("OUT_FANSPEED");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        // 0..7 matches the eight fan speed options.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(7));
                        // Raw 4 is FAN_SPEED_4STEP_AUTO.
                        defaultRaw = ValueRawData.instantiateSigned16(4);
                        break;
                    }
                    case 29: {
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_0");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The four step voltages share the 0.000 to 10.000 volt span.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 30: {
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_1");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 31: {
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_2");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 32: {
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_3");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 33: {
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_0");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // Step powers in hundredths; the scale is set after the default, which
                        // does not matter within a case.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    }
                    case 34: {
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    }
                    case 35: {
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    }
                    case 36: {
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(10000));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    }
                    case 37: {
                        identifier = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Whole seconds up to 3600.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3600));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 38: {
                        identifier = new ValueTypeIdentifier("OUT_PWM_PERIOD");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Whole seconds up to 1200; default 0.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1200));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 39: {
                        identifier = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // 0..7 matches the eight jam prevention options.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
                        defaultRaw = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    default: break;
                }

                // Fourteen of the forty output identifiers become option lists in the switch
                // below, and the other twenty-six stay numeric with the collected metadata.
                DeviceValueType defineValueType;

                // Parameters with a fixed set of choices become option lists; all others are plain numeric values.
                switch (identifier.getIDString()){
                    // Three yes/no registers share the disabled/enabled pair.
                    case "OUT_ODENA":
                    case "OUT_INVERT24VAC":
                    case "OUT_FORCE_INVERSION":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(disabledEnabledOptionSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    // OUT_TYPE reads outputTypeOptionSet, whose identifiers key the output
                    // screens.
                    case "OUT_TYPE":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputTypeOptionSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    // The source list whose raw values the output visibility rules compare.
                    case "OUT_SOURCE_TYPE":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputControlInputTypeSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    case "OUT_CTRLTYPE":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputControllerOutputTypeSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    // Links a lower output to a raise output, numbered 1..4.
                    case "OUT_3P_RAISE_LINK":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(output3PRaiseLinkOptionSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    case "OUT_6WVALV_CTRLSRC":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(output6WayValveControlSourceSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    // Output types available when the source is a room unit.
                    case "OUT_ROU_OUT_TYPE":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputRoomUnitOutputTypeSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    // The forcing source list; 7 and 8 are the room units.
                    case "OUT_FORCING_INPUT":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputForcingInputTypeSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    case "OUT_ROU_FORCING_TYPE":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputForcingTypeSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }

                    // A scaling mode above 0 reveals the six scaling values.
                    case "OUT_SCALMODE_INPUT":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputPowerScalingModeOptionSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    // Fan speed steps and automatic modes.
                    case "OUT_FANSPEED":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputFanSpeedSelectionSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    // Off or 1 to 7 days.
                    case "OUT_JAMPREV_INTERVAL":{
                        SingleOptionListDeviceValueType definedSingleOptionLIstvaluetype = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        definedSingleOptionLIstvaluetype.setOptionSet(outputJamPreventionIntervalSelectionSet);
                        defineValueType = definedSingleOptionLIstvaluetype;
                        break;
                    }
                    // Numeric for the remaining twenty-six identifiers.
                    default:{
                        defineValueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, range);
                        break;
                    }
                }

                // Specifier and type are combined once per register.
                DeviceValue definedValue = new DeviceValue(specifier, defineValueType);
                // Each register gets the default chosen in the first switch.
                definedValue.setDefaultValue(defaultRaw);
                // One address per value.
                this.addParameterDefinition(definedValue,modbusAddress);
            }
        }
    }

    /**
     * Builds the option sets for the output-related values and registers each one
     * with the device value handler.
     */
    private void defineOutputRelatedOptionSets(){

        // Eight output types, raw 0..7 with display orders 0..70; their identifiers key the output
        // screen and measurement definitions.
        outputTypeOptionSet = new ValueOptionSet("OUTPUT_TYPE_SET");
        outputTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // Declared on its own so that the modifier can be added first.
        ValueOption noOutputOption = new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        // Raw 0 marks the channel as not in use.
        noOutputOption.addModifier(new ChannelNotInUseValueOptionModifier());
        outputTypeOptionSet.addOption(noOutputOption);
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"), ValueRawData.instantiateSigned16(1), 10));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"), ValueRawData.instantiateSigned16(2), 20));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"), ValueRawData.instantiateSigned16(3), 30));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"), ValueRawData.instantiateSigned16(4), 40));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"), ValueRawData.instantiateSigned16(5), 50));
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"), ValueRawData.instantiateSigned16(6), 60));
        // Current, raw 7, is available on channels 5 and 6 only, according to the screen and
        // measurement definitions.
        outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"), ValueRawData.instantiateSigned16(7), 70));

        // Registered once for all six OUT_TYPE registers.
        getDeviceValueHandler().getValueStore().addOptionSet(outputTypeOptionSet);

        // Twelve sources with display order equal to the raw value; the output visibility rules
        // use these raw numbers directly.
        outputControlInputTypeSet = new ValueOptionSet("OUTPUT_CTRL_INPUT_TYPE_SET");
        outputControlInputTypeSet.setDataType(ValueDataType.SINT_16);
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_BMS"), ValueRawData.instantiateSigned16(0), 0));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_1"), ValueRawData.instantiateSigned16(1), 1));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_2"), ValueRawData.instantiateSigned16(2), 2));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_CASCADE_CONTROLLER"), ValueRawData.instantiateSigned16(3), 3));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_1"), ValueRawData.instantiateSigned16(4), 4));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_2"), ValueRawData.instantiateSigned16(5), 5));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_3"), ValueRawData.instantiateSigned16(6), 6));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_4"), ValueRawData.instantiateSigned16(7), 7));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_5"), ValueRawData.instantiateSigned16(8), 8));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_INPUT_6"), ValueRawData.instantiateSigned16(9), 9));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(10), 10));
        outputControlInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(11), 11));

        // Registered for OUT_SOURCE_TYPE.
        getDeviceValueHandler().getValueStore().addOptionSet(outputControlInputTypeSet);

        // Display orders 0..6 follow the order in which the options are added, so the list shows
        // them in this order whatever their raw values.
        outputControllerOutputTypeSet = new ValueOptionSet("OUTPUT_CTRL_OUTPUT_TYPE_SET");
        outputControllerOutputTypeSet.setDataType(ValueDataType.SINT_16);
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING"), ValueRawData.instantiateSigned16(0), 0));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_COOLING"), ValueRawData.instantiateSigned16(1), 1));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING"), ValueRawData.instantiateSigned16(6), 2));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER"), ValueRawData.instantiateSigned16(2), 3));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_RH"), ValueRawData.instantiateSigned16(3), 4));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CO2"), ValueRawData.instantiateSigned16(4), 5));
        outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR"), ValueRawData.instantiateSigned16(5), 6));

        getDeviceValueHandler().getValueStore().addOptionSet(outputControllerOutputTypeSet);

        // Three sources, raw 0..2, matching the 0..2 range of OUT_6WVALV_CTRLSRC.
        output6WayValveControlSourceSet = new ValueOptionSet("OUTPUT_CTRL_6WAY_VALVE_CTRL_SOURCE_SET");
        output6WayValveControlSourceSet.setDataType(ValueDataType.SINT_16);
        output6WayValveControlSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_SOURCE_CONTROLLER_1"), ValueRawData.instantiateSigned16(0), 0));
        output6WayValveControlSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_SOURCE_CONTROLLER_2"), ValueRawData.instantiateSigned16(1), 1));
        output6WayValveControlSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_SOURCE_CASCADE_CONTROLLER"), ValueRawData.instantiateSigned16(2), 2));

        getDeviceValueHandler().getValueStore().addOptionSet(output6WayValveControlSourceSet);

        // Three room unit outputs, raw 0..2.
        outputRoomUnitOutputTypeSet = new ValueOptionSet("OUTPUT_ROU_OUTPUT_TYPE_SET");
        outputRoomUnitOutputTypeSet.setDataType(ValueDataType.SINT_16);
        outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_TEMPERATURE"), ValueRawData.instantiateSigned16(0), 0));
        outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_RH"), ValueRawData.instantiateSigned16(1), 1));
        outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_CO2"), ValueRawData.instantiateSigned16(2), 2));

        getDeviceValueHandler().getValueStore().addOptionSet(outputRoomUnitOutputTypeSet);


        // Raw 0 off, 1..6 inputs, 7..8 room units.
        outputForcingInputTypeSet = new ValueOptionSet("OUTPUT_FORCING_INPUT_TYPE_SET");
        outputForcingInputTypeSet.setDataType(ValueDataType.SINT_16);
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
        outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));

        getDeviceValueHandler().getValueStore().addOptionSet(outputForcingInputTypeSet);


        // Four forcing types including a contact type, one more than the controllers' room unit
        // input types.
        outputForcingTypeSet = new ValueOptionSet("OUTPUT_FORCING_TYPE_TYPE_SET");
        outputForcingTypeSet.setDataType(ValueDataType.SINT_16);
        outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
        outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
        outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));
        outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_CONTACT"), ValueRawData.instantiateSigned16(3), 3));

        getDeviceValueHandler().getValueStore().addOptionSet(outputForcingTypeSet);

        // Raw 1..4 name outputs 1..4, the channels the 24VAC types are allowed on.
        output3PRaiseLinkOptionSet = new ValueOptionSet("OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET");
        output3PRaiseLinkOptionSet.setDataType(ValueDataType.SINT_16);
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_NOT_SET"), ValueRawData.instantiateSigned16(0), 0));
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_1"), ValueRawData.instantiateSigned16(1), 1));
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_2"), ValueRawData.instantiateSigned16(2), 2));
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_3"), ValueRawData.instantiateSigned16(3), 3));
        output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_4"), ValueRawData.instantiateSigned16(4), 4));

        getDeviceValueHandler().getValueStore().addOptionSet(output3PRaiseLinkOptionSet);

        // Raw 0 disables scaling; 1 and 2 name a controller and 3 is automatic.
        outputPowerScalingModeOptionSet = new ValueOptionSet("OUTPUT_POWER_SCALING_SELECTION_SET");
        outputPowerScalingModeOptionSet.setDataType(ValueDataType.SINT_16);
        outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_NOT_USED"), ValueRawData.instantiateSigned16(0), 0));
        outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_1"), ValueRawData.instantiateSigned16(1), 1));
        outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_2"), ValueRawData.instantiateSigned16(2), 2));
        outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_AUTO"), ValueRawData.instantiateSigned16(3), 3));

        getDeviceValueHandler().getValueStore().addOptionSet(outputPowerScalingModeOptionSet);


        // Eight choices: four steps, two automatic modes and two room units.
        outputFanSpeedSelectionSet = new ValueOptionSet("OUTPUT_FAN_SPEED_SELECTION_SET");
        outputFanSpeedSelectionSet.setDataType(ValueDataType.SINT_16);
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_0"), ValueRawData.instantiateSigned16(0), 0));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_1"), ValueRawData.instantiateSigned16(1), 1));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_2"), ValueRawData.instantiateSigned16(2), 2));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_3"), ValueRawData.instantiateSigned16(3), 3));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_4STEP_AUTO"), ValueRawData.instantiateSigned16(4), 4));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_EC_AUTO"), ValueRawData.instantiateSigned16(5), 5));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(6), 6));
        outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(7), 7));

        getDeviceValueHandler().getValueStore().addOptionSet(outputFanSpeedSelectionSet);

        // Raw 0 off and 1..7 days.
        outputJamPreventionIntervalSelectionSet = new ValueOptionSet("OUTPUT_JAM_PREVENTION_INTERVAL_SELECTION_SET");
        outputJamPreventionIntervalSelectionSet.setDataType(ValueDataType.SINT_16);
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_OFF"), ValueRawData.instantiateSigned16(0), 0));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_1_DAYS"), ValueRawData.instantiateSigned16(1), 1));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_2_DAYS"), ValueRawData.instantiateSigned16(2), 2));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_3_DAYS"), ValueRawData.instantiateSigned16(3), 3));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_4_DAYS"), ValueRawData.instantiateSigned16(4), 4));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_5_DAYS"), ValueRawData.instantiateSigned16(5), 5));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_6_DAYS"), ValueRawData.instantiateSigned16(6), 6));
        outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_7_DAYS"), ValueRawData.instantiateSigned16(7), 7));

        // Last output set.
        getDeviceValueHandler().getValueStore().addOptionSet(outputJamPreventionIntervalSelectionSet);

    }

    /**
     * Adds the output visibility rules. A single builder variable is reused: each new builder
     * replaces the previous one only after that one has been built and registered.
     */
    private void defineOutputRelatedVisibilityRules(){
        ParameterVisibilityRuleBuilder visibilityRuleBuilder;

        // OUTPUT type
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // OUT_CTRLTYPE is shown for source 1, 2 or 3, which are controller 1, controller 2 and the
        // cascade controller in outputControlInputTypeSet, with one EQUALS sub-rule for each
        // value.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS ,1);
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS ,2);
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS ,3);
        // Registered before the variable is reassigned.
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        // Route out types
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        // Sources 10 and 11 are the two room units.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS ,10);
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS ,11);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        // Forcing types
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        // Forcing inputs 7 and 8 are the two room units.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS ,7);
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS ,8);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        // Forcing values and inversion
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        // GREATER_THAN 0 means a forcing input has been chosen.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN ,0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        // The inversion flag has the same condition as the force value.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        // Off value
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        // The off value is shown for any source other than BMS, raw 0.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());

        // Scaling values
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        // Each of the six scaling values gets its own builder with the same condition: the scaling
        // mode is above 0.
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());
        visibilityRuleBuilder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        visibilityRuleBuilder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(visibilityRuleBuilder.build());
    }

    // Defines which output values are editable for each output type and which room unit
    // measurements are visible.
  private void defineOutputScreenCombinations() {
    // Registers seven output screen definitions, one per type other than not used. Most lists
    // share the source, forcing, override, effective range and scaling parameters, and each type
    // adds its own: voltage bounds, step voltages, fan steps, the PWM period, the actuator time,
    // the raise link or current bounds. The channel spans match the output measurement
    // definitions.
    ValueOptionBasedScreenDefinition definition = new ValueOptionBasedScreenDefinition();
    definition.addAllowedChannels(generateChannelSpecifiers(1, 6));
    // Voltage outputs add OUT_VOLTMIN and OUT_VOLTMAX.
    definition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
    // The same variable is reused after each addCombination.
    getScreenDefinitionHandler().addCombination(definition);
    
    definition = new ValueOptionBasedScreenDefinition();
    definition.addAllowedChannels(generateChannelSpecifiers(1, 6));
    // The 6-way valve has no source, controller type, off value or effective range; it takes its
    // control source from OUT_6WVALV_CTRLSRC and adds four step voltages.
    definition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_6WVALV_CTRLSRC"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
    getScreenDefinitionHandler().addCombination(definition);
    
    definition = new ValueOptionBasedScreenDefinition();
    definition.addAllowedChannels(generateChannelSpecifiers(1, 6));
    // Fans add the fan speed, four step voltages, four step powers and the step delay, and leave
    // out the jam prevention interval.
    definition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));
    getScreenDefinitionHandler().addCombination(definition);
    
    definition = new ValueOptionBasedScreenDefinition();
    // PWM is limited to channels 1 to 4 and adds the 24VAC inversion and the PWM period.
    definition.addAllowedChannels(generateChannelSpecifiers(1, 4));
    definition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
    getScreenDefinitionHandler().addCombination(definition);
    
    definition = new ValueOptionBasedScreenDefinition();
    definition.addAllowedChannels(generateChannelSpecifiers(1, 4));
    // The raise output adds the actuator operating time.
    definition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
    getScreenDefinitionHandler().addCombination(definition);
    
    definition = new ValueOptionBasedScreenDefinition();
    definition.addAllowedChannels(generateChannelSpecifiers(1, 4));
    // The lower output adds the raise link instead of the operating time, which pairs it with a
    // raise output.
    definition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
    getScreenDefinitionHandler().addCombination(definition);
    
    definition = new ValueOptionBasedScreenDefinition();
    // Current outputs are limited to channels 5 and 6 and add the current bounds.
    definition.addAllowedChannels(generateChannelSpecifiers(5, 6));
    definition.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_CURRMIN"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_CURRMAX"));
    definition.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
    getScreenDefinitionHandler().addCombination(definition);
  }
  
  /**
   * One measurement definition for room units 1 and 2, keyed on OPTION_ENABLED from the ROU_ENABLE
   * option set. It lists seven of the twelve room unit measurements; the MIH state, the three
   * power values and the contact are not included.
   */
  private void defineRoomUnitMeasurementRules() {
    IOMeasurementVisibilityDefinition definition = new IOMeasurementVisibilityDefinition();
    definition.addAllowedChannels(generateChannelSpecifiers(1, 2));
    definition.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));
    definition.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
    definition.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
    definition.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));
    definition.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
    definition.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
    definition.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
    definition.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));
    getMeasurementHandler().addRoomUnitDefinition(definition);
  }

    /*
     * Modbus map for this control unit. The shown part defines the per-channel room unit parameters
     * and the two option sets that some of them use.
     */
    // Room unit related parameters
    // - For each channel
    private void defineRoomUnitParameters() {
        // Defines two room units with 27 configuration registers each, offsets 0..26. Address is
        // 600 + channel * 100 + offset: unit 1 uses 700..726 and unit 2 uses 800..826. The room
        // unit measurement input registers also start at 700 and 800, but in input register space.
        for (int channel = 1; channel <= 2; channel++) {
            for (int offs = 0; offs <= 26; offs++) {

                // Address for parameter
                ModbusAddress address =
                        new ModbusAddress(ModbusType.HOLDING_REGISTER,
                                new ProtocolAddress(
                                        600 +
                                                (channel * 100) + offs));
                // Fallbacks kept when a case leaves a field alone.
                ValueTypeIdentifier id = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // Full signed 16-bit fallback range.
                ValueRange range =
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768),
                                ValueRawData.instantiateSigned16(32767));
                // This variable holds the default value written to each register.
                ValueRawData depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                // All offsets except 0 keep this configuration specifier.
                ValueIOSpecifier specifier =
                        ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER, channel);

                // Cases 0..26 cover the whole loop, so the default never runs.
                switch (offs) {

                    case 0:
                        id = new ValueTypeIdentifier("ROU_ENABLE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(1));
                        // Raw 0 is OPTION_DISABLED, which carries the channel-not-in-use modifier,
                        // so room units start disabled.
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        // ROU_ENABLE is the room unit's type selection, keyed by the room unit
                        // screen and measurement definitions.
                        specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, channel);
                        break;

                    case 1:
                        id = new ValueTypeIdentifier("ROU_SPCENTER");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // With no scale override these are whole degrees, 18 to 26, unlike the
                        // controller setpoints in tenths.
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(18),
                                        ValueRawData.instantiateSigned16(26));
                        // Default 21 degrees.
                        depDefaultOnValue = ValueRawData.instantiateSigned16(21);
                        break;

                    case 2:
                        id = new ValueTypeIdentifier("ROU_SPLIMIT");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Whole degrees 1 to 16, default 2.
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1),
                                        ValueRawData.instantiateSigned16(16));
                        depDefaultOnValue = ValueRawData.instantiateSigned16(2);
                        break;

                    case 3:
                        id = new ValueTypeIdentifier("ROU_SPSTEP");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1),
                                        ValueRawData.instantiateSigned16(5));
                        // At 1/10 the range 1..5 is 0.1 to 0.5 degrees, and the default 5 is 0.5.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // The manual increment step of 1 is set on this scale only.
                        scale.setManualIncrementStep(1);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(5);
                        break;

                    case 4:
                        id = new ValueTypeIdentifier("ROU_CONTACTMODE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // 0..3 matches the four contact mode options.
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(3));
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 5:
                        id = new ValueTypeIdentifier("ROU_TEMPCMIN");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // -500..1000 in tenths is -50.0 to 100.0 degrees.
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500),
                                        ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // Raw -500 is -50.0 degrees, the bottom of the range.
                        depDefaultOnValue = ValueRawData.instantiateSigned16(-500);
                        break;

                    case 6:
                        id = new ValueTypeIdentifier("ROU_TEMPCMAX");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500),
                                        ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // Raw 500 is 50.0 degrees.
                        depDefaultOnValue = ValueRawData.instantiateSigned16(500);
                        break;

                    case 7:
                        id = new ValueTypeIdentifier("ROU_RHBPMIN");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 8:
                        id = new ValueTypeIdentifier("ROU_RHBPMAX");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(10000);
                        break;

                    case 9:
                        id = new ValueTypeIdentifier("ROU_CO2PPMMIN");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 10:
                        id = new ValueTypeIdentifier("ROU_CO2PPMMAX");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        // The maximum starts at 2000 ppm.
                        depDefaultOnValue = ValueRawData.instantiateSigned16(2000);
                        break;

                    case 11:
                        id = new ValueTypeIdentifier("ROU_CONTON_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 12:
                        id = new ValueTypeIdentifier("ROU_CONTOFF_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 13:
                        id = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Hold-on time split into seconds, minutes and hours, as for the inputs.
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 14:
                        id = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 15:
                        id = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 16:
                        id = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 17:
                        id = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 18:
                        id = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 19:
                        id = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Offsets 19 to 26 set no scale, so the 1 per 1 fallback applies and the
                        // values are whole time units.
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(59));
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 20:
                        id = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(59));
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 21:
                        id = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(59));
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 22:
                        id = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(59));
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 23:
                        id = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(60));
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 24:
                        id = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(59));
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 25:
                        id = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(59));
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 26:
                        id = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(60));
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    default:
                        break;
                }

                // Only ROU_ENABLE and ROU_CONTACTMODE become option lists; the other 25 offsets
                // stay numeric.
                DeviceValueType dvt;

                //
                // Supplementary option sets (mapping 'enumerated' values to indexes)
                //
                if (id.getIDString().equals("ROU_ENABLE")) {
                    SingleOptionListDeviceValueType soldvt =
                            SingleOptionListDeviceValueType.instantiate(id, dataType);
                    dvt = soldvt;
                    // Setting the set after assigning dvt is fine because both names refer to the
                    // same object.
                    soldvt.setOptionSet(this.rouTypeSelectionOptionSet);
                }
                else if (id.getIDString().equals("ROU_CONTACTMODE")) {
                    SingleOptionListDeviceValueType soldvt =
                            SingleOptionListDeviceValueType.instantiate(id, dataType);
                    dvt = soldvt;
                    // Contact mode reads rouContactModeSet, filled in
                    // defineRoomUnitRelatedOptionSets.
                    soldvt.setOptionSet(this.rouContactModeSet);
                }
                else {
                    // Numeric values use the scale, unit and range chosen in the switch.
                    dvt = BasicDeviceValueType.instatiateWithExplicitRange(id, dataType,
                            presType,
                            scale,
                            unit,
                            range);
                }

                // Create actual value object
                DeviceValue v = new DeviceValue(specifier, dvt);
                // The default comes from the case for this offset.
                v.setDefaultValue(depDefaultOnValue);

                // Add to lists
                this.addParameterDefinition(v, address);
            }
        }
    }



    // - Room control unit related generic option sets
    private void defineRoomUnitRelatedOptionSets() {

        // Room control unit (type) enabled/disabled
        this.rouTypeSelectionOptionSet = new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
        // ROU_DISABLED_ENABLED_SET uses the OPTION_DISABLED and OPTION_ENABLED identifiers, the
        // same identifiers as DISABLED_ENABLED_SET, but it is a separate set with its own modifier
        // on the disabled option.
        this.rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);
        ValueOptionIdentifier optID = new ValueOptionIdentifier("OPTION_DISABLED");
        ValueRawData optRawData = ValueRawData.instantiateSigned16(0);
        ValueOption option = new ValueOption(optID, optRawData, 0);
        // Raw 0 disables the room unit and marks the channel as not in use.
        ChannelNotInUseValueOptionModifier flm = new ChannelNotInUseValueOptionModifier();
        option.addModifier(flm);
        this.rouTypeSelectionOptionSet.addOption(option);
        optID = new ValueOptionIdentifier("OPTION_ENABLED");
        optRawData = ValueRawData.instantiateSigned16(1);
        // Raw 1 enables; it has no modifier.
        option = new ValueOption(optID, optRawData, 1);
        this.rouTypeSelectionOptionSet.addOption(option);
        // Registered for both ROU_ENABLE registers.
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.rouTypeSelectionOptionSet);

        // Room unit contact mode
        this.rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
        // Four contact modes, raw 0..3, with display order equal to the raw value.
        this.rouContactModeSet.setDataType(ValueDataType.SINT_16);
        optID = new ValueOptionIdentifier("ROU_CONTACT_NOT_USED");
        optRawData = ValueRawData.instantiateSigned16(0);
        this.rouContactModeSet.addOption(new ValueOption(optID, optRawData, 0));
        optID = new ValueOptionIdentifier("ROU_CONTACT_TEMP");
        optRawData = ValueRawData.instantiateSigned16(1);
        this.rouContactModeSet.addOption(new ValueOption(optID, optRawData, 1));
        optID = new ValueOptionIdentifier("ROU_CONTACT_RH");
        optRawData = ValueRawData.instantiateSigned16(2);
        this.rouContactModeSet.addOption(new ValueOption(optID, optRawData, 2));
        optID = new ValueOptionIdentifier("ROU_CONTACT_CO2");
        optRawData = ValueRawData.instantiateSigned16(3);
        this.rouContactModeSet.addOption(new ValueOption(optID, optRawData, 3));
        // Registered for both ROU_CONTACTMODE registers.
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.rouContactModeSet);
    }

    /**
     * Registers one room unit screen definition: the 26 parameters after ROU_ENABLE become
     * editable on units 1 and 2 once the unit is enabled.
     */
    private void defineRoomUnitScreenCombinations()
    {
        // Room unit settings editable on channels 1 and 2 when the option is enabled
        {
            ValueOptionBasedScreenDefinition definition = new ValueOptionBasedScreenDefinition();
            // Both room units.
            definition.addAllowedChannels(generateChannelSpecifiers(1, 2));
            // Keyed on the enabled option of ROU_DISABLED_ENABLED_SET.
            definition.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
            definition.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));
            // The only room unit combination; a disabled unit has no editable list.
            getScreenDefinitionHandler().addCombination(definition);
        }
    }

    /**
     * @return List of value-type identifiers of the RS485 settings defined here.
     */
    private List<ValueTypeIdentifier> defineRs485Settings() {
        // Registers eight RS485 settings at holding registers 12 through 19 and returns their
        // identifiers in register order for the RS485 group. Registers 13..16 belong to the BMS
        // port and 17..19 to the ROU port; all of them need a reboot.
        List<ValueTypeIdentifier> rs485Settings = new ArrayList<>();

        // RS485 address
        {
            // The station address is a numeric UINT_16 at register 12.
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12));
            ValueTypeIdentifier typeId = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
            BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(typeId,
                    ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.UNITLESS),
                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1),
                            ValueRawData.instantiateUnsigned16(247)));
            ValueIOSpecifier specifier = ValueIOSpecifier
                    .instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
            DeviceValue rs485AddrParameter = new DeviceValue(specifier, type);
            // Default address 1.
            rs485AddrParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
            // A changed address takes effect only after a reboot.
            rs485AddrParameter.setRequiresReboot();
            addParameterDefinition(rs485AddrParameter, address);
            rs485Settings.add(typeId);
        }  

        // RS485 speed
        {

            // Register 13 uses the inherited option-set helper; default unsigned 0 is
            // BAUDRATE_9600.
            ValueTypeIdentifier typeId = new ValueTypeIdentifier("BMS_RS485_SPEED");
            DeviceValue serialSpeedParam = addOptionSetHoldingRegister(13,
                    typeId, ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialSpeedSet, ValueRawData.instantiateUnsigned16(0));
            serialSpeedParam.setRequiresReboot();
            rs485Settings.add(typeId);
        }

        // RS485 parity
        {

            // Register 14; default 0 is PARITY_NONE.
            ValueTypeIdentifier typeId = new ValueTypeIdentifier("BMS_RS485_PARITY");
            DeviceValue serialParityParam = addOptionSetHoldingRegister(14,
                    typeId, ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialParitySet, ValueRawData.instantiateUnsigned16(0));
            serialParityParam.setRequiresReboot();
            rs485Settings.add(typeId);
        }

        // RS485 stop bits
        {

            // Register 15; default 0 is STOPBITS_1.
            ValueTypeIdentifier typeId = new ValueTypeIdentifier("BMS_RS485_STOP");
            DeviceValue serialStopbitsParam = addOptionSetHoldingRegister(15,
                    typeId, ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialStopBitSet, ValueRawData.instantiateUnsigned16(0));
            serialStopbitsParam.setRequiresReboot();
            rs485Settings.add(typeId);
        }

        // RS485 connection mode
        {

            // Register 16; default unsigned 1 is MODE_MBSLAVE.
            ValueTypeIdentifier typeId = new ValueTypeIdentifier("BMS_RS485_MODE");
            DeviceValue serialConnModeParam = addOptionSetHoldingRegister(16,
                    typeId, ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialConnModeSet, ValueRawData.instantiateUnsigned16(1));
            serialConnModeParam.setRequiresReboot();
            rs485Settings.add(typeId);
        }

            // RS485 speed
        {

            // Register 17 is the ROU port's speed; it shares serialSpeedSet with register 13.
            ValueTypeIdentifier typeId = new ValueTypeIdentifier("ROU_RS485_SPEED");
            DeviceValue serialSpeedParam = addOptionSetHoldingRegister(17,
                    typeId, ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialSpeedSet, ValueRawData.instantiateUnsigned16(0));
            serialSpeedParam.setRequiresReboot();
            rs485Settings.add(typeId);
        }

        // RS485 parity
        {

            // Register 18 is the ROU parity, sharing serialParitySet.
            ValueTypeIdentifier typeId = new ValueTypeIdentifier("ROU_RS485_PARITY");
            DeviceValue serialParityParam = addOptionSetHoldingRegister(18,
                    typeId, ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialParitySet, ValueRawData.instantiateUnsigned16(0));
            serialParityParam.setRequiresReboot();
            rs485Settings.add(typeId);
        }

        // RS485 stop bits
        {

            // Register 19 is the ROU stop bits, sharing serialStopBitSet.
            ValueTypeIdentifier typeId = new ValueTypeIdentifier("ROU_RS485_STOP");
            DeviceValue serialStopbitsParam = addOptionSetHoldingRegister(19,
                    typeId, ValueIOSpecifier.instantiateGenericSpecifier(
                            ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    serialStopBitSet, ValueRawData.instantiateUnsigned16(0));
            serialStopbitsParam.setRequiresReboot();
            rs485Settings.add(typeId);
        }

        // Returns all eight identifiers for the group.
        return rs485Settings;
    }

    /**
     * Defines every live measurement: eight per input, six per output, seven per controller, three
     * for the cascade and twelve per room unit, all read-only and without defaults. Every one
     * except CTRLR_ACTIVE_MODE lives in input register space. It is called last from
     * defineRegisters and reads activeInactiveSet and measuredRouFanSpeedSet, so it depends on
     * defineOptionSets as well.
     */
    protected void defineInputRegisters() {

        final int PHYSICAL_CHANNEL_COUNT = 6;
        // 0x0064 is 100, so input channel 1 measurements start at 100.
        final int PHYSICAL_CHANNEL_START_ADDRESS = 0x0064;
        // Each channel's block is 100 registers apart.
        final int PHYSICAL_CHANNEL_INTERVAL = 100;

        final int CONTROLLER_CHANNEL_COUNT = 2;
        // Controller measurement blocks start at 2100.
        final int CONTROLLER_CHANNEL_START_ADDRESS = 2100;
        final int CONTROLLER_CHANNEL_INTERVAL = 100;

        final int ROOM_CHANNEL_COUNT = 2;
        // Room unit measurement blocks start at 700.
        final int ROOM_CHANNEL_START_ADDRESS = 700;
        final int ROOM_CHANNEL_INTERVAL = 100;


        // Recomputed at the start of every channel block, so its initial 0 is never used as an
        // address.
        int currentAddress = 0;

        // physical channel parameters (inputs)
        for (int channel = 1; channel <= PHYSICAL_CHANNEL_COUNT; channel++) {

            // power
            currentAddress = PHYSICAL_CHANNEL_START_ADDRESS + ((channel - 1) * PHYSICAL_CHANNEL_INTERVAL);
            // Offsets 0..7 of each input block: power, voltage, two resistances, temperature, RH,
            // CO2 and contact. Channel 2 power sits at 100 + 100 = 200.
            ModbusAddress powerAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 0));
            // Power in hundredths of a percent, 0.00 to 100.00.
            DeviceValue power = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(power, powerAddr);

            // voltage
            ModbusAddress voltageAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 1));
            // Voltage in thousandths, 0.000 to 10.000 volts.
            DeviceValue voltage = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1000), new ValueUnit(ValueUnit.Type.VOLT), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(voltage, voltageAddr);

            // res high
            ModbusAddress resHighAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 2));
            // The high resistance reading is at 10 per 1, so raw 30000 is 300000 ohm.
            DeviceValue resHigh = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_10_PER_1), new ValueUnit(ValueUnit.Type.OHM), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(30000))));
            addParameterDefinition(resHigh, resHighAddr);

            // res low
            ModbusAddress resLowAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 3));
            // The low resistance reading is at 1/10, so raw 20000 is 2000.0 ohm; two registers
            // cover two resistance spans.
            DeviceValue resLow = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.OHM), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000))));
            addParameterDefinition(resLow, resLowAddr);

            // temperature
            ModbusAddress tempAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 4));
            // Temperature in tenths, -50.0 to 100.0 degrees.
            DeviceValue temp = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000))));
            addParameterDefinition(temp, tempAddr);

            // rh
            ModbusAddress rhAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 5));
            DeviceValue rh = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(rh, rhAddr);

            // co2
            ModbusAddress co2Addr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 6));
            // CO2 in whole ppm, 0 to 5000.
            DeviceValue co2 = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000))));
            addParameterDefinition(co2, co2Addr);

            // contact state
            ModbusAddress contactAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 7));
            // The factory result is held as OptionListValueType, which is enough to call
            // setOptionSet.
            OptionListValueType action2aValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"), ValueDataType.SINT_16);
            // Contact state is named inactive or active from raw 0 or 1.
            action2aValueType.setOptionSet(activeInactiveSet);
            DeviceValue contact = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channel), action2aValueType);
            addParameterDefinition(contact, contactAddr);

        }

        // physical channel parameters (outputs)
        for (int channel = 1; channel <= PHYSICAL_CHANNEL_COUNT; channel++) {

            // power
            currentAddress = PHYSICAL_CHANNEL_START_ADDRESS + 1000 + ((channel - 1) * PHYSICAL_CHANNEL_INTERVAL);
            // Output measurement blocks start at 100 + 1000 = 1100, with offsets 0..5: channel 6
            // covers 1600..1605.
            ModbusAddress powerAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 0));
            DeviceValue power = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(power, powerAddr);

            // voltage
            ModbusAddress voltageAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 1));
            DeviceValue voltage = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1000), new ValueUnit(ValueUnit.Type.VOLT), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(voltage, voltageAddr);

            // current
            ModbusAddress currentAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 2));
            // Current uses raw 0..20000 at 1/1000.
            DeviceValue current = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1000), new ValueUnit(ValueUnit.Type.MILLIAMPERE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000))));
            addParameterDefinition(current, currentAddr);

            // triac state
            ModbusAddress triacStateAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 3));
            // Triac state as an inactive/active option list.
            OptionListValueType action2bValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"), ValueDataType.SINT_16);
            action2bValueType.setOptionSet(activeInactiveSet);
            DeviceValue triacState = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), action2bValueType);
            addParameterDefinition(triacState, triacStateAddr);

            // fanspeed (step)
            ModbusAddress fanspeedStepAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 4));
            // Fan step 0..3, matching the four step voltages and powers.
            DeviceValue fanspeedStep = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3))));
            addParameterDefinition(fanspeedStep, fanspeedStepAddr);

            // fanspeed (percentage)
            ModbusAddress fanspeedPercentageAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 5));
            // Fan speed in hundredths of a percent.
            DeviceValue fanspeedPercentage = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(fanspeedPercentage, fanspeedPercentageAddr);

        }


        // controller parameters
        for (int channel = 1; channel <= CONTROLLER_CHANNEL_COUNT; channel++) {

            // Controller 1 block starts at 2100 and controller 2 at 2200.
            currentAddress = CONTROLLER_CHANNEL_START_ADDRESS + ((channel - 1) * CONTROLLER_CHANNEL_INTERVAL);

            // active mode is a holding register, offset from the controller's input register block
            ModbusAddress activeModeAddr = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(currentAddress + 28));
            // Raw 0..2 mirrors the three CONTROLLER_MODE_* options, although this value is
            // numeric.
            DeviceValue activeMode = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2))));
            // Marked to be skipped by the value validity check.
            activeMode.setIgnoreInValueValidityCheck();
            // Holding register 2128 or 2228 sits just past the configuration offsets 0..26 of the
            // same controller.
            addParameterDefinition(activeMode, activeModeAddr);

            // Heating output at input offset 0, in hundredths of a percent.
            ModbusAddress ctrlrOutHeatingMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 0));
            DeviceValue ctrlrOutHeatingMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(ctrlrOutHeatingMeasurement, ctrlrOutHeatingMeasurementAddr);

            // Cooling output at offset 1.
            ModbusAddress ctrlrOutCoolingMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 1));
            DeviceValue ctrlrOutCoolingMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(ctrlrOutCoolingMeasurement, ctrlrOutCoolingMeasurementAddr);

            // RH output at offset 2.
            ModbusAddress ctrlrOutRhMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 2));
            DeviceValue ctrlrOutRhMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(ctrlrOutRhMeasurement, ctrlrOutRhMeasurementAddr);

            // CO2 output at offset 3.
            ModbusAddress ctrlrOutCo2MeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 3));
            DeviceValue ctrlrOutCo2Measurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(ctrlrOutCo2Measurement, ctrlrOutCo2MeasurementAddr);

            // Max power output at offset 4.
            ModbusAddress ctrlrOutMaxPowerMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 4));
            DeviceValue ctrlrOutMaxPowerMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(ctrlrOutMaxPowerMeasurement, ctrlrOutMaxPowerMeasurementAddr);

            // 3P raise state at offset 5 as an inactive/active list.
            ModbusAddress ctrlrOut3pRaiseMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 5));
            OptionListValueType ctrlrOut3pRaiseMeasurementValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT"), ValueDataType.SINT_16);
            ctrlrOut3pRaiseMeasurementValueType.setOptionSet(activeInactiveSet);
            DeviceValue ctrlrOut3pRaiseMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel), ctrlrOut3pRaiseMeasurementValueType);
            addParameterDefinition(ctrlrOut3pRaiseMeasurement, ctrlrOut3pRaiseMeasurementAddr);

            // 3P lower state at offset 6.
            ModbusAddress ctrlrOut3pLowerMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 6));
            OptionListValueType ctrlrOut3pLowerMeasurementValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT"), ValueDataType.SINT_16);
            ctrlrOut3pLowerMeasurementValueType.setOptionSet(activeInactiveSet);
            DeviceValue ctrlrOut3pLowerMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, channel), ctrlrOut3pLowerMeasurementValueType);
            addParameterDefinition(ctrlrOut3pLowerMeasurement, ctrlrOut3pLowerMeasurementAddr);

        }



        // cascade controller (control unit parameters)
        ModbusAddress cascadeControllerSetpointAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x08fc));
        // 0x08fc is 2300 in input register space; holding register 2300 is the separate cascade
        // type register. The setpoint range 20..320 in tenths matches the cascade setpoint
        // parameters, 2.0 to 32.0 degrees.
        DeviceValue cascadeControllerSetpoint = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320))));
        addParameterDefinition(cascadeControllerSetpoint, cascadeControllerSetpointAddr);

        // 0x08fd is 2301.
        ModbusAddress cascadeControllerOutHeatingAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x08fd));
        DeviceValue cascadeControllerOutHeating = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
        addParameterDefinition(cascadeControllerOutHeating, cascadeControllerOutHeatingAddr);

        // 0x08fe is 2302.
        ModbusAddress cascadeControllerOutCoolingAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(0x08fe));
        DeviceValue cascadeControllerOutCooling = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
        addParameterDefinition(cascadeControllerOutCooling, cascadeControllerOutCoolingAddr);



        // rou parameters
        for (int channel = 1; channel <= ROOM_CHANNEL_COUNT; channel++) {

            // rou
            currentAddress = ROOM_CHANNEL_START_ADDRESS + ((channel - 1) * ROOM_CHANNEL_INTERVAL);

            // Room unit blocks: unit 1 at 700..711, unit 2 at 800..811.
            ModbusAddress temperatureMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 0));
            // Temperature in tenths, -50.0 to 50.0 degrees.
            DeviceValue temperatureMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(500))));
            addParameterDefinition(temperatureMeasurement, temperatureMeasurementAddr);

            ModbusAddress rhMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 1));
            // RH in hundredths, 0.00 to 100.00 percent.
            DeviceValue rhMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(rhMeasurement, rhMeasurementAddr);

            ModbusAddress co2MeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 2));
            // CO2 in whole ppm.
            DeviceValue co2Measurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000))));
            addParameterDefinition(co2Measurement, co2MeasurementAddr);

            ModbusAddress setpointMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 3));
            // Setpoint in tenths, 2.0 to 42.0 degrees, wider than the controller setpoint range.
            DeviceValue setpointMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(420))));
            addParameterDefinition(setpointMeasurement, setpointMeasurementAddr);

            ModbusAddress opModeMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 4));
            // Operating mode 0..4, numeric.
            DeviceValue opModeMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"),  ValueDataType.SINT_16, ValuePresentationType.NUMERIC,  new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4))));
            addParameterDefinition(opModeMeasurement, opModeMeasurementAddr);

            // Fan speed reading named by measuredRouFanSpeedSet.
            OptionListValueType measuredFanSpeedValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"), ValueDataType.SINT_16);
            measuredFanSpeedValueType.setOptionSet(measuredRouFanSpeedSet);
            ModbusAddress measuredFanSpeedAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 5));
            DeviceValue measuredFanSpeed = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), measuredFanSpeedValueType);
            addParameterDefinition(measuredFanSpeed, measuredFanSpeedAddr);


            ModbusAddress pirStateMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 6));
            // PIR state 0..1, numeric rather than an option list.
            DeviceValue pirStateMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1))));
            addParameterDefinition(pirStateMeasurement, pirStateMeasurementAddr);

            ModbusAddress micHeatStateMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 7));
            // MIH state 0..1 at offset 7.
            DeviceValue micHeatStateMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1))));
            addParameterDefinition(micHeatStateMeasurement, micHeatStateMeasurementAddr);

            // power parameters
            ModbusAddress powerTempMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 8));
            // Power values at offsets 8..10 in hundredths of a percent.
            DeviceValue powerTempMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(powerTempMeasurement, powerTempMeasurementAddr);

            ModbusAddress powerRhMeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 9));
            DeviceValue powerRhMeasurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(powerRhMeasurement, powerRhMeasurementAddr);

            ModbusAddress powerCo2MeasurementAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 10));
            DeviceValue powerCo2Measurement = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT"), ValueDataType.SINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000))));
            addParameterDefinition(powerCo2Measurement, powerCo2MeasurementAddr);

            // contact
            OptionListValueType contactValueType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT"),  ValueDataType.SINT_16);
            // Contact at offset 11, the last register of the block.
            contactValueType.setOptionSet(activeInactiveSet);
            ModbusAddress contactAddr = new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(currentAddress + 11));
            DeviceValue contact = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channel), contactValueType);
            addParameterDefinition(contact, contactAddr);

        }



    }

    /**
     * Adds the measurement visibility definitions in the order input, output, room unit, then
     * controller and cascade together.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {
        defineInputMeasurementRules();
        defineOutputMeasurementRules();
        defineRoomUnitMeasurementRules();
        defineControllerMeasurementRules();
    }

    /**
     * Builds all option sets: first the group methods, then the shared sets that several groups
     * use. It must finish before defineRegisters, since every option-list register and the
     * communications helpers read these fields.
     */
    @Override
    protected void defineOptionSets() {
        defineInputRelatedOptionSets();
        defineOutputRelatedOptionSets();
        defineControllerRelatedOptionSets();
        defineRoomUnitRelatedOptionSets();
        defineCascadeControllerRelatedOptionSets();
        defineMeasurementRelatedOptionSets();

        // Disabled enabled setting
        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        // DISABLED_ENABLED_SET, raw 0 and 1, with no modifiers.
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        disabledEnabledOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        disabledEnabledOptionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(disabledEnabledOptionSet);

        // Inactive active
        activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        // Inactive/active names for contact, triac and 3P measurements.
        activeInactiveSet.setDataType(ValueDataType.SINT_16);
        activeInactiveSet.addOption(new ValueOption(
                new ValueOptionIdentifier("STATUS_INACTIVE"), ValueRawData.instantiateSigned16(0), 0));
        activeInactiveSet.addOption(new ValueOption(
                new ValueOptionIdentifier("STATUS_ACTIVE"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(activeInactiveSet);

        // Ethernet mode
        ethernetModeSet = new ValueOptionSet("ETHERNET_MODE_SET");
        // UINT_16, matching the unsigned default used for register 11; display orders 10, 20 and
        // 30.
        ethernetModeSet.setDataType(ValueDataType.UINT_16);
        ethernetModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ETHERNET_DISABLED"), ValueRawData.instantiateUnsigned16(0), 10));
        ethernetModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ETHERNET_MODBUS"), ValueRawData.instantiateUnsigned16(1), 20));
        ethernetModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ETHERNET_BACNET"), ValueRawData.instantiateUnsigned16(2), 30));
        getDeviceValueHandler().getValueStore().addOptionSet(ethernetModeSet);

        // Is DHCP enabled
        dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        // UINT_16, matching the unsigned comparison in the DHCP visibility rule.
        dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        dhcpEnabledSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"), ValueRawData.instantiateUnsigned16(0), 0));
        dhcpEnabledSet.addOption(new ValueOption(
                new ValueOptionIdentifier("DHCP_ENABLED_SELECTION"), ValueRawData.instantiateUnsigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(dhcpEnabledSet);

        // Speed
        serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        // Display orders start at 1 while raw values start at 0.
        serialSpeedSet.setDataType(ValueDataType.UINT_16);
        serialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_9600"), ValueRawData.instantiateUnsigned16(0), 1));
        serialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_14400"), ValueRawData.instantiateUnsigned16(1), 2));
        serialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_19200"), ValueRawData.instantiateUnsigned16(2), 3));
        serialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_38400"), ValueRawData.instantiateUnsigned16(3), 4));
        serialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_57600"), ValueRawData.instantiateUnsigned16(4), 5));
        serialSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BAUDRATE_115200"), ValueRawData.instantiateUnsigned16(5), 6));
        getDeviceValueHandler().getValueStore().addOptionSet(serialSpeedSet);

        // Parity
        serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        // Raw 0..2 with display 1..3.
        serialParitySet.setDataType(ValueDataType.UINT_16);
        serialParitySet.addOption(new ValueOption(
                new ValueOptionIdentifier("PARITY_NONE"), ValueRawData.instantiateUnsigned16(0), 1));
        serialParitySet.addOption(new ValueOption(
                new ValueOptionIdentifier("PARITY_ODD"), ValueRawData.instantiateUnsigned16(1), 2));
        serialParitySet.addOption(new ValueOption(
                new ValueOptionIdentifier("PARITY_EVEN"), ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(serialParitySet);

        // Stopbit
        serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        // Raw 0..1 with display 1..2.
        serialStopBitSet.setDataType(ValueDataType.UINT_16);
        serialStopBitSet.addOption(new ValueOption(
                new ValueOptionIdentifier("STOPBITS_1"), ValueRawData.instantiateUnsigned16(0), 1));
        serialStopBitSet.addOption(new ValueOption(
                new ValueOptionIdentifier("STOPBITS_2"), ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(serialStopBitSet);

        // Set mode
        serialConnModeSet = new ValueOptionSet("SERIAL_CONN_MODE_SET");
        // MODE_BN has display order 11, after MODE_MBSLAVE at 1.
        serialConnModeSet.setDataType(ValueDataType.UINT_16);
        serialConnModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MODE_DISABLED"), ValueRawData.instantiateUnsigned16(0), 0));
        serialConnModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MODE_MBSLAVE"), ValueRawData.instantiateUnsigned16(1), 1));
        serialConnModeSet.addOption(new ValueOption(
                new ValueOptionIdentifier("MODE_BN"), ValueRawData.instantiateUnsigned16(2), 11));
        getDeviceValueHandler().getValueStore().addOptionSet(serialConnModeSet);

        // Set cascade influence
        cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        // Raw 1 and 2 name the controllers.
        cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        cascadeInfluenceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("CONTROLLER_1"), ValueRawData.instantiateUnsigned16(1), 1));
        cascadeInfluenceSet.addOption(new ValueOption(
                new ValueOptionIdentifier("CONTROLLER_2"), ValueRawData.instantiateUnsigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(cascadeInfluenceSet);
    }

    /**
     * Adds the parameter visibility rules for controllers, outputs and communications.
     */
    @Override
    protected void defineParameterVisibilityRules() {
        defineControllerRelatedVisibilityRules();
        defineOutputRelatedVisibilityRules();
        defineCommunicationsRelatedVisibilityRules();
    }

    /**
     * Adds every register: holding-register parameters first, then the input register measurements
     * last. Each step reads option-set fields, so defineOptionSets must have run.
     */
    @Override
    protected void defineRegisters() {
        defineCommunicationsParameters();
        defineControllerParameters();
        defineCascadeControllerParameters();
        defineInputParameters();
        defineOutputParameters();
        defineRoomUnitParameters();
        defineInputRegisters();
    }

    /**
     * Adds the screen combinations for inputs, outputs, controllers, the cascade controller and
     * room units.
     */
    @Override
    protected void defineScreenCombinations() {
        defineInputScreenCombinations();
        defineOutputScreenCombinations();
        defineControllerScreenCombinations();
        defineCascadeControllerScreenCombinations();
        defineRoomUnitScreenCombinations();
    }


}
