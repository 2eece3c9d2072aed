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
 * Describes the register layout of a control unit. Each defined parameter pairs a value format
 * with one Modbus holding register.
 */
public class ProximaControlUnitModbusMap_Jul2018 extends ModbusMapDescription {

    //
    // OPTIONS
    // - General
    private ValueOptionSet activeInactiveSet;

    // - Cascade Controller
    private ValueOptionSet tempInputTypeSet;
    /**
     * Option sets used by the cascade controller parameters. Each must hold a set before the
     * definition method runs, because setOptionSet receives the field's value at that moment and a
     * later assignment does not reach the value type.
     */
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet setpointTypeSet;
    private ValueOptionSet cascadeSourceModeSet;
    private ValueOptionSet cascadeCtrlTypeOptionSet;

    /**
     * Option sets for the remaining parameter groups. Parameters that share a set offer the same
     * choices and codes.
     */
    private ValueOptionSet controllerTypeOptionSet;
    private ValueOptionSet rouTypeSelectionOptionSet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialStopBitSet;
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet outputTypeOptionSet;
    private ValueOptionSet inputTypeOptionSet;
    private ValueOptionSet cascadeInfluenceSet;
    private ValueOptionSet output6WayValveControlSourceSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet measuredRouFanSpeedSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet controllerActiveModeSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;


    //
    // Constants
    private final int NUM_INPUTS;
    private final int NUM_OUTPUTS;
    private final int NUM_CONTROLLERS;
    private final int NUM_CASCADE_CONTROLLERS;
    private final int NUM_ROOM_UNITS;

    /**
     * The channel counts are final, so they are fixed once here and cannot change for this map.
     * NUM_CASCADE_CONTROLLERS is 1, which matches the single channel number used for the cascade
     * controller parameters.
     */
    public ProximaControlUnitModbusMap_Jul2018() {
        NUM_INPUTS = 6;
        NUM_OUTPUTS = 6;
        NUM_CONTROLLERS = 2;
        NUM_CASCADE_CONTROLLERS = 1;
        NUM_ROOM_UNITS = 2;
    }

    /**
     * Defines the cascade controller parameters in holding registers 2300 to 2311, one register
     * per parameter with no gaps. Every value is a signed 16-bit integer, so each range and
     * default below must fit in -32768..32767. All of them do. Option sets must be assigned before
     * this runs.
     */
    private void defineCascadeControllerParameters() {

            // All cascade controller parameters are bound to channel 1. A second cascade
            // controller would need its own channel number and its own register block.
            int channelNumber = 1;

            //
            // Controller Type Parameter

            ModbusAddress cascCtrlrTypeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2300));
            // All identifiers in this method share the CCTRLR_ prefix. Each parameter gets its own
            // identifier.
            ValueTypeIdentifier cascCtrlrTypeIdentifier = new ValueTypeIdentifier("CCTRLR_TYPE");
            ValueDataType cascCtrlrTypeDataType = ValueDataType.SINT_16;
            OptionListValueType cascCtrlrTypeValueType = SingleOptionListDeviceValueType.instantiate(
                    cascCtrlrTypeIdentifier,
                    cascCtrlrTypeDataType
            );
            // This is the only parameter here that uses cascadeCtrlTypeOptionSet.
            cascCtrlrTypeValueType.setOptionSet(cascadeCtrlTypeOptionSet);

            // Only the controller type uses the TYPE_SELECTION specifier. Every other parameter in
            // this method uses CASCADE_CONTROLLER_CONF_PARAMETER.
            ValueIOSpecifierType cascCtrlrTypeIoType = ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION;
            ValueIOSpecifier cascCtrlrTypeIo = ValueIOSpecifier.instantiateChannelSpecifier(cascCtrlrTypeIoType,
                    channelNumber);
            DeviceValue cascCtrlrTypeParameterFormat = new DeviceValue(cascCtrlrTypeIo,cascCtrlrTypeValueType);
            // For option-list parameters the default is a raw code of 0. It selects whichever
            // option in the set carries code 0.
            ValueRawData cascCtrlrTypeReadoutDefault = ValueRawData.instantiateSigned16(0);
            cascCtrlrTypeParameterFormat.setDefaultValue(cascCtrlrTypeReadoutDefault);

            addParameterDefinition(cascCtrlrTypeParameterFormat, cascCtrlrTypeAddress);

            //
            // Temperature Main Input

            ModbusAddress cascCtrlrTempMainAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2301));
            ValueTypeIdentifier cascCtrlrTempMainIdentifier = new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN");
            ValueDataType cascCtrlrTempMainDataType = ValueDataType.SINT_16;
            OptionListValueType cascCtrlrTempMainValueType = SingleOptionListDeviceValueType.instantiate(
                    cascCtrlrTempMainIdentifier,
                    cascCtrlrTempMainDataType
            );
            // The main and aux temperature inputs share tempInputTypeSet, so both offer the same
            // input choices.
            cascCtrlrTempMainValueType.setOptionSet(tempInputTypeSet);

            ValueIOSpecifierType cascCtrlrTempMainIoType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            ValueIOSpecifier cascCtrlrTempMainIo = ValueIOSpecifier.instantiateChannelSpecifier(cascCtrlrTempMainIoType,
                    channelNumber);
            DeviceValue cascCtrlrTempMainParameterFormat = new DeviceValue(cascCtrlrTempMainIo,cascCtrlrTempMainValueType);
            ValueRawData cascCtrlrTempMainReadoutDefault = ValueRawData.instantiateSigned16(0);
            cascCtrlrTempMainParameterFormat.setDefaultValue(cascCtrlrTempMainReadoutDefault);

            addParameterDefinition(cascCtrlrTempMainParameterFormat, cascCtrlrTempMainAddress);

            //
            // Temperature Aux Input

            ModbusAddress cascCtrlrTempAuxAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2302));
            ValueTypeIdentifier cascCtrlrTempAuxIdentifier = new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX");
            ValueDataType cascCtrlrTempAuxDataType = ValueDataType.SINT_16;
            OptionListValueType cascCtrlrTempAuxValueType = SingleOptionListDeviceValueType.instantiate(
                    cascCtrlrTempAuxIdentifier,
                    cascCtrlrTempAuxDataType
            );
            // Same option set as the main input, at the next register, 2302.
            cascCtrlrTempAuxValueType.setOptionSet(tempInputTypeSet);

            ValueIOSpecifierType cascCtrlrTempAuxIoType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            ValueIOSpecifier cascCtrlrTempAuxIo = ValueIOSpecifier.instantiateChannelSpecifier(cascCtrlrTempAuxIoType,
                    channelNumber);
            DeviceValue cascCtrlrTempAuxParameterFormat = new DeviceValue(cascCtrlrTempAuxIo,cascCtrlrTempAuxValueType);
            ValueRawData cascCtrlrTempAuxReadoutDefault = ValueRawData.instantiateSigned16(0);
            cascCtrlrTempAuxParameterFormat.setDefaultValue(cascCtrlrTempAuxReadoutDefault);

            addParameterDefinition(cascCtrlrTempAuxParameterFormat, cascCtrlrTempAuxAddress);

            //
            //  Controller Changeover Input Selection

            ModbusAddress cascCtrlrChangeoverAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2303));
            ValueTypeIdentifier cascCtrlrChangeoverIdentifier = new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN");
            ValueDataType cascCtrlrChangeoverDataType = ValueDataType.SINT_16;
            OptionListValueType cascCtrlrChangeoverValueType = SingleOptionListDeviceValueType.instantiate(
                    cascCtrlrChangeoverIdentifier,
                    cascCtrlrChangeoverDataType
            );

            // The changeover source comes from its own set, separate from the temperature input
            // choices.
            cascCtrlrChangeoverValueType.setOptionSet(controllerChangeoverInputSelectionSet);

            ValueIOSpecifierType cascCtrlrChangeoverIoType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            ValueIOSpecifier cascCtrlrChangeoverIo = ValueIOSpecifier.instantiateChannelSpecifier(cascCtrlrChangeoverIoType,
                    channelNumber);
            DeviceValue cascCtrlrChangeoverParameterFormat = new DeviceValue(cascCtrlrChangeoverIo,cascCtrlrChangeoverValueType);
            ValueRawData cascCtrlrChangeoverReadoutDefault = ValueRawData.instantiateSigned16(0);
            cascCtrlrChangeoverParameterFormat.setDefaultValue(cascCtrlrChangeoverReadoutDefault);

            addParameterDefinition(cascCtrlrChangeoverParameterFormat, cascCtrlrChangeoverAddress);

            //
            //  Setpoint Input

            ModbusAddress cascCtrlrSetpointAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(2304));
            ValueTypeIdentifier cascCtrlrSetpointIdentifier = new ValueTypeIdentifier("CCTRLR_SETPOINT_IN");
            ValueDataType cascCtrlrSetpointDataType = ValueDataType.SINT_16;
            OptionListValueType cascCtrlrSetpointValueType = SingleOptionListDeviceValueType.instantiate(
                    cascCtrlrSetpointIdentifier,
                    cascCtrlrSetpointDataType
            );
            // The setpoint input selection uses setpointTypeSet. The numeric setpoint limits
            // follow at 2306 and 2307.
            cascCtrlrSetpointValueType.setOptionSet(setpointTypeSet);

            ValueIOSpecifierType cascCtrlrSetpointIoType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            ValueIOSpecifier cascCtrlrSetpointIo = ValueIOSpecifier.instantiateChannelSpecifier(cascCtrlrSetpointIoType,
                    channelNumber);
            DeviceValue cascCtrlrSetpointParameterFormat = new DeviceValue(cascCtrlrSetpointIo,cascCtrlrSetpointValueType);
            ValueRawData cascCtrlrSetpointReadoutDefault = ValueRawData.instantiateSigned16(0);
            cascCtrlrSetpointParameterFormat.setDefaultValue(cascCtrlrSetpointReadoutDefault);

            addParameterDefinition(cascCtrlrSetpointParameterFormat, cascCtrlrSetpointAddress);

            //
            // Source Mode

            ModbusAddress cascCtrlrSourcemodeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2305));
            ValueTypeIdentifier cascCtrlrSourceModeIdentifier = new ValueTypeIdentifier("CCTRLR_SOURCE_MODE");
            ValueDataType cascCtrlrSourcemodeDataType = ValueDataType.SINT_16;
            OptionListValueType cascCtrlrSourcemodeValueType = SingleOptionListDeviceValueType.instantiate(
                    cascCtrlrSourceModeIdentifier,
                    cascCtrlrSourcemodeDataType
            );
            // The source mode codes come from cascadeSourceModeSet. The raw default of 0 selects
            // the option with code 0.
            cascCtrlrSourcemodeValueType.setOptionSet(cascadeSourceModeSet);

            ValueIOSpecifierType cascCtrlrSourcemodeIoType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            ValueIOSpecifier cascCtrlrSourcemodeIo = ValueIOSpecifier.instantiateChannelSpecifier(cascCtrlrSourcemodeIoType,
                    channelNumber);
            DeviceValue cascCtrlrSourcemodeParameterFormat = new DeviceValue(cascCtrlrSourcemodeIo,cascCtrlrSourcemodeValueType);
            ValueRawData cascCtrlrSourcemodeReadoutDefault = ValueRawData.instantiateSigned16(0);
            cascCtrlrSourcemodeParameterFormat.setDefaultValue(cascCtrlrSourcemodeReadoutDefault);

            addParameterDefinition(cascCtrlrSourcemodeParameterFormat, cascCtrlrSourcemodeAddress);

            //
            // Setpoint At minimum

            ModbusAddress cascCtrlrSetpointMinAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2306));
            ValueTypeIdentifier cascCtrlrSetpointMinIdentifier = new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN");
            ValueDataType cascCtrlrSetpointMinDataType = ValueDataType.SINT_16;
            ValuePresentationType cascCtrlrSetpointMinPresentationType = ValuePresentationType.NUMERIC;
            // The range is in raw register units before scaling. With SCALE_1_PER_10, 20..320
            // shows as 2.0..32.0 degrees.
            ValueRange cascCtrlrSetpointMinRange = new ValueRange(ValueRange.Type.NUMERIC,
                    ValueRawData.instantiateSigned16(20),ValueRawData.instantiateSigned16(320));
            // One raw step is a tenth of a degree. For example, a raw value of 215 shows as 21.5
            // degrees.
            ValueScale cascCtrlrSetpointMinScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
            ValueUnit cascCtrlrSetpointMinUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);

            BasicDeviceValueType cascCtrlrSetpointMinValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    cascCtrlrSetpointMinIdentifier, cascCtrlrSetpointMinDataType, cascCtrlrSetpointMinPresentationType,
                    cascCtrlrSetpointMinScale, cascCtrlrSetpointMinUnit, cascCtrlrSetpointMinRange
            );

            ValueIOSpecifierType cascCtrlrSetpointMinIoType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            ValueIOSpecifier cascCtrlrSetpointMinIo = ValueIOSpecifier.instantiateChannelSpecifier(cascCtrlrSetpointMinIoType,
                    channelNumber);
            DeviceValue cascCtrlrSetpointMinParameterFormat = new DeviceValue(cascCtrlrSetpointMinIo,cascCtrlrSetpointMinValueType);
            // A raw 220 at a 1/10 scale gives a default of 22.0 degrees, inside the 20..320 range.
            ValueRawData cascCtrlrSetpointMinReadoutDefault = ValueRawData.instantiateSigned16(220);
            cascCtrlrSetpointMinParameterFormat.setDefaultValue(cascCtrlrSetpointMinReadoutDefault);

            addParameterDefinition(cascCtrlrSetpointMinParameterFormat, cascCtrlrSetpointMinAddress);

            //
            // Setpoint At Maximum

            ModbusAddress cascCtrlrSetpointMaxAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2307));
            ValueTypeIdentifier cascCtrlrSetpointMaxIdentifier = new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX");
            ValueDataType cascCtrlrSetpointMaxDataType = ValueDataType.SINT_16;
            ValuePresentationType cascCtrlrSetpointMaxPresentationType = ValuePresentationType.NUMERIC;
            // Same raw range as the setpoint at minimum, 20..320, which is 2.0..32.0 degrees.
            ValueRange cascCtrlrSetpointMaxRange = new ValueRange(ValueRange.Type.NUMERIC,
                    ValueRawData.instantiateSigned16(20),ValueRawData.instantiateSigned16(320));
            ValueScale cascCtrlrSetpointMaxScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
            ValueUnit cascCtrlrSetpointMaxUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);

            BasicDeviceValueType cascCtrlrSetpointMaxValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    cascCtrlrSetpointMaxIdentifier, cascCtrlrSetpointMaxDataType, cascCtrlrSetpointMaxPresentationType,
                    cascCtrlrSetpointMaxScale, cascCtrlrSetpointMaxUnit, cascCtrlrSetpointMaxRange
            );

            ValueIOSpecifierType cascCtrlrSetpointMaxIoType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            ValueIOSpecifier cascCtrlrSetpointMaxIo = ValueIOSpecifier.instantiateChannelSpecifier(cascCtrlrSetpointMaxIoType,
                    channelNumber);
            DeviceValue cascCtrlrSetpointMaxParameterFormat = new DeviceValue(cascCtrlrSetpointMaxIo,cascCtrlrSetpointMaxValueType);
            // Same default as the setpoint at minimum: a raw 220, or 22.0 degrees. Both limits
            // therefore start equal.
            ValueRawData cascCtrlrSetpointMaxReadoutDefault = ValueRawData.instantiateSigned16(220);
            cascCtrlrSetpointMaxParameterFormat.setDefaultValue(cascCtrlrSetpointMaxReadoutDefault);

            addParameterDefinition(cascCtrlrSetpointMaxParameterFormat, cascCtrlrSetpointMaxAddress);

            //
            // Dead Zone

            ModbusAddress cascCtrlrDeadZoneAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2308));
            ValueTypeIdentifier cascCtrlrDeadZoneIdentifier = new ValueTypeIdentifier("CCTRLR_DEADZONE");
            ValueDataType cascCtrlrDeadZoneDataType = ValueDataType.SINT_16;
            ValuePresentationType cascCtrlrDeadZonePresentationType = ValuePresentationType.NUMERIC;
            // The raw range 0..300 at a 1/10 scale allows a dead zone of 0.0 to 30.0 degrees. A
            // raw 0 means no dead zone.
            ValueRange cascCtrlrDeadZoneRange = new ValueRange(ValueRange.Type.NUMERIC,
                    ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(300));
            ValueScale cascCtrlrDeadZoneScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
            ValueUnit cascCtrlrDeadZoneUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);

            BasicDeviceValueType cascCtrlrDeadZoneValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    cascCtrlrDeadZoneIdentifier, cascCtrlrDeadZoneDataType, cascCtrlrDeadZonePresentationType,
                    cascCtrlrDeadZoneScale, cascCtrlrDeadZoneUnit, cascCtrlrDeadZoneRange
            );

            ValueIOSpecifierType cascCtrlrDeadZoneIoType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            ValueIOSpecifier cascCtrlrDeadZoneIo = ValueIOSpecifier.instantiateChannelSpecifier(cascCtrlrDeadZoneIoType,
                    channelNumber);
            DeviceValue cascCtrlrDeadZoneParameterFormat = new DeviceValue(cascCtrlrDeadZoneIo,cascCtrlrDeadZoneValueType);
            // A raw 10 gives a default dead zone of 1.0 degree.
            ValueRawData cascCtrlrDeadZoneReadoutDefault = ValueRawData.instantiateSigned16(10);
            cascCtrlrDeadZoneParameterFormat.setDefaultValue(cascCtrlrDeadZoneReadoutDefault);

            addParameterDefinition(cascCtrlrDeadZoneParameterFormat, cascCtrlrDeadZoneAddress);

            //
            // Heating Range

            ModbusAddress cascCtrlrHeatingRangeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2309));
            ValueTypeIdentifier cascCtrlrHeatingRangeIdentifier = new ValueTypeIdentifier("CCTRLR_RANGE_HEATING");
            ValueDataType cascCtrlrHeatingRangeDataType = ValueDataType.SINT_16;
            ValuePresentationType cascCtrlrHeatingRangePresentationType = ValuePresentationType.NUMERIC;
            // The raw range 0..160 at a 1/10 scale is 0.0 to 16.0 degrees.
            ValueRange cascCtrlrHeatingRangeRange = new ValueRange(ValueRange.Type.NUMERIC,
                    ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(160));
            ValueScale cascCtrlrHeatingRangeScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
            ValueUnit cascCtrlrHeatingRangeUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);

            BasicDeviceValueType cascCtrlrHeatingRangeValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    cascCtrlrHeatingRangeIdentifier, cascCtrlrHeatingRangeDataType, cascCtrlrHeatingRangePresentationType,
                    cascCtrlrHeatingRangeScale, cascCtrlrHeatingRangeUnit, cascCtrlrHeatingRangeRange
            );

            ValueIOSpecifierType cascCtrlrHeatingRangeIoType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            ValueIOSpecifier cascCtrlrHeatingRangeIo = ValueIOSpecifier.instantiateChannelSpecifier(cascCtrlrHeatingRangeIoType,
                    channelNumber);
            DeviceValue cascCtrlrHeatingRangeParameterFormat = new DeviceValue(cascCtrlrHeatingRangeIo,cascCtrlrHeatingRangeValueType);
            // The default of a raw 160 sits at the top of the range, so the heating range starts
            // at the full 16.0 degrees.
            ValueRawData cascCtrlrHeatingRangeReadoutDefault = ValueRawData.instantiateSigned16(160);
            cascCtrlrHeatingRangeParameterFormat.setDefaultValue(cascCtrlrHeatingRangeReadoutDefault);

            addParameterDefinition(cascCtrlrHeatingRangeParameterFormat, cascCtrlrHeatingRangeAddress);

            //
            // Cooling Range

            ModbusAddress cascCtrlrCoolingRangeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2310));
            ValueTypeIdentifier cascCtrlrCoolingRangeIdentifier = new ValueTypeIdentifier("CCTRLR_RANGE_COOLING");
            ValueDataType cascCtrlrCoolingRangeDataType = ValueDataType.SINT_16;
            ValuePresentationType cascCtrlrCoolingRangePresentationType = ValuePresentationType.NUMERIC;
            // Same limits as the heating range: a raw 0..160, or 0.0 to 16.0 degrees.
            ValueRange cascCtrlrCoolingRangeRange = new ValueRange(ValueRange.Type.NUMERIC,
                    ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(160));
            ValueScale cascCtrlrCoolingRangeScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
            ValueUnit cascCtrlrCoolingRangeUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);

            BasicDeviceValueType cascCtrlrCoolingRangeValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    cascCtrlrCoolingRangeIdentifier, cascCtrlrCoolingRangeDataType, cascCtrlrCoolingRangePresentationType,
                    cascCtrlrCoolingRangeScale, cascCtrlrCoolingRangeUnit, cascCtrlrCoolingRangeRange
            );

            ValueIOSpecifierType cascCtrlrCoolingRangeIoType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            ValueIOSpecifier cascCtrlrCoolingRangeIo = ValueIOSpecifier.instantiateChannelSpecifier(cascCtrlrCoolingRangeIoType,
                    channelNumber);
            DeviceValue cascCtrlrCoolingRangeParameterFormat = new DeviceValue(cascCtrlrCoolingRangeIo,cascCtrlrCoolingRangeValueType);
            // The default is the maximum, a raw 160 or 16.0 degrees, matching the heating range
            // default.
            ValueRawData cascCtrlrCoolingRangeReadoutDefault = ValueRawData.instantiateSigned16(160);
            cascCtrlrCoolingRangeParameterFormat.setDefaultValue(cascCtrlrCoolingRangeReadoutDefault);

            addParameterDefinition(cascCtrlrCoolingRangeParameterFormat, cascCtrlrCoolingRangeAddress);

            //
            // Integral Time

            ModbusAddress cascCtrlrIntegralTimeAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2311));
            ValueTypeIdentifier cascCtrlrIntegralTimeIdentifier = new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME");
            ValueDataType cascCtrlrIntegralTimeDataType = ValueDataType.SINT_16;
            ValuePresentationType cascCtrlrIntegralTimePresentationType = ValuePresentationType.NUMERIC;
            // The range is in whole seconds, 0 to 1200, which is up to 20 minutes.
            ValueRange cascCtrlrIntegralTimeRange = new ValueRange(ValueRange.Type.NUMERIC,
                    ValueRawData.instantiateSigned16(0),ValueRawData.instantiateSigned16(1200));
            // Unlike the temperature parameters, this uses a 1/1 scale, so the raw value is the
            // number of seconds.
            ValueScale cascCtrlrIntegralTimeScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
            ValueUnit cascCtrlrIntegralTimeUnit = new ValueUnit(ValueUnit.Type.SECOND);

            BasicDeviceValueType cascCtrlrIntegralTimeValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                    cascCtrlrIntegralTimeIdentifier, cascCtrlrIntegralTimeDataType, cascCtrlrIntegralTimePresentationType,
                    cascCtrlrIntegralTimeScale, cascCtrlrIntegralTimeUnit, cascCtrlrIntegralTimeRange
            );

            ValueIOSpecifierType cascCtrlrIntegralTimeIoType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            ValueIOSpecifier cascCtrlrIntegralTimeIo = ValueIOSpecifier.instantiateChannelSpecifier(cascCtrlrIntegralTimeIoType,
                    channelNumber);
            DeviceValue cascCtrlrIntegralTimeParameterFormat = new DeviceValue(cascCtrlrIntegralTimeIo,cascCtrlrIntegralTimeValueType);
            // A raw 720 gives a default of 720 seconds, or 12 minutes, inside the 0..1200 range.
            ValueRawData cascCtrlrIntegralTimeReadoutDefault = ValueRawData.instantiateSigned16(720);
            cascCtrlrIntegralTimeParameterFormat.setDefaultValue(cascCtrlrIntegralTimeReadoutDefault);

            // Register 2311 is the last one in the cascade controller block that starts at 2300.
            addParameterDefinition(cascCtrlrIntegralTimeParameterFormat, cascCtrlrIntegralTimeAddress);
    }

    /*
     * Modbus map description for this control unit: it builds the cascade controller option sets, the
     * screen definitions keyed on those options, and the communications parameters with their register
     * addresses.
     */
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
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.cascadeCtrlTypeOptionSet);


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
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.tempInputTypeSet);


        this.setpointTypeSet = new ValueOptionSet("CASCADE_SETPOINT_INPUT_SET");
        this.setpointTypeSet.setDataType(ValueDataType.SINT_16);
        index = 0;
        // This set and the source mode set reuse the input set's step of 10 for display order.
        this.setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_1"), ValueRawData.instantiateSigned16(index),
                index * tempInSourceIndexBaseValue));
        index++;
        this.setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_2"), ValueRawData.instantiateSigned16(index),
                index * tempInSourceIndexBaseValue));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.setpointTypeSet);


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
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.cascadeSourceModeSet);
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
        this.getScreenDefinitionHandler().addCombination(screenDef);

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
        this.getScreenDefinitionHandler().addCombination(screenDef);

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
        this.getScreenDefinitionHandler().addCombination(screenDef);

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
        this.getScreenDefinitionHandler().addCombination(screenDef);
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

    /*
     * Modbus map for the control unit. It defines two controllers' configuration parameters in holding
     * registers 2100–2126 and 2200–2226, the IPv4 visibility rules, and which controller and cascade
     * measurements are shown.
     */
    /**
     * Ties the manual IPv4 address, mask, gateway and both DNS entries to the DHCP_ENABLED
     * parameter through one shared comparison.
     */
    private void defineCommunicationsRelatedVisibilityRules(){
        // One sub-rule instance is shared by all five IPv4 builders, so each field's visibility
        // rests on the same test, DHCP_ENABLED equal to raw 0. Changing the comparison here
        // changes all five fields.
        ParameterValueCompareVisibilitySubRule IPV4DHCPRule = new ParameterValueCompareVisibilitySubRule(
                new ValueTypeIdentifier("DHCP_ENABLED"), ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                ValueRawData.instantiateUnsigned16((byte) 0)
        );

        ParameterVisibilityRuleBuilder IPV4AddressManualBuilder = new ParameterVisibilityRuleBuilder(
                ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        IPV4AddressManualBuilder.addRule(IPV4DHCPRule);
        getDeviceValueCollection().addVisibilityRule(IPV4AddressManualBuilder.build());


        ParameterVisibilityRuleBuilder IPV4MaskBuilder = new ParameterVisibilityRuleBuilder(
                "IPV4_MASK");
        IPV4MaskBuilder.addRule(IPV4DHCPRule);
        getDeviceValueCollection().addVisibilityRule(IPV4MaskBuilder.build());


        ParameterVisibilityRuleBuilder IPV4GatewayBuilder = new ParameterVisibilityRuleBuilder(
                "IPV4_GATEWAY");
        IPV4GatewayBuilder.addRule(IPV4DHCPRule);
        getDeviceValueCollection().addVisibilityRule(IPV4GatewayBuilder.build());


        ParameterVisibilityRuleBuilder IPV4DNS1AddressBuilder = new ParameterVisibilityRuleBuilder(
                "IPV4_DNS1");
        IPV4DNS1AddressBuilder.addRule(IPV4DHCPRule);
        getDeviceValueCollection().addVisibilityRule(IPV4DNS1AddressBuilder.build());


        ParameterVisibilityRuleBuilder IPV4DNS2AddressBuilder = new ParameterVisibilityRuleBuilder(
                "IPV4_DNS2");
        IPV4DNS2AddressBuilder.addRule(IPV4DHCPRule);
        getDeviceValueCollection().addVisibilityRule(IPV4DNS2AddressBuilder.build());
        
    }


    /**
     * Registers which measurements the controller and cascade views show, gated by the selected
     * type and by channel.
     */
    private void defineControllerMeasurementRules() {

        // add measurement view items
        {
            IOMeasurementVisibilityDefinition visibilityDefinition = new IOMeasurementVisibilityDefinition();

            // The controller view uses channel bounds (1, 2), the same bounds as the controller ID
            // loop in defineControllerParameters.
            visibilityDefinition.addAllowedChannels(
                    generateChannelSpecifiers(1, 2));

            // Measurements show only while the selection is one of these types. The identifiers
            // are plain strings, so a misspelling is not caught at compile time.
            visibilityDefinition.addAllowedSelectionType(
                    new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));

            visibilityDefinition.addAllowedSelectionType(
                    new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));

            visibilityDefinition.addAllowedSelectionType(
                    new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));

            visibilityDefinition.addAllowedSelectionType(
                    new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

            visibilityDefinition.addVisibleMeasurement(
                    new ValueTypeIdentifier("CTRLR_ACTIVE_MODE")
            );

            visibilityDefinition.addVisibleMeasurement(
                    new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT")
            );

            visibilityDefinition.addVisibleMeasurement(
                    new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT")
            );

            getMeasurementHandler().addControllerDefinition(
                    visibilityDefinition);
        }

        {
            IOMeasurementVisibilityDefinition visibilityDefinition1 = new IOMeasurementVisibilityDefinition();

            // The cascade view uses the narrower bounds (1, 1).
            visibilityDefinition1.addAllowedChannels(
                    generateChannelSpecifiers(1, 1));

            // Cascade selection types are listed apart from the controller types, and the cascade
            // measurements use the CCTRLR prefix rather than CTRLR.
            visibilityDefinition1.addAllowedSelectionType(
                    new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));

            visibilityDefinition1.addAllowedSelectionType(
                    new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));

            visibilityDefinition1.addAllowedSelectionType(
                    new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));

            visibilityDefinition1.addAllowedSelectionType(
                    new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));

            visibilityDefinition1.addVisibleMeasurement(
                    new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT")
            );

            visibilityDefinition1.addVisibleMeasurement(
                    new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT")
            );

            visibilityDefinition1.addVisibleMeasurement(
                    new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT")
            );


            // This goes through the cascade registration, not addControllerMeasurementDefinition,
            // so the two views stay separate.
            getMeasurementHandler().addCascadeDefinition(
                    visibilityDefinition1);
        }

    }

    /**
     * Builds 27 configuration parameters for each of controllers 1 and 2 and registers each at its
     * own holding register.
     */
    private void defineControllerParameters() {

        for(int controllerID = 1; controllerID <= 2; ++controllerID) {

            // Every ID from 0 to 26 has a case below. Raising the bound without adding a case
            // registers a parameter named "UNDEFINED" that carries the fallback settings.
            for(int controllerParameterID = 0; controllerParameterID <= 26; ++controllerParameterID) {

                // Each controller owns a block of 100 holding registers starting at 2000 + 100 ×
                // controllerID, and the parameter ID is the offset inside that block. Controller 1
                // spans 2100–2126 and controller 2 spans 2200–2226. The blocks stay apart only
                // while parameter IDs stay below 100.
                int holdingRegisterOffset = 2000 + (controllerID * 100) + (controllerParameterID);

                ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(holdingRegisterOffset));

                // Fallback settings for each parameter; a case overrides only what differs. The
                // fallback range is the full signed 16-bit span, -32768 to 32767.
                ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("UNDEFINED");
                // All controller parameters, option lists included, use SINT_16 registers, so
                // every raw range bound and default below is built as a signed 16-bit value to
                // match.
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(Short.MIN_VALUE), ValueRawData.instantiateSigned16(Short.MAX_VALUE));
                ValueRawData valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);

                // Every parameter is tagged as configuration for this controller's channel, except
                // CTRLR_TYPE, which case 0 retags as the controller type selection.
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, controllerID);

                switch (controllerParameterID) {
                    case 0:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TYPE");

                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);

                        // CTRLR_TYPE is an option list, so the shown value comes from
                        // controllerTypeOptionSet; the raw default 0 is the stored register value.
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 4)
                        );

                        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, controllerID);

                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 1:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;
                    case 2:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 8)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;
                    case 3:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 8)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);

                        break;
                    case 4:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 8)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 5:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 8)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);

                        break;

                    case 6:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 8)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 7:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 8)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);


                        break;

                    case 8:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 3)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 9:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 8)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 10:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 2)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;
                    case 11:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 8)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;
                    case 12:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 2)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 13:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 6)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 14:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 20),
                                ValueRawData.instantiateSigned16((short) 320)
                        );
                        // With the 1:10 scale the raw range 20–320 reads as 2.0–32.0 degrees, and
                        // the default 220 as 22.0.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 220);
                        break;
                    case 15:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 20),
                                ValueRawData.instantiateSigned16((short) 320)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 220);

                        break;

                    case 16:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 20),
                                ValueRawData.instantiateSigned16((short) 320)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 220);
                        break;

                    case 17:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 300)
                        );
                        // Raw 0–300 reads as 0.0–30.0 degrees at 1:10. The default of 10 gives 1.0
                        // degree; the M2 and M3 dead zones default to 40 and 80, that is 4.0 and
                        // 8.0.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 10);
                        break;
                    case 18:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 300)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 40);
                        break;

                    case 19:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 300)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 80);
                        break;


                    case 20:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 160)
                        );
                        // Raw 0–160 reads as 0.0–16.0 degrees, and the default of 160 sits at the
                        // top of that range, 16.0.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 160);
                        break;
                    case 21:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 160)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 160);
                        break;

                    case 22:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                        // The scale stays 1:1, so the raw value is seconds directly: 0–1200 s,
                        // with a default of 720 s, twelve minutes.
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 1200)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 720);
                        break;

                    case 23:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 1)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;
                    case 24:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 1)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 25:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 1)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                    case 26:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16((short) 0),
                                ValueRawData.instantiateSigned16((short) 1)
                        );
                        valueDefaultValue = ValueRawData.instantiateSigned16((short) 0);
                        break;

                }

                // Every branch below assigns this, default included, which satisfies definite
                // assignment; a new case must assign it too.
                DeviceValueType deviceValueType;

                // This switch keys on the identifier string chosen in the first switch, so every
                // name here must match it exactly. A name that matches no case falls to default
                // and becomes a BasicDeviceValueType built from the scale, unit and range.
                // Option-list branches receive only the identifier and data type, so any scale,
                // unit or range set above for those parameters is not passed to them.
                switch (valueTypeIdentifier.getIDString()) {
                    case "CTRLR_TYPE":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerTypeOptionSet);
                        break;


                    case "CTRLR_M1M2_IN":
                    case "CTRLR_MXM3_IN": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerModeChangeInputSelectionSet);
                    }
                    break;

                    case "CTRLR_MODECH_METHOD": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerModeChangeMethodSelectionSet);
                    }
                    break;

                    case "CTRLR_SETPOINT_IN": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerSetpointInputSelectionSet);
                    }
                    break;

                    case "CTRLR_TEMP_IN_MAIN":
                    case "CTRLR_TEMP_IN_AUX":
                    case "CTRLR_RH_IN_MAIN":
                    case "CTRLR_RH_IN_AUX":
                    case "CTRLR_CO2_IN_MAIN":
                    case "CTRLR_CO2_IN_AUX": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerInputSelectionSet);
                    }
                    break;

                    case "CTRLR_M1M2_ROU_TYPE":
                    case "CTRLR_MXM3_ROU_TYPE": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
                    }
                    break;

                    case "CTRLR_CHANGEOVER_IN": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerChangeoverInputSelectionSet);
                    }
                    break;

                    case "CTRLR_MAXP_OPTS_HEATING":
                    case "CTRLR_MAXP_OPTS_COOLING":
                    case "CTRLR_MAXP_OPTS_RH":
                    case "CTRLR_MAXP_OPTS_CO2": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(disabledEnabledOptionSet);
                    }
                    break;

                    default:
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                                valueTypeIdentifier,
                                valueDataType,
                                valuePresentationType,
                                valueScale,
                                valueUnit,
                                valueRange
                        );

                        break;

                }

                DeviceValue deviceValue = new DeviceValue(
                        valueIOSpecifier,
                        deviceValueType
                );

                // Every default is a signed 16-bit raw value, matching the SINT_16 data type
                // shared by all parameters.
                deviceValue.setDefaultValue(valueDefaultValue);

                addParameterDefinition(deviceValue, address);
            }
        }

    }

    /*
     * Modbus map description for the Proxima control unit that defines the option sets used by its
     * controller settings. Every set here uses signed 16-bit raw values.
     */
    /**
     * Builds eight option sets, each followed by a getDeviceValueHandler().A().b call. Each set is
     * filled with all of its options before that call, so an option added after the call would not
     * be part of the set at that point.
     */
    private void defineControllerRelatedOptionSets(){
        controllerTypeOptionSet = new ValueOptionSet("CONTROLLER_TYPE_SET");
        // The data type matches instantiateSigned16 on every option below. Changing one without
        // the other would leave the set's type and its option values out of step.
        controllerTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw value 0 carries ChannelNotInUseValueOptionModifier, unlike any other option in this
        // file. A channel whose controller type reads 0 is therefore marked differently from one
        // with a real type.
        ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0),0);
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        controllerTypeOptionSet.addOption(notUsedOption);
        // In this set the display order steps by ten (heating 10, cooling 20, heat-and-cool 30,
        // changeover 40) while the raw values step by one. Ordering and raw values are
        // independent, and the gaps leave room to place an option between two others without
        // renumbering.
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"), ValueRawData.instantiateSigned16(1),10));
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"), ValueRawData.instantiateSigned16(2),20));
        controllerTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3),30));
        // The builder form is used here only because this option needs a modifier at build time.
        // Changeover, raw 4, always carries AlwaysDisabledValueOptionModifier.
        controllerTypeOptionSet.addOption(new ValueOptionBuilder("CONTROLLER_TYPE_CHANGEOVER").setValue(ValueRawData.instantiateSigned16(4)).setDisplayOrder(40)
                .addModifier(new AlwaysDisabledValueOptionModifier()).build());
        getDeviceValueHandler().getValueStore().addOptionSet(controllerTypeOptionSet);

        controllerInputSelectionSet = new ValueOptionSet("CONTROLLER_INPUT_TYPE_SET");
        controllerInputSelectionSet.setDataType(ValueDataType.SINT_16);
        // In the input sets below the display order equals the raw value. Raw 0 is off, 1 to 6 are
        // inputs 1 to 6, and 7 and 8 are room units 1 and 2.
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_OFF"), ValueRawData.instantiateSigned16(0),0));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_1"),ValueRawData.instantiateSigned16(1),1));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_2"),ValueRawData.instantiateSigned16(2),2));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_3"),ValueRawData.instantiateSigned16(3),3));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_4"),ValueRawData.instantiateSigned16(4),4));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_5"),ValueRawData.instantiateSigned16(5),5));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_6"),ValueRawData.instantiateSigned16(6),6));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_1"),ValueRawData.instantiateSigned16(7),7));
        controllerInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_2"),ValueRawData.instantiateSigned16(8),8));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerInputSelectionSet);

        controllerSetpointInputSelectionSet = new ValueOptionSet("CONTROLLER_SETPOINT_INPUT_TYPE_SET");
        controllerSetpointInputSelectionSet.setDataType(ValueDataType.SINT_16);
        // Here raw 0 means active mode rather than off. The remaining values 1 to 8 follow the
        // same input and room-unit layout as the controller input set.
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ACTIVE_MODE"), ValueRawData.instantiateSigned16(0),0));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_1"),ValueRawData.instantiateSigned16(1),1));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_2"),ValueRawData.instantiateSigned16(2),2));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_3"),ValueRawData.instantiateSigned16(3),3));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_4"),ValueRawData.instantiateSigned16(4),4));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_5"),ValueRawData.instantiateSigned16(5),5));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_6"),ValueRawData.instantiateSigned16(6),6));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_1"),ValueRawData.instantiateSigned16(7),7));
        controllerSetpointInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_2"),ValueRawData.instantiateSigned16(8),8));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerSetpointInputSelectionSet);

        controllerModeChangeMethodSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_METHOD_TYPE_SET");
        controllerModeChangeMethodSelectionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is BMS only, 1 and 2 take the setting from room unit 1 or 2, and 3 uses separate
        // bits.
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_BMS_ONLY"),ValueRawData.instantiateSigned16(0),0));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU1_SETTING"),ValueRawData.instantiateSigned16(1),1));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU2_SETTING"),ValueRawData.instantiateSigned16(2),2));
        controllerModeChangeMethodSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS"),ValueRawData.instantiateSigned16(3),3));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerModeChangeMethodSelectionSet);

        controllerModeChangeInputSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_INPUT_SET");
        controllerModeChangeInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_OFF"), ValueRawData.instantiateSigned16(0),0));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_1"),ValueRawData.instantiateSigned16(1),1));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_2"),ValueRawData.instantiateSigned16(2),2));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_3"),ValueRawData.instantiateSigned16(3),3));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_4"),ValueRawData.instantiateSigned16(4),4));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_5"),ValueRawData.instantiateSigned16(5),5));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_6"),ValueRawData.instantiateSigned16(6),6));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_1"),ValueRawData.instantiateSigned16(7),7));
        controllerModeChangeInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_2"),ValueRawData.instantiateSigned16(8),8));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerModeChangeInputSelectionSet);

        controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
        controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);
        // This set has only three values, 0 to 2, all of them room-unit input types.
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION"),ValueRawData.instantiateSigned16(0),0));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON"),ValueRawData.instantiateSigned16(1),1));
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY"),ValueRawData.instantiateSigned16(2),2));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);

        controllerChangeoverInputSelectionSet = new ValueOptionSet("CONTROLLER_CHANGEOVER_INPUT_TYPE_SET");
        controllerChangeoverInputSelectionSet.setDataType(ValueDataType.SINT_16);
        // This set stops at raw 6 and has no room-unit entries. Unlike the other input sets,
        // values 7 and 8 are not defined here.
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_OFF"), ValueRawData.instantiateSigned16(0),0));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_1"),ValueRawData.instantiateSigned16(1),1));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_2"),ValueRawData.instantiateSigned16(2),2));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_3"),ValueRawData.instantiateSigned16(3),3));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_4"),ValueRawData.instantiateSigned16(4),4));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_5"),ValueRawData.instantiateSigned16(5),5));
        controllerChangeoverInputSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_6"),ValueRawData.instantiateSigned16(6),6));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerChangeoverInputSelectionSet);

        controllerActiveModeSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
        controllerActiveModeSet.setDataType(ValueDataType.SINT_16);
        // Modes M1 to M3 are numbered from raw 0, so M1 is 0 and M3 is 2.
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M1"), ValueRawData.instantiateSigned16(0),0));
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M2"), ValueRawData.instantiateSigned16(1),1));
        controllerActiveModeSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M3"), ValueRawData.instantiateSigned16(2),2));
        getDeviceValueHandler().getValueStore().addOptionSet(controllerActiveModeSet);
    }

    /*
     * Modbus map of the control unit. Sets up the visibility rules for the controller
     * parameters and registers the screen definitions for each controller type.
     */
    /**
     * Builds one visibility rule per target parameter and passes each built rule to the device
     * value collection. Each block starts a new builder, so sub-rules from one target never carry
     * over into the next. The parameter ids must match the ids listed in the screen definitions in
     * defineControllerScreenCombinations.
     */
    private void defineControllerRelatedVisibilityRules() {
        ParameterVisibilityRuleBuilder builder;

        //RH of the Aux sensor
        builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
        // The comparison reads the value as signed 16-bit. A raw register of 65535 reads as -1,
        // and a raw value of 0 also fails GREATER_THAN 0. So this target is shown only for
        // readings 1 to 32767 of CTRLR_RH_IN_MAIN.
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_RH_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //CO2 of the Aux sensor
        builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_CO2_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Input for M1/M2
        builder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
        // Both M1/M2 and MX/M3 inputs depend on the mode change method being exactly 3. Other
        // method values hide both inputs, and the rotor type rules below then test values the
        // screen does not show.
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_MODECH_METHOD",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                3
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());
        //Rotor type for M1/M2
        builder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
        // Rotor type depends on the value of CTRLR_M1M2_IN, which has its own rule above tied to
        // CTRLR_MODECH_METHOD. The two rules are separate, so this rule only tests CTRLR_M1M2_IN
        // and never looks at the mode change method itself.
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_M1M2_IN",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                7
        );
        // This is a second sub-rule on the same parameter, for value 8, held by the same builder
        // as the value 7 sub-rule. The builder decides how the two are combined, so check that
        // before adding a third value.
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_M1M2_IN",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                8
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Input for MX/M3
        builder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_MODECH_METHOD",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                3
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());
        // Rotor type for MX/M3 works like the M1/M2 pair above: one builder with sub-rules for
        // CTRLR_MXM3_IN values 7 and 8. If the accepted values for one pair change, the other pair
        // likely needs the same change.
        builder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_MXM3_IN",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                7
        );
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_MXM3_IN",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                8
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Setpoint M1
        builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
        // The three setpoint parameters are tied to CTRLR_SETPOINT_IN with EQUALS 0. They are
        // shown only for that one value, and any other value of the setpoint input hides all three
        // together.
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_SETPOINT_IN",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Setpoint M2
        builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_SETPOINT_IN",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //Setpoint M3
        builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_SETPOINT_IN",
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //RH minimum M1
        builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
        // RH minimum and maximum for M1 to M3 all use the same test as the aux RH input:
        // CTRLR_RH_IN_MAIN greater than 0. Changing the meaning of 0 for the main RH input affects
        // all seven of these targets at once.
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_RH_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //RH minimum M2
        builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_RH_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //RH minimum M3
        builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_RH_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //RH maximum M1
        builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_RH_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //RH maximum M2
        builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_RH_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //RH maximum M3
        builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_RH_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //CO2 minimum M1
        builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
        // CO2 minimum and maximum for M1 to M3 use the same test as the aux CO2 input:
        // CTRLR_CO2_IN_MAIN greater than 0. A main CO2 input of 0 hides all seven.
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_CO2_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //CO2 minimum M2
        builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_CO2_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //CO2 minimum M3
        builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_CO2_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //CO2 maximum M1
        builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_CO2_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //CO2 maximum M2
        builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_CO2_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());

        //CO2 maximum M3
        builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
        builder.addParameterValueCompareRuleSigned16(
                "CTRLR_CO2_IN_MAIN",
                ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN,
                0
        );
        getDeviceValueCollection().addVisibilityRule(builder.build());
    }

    /**
     * Defines four screens, one per controller type option. Each screen has the same channel
     * arguments and nearly the same editable list. Only the heat and cool screen and the
     * changeover screen add CTRLR_CHANGEOVER_IN.
     */
    private void defineControllerScreenCombinations() {
        ValueOptionBasedScreenDefinition definition;

        //Screen for the heating controller type
        definition = new ValueOptionBasedScreenDefinition();
        // All four screens pass 1 and 2 here. Changing the channels for one controller type leaves
        // the other three as they are.
        definition.addAllowedChannels(generateChannelSpecifiers(1,2));
        // This option id selects this screen. Each of the four controller type options is used by
        // exactly one definition in this method.
        definition.addAllowedOption(
                new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING")
        );
        // The editable lists are kept separately per screen. A parameter added here appears only
        // on the heating screen, and the other three lists need the same line if it belongs there
        // too.
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX")
        );
        // CTRLR_RH_IN_MAIN is editable here and also controls the visibility of the aux RH input
        // and the RH minimum and maximum values.
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_RH_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_RH_IN_AUX")
        );
        // CTRLR_CO2_IN_MAIN likewise controls the visibility of the aux CO2 input and the CO2
        // minimum and maximum values.
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CO2_IN_AUX")
        );
        // CTRLR_SETPOINT_IN controls the visibility of CTRLR_SP_M1 to CTRLR_SP_M3, which are
        // listed further down in this screen.
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SETPOINT_IN")
        );
        // CTRLR_MODECH_METHOD controls the visibility of both M1/M2 and MX/M3 inputs, which in
        // turn control the two rotor type parameters.
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MODECH_METHOD")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_M1M2_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MXM3_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M1")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M2")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M3")
        );
        // The dead zone values have no visibility rule in defineControllerRelatedVisibilityRules,
        // unlike the setpoints just above them.
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M1")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M2")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M3")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLT_RANGE_HEATING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLT_RANGE_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2")
        );
        //Register the screen definition
        getScreenDefinitionHandler().addCombination(definition);

        //Screen for the cooling controller type
        definition = new ValueOptionBasedScreenDefinition();
        // The cooling screen repeats the heating list entry for entry. Only the allowed option
        // differs.
        definition.addAllowedChannels(generateChannelSpecifiers(1,2));
        definition.addAllowedOption(
                new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_RH_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_RH_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CO2_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SETPOINT_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MODECH_METHOD")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_M1M2_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MXM3_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M1")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M2")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M3")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M1")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M2")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M3")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLT_RANGE_HEATING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLT_RANGE_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2")
        );
        //Register the screen definition
        getScreenDefinitionHandler().addCombination(definition);

        //Screen for the heat and cool controller type
        definition = new ValueOptionBasedScreenDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1,2));
        definition.addAllowedOption(
                new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_RH_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_RH_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CO2_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SETPOINT_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MODECH_METHOD")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_M1M2_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MXM3_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE")
        );
        // The changeover input is listed only on the heat and cool screen and the changeover
        // screen. The heating and cooling screens leave it out.
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M1")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M2")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M3")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M1")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M2")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M3")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLT_RANGE_HEATING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLT_RANGE_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2")
        );
        //Register the screen definition
        getScreenDefinitionHandler().addCombination(definition);

        //Screen for the changeover controller type
        definition = new ValueOptionBasedScreenDefinition();
        definition.addAllowedChannels(generateChannelSpecifiers(1,2));
        definition.addAllowedOption(
                new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_RH_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_RH_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CO2_IN_AUX")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SETPOINT_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MODECH_METHOD")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_M1M2_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MXM3_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE")
        );
        // This is the same changeover input as on the heat and cool screen. The two lists are
        // otherwise identical apart from the allowed option.
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M1")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M2")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_SP_M3")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M1")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M2")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_DZ_M3")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLT_RANGE_HEATING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLT_RANGE_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH")
        );
        definition.addEditableValue(
                new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2")
        );
        //Register the screen definition
        getScreenDefinitionHandler().addCombination(definition);
    }

    /*
     * Modbus map for the Proxima control unit. It defines which input measurements are shown for each
     * input type and the Ethernet communication parameters.
     */
    /**
     * Each rule links channels 1 to 6 and a set of selected input types to one visible
     * measurement. An input type may appear in several rules, so its measurements add up. For
     * example, INPUT_TYPE_POTENTIOMETER shows temperature, high resistance and power, and
     * INPUT_TYPE_TEMP_TRANSMITTER shows both voltage and temperature.
     */
    private void defineInputMeasurementRules(){

        // General Measurements
        // --------------------------------------------------------------------------------

        {
            IOMeasurementVisibilityDefinition inputConfigurationRule = new IOMeasurementVisibilityDefinition();
            // Every rule repeats the same channel range, so a change in channel count has to be
            // made in each block.
            inputConfigurationRule.addAllowedChannels(generateChannelSpecifiers(1,6));
            // The voltage measurement is visible for voltage control and for all three transmitter
            // types. Removing a type here hides the voltage reading for that type only.
            inputConfigurationRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
            inputConfigurationRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
            inputConfigurationRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
            inputConfigurationRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
            inputConfigurationRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(inputConfigurationRule);
        }

        {
            IOMeasurementVisibilityDefinition tempSensorUsage = new IOMeasurementVisibilityDefinition();
            tempSensorUsage.addAllowedChannels(generateChannelSpecifiers(1,6));
            tempSensorUsage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
            tempSensorUsage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
            tempSensorUsage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
            tempSensorUsage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            tempSensorUsage.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(tempSensorUsage);
        }

        {
            IOMeasurementVisibilityDefinition humiditySensorUsage = new IOMeasurementVisibilityDefinition();
            humiditySensorUsage.addAllowedChannels(generateChannelSpecifiers(1,6));
            humiditySensorUsage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
            humiditySensorUsage.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(humiditySensorUsage);
        }

        {
            IOMeasurementVisibilityDefinition co2SensorUsage = new IOMeasurementVisibilityDefinition();
            co2SensorUsage.addAllowedChannels(generateChannelSpecifiers(1,6));
            co2SensorUsage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
            co2SensorUsage.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(co2SensorUsage);
        }

        // Digital Input
        // --------------------------------------------------------------------------------
        {
            IOMeasurementVisibilityDefinition digitalSensorUsage = new IOMeasurementVisibilityDefinition();
            digitalSensorUsage.addAllowedChannels(generateChannelSpecifiers(1,6));
            digitalSensorUsage.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
            digitalSensorUsage.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(digitalSensorUsage);
        }
        {
            // This rule and the next both use the potentiometer type. Each rule makes one extra
            // measurement visible for that selection.
            IOMeasurementVisibilityDefinition potentiometerResistanceMeasurement = new IOMeasurementVisibilityDefinition();
            potentiometerResistanceMeasurement.addAllowedChannels(generateChannelSpecifiers(1,6));
            potentiometerResistanceMeasurement.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            potentiometerResistanceMeasurement.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(potentiometerResistanceMeasurement);
        }
        {
            IOMeasurementVisibilityDefinition potentiometerPowerMeasurement = new IOMeasurementVisibilityDefinition();
            potentiometerPowerMeasurement.addAllowedChannels(generateChannelSpecifiers(1,6));
            potentiometerPowerMeasurement.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));
            potentiometerPowerMeasurement.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"));
            getMeasurementHandler().addInputDefinition(potentiometerPowerMeasurement);
        }
    }

    /**
     * Registers the IPv4 settings and the DHCP switch as communication parameters, and returns
     * their identifiers in definition order. Every value here is flagged as requiring a reboot.
     */
    private List<ValueTypeIdentifier> defineEthernetSettings(){
        List<ValueTypeIdentifier> retval = new ArrayList<ValueTypeIdentifier>();
        // Each 32-bit IPv4 value spans two consecutive holding registers
        {
            // Register pairs advance by two per value: 0/1, 2/3, 4/5, 6/7 and 8/9. Register 10
            // follows for DHCP. Any new or moved value must keep these addresses from overlapping.
            ModbusAddress read = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(0));
            ModbusAddress write = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1));
            // Only this value uses a predefined identifier. The others are built from their names.
            ValueTypeIdentifier measurement = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
            // The range covers the whole unsigned 32-bit space, so any address is accepted. The
            // 1-per-1 scale keeps the raw register value as the shown address.
            BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(measurement, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS , new ValueScale (ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)) );

            DeviceValue parameter = new DeviceValue (ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);

            parameter.setDefaultValue(ValueRawData.instantiateUnsigned32(0xC0A80101L));
            parameter.setRequiresReboot();
            this.addParameterDefinition(parameter, read, write);
            retval.add(measurement);
        }

        {
            ModbusAddress read = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2));
            ModbusAddress write = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(3));
            ValueTypeIdentifier measurement = new ValueTypeIdentifier("IPV4_MASK");
            BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(measurement, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS , new ValueScale (ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)) );

            DeviceValue parameter = new DeviceValue (ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);

            // The default mask has 24 leading one bits, which is a /24 prefix.
            parameter.setDefaultValue(ValueRawData.instantiateUnsigned32(0xFFFFFF00L));
            parameter.setRequiresReboot();

            this.addParameterDefinition(parameter, read, write);
            retval.add(measurement);
        }

        {
            ModbusAddress read = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(4));
            ModbusAddress write = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(5));
            ValueTypeIdentifier measurement = new ValueTypeIdentifier("IPV4_GATEWAY");
            BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(measurement, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS , new ValueScale (ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)) );

            DeviceValue parameter = new DeviceValue (ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);
            parameter.setDefaultValue(ValueRawData.instantiateUnsigned32(0xC0A80101L));
            parameter.setRequiresReboot();

            this.addParameterDefinition(parameter, read, write);
            retval.add(measurement);
        }

        {
            ModbusAddress read = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(6));
            ModbusAddress write = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(7));
            ValueTypeIdentifier measurement = new ValueTypeIdentifier("IPV4_DNS1");
            BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(measurement, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS , new ValueScale (ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)) );

            DeviceValue parameter = new DeviceValue (ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);
            parameter.setDefaultValue(ValueRawData.instantiateUnsigned32(0x0A0A0107L));
            parameter.setRequiresReboot();
            this.addParameterDefinition(parameter, read, write);
            retval.add(measurement);
        }



        {
            // This pair occupies registers 8 and 9, the last of the IPv4 block. DHCP_ENABLED
            // starts at 10 directly after it.
            ModbusAddress read = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(8));
            ModbusAddress write = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9));
            ValueTypeIdentifier measurement = new ValueTypeIdentifier("IPV4_DNS2");
            BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(measurement, ValueDataType.UINT_32, ValuePresentationType.IP_ADDRESS , new ValueScale (ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(0xFFFFFFFFL)) );

            DeviceValue parameter = new DeviceValue (ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), type);
            parameter.setDefaultValue(ValueRawData.instantiateUnsigned32(0x0A0A0106L));
            parameter.setRequiresReboot();
            this.addParameterDefinition(parameter, read, write);
            retval.add(measurement);
        }

        {
            ValueTypeIdentifier measurement = new ValueTypeIdentifier("DHCP_ENABLED");

            // Unlike the IPv4 values, which are two-register 32-bit pairs, DHCP is a single 16-bit
            // holding register with an option set. Its default raw value is 0.
            DeviceValue parameter = this.addOptionSetHoldingRegister(10,
                    measurement,
                    ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                    this.dhcpEnabledSet,
                    ValueRawData.instantiateUnsigned16(0)
            );
            parameter.setListDisplayPriority(-1);
            parameter.setRequiresReboot();
            retval.add(measurement);
        }

        // The list holds the identifiers in the same order as their register addresses.
        return retval;
    }

    /* Implements a concrete ModbusMap for the Proxima Control Unit */
  /* INPUT PARAMETER DEFINITIONS */
  /////////////////////////////////////////////////////////////////////////////////////////////////////////

  private void defineInputParameters() {
    // Registers 6 channels × 35 parameters = 210 definitions, at addresses 100..134 through
    // 600..634.
    for (int deviceChannel = 1; deviceChannel <= 6; deviceChannel++) {
      // The upper bound must match the highest case label below. An index with no case still gets
      // registered, as an "UNDEFINED" signed value with the full 16-bit range.
      for (int parameterListIndex = 0; parameterListIndex <= 34; parameterListIndex++) {

        // Each channel has its own block of 100 holding registers
        ModbusAddress deviceAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(deviceChannel*100 + parameterListIndex));

        // These are the fallbacks for every iteration. Each case overrides only the fields that
        // differ, so a case that omits a field inherits these values.
        ValueTypeIdentifier typeIdentifier = new ValueTypeIdentifier("UNDEFINED");
        ValueDataType dataType = ValueDataType.SINT_16;
        ValuePresentationType valuePresentation = ValuePresentationType.NUMERIC;

        ValueScale valueScale     = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit valueUnit       = new ValueUnit(ValueUnit.Type.UNITLESS);
        ValueRange valueRange     = new ValueRange(
            ValueRange.Type.NUMERIC,
            ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
        ValueRawData valueDefault = ValueRawData.instantiateSigned16(0);
        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, deviceChannel);

        int valuePriority = 1;

        // Cases that switch dataType to UINT_16 (16, 17, 30, 32, 33) also build their range and
        // default with instantiateUnsigned16, so raw data matches the declared type. A case
        // changing one of these without the others ends up with mixed signedness.
        switch (parameterListIndex) {
          // Only index 0 uses the INPUT_TYPE_SELECTION specifier; every other index keeps the
          // INPUT_CONF_PARAMETER specifier set above. Its range and scale are unused because it
          // becomes an option-list type below.
          case 0: typeIdentifier = new ValueTypeIdentifier("IN_TYPE"                ); valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS); ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, deviceChannel); valueDefault = ValueRawData.instantiateSigned16(1); valuePriority = 1; break;
          // Keeps the default full signed range, but the option-list branch below ignores range,
          // scale and unit. Priority -1 is shared only with index 2.
          case 1: typeIdentifier = new ValueTypeIdentifier("IN_ODENA"               ); valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = -1; break;
          // With SCALE_1_PER_100, the raw range 0..10000 corresponds to 0.00..100.00 %.
          case 2: typeIdentifier = new ValueTypeIdentifier("IN_ODVALUE"             ); valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = -1; break;
          // With SCALE_1_PER_1000, raw 10000 is 10 V, so the min/max pair spans 0..10 V; index 4
          // defaults to that top end.
          case 3: typeIdentifier = new ValueTypeIdentifier("IN_VOLTMV_MIN"         ); valueUnit = new ValueUnit(ValueUnit.Type.VOLT); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 4: typeIdentifier = new ValueTypeIdentifier("IN_VOLTMV_MAX"         ); valueUnit = new ValueUnit(ValueUnit.Type.VOLT); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000); valueDefault = ValueRawData.instantiateSigned16(10000); valuePriority = 1; break;
          // With SCALE_1_PER_10, raw -500..1000 is -50.0..100.0 degrees. The min defaults to the
          // bottom of the range, and index 6 defaults to raw 500 (50.0).
          case 5: typeIdentifier = new ValueTypeIdentifier("IN_TEMPCMIN"           ); valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); valueDefault = ValueRawData.instantiateSigned16(-500); valuePriority = 1; break;
          case 6: typeIdentifier = new ValueTypeIdentifier("IN_TEMPCMAX"           ); valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); valueDefault = ValueRawData.instantiateSigned16(500); valuePriority = 1; break;
          // The offset range is symmetric and must stay SINT_16 to hold negative raw values.
          case 7: typeIdentifier = new ValueTypeIdentifier("IN_TEMPCOFFS"         ); valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 8: typeIdentifier = new ValueTypeIdentifier("IN_RHBPMIN"          ); valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 9: typeIdentifier = new ValueTypeIdentifier("IN_RHBPMAX"          ); valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(10000); valuePriority = 1; break;
          case 10: typeIdentifier = new ValueTypeIdentifier("IN_RHBPOFFSET"      ); valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          // CO2 values use SCALE_1_PER_1, so raw values are ppm directly; index 12 defaults to
          // 2000 ppm.
          case 11: typeIdentifier = new ValueTypeIdentifier("IN_CO2PPMMIN"        ); valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 12: typeIdentifier = new ValueTypeIdentifier("IN_CO2PPMMAX"       ); valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(2000); valuePriority = 1; break;
          case 13: typeIdentifier = new ValueTypeIdentifier("IN_CO2PPMOFFSET"    ); valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-200), ValueRawData.instantiateSigned16(200)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 14: typeIdentifier = new ValueTypeIdentifier("IN_CONTON_BP"        ); valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 15: typeIdentifier = new ValueTypeIdentifier("IN_CONTOFF_BP"       ); valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          // The resistance raw range 0..30000 exceeds nothing in UINT_16, but the type stays
          // unsigned to match the instantiateUnsigned16 raw data.
          case 16: typeIdentifier = new ValueTypeIdentifier("IN_CONTON_DAOHM"     ); valueUnit = new ValueUnit(ValueUnit.Type.OHM); dataType = ValueDataType.UINT_16; valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000)); valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1); valueDefault = ValueRawData.instantiateUnsigned16(0); valuePriority = 1; break;
          case 17: typeIdentifier = new ValueTypeIdentifier("IN_CONTOFF_DAOHM"    ); valueUnit = new ValueUnit(ValueUnit.Type.OHM); dataType = ValueDataType.UINT_16; valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000)); valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1); valueDefault = ValueRawData.instantiateUnsigned16(0); valuePriority = 1; break;
          // Seconds and minutes are capped at 59, while hours (indices 20 and 23) allow 60.
          case 18: typeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_S"  ); valueUnit = new ValueUnit(ValueUnit.Type.SECOND); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 19: typeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_M"  ); valueUnit = new ValueUnit(ValueUnit.Type.MINUTE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 20: typeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_H"  ); valueUnit = new ValueUnit(ValueUnit.Type.HOUR); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 21: typeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S" ); valueUnit = new ValueUnit(ValueUnit.Type.SECOND); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 22: typeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M" ); valueUnit = new ValueUnit(ValueUnit.Type.MINUTE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 23: typeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H" ); valueUnit = new ValueUnit(ValueUnit.Type.HOUR); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 24: typeIdentifier = new ValueTypeIdentifier("IN_EFFRANGE_MIN"   ); valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 1; break;
          case 25: typeIdentifier = new ValueTypeIdentifier("IN_EFFRANGE_MAX"   ); valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(10000); valuePriority = 1; break;
          // All COV limits (indices 26..31) start at raw 1, so zero can never be set as a limit.
          case 26: typeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_VOLT"     ); valueUnit = new ValueUnit(ValueUnit.Type.VOLT); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000); valueDefault = ValueRawData.instantiateSigned16(100); valuePriority = 1; break;
          case 27: typeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_TEMP"     ); valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); valueDefault = ValueRawData.instantiateSigned16(5); valuePriority = 1; break;
          case 28: typeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RH"       ); valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100); valueDefault = ValueRawData.instantiateSigned16(500); valuePriority = 1; break;
          case 29: typeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_CO2"      ); valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1); valueDefault = ValueRawData.instantiateSigned16(50); valuePriority = 1; break;
          // Unlike index 31, this limit is UINT_16 with SCALE_10_PER_1, so both its range and its
          // default are built unsigned.
          case 30: typeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RESHI"    ); valueUnit = new ValueUnit(ValueUnit.Type.OHM); dataType = ValueDataType.UINT_16; valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(15000)); valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1); valueDefault = ValueRawData.instantiateUnsigned16(50); valuePriority = 1; break;
          // This one stays SINT_16 with SCALE_1_PER_10, a different scale from the other
          // resistance entries.
          case 31: typeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RESLO"   ); valueUnit = new ValueUnit(ValueUnit.Type.OHM); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000)); valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10); valueDefault = ValueRawData.instantiateSigned16(100); valuePriority = 1; break;

          // Indices 32..34 use list display priority 0, distinct from the 1 used by most entries
          // and the -1 used by indices 1 and 2.
          case 32: typeIdentifier = new ValueTypeIdentifier("IN_RESHIMIN"         ); valueUnit = new ValueUnit(ValueUnit.Type.OHM); dataType = ValueDataType.UINT_16; valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0),ValueRawData.instantiateUnsigned16(30000)); valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1); valueDefault = ValueRawData.instantiateUnsigned16(0); valuePriority = 0; break;
          case 33: typeIdentifier = new ValueTypeIdentifier("IN_RESHIMAX"        ); valueUnit = new ValueUnit(ValueUnit.Type.OHM); dataType = ValueDataType.UINT_16; valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000)); valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1); valueDefault = ValueRawData.instantiateUnsigned16(1000); valuePriority = 0; break;

          // Signed, unlike indices 32 and 33, because the offset range goes down to raw -10000.
          case 34: typeIdentifier = new ValueTypeIdentifier("IN_RESHIOFFSET"      ); valueUnit = new ValueUnit(ValueUnit.Type.OHM); valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-10000), ValueRawData.instantiateSigned16(10000)); valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1); valueDefault = ValueRawData.instantiateSigned16(0); valuePriority = 0; break;

          // Unreachable while the loop bound is 34; kept so added indices fall back to the
          // defaults above.
          default: break;
        }

        DeviceValueType valueType;

          // Type selection keys on the identifier string set in the switch above. Renaming
          // "IN_TYPE" or "IN_ODENA" in only one place makes that parameter fall through to a plain
          // numeric type with no option list.
          if ( typeIdentifier.getIDString().equals("IN_TYPE") ) {
              SingleOptionListDeviceValueType optionListValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
              // The option set is read from the field when this runs, so inputTypeOptionSet has to
              // be assigned before defineInputParameters is called.
              optionListValueType.setOptionSet(inputTypeOptionSet);
              valueType = optionListValueType;
          } else if ( typeIdentifier.getIDString().equals("IN_ODENA") ) {
              SingleOptionListDeviceValueType optionListValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
              // Same ordering rule as above, for disabledEnabledOptionSet.
              optionListValueType.setOptionSet(disabledEnabledOptionSet);
              valueType = optionListValueType;
          } else {
              // The scale, unit and range set by the switch only take effect through this branch.
              valueType = BasicDeviceValueType.instatiateWithExplicitRange(typeIdentifier, dataType, valuePresentation, valueScale, valueUnit, valueRange);
          }

        // A fresh DeviceValue is built per channel and index, so each register gets its own
        // default and priority.
        DeviceValue newParamValue = new DeviceValue(ioSpecifier, valueType);
        newParamValue.setDefaultValue(valueDefault);
        newParamValue.setListDisplayPriority(valuePriority);

        // Binds the value to the register computed at the top of this iteration; the address is
        // not recomputed after the switch.
        addParameterDefinition(newParamValue, deviceAddress);

      }
    }
  }

    /*
     * Modbus map description for the control unit. It defines the input type options for inputs I1 to
     * I6, the values each input type makes editable, and the measured fan speed options.
     */
    /**
     * Input type options for inputs I1...I6
     */
    private void defineInputRelatedOptionSets() {
        // type
        this.inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        // The options below build their raw data with instantiateSigned16 to match this SINT_16
        // type. An option added with another raw type would not agree with the set's declared
        // type.
        this.inputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // the "not used" option marks the channel as not in use
        ValueOption inputNotInUse = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        // Only the "not used" option carries this modifier, so raw value 0 is what marks a channel
        // as not in use. No screen definition in defineInputScreenCombinations lists this option,
        // so a channel set to it gets none of the editable values defined there.
        inputNotInUse.addModifier(new ChannelNotInUseValueOptionModifier());
        this.inputTypeOptionSet.addOption(inputNotInUse);
        // Raw values run 0 to 8 in list order, and the third argument is always ten times the raw
        // value (raw 3 gives 30). The raw value is the number exchanged with the device for this
        // input type, so existing raw values must keep their numbers when options are added or
        // reordered.
        this.inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"), ValueRawData.instantiateSigned16(1), 10));
        this.inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"), ValueRawData.instantiateSigned16(2), 20));
        this.inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"), ValueRawData.instantiateSigned16(3), 30));
        this.inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"), ValueRawData.instantiateSigned16(4), 40));
        this.inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"), ValueRawData.instantiateSigned16(5), 50));
        this.inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"), ValueRawData.instantiateSigned16(6), 60));
        this.inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"), ValueRawData.instantiateSigned16(7), 70));
        this.inputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"), ValueRawData.instantiateSigned16(8), 80));
        getDeviceValueHandler().getValueStore().addOptionSet(this.inputTypeOptionSet);
    }

    /**
     * Adds one screen definition per input type except "not used". Each definition is allowed on
     * channels 1 to 6 and lists the values that become editable when that type is selected. A new
     * input type added to inputTypeOptionSet needs its own block here, or it shows no editable
     * values.
     */
    private void defineInputScreenCombinations() {
        // input type: voltage controlled
        ValueOptionBasedScreenDefinition valueOptionBasedScreenDefinition = new ValueOptionBasedScreenDefinition();
        // Channels 1 to 6 match inputs I1 to I6 of inputTypeOptionSet, and every block here uses
        // the same range.
        valueOptionBasedScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // This must spell the identifier exactly as it was added to inputTypeOptionSet. The string
        // is the only link between this screen definition and its option, so renaming an option in
        // one place means renaming it in the other.
        valueOptionBasedScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));

        // add all values that can be edited for this channel
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        // The three transmitter types keep this millivolt range and add their own min, max and
        // offset values. NTC10K, PT1000, resistance trigger and potentiometer have no millivolt
        // range.
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));

        // digital control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));

        // Each hold time spans three values, _S, _M and _H. Every type with digital control lists
        // all three for both the on and the off hold time.
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));

        // efficiency control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        // The IN_COVLIMIT_* values follow the input type. Voltage-based types take VOLT, and each
        // transmitter adds its own TEMP, RH or CO2 limit. The resistive types take TEMP with RESHI
        // or RESLO, except the resistance trigger, which takes RESHI alone.
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));

        // The next block creates a fresh definition instead of changing this one after it has been
        // handed to the handler.
        getScreenDefinitionHandler().addCombination(valueOptionBasedScreenDefinition);


        // input type: temperature transmitter
        valueOptionBasedScreenDefinition = new ValueOptionBasedScreenDefinition();
        valueOptionBasedScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        valueOptionBasedScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));

        // add all values that can be edited for this channel
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));

        // digital control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));

        // efficiency control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));

        getScreenDefinitionHandler().addCombination(valueOptionBasedScreenDefinition);


        // input type: humidity transmitter
        valueOptionBasedScreenDefinition = new ValueOptionBasedScreenDefinition();
        valueOptionBasedScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        valueOptionBasedScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));

        // add all values that can be edited for this channel
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPMIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPMAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RHBPOFFSET"));

        // digital control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));

        // efficiency control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RH"));

        getScreenDefinitionHandler().addCombination(valueOptionBasedScreenDefinition);


        // input type: CO2 transmitter
        valueOptionBasedScreenDefinition = new ValueOptionBasedScreenDefinition();
        valueOptionBasedScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        valueOptionBasedScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));

        // add all values that can be edited for this channel
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMOFFSET"));

        // digital control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));

        // efficiency control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_VOLT"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_CO2"));

        getScreenDefinitionHandler().addCombination(valueOptionBasedScreenDefinition);


        // input type: NTC 10K
        valueOptionBasedScreenDefinition = new ValueOptionBasedScreenDefinition();
        valueOptionBasedScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        valueOptionBasedScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));

        // add all values that can be edited for this channel
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        // NTC10K and PT1000 share the temperature range and offset of the temperature transmitter,
        // but not its millivolt range.
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));

        // digital control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));

        // efficiency control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        // NTC10K takes IN_COVLIMIT_RESHI while PT1000 takes IN_COVLIMIT_RESLO. Apart from that,
        // the two blocks list the same values.
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));

        getScreenDefinitionHandler().addCombination(valueOptionBasedScreenDefinition);


        // input type: PT1000
        valueOptionBasedScreenDefinition = new ValueOptionBasedScreenDefinition();
        valueOptionBasedScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        valueOptionBasedScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));

        // add all values that can be edited for this channel
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));

        // digital control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));

        // efficiency control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESLO"));

        getScreenDefinitionHandler().addCombination(valueOptionBasedScreenDefinition);


        // input type: resistance trigger
        valueOptionBasedScreenDefinition = new ValueOptionBasedScreenDefinition();
        valueOptionBasedScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        valueOptionBasedScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));

        // add all values that can be edited for this channel
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        // After these, the digital control block switches on IN_CONTON_DAOHM and IN_CONTOFF_DAOHM
        // in place of the _BP thresholds used by the other types. This type has no range or offset
        // values.
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        // digital control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTON_DAOHM"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));

        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));

        // efficiency control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));

        getScreenDefinitionHandler().addCombination(valueOptionBasedScreenDefinition);


        // input type: potentiometer
        valueOptionBasedScreenDefinition = new ValueOptionBasedScreenDefinition();
        valueOptionBasedScreenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        valueOptionBasedScreenDefinition.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_POTENTIOMETER"));

        // add all values that can be edited for this channel
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));

        // The potentiometer has no digital control values, neither IN_CONT* thresholds nor hold
        // times. Unlike NTC10K, PT1000 and the temperature transmitter, it has no IN_TEMPCOFFS;
        // its offset is IN_RESHIOFFSET below.
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));

        // efficiency control
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_TEMP"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_COVLIMIT_RESHI"));

        // The IN_RESHI range and offset appear only in the potentiometer block.
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIMIN"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIMAX"));
        valueOptionBasedScreenDefinition.addEditableValue(new ValueTypeIdentifier("IN_RESHIOFFSET"));

        getScreenDefinitionHandler().addCombination(valueOptionBasedScreenDefinition);
    }

    /**
     * Builds and registers the option set for the measured fan speed: four fixed speeds plus auto,
     * all SINT_16 like the input type set.
     */
    private void defineMeasurementRelatedOptionSets() {
        // fan speed
        this.measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        this.measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);

        // Raw values 0 to 3 are the fixed speeds and raw 4 is auto. As with the input types, the
        // third argument is ten times the raw value (raw 4 gives 40).
        this.measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_0"), ValueRawData.instantiateSigned16(0), 0));
        this.measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_1"), ValueRawData.instantiateSigned16(1), 10));
        this.measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_2"), ValueRawData.instantiateSigned16(2), 20));
        this.measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_3"), ValueRawData.instantiateSigned16(3), 30));
        this.measuredRouFanSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_FANSPEED_AUTO"), ValueRawData.instantiateSigned16(4), 40));
        getDeviceValueHandler().getValueStore().addOptionSet(this.measuredRouFanSpeedSet);
    }

    /*
     * Modbus map for this control unit. Output measurement visibility is set up in
     * defineOutputMeasurementRules, with one rule per output type.
     */
    /*
     * Defines which output measurements are shown for each output type
     * and channel range.
     */
    private void defineOutputMeasurementRules() {
        //Voltage
        IOMeasurementVisibilityDefinition voltageVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        voltageVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        voltageVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        voltageVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        voltageVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        // Each output type gets its own definition object, so its channels, selection type and
        // measurements are registered apart from the other types.
        getMeasurementHandler().addOutputDefinition(voltageVisibilityDefinition);

        //Valve
        IOMeasurementVisibilityDefinition sixWayValveVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        sixWayValveVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        sixWayValveVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        sixWayValveVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        // These are the same measurements as the voltage rule, but they are matched on the 6-way
        // valve selection, so they need a rule of their own.
        sixWayValveVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(sixWayValveVisibilityDefinition);

        //Fan
        IOMeasurementVisibilityDefinition fanVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        fanVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 6));
        fanVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        // Unlike every other type, fan shows no power measurement. It adds fan speed both as a
        // step and as a percentage.
        fanVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        fanVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"));
        fanVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(fanVisibilityDefinition);

        //24 VAC : Vac PWM
        IOMeasurementVisibilityDefinition vacPwmVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        // The 24 VAC output types get channels 1 to 4 only, so a channel 5 or 6 set to one of
        // these types gets no visibility rule from this method.
        vacPwmVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
        vacPwmVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        vacPwmVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        // The 24 VAC types show triac state in place of a voltage or current reading.
        vacPwmVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(vacPwmVisibilityDefinition);

        //24 VAC : 3P Raise
        IOMeasurementVisibilityDefinition vac3pRaiseVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        vac3pRaiseVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
        vac3pRaiseVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        vac3pRaiseVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        vac3pRaiseVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(vac3pRaiseVisibilityDefinition);

        //24 VAC : 3P Lower
        IOMeasurementVisibilityDefinition vac3pLowerVisibilityDefinition = new IOMeasurementVisibilityDefinition();
        vac3pLowerVisibilityDefinition.addAllowedChannels(generateChannelSpecifiers(1, 4));
        vac3pLowerVisibilityDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        vac3pLowerVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        vac3pLowerVisibilityDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(vac3pLowerVisibilityDefinition);

        //Current
        IOMeasurementVisibilityDefinition currentDefinition = new IOMeasurementVisibilityDefinition();
        // Current is the only type here that is limited to channels 5 and 6, which means it
        // overlaps only the upper part of the 1 to 6 range.
        currentDefinition.addAllowedChannels(generateChannelSpecifiers(5, 6));
        currentDefinition.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        currentDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        currentDefinition.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(currentDefinition);
    }

    /*
     * This map describes the per-output configuration registers of the control unit. The option-set
     * fields supply the choices for the list-type parameters.
     */
    // Defines the 42 configuration parameters of each of the six outputs
    // as holding registers at 1000 + 100 * channel + parameter index.
    private void defineOutputParameters(){

        // Create the addresses and identifiers here
        for(int outputChannel = 1; outputChannel <= 6; outputChannel++){
            // The upper bound must equal the last case label of the first switch. A larger bound
            // would add entries still named UNDEFINED, with the full signed 16-bit range. A
            // smaller bound would leave the top parameters of every output undefined.
            for(int parameterIndex = 0; parameterIndex <= 41; parameterIndex++){

                // Each output owns a block of 100 holding registers, and the parameter index is
                // the offset inside it. For example, channel 1 index 0 is 1100, channel 3 index 10
                // is 1310 and channel 6 index 41 is 1641. Offsets 42..99 of each block are left
                // unmapped.
                ModbusAddress address =
                        new ModbusAddress(
                                ModbusType.HOLDING_REGISTER,
                                new ProtocolAddress(1000 + 100 * outputChannel + parameterIndex));
                // These defaults are overwritten for every index 0..41, so they only survive for
                // an index without a case. The default range -32768..32767 is the whole SINT_16
                // span. The data type and presentation are never changed per case, so every
                // parameter stays a signed 16-bit numeric register.
                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-32768),
                        ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // Every parameter is tied to its own output channel through this specifier. The
                // same identifier string is reused on all six channels, and the channel is what
                // tells them apart.
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                        ValueIOSpecifierType.OUTPUT_CONF_PARAMETER,
                        outputChannel);



                // This switch sets the per-parameter identifier, unit, range, scale and default by
                // register offset. Nothing is built until both switches have finished, so the
                // order of assignments inside a case does not matter.
                switch(parameterIndex){

                    case 0:
                        identifier = new ValueTypeIdentifier("OUT_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Only offset 0 replaces the configuration-parameter specifier, so each
                        // channel gets exactly one value with the type-selection specifier.
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(
                                ValueIOSpecifierType.OUTPUT_TYPE_SELECTION,
                                outputChannel);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(5));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 1:
                        identifier = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(9));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 2:
                        identifier = new ValueTypeIdentifier("OUT_CTRLTYPE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(6));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 3:
                        identifier = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(4));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 4:
                        identifier = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The unscaled seconds allow 0..1200 s, which is up to 20 minutes.
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1200));
                        // The default of 720 s equals 12 minutes and lies inside 0..1200.
                        defaultValue = ValueRawData.instantiateSigned16(720);
                        break;

                    case 5:
                        identifier = new ValueTypeIdentifier("OUT_6WVALV_CTRLSRC");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(2));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 6:
                        identifier = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(2));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 7:
                        identifier = new ValueTypeIdentifier("OUT_FORCING_INPUT");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(8));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);

                        break;

                    case 8:
                        identifier = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 9:
                        identifier = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 10:
                        identifier = new ValueTypeIdentifier("OUT_FORCE_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        // With 1/100 scaling a raw step of 1 stands for 0.01 %, so raw 10000 reads
                        // as 100.00 %. Range limits and defaults stay in raw units.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 11:
                        identifier = new ValueTypeIdentifier("OUT_OFF_VALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 12:
                        identifier = new ValueTypeIdentifier("OUT_INVERT24VAC");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 13:
                        identifier = new ValueTypeIdentifier("OUT_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 14:
                        identifier = new ValueTypeIdentifier("OUT_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 15:
                        identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 16:
                        identifier = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // The maximum defaults to raw 10000, which is 100.00 %. Together with the
                        // minimum's default of 0, the range starts at 0..100 %.
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;

                    case 17:
                        identifier = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 18:
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 19:
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 20:
                        identifier = new ValueTypeIdentifier("OUT_SCALMIN_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 21:
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 22:
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 23:
                        identifier = new ValueTypeIdentifier("OUT_SCALMAX_M3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 24:
                        identifier = new ValueTypeIdentifier("OUT_VOLTMIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        // With 1/1000 scaling and volts, raw 10000 reads as 10.000 V and raw 1 as
                        // 0.001 V.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 25:
                        identifier = new ValueTypeIdentifier("OUT_VOLTMAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // The default of raw 10000 is 10.000 V, so the voltage span starts as
                        // 0..10 V together with the minimum's 0.
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;

                    case 26:
                        identifier = new ValueTypeIdentifier("OUT_CURRMIN");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(20000));
                        // Raw 20000 at 1/1000 reads as 20.000 mA. Every raw limit here must stay
                        // within the SINT_16 maximum of 32767, or it cannot be stored in the
                        // register.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 27:
                        identifier = new ValueTypeIdentifier("OUT_CURRMAX");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(20000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // The default of raw 20000 is 20.000 mA, so the current span starts as
                        // 0..20 mA.
                        defaultValue = ValueRawData.instantiateSigned16(20000);
                        break;

                    case 28:
                        identifier = new ValueTypeIdentifier("OUT_FANSPEED");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(7));
                        // The default raw 4 has to stay within 0..7. This is a list parameter, so
                        // the unit and range above are not handed to its value type.
                        defaultValue = ValueRawData.instantiateSigned16(4);
                        break;

                    case 29:
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_0");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 30:
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_1");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 31:
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_2");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 32:
                        identifier = new ValueTypeIdentifier("OUT_STEPVOLT_3");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 33:
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_0");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        // Setting the default before the scale is harmless, because both are read
                        // only after the switch.
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;

                    case 34:
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_1");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;

                    case 35:
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_2");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;

                    case 36:
                        identifier = new ValueTypeIdentifier("OUT_STEPPWR_3");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;

                    case 37:
                        identifier = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The delay is unscaled seconds, 0..3600, so up to one hour.
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3600));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 38:
                        identifier = new ValueTypeIdentifier("OUT_PWM_PERIOD");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The period is unscaled seconds, 0..1200, with a default of 0.
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1200));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 39:
                        identifier = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(7));
                        // Ook listbox met option set
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 40:
                        identifier = new ValueTypeIdentifier("OUT_COVLIMIT_VOLT");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The lower bound is 1 rather than 0, which keeps this limit from being
                        // set to zero. At 1/1000 scaling the range 1..5000 reads as 0.001..5.000
                        // V.
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(5000));
                        // Raw 100 at 1/1000 scaling is a default of 0.100 V.
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                    case 41:
                        identifier = new ValueTypeIdentifier("OUT_COVLIMIT_CURR");
                        unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        // The lower bound of 1 again keeps this limit nonzero. At 1/1000 scaling,
                        // 1..10000 reads as 0.001..10.000 mA.
                        range = new ValueRange(
                                ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(10000));
                        // Raw 500 at 1/1000 scaling is a default of 0.500 mA.
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;

                }

                DeviceValueType valueType;
                // This switch must use exactly the identifier strings set by the first switch. An
                // identifier that is misspelt, or new and not listed here, falls silently into the
                // default branch and becomes a plain numeric value instead of an option list.
                switch(identifier.getIDString()){

                    case "OUT_TYPE":
                        // For option-list types only the identifier and the 16-bit data type are
                        // passed in. The range, unit, scale and presentation chosen in the first
                        // switch are not handed to these types; only the default value below still
                        // applies. Changing those fields for a list parameter therefore has no
                        // effect on its value type.
                        SingleOptionListDeviceValueType singleOptionTypeForOutputType =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        // The field is read when this line runs, and this method never assigns any
                        // option-set field. outputTypeOptionSet and the other sets must already
                        // hold their final sets before defineOutputParameters is called, or the
                        // list types receive whatever the fields hold at that moment.
                        singleOptionTypeForOutputType.setOptionSet(outputTypeOptionSet);
                        valueType = singleOptionTypeForOutputType;
                        break;

                    case "OUT_SOURCE_TYPE":
                        SingleOptionListDeviceValueType singleOptionTypeForControlInputType =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForControlInputType.setOptionSet(outputControlInputTypeSet);
                        valueType = singleOptionTypeForControlInputType;
                        break;

                    case "OUT_3P_RAISE_LINK":
                        SingleOptionListDeviceValueType singleOptionTypeFor3PRaiseLink =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeFor3PRaiseLink.setOptionSet(output3PRaiseLinkOptionSet);
                        valueType = singleOptionTypeFor3PRaiseLink;
                        break;

                    case "OUT_6WVALV_CTRLSRC":
                        SingleOptionListDeviceValueType singleOptionTypeFor6WayValveControlSource =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeFor6WayValveControlSource.setOptionSet(output6WayValveControlSourceSet);
                        valueType = singleOptionTypeFor6WayValveControlSource;
                        break;

                    case "OUT_ROU_OUT_TYPE":
                        SingleOptionListDeviceValueType singleOptionTypeForRoomUnitOutputType =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForRoomUnitOutputType.setOptionSet(outputRoomUnitOutputTypeSet);
                        valueType = singleOptionTypeForRoomUnitOutputType;
                        break;

                    case "OUT_FORCING_INPUT":
                        SingleOptionListDeviceValueType singleOptionTypeForForcingInputType =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForForcingInputType.setOptionSet(outputForcingInputTypeSet);
                        valueType = singleOptionTypeForForcingInputType;
                        break;

                    case "OUT_ROU_FORCING_TYPE":
                        SingleOptionListDeviceValueType singleOptionTypeForForcingType =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForForcingType.setOptionSet(outputForcingTypeSet);
                        valueType = singleOptionTypeForForcingType;
                        break;

                    // Three on/off parameters share one disabled/enabled set: indexes 9, 12 and
                    // 13. Each has raw range 0..1 and default 0.
                    case "OUT_FORCE_INVERSION":
                    case "OUT_INVERT24VAC":
                    case "OUT_ODENA":
                        SingleOptionListDeviceValueType singleOptionTypeForDisabledEnabled =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForDisabledEnabled.setOptionSet(disabledEnabledOptionSet);
                        valueType = singleOptionTypeForDisabledEnabled;
                        break;

                    case "OUT_SCALMODE_INPUT":
                        SingleOptionListDeviceValueType singleOptionTypeForPowerScalingMode =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForPowerScalingMode.setOptionSet(outputPowerScalingModeOptionSet);
                        valueType = singleOptionTypeForPowerScalingMode;
                        break;

                    case "OUT_FANSPEED":
                        SingleOptionListDeviceValueType singleOptionTypeForFanSpeed =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForFanSpeed.setOptionSet(outputFanSpeedSelectionSet);
                        valueType = singleOptionTypeForFanSpeed;
                        break;

                    case "OUT_JAMPREV_INTERVAL":
                        SingleOptionListDeviceValueType singleOptionTypeForJamPreventionInterval =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForJamPreventionInterval.setOptionSet(outputJamPreventionIntervalSelectionSet);
                        valueType = singleOptionTypeForJamPreventionInterval;
                        break;

                    case "OUT_CTRLTYPE":
                        SingleOptionListDeviceValueType singleOptionTypeForControllerOutputType =
                                SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                        singleOptionTypeForControllerOutputType.setOptionSet(outputControllerOutputTypeSet);
                        valueType = singleOptionTypeForControllerOutputType;
                        break;


                    // Every parameter not listed above gets a basic type carrying the scale, unit
                    // and explicit range chosen in the first switch. This includes the "UNDEFINED"
                    // fallback.
                    default:
                        valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                                identifier, dataType, presentationType, scale, unit, range);
                        break;
                }

                // A new DeviceValue is created for each channel and offset, giving 6 × 42 = 252
                // definitions. Each one pairs with its own register address.
                DeviceValue value = new DeviceValue(ioSpecifier, valueType);
                // The default is set on the value, not on the type, so it also applies to
                // option-list parameters.
                value.setDefaultValue(defaultValue);
                this.addParameterDefinition(value, address);

            }
        }
    }

    /*
     * Describes the option sets that the output registers of this control unit map refer to. Every set
     * here is typed SINT_16 and fills its options with signed 16-bit raw values, and each raw value is
     * used only once within its set.
     */
    /**
     * Builds, fills and registers every output-related option set. Each set is filled completely
     * before its register call. Each call creates fresh set objects and registers them again under
     * the same names. getDeviceValueHandler() must already return a handler with a registry here.
     * A null handler or registry throws NullPointerException partway through, leaving the earlier
     * sets registered and the later fields null.
     */
    private void defineOutputRelatedOptionSets() {
        // outputTypeOptionSet
        this.outputTypeOptionSet = new ValueOptionSet( "OUTPUT_TYPE_SET" );
        // The data type is set before any option is added. It matches the instantiateSigned16 raw
        // values below, so an option built with another raw width would not fit this set.
        this.outputTypeOptionSet.setDataType( ValueDataType.SINT_16 );

        // Raw 0 means the output channel is unused. This is the only option in the file that gets
        // a modifier.
        ValueOption notUsedOption = new ValueOption(
                new ValueOptionIdentifier( "OUTPUT_TYPE_NOT_USED" ),
                ValueRawData.instantiateSigned16( 0 ),
                0
        );
        // ChannelNotInUseValueOptionModifier marks this choice as turning the channel off. Other
        // "not used" or "off" options, such as POWER_SCALING_NOT_USED or FORCING_INPUT_OFF, carry
        // no modifier.
        notUsedOption.addModifier(
                new ChannelNotInUseValueOptionModifier()
        );
        this.outputTypeOptionSet.addOption( notUsedOption );
        // In this set the third argument steps by 10 while the raw value steps by 1. For example,
        // VOLTAGE is raw 1 with 10, and CURRENT is raw 7 with 70. The two numbers are not
        // interchangeable, and a new entry needs both chosen.
        this.outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_TYPE_VOLTAGE" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        10
                )
        );

        this.outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_TYPE_6WAY_VALVE" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        20
                )
        );

        this.outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_TYPE_FAN" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        30
                )
        );

        this.outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_TYPE_24VAC_PWM" ),
                        ValueRawData.instantiateSigned16( 4 ),
                        40
                )
        );

        this.outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_TYPE_24VAC_3P_RAISE" ),
                        ValueRawData.instantiateSigned16( 5 ),
                        50
                )
        );

        this.outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_TYPE_24VAC_3P_LOWER" ),
                        ValueRawData.instantiateSigned16( 6 ),
                        60
                )
        );

        this.outputTypeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_TYPE_CURRENT" ),
                        ValueRawData.instantiateSigned16( 7 ),
                        70
                )
        );

        // Registered only after all eight options are added, so the registry receives the set
        // already complete. Options for this set belong above this call.
        getDeviceValueHandler()
                .getValueStore()
                .addOptionSet( this.outputTypeOptionSet );

        // outputControlInputTypeSet
        this.outputControlInputTypeSet = new ValueOptionSet( "OUTPUT_CTRL_INPUT_TYPE_SET" );
        // Control source choices for an output. Here the raw value and the third argument are
        // always equal, from 0 for BMS up to 11 for ROOM_UNIT_2.
        this.outputControlInputTypeSet.setDataType( ValueDataType.SINT_16 );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_BMS" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_1" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_CONTROLLER_2" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_CASCADE_CONTROLLER" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        3
                )
        );

        // INPUT_1 is raw 4 in this set but raw 1 in outputForcingInputTypeSet. Raw numbers for the
        // same input differ between sets, so they must be looked up per set and never copied
        // across.
        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_INPUT_1" ),
                        ValueRawData.instantiateSigned16( 4 ),
                        4
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_INPUT_2" ),
                        ValueRawData.instantiateSigned16( 5 ),
                        5
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_INPUT_3" ),
                        ValueRawData.instantiateSigned16( 6 ),
                        6
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_INPUT_4" ),
                        ValueRawData.instantiateSigned16( 7 ),
                        7
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_INPUT_5" ),
                        ValueRawData.instantiateSigned16( 8 ),
                        8
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_INPUT_6" ),
                        ValueRawData.instantiateSigned16( 9 ),
                        9
                )
        );

        // ROOM_UNIT_1 is raw 10 here, raw 7 in the forcing input set and raw 6 in the fan speed
        // set.
        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_1" ),
                        ValueRawData.instantiateSigned16( 10 ),
                        10
                )
        );

        this.outputControlInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_INPUT_TYPE_ROOM_UNIT_2" ),
                        ValueRawData.instantiateSigned16( 11 ),
                        11
                )
        );

        getDeviceValueHandler()
                .getValueStore()
                .addOptionSet( this.outputControlInputTypeSet );

        // outputControllerOutputTypeSet
        this.outputControllerOutputTypeSet = new ValueOptionSet( "OUTPUT_CTRL_OUTPUT_TYPE_SET" );
        this.outputControllerOutputTypeSet.setDataType( ValueDataType.SINT_16 );

        this.outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_OUTPUT_TYPE_HEATING" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_OUTPUT_TYPE_COOLING" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        // This is the only set in the file where the raw order differs from the listing order.
        // HEATING_AND_COOLING is listed third with third argument 2, but its raw value is 6. The
        // raw value is what pairs with the register, so it must stay 6 even though the entry sits
        // between COOLING and CHANGEOVER.
        this.outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING" ),
                        ValueRawData.instantiateSigned16( 6 ),
                        2
                )
        );

        // From CHANGEOVER onward, each raw value is one less than its third argument. For example,
        // CHANGEOVER is raw 2 with 3, and MAX_PWR is raw 5 with 6. Raw values 0 to 6 are each
        // still used exactly once.
        this.outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        3
                )
        );

        this.outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_OUTPUT_TYPE_RH" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        4
                )
        );

        this.outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_OUTPUT_TYPE_CO2" ),
                        ValueRawData.instantiateSigned16( 4 ),
                        5
                )
        );

        this.outputControllerOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR" ),
                        ValueRawData.instantiateSigned16( 5 ),
                        6
                )
        );

        getDeviceValueHandler()
                .getValueStore()
                .addOptionSet( this.outputControllerOutputTypeSet );

        // output6WayValveControlSourceSet
        this.output6WayValveControlSourceSet = new ValueOptionSet( "OUTPUT_CTRL_6WAY_VALVE_CTRL_SOURCE_SET" );
        this.output6WayValveControlSourceSet.setDataType( ValueDataType.SINT_16 );

        // Sources for the 6-way valve output start at 0 with CONTROLLER_1. In
        // outputControlInputTypeSet, CONTROLLER_1 is raw 1 and raw 0 is BMS, so these two sets
        // cannot share raw numbers.
        this.output6WayValveControlSourceSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_SOURCE_CONTROLLER_1" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.output6WayValveControlSourceSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_SOURCE_CONTROLLER_2" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.output6WayValveControlSourceSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "OUTPUT_CTRL_SOURCE_CASCADE_CONTROLLER" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        getDeviceValueHandler()
                .getValueStore()
                .addOptionSet( this.output6WayValveControlSourceSet );

        // outputRoomUnitOutputTypeSet
        this.outputRoomUnitOutputTypeSet = new ValueOptionSet( "OUTPUT_ROU_OUTPUT_TYPE_SET" );
        this.outputRoomUnitOutputTypeSet.setDataType( ValueDataType.SINT_16 );

        this.outputRoomUnitOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "ROU_OUTPUT_TEMPERATURE" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.outputRoomUnitOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "ROU_OUTPUT_RH" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.outputRoomUnitOutputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "ROU_OUTPUT_CO2" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        getDeviceValueHandler()
                .getValueStore()
                .addOptionSet( this.outputRoomUnitOutputTypeSet );

        // outputForcingInputTypeSet
        this.outputForcingInputTypeSet = new ValueOptionSet( "OUTPUT_FORCING_INPUT_TYPE_SET" );
        this.outputForcingInputTypeSet.setDataType( ValueDataType.SINT_16 );

        // Raw 0 switches forcing off. Inputs 1 to 6 then take raw 1 to 6, and room units take raw
        // 7 and 8, so the raw value matches the input number only for the six inputs.
        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_OFF" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_INPUT_1" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_INPUT_2" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_INPUT_3" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        3
                )
        );

        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_INPUT_4" ),
                        ValueRawData.instantiateSigned16( 4 ),
                        4
                )
        );

        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_INPUT_5" ),
                        ValueRawData.instantiateSigned16( 5 ),
                        5
                )
        );

        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_INPUT_6" ),
                        ValueRawData.instantiateSigned16( 6 ),
                        6
                )
        );

        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_ROOM_UNIT_1" ),
                        ValueRawData.instantiateSigned16( 7 ),
                        7
                )
        );

        this.outputForcingInputTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_INPUT_ROOM_UNIT_2" ),
                        ValueRawData.instantiateSigned16( 8 ),
                        8
                )
        );

        getDeviceValueHandler()
                .getValueStore()
                .addOptionSet( this.outputForcingInputTypeSet );

        // outputForcingTypeSet
        this.outputForcingTypeSet = new ValueOptionSet( "OUTPUT_FORCING_TYPE_TYPE_SET" );
        this.outputForcingTypeSet.setDataType( ValueDataType.SINT_16 );

        // Forcing types run from raw 0 to 3, with the third argument equal to the raw value.
        this.outputForcingTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_TYPE_PIR_DETECTION" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.outputForcingTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_TYPE_MIH_BUTTON" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.outputForcingTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_TYPE_OCCUPANCY" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        this.outputForcingTypeSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FORCING_TYPE_CONTACT" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        3
                )
        );

        getDeviceValueHandler()
                .getValueStore()
                .addOptionSet( this.outputForcingTypeSet );

        // output3PRaiseLinkOptionSet
        this.output3PRaiseLinkOptionSet = new ValueOptionSet( "OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET" );
        this.output3PRaiseLinkOptionSet.setDataType( ValueDataType.SINT_16 );

        // Raw 0 leaves the 3-point raise output unlinked, and raw n links it to output n for n
        // from 1 to 4.
        this.output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "3P_RAISE_LINK_NOT_SET" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "3P_RAISE_LINK_OUTPUT_1" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "3P_RAISE_LINK_OUTPUT_2" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        this.output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "3P_RAISE_LINK_OUTPUT_3" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        3
                )
        );

        this.output3PRaiseLinkOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "3P_RAISE_LINK_OUTPUT_4" ),
                        ValueRawData.instantiateSigned16( 4 ),
                        4
                )
        );

        getDeviceValueHandler()
                .getValueStore()
                .addOptionSet( this.output3PRaiseLinkOptionSet );

        // instantiate outputPowerScalingModeOptionSet
        this.outputPowerScalingModeOptionSet = new ValueOptionSet( "OUTPUT_POWER_SCALING_SELECTION_SET" );
        this.outputPowerScalingModeOptionSet.setDataType( ValueDataType.SINT_16 );

        // Raw 0 disables power scaling. Unlike OUTPUT_TYPE_NOT_USED, this option has no
        // ChannelNotInUseValueOptionModifier, so choosing it does not mark the channel as unused.
        this.outputPowerScalingModeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "POWER_SCALING_NOT_USED" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.outputPowerScalingModeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "POWER_SCALING_CONTROLLER_1" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.outputPowerScalingModeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "POWER_SCALING_CONTROLLER_2" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        this.outputPowerScalingModeOptionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "POWER_SCALING_AUTO" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        3
                )
        );

        getDeviceValueHandler()
                .getValueStore()
                .addOptionSet( this.outputPowerScalingModeOptionSet );

        // instantiate outputFanSpeedSelectionSet
        this.outputFanSpeedSelectionSet = new ValueOptionSet( "OUTPUT_FAN_SPEED_SELECTION_SET" );
        this.outputFanSpeedSelectionSet.setDataType( ValueDataType.SINT_16 );

        // Raw 0 to 3 select a fixed fan speed step equal to the raw value. The automatic modes
        // follow at raw 4 and 5, and room unit sources at raw 6 and 7.
        this.outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FAN_SPEED_STEP_0" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FAN_SPEED_STEP_1" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FAN_SPEED_STEP_2" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        this.outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FAN_SPEED_STEP_3" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        3
                )
        );

        // The automatic modes come directly after the fixed steps. Adding a fixed step above this
        // point would shift the raw numbers of everything after it unless each one is set
        // explicitly.
        this.outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FAN_SPEED_4STEP_AUTO" ),
                        ValueRawData.instantiateSigned16( 4 ),
                        4
                )
        );

        this.outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FAN_SPEED_EC_AUTO" ),
                        ValueRawData.instantiateSigned16( 5 ),
                        5
                )
        );

        // Here ROOM_UNIT_1 is raw 6. It is raw 10 in outputControlInputTypeSet and raw 7 in
        // outputForcingInputTypeSet.
        this.outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FAN_SPEED_ROOM_UNIT_1" ),
                        ValueRawData.instantiateSigned16( 6 ),
                        6
                )
        );

        this.outputFanSpeedSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "FAN_SPEED_ROOM_UNIT_2" ),
                        ValueRawData.instantiateSigned16( 7 ),
                        7
                )
        );

        getDeviceValueHandler()
                .getValueStore()
                .addOptionSet( this.outputFanSpeedSelectionSet );

        // instantiate outputJamPreventionIntervalSelectionSet
        this.outputJamPreventionIntervalSelectionSet = new ValueOptionSet( "OUTPUT_JAM_PREVENTION_INTERVAL_SELECTION_SET" );
        this.outputJamPreventionIntervalSelectionSet.setDataType( ValueDataType.SINT_16 );

        // Raw 0 turns jam prevention off. Raw n from 1 to 7 pairs with the identifier for an
        // interval of n days, for example raw 3 with JAM_PREVENTION_INTERVAL_3_DAYS.
        this.outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "JAM_PREVENTION_OFF" ),
                        ValueRawData.instantiateSigned16( 0 ),
                        0
                )
        );

        this.outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "JAM_PREVENTION_INTERVAL_1_DAYS" ),
                        ValueRawData.instantiateSigned16( 1 ),
                        1
                )
        );

        this.outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "JAM_PREVENTION_INTERVAL_2_DAYS" ),
                        ValueRawData.instantiateSigned16( 2 ),
                        2
                )
        );

        this.outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "JAM_PREVENTION_INTERVAL_3_DAYS" ),
                        ValueRawData.instantiateSigned16( 3 ),
                        3
                )
        );

        this.outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "JAM_PREVENTION_INTERVAL_4_DAYS" ),
                        ValueRawData.instantiateSigned16( 4 ),
                        4
                )
        );

        this.outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "JAM_PREVENTION_INTERVAL_5_DAYS" ),
                        ValueRawData.instantiateSigned16( 5 ),
                        5
                )
        );

        this.outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "JAM_PREVENTION_INTERVAL_6_DAYS" ),
                        ValueRawData.instantiateSigned16( 6 ),
                        6
                )
        );

        this.outputJamPreventionIntervalSelectionSet.addOption(
                new ValueOption(
                        new ValueOptionIdentifier( "JAM_PREVENTION_INTERVAL_7_DAYS" ),
                        ValueRawData.instantiateSigned16( 7 ),
                        7
                )
        );

        getDeviceValueHandler()
                .getValueStore()
                .addOptionSet( this.outputJamPreventionIntervalSelectionSet );
    }

    /*
     * Holds the output parameter visibility rules for this Modbus map; each rule names one target
     * parameter and the values of another parameter it is checked against.
     */
    /*
     * Visibility rules for the output-related parameters, so each output setting
     * is shown only when the relevant output source, forcing or scaling mode applies.
     */
    private void defineOutputRelatedVisibilityRules(){
        //OUT_CTRLTYPE
        ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        // Three EQUALS sub-rules on the same parameter go into one builder, so OUT_CTRLTYPE's
        // visibility depends on OUT_SOURCE_TYPE being compared with 1, 2 and 3 together.
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        // build() runs only after all sub-rules are added, because sub-rules added later would not
        // be part of the built rule.
        this.getDeviceValueCollection().addVisibilityRule(builder.build());

        //OUT_ROU_OUT_TYPE
        builder = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        // A new builder is made for each target parameter, so sub-rules from the previous target
        // never carry over.
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 10);
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 11);
        this.getDeviceValueCollection().addVisibilityRule(builder.build());

        //OUT_ROU_FORCING_TYPE
        builder = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        builder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        builder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        this.getDeviceValueCollection().addVisibilityRule(builder.build());

        //OUT_FORCE_VALUE
        builder = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        // GREATER_THAN 0 excludes zero and negative values. OUT_FORCE_VALUE and
        // OUT_FORCE_INVERSION share this exact check.
        builder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(builder.build());

        //OUT_FORCE_INVERSION
        builder = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        builder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(builder.build());

        //OUT_OFF_VALUE
        builder = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        // This is keyed on OUT_SOURCE_TYPE, unlike the forcing settings above, which are keyed on
        // OUT_FORCING_INPUT.
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(builder.build());

        //OUT_SCALMIN_M1
        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        // All six scaling min/max parameters use the same OUT_SCALMODE_INPUT GREATER_THAN 0 check.
        // Changing one without the others makes them diverge.
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(builder.build());

        //OUT_SCALMIN_M2
        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(builder.build());

        //OUT_SCALMIN_M3
        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(builder.build());

        //OUT_SCALMAX_M1
        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(builder.build());

        //OUT_SCALMAX_M2
        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(builder.build());

        //OUT_SCALMAX_M3
        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        this.getDeviceValueCollection().addVisibilityRule(builder.build());
    }

    /*
     * Describes which output settings are editable for each selected output type, and which room-unit
     * measurements are shown on channels 1-2.
     */
    /**
     * Registers one screen definition per output type. Channel ranges overlap, so a screen applies
     * only when both the channel and the selected output type option match. No definition here
     * covers current on outputs 1-4 or the 24VAC types on outputs 5-6.
     */
    private void defineOutputScreenCombinations() {

        // Voltage
        ValueOptionBasedScreenDefinition voscd = new ValueOptionBasedScreenDefinition();
        //Output 1 - 6
        voscd.addAllowedChannels(generateChannelSpecifiers(1, 6));
        //Voltage only
        voscd.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        //Define editable values
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        // Most screens share the run from OUT_SOURCE_TYPE to OUT_SCALMAX_M3, with type-specific
        // values inserted. A change to a shared value has to be repeated in every block.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // The voltage range pair belongs to this screen only; the current screen uses OUT_CURRMIN
        // and OUT_CURRMAX instead.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));
        // The jam prevention interval appears on the voltage, 24VAC and current screens, but not
        // on the 6-way valve or fan screens.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        // Voltage-based screens use OUT_COVLIMIT_VOLT; the current screen uses OUT_COVLIMIT_CURR
        // in its place.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        //Add to screen definition handler
        getScreenDefinitionHandler().addCombination(voscd);

        // 6-way valve
        voscd = new ValueOptionBasedScreenDefinition();
        //Output 1 - 6
        voscd.addAllowedChannels(generateChannelSpecifiers(1, 6));
        //6-way valve only
        voscd.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        //Define editable values
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_6WVALV_CTRLSRC"));
        // The 6-way valve screen leaves out source type, control type, room-unit output type, off
        // value and the effective input range; OUT_6WVALV_CTRLSRC takes their place.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // Four step voltages, indexes 0 to 3, are shared with the fan screen.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        getScreenDefinitionHandler().addCombination(voscd);

        // Fan
        voscd = new ValueOptionBasedScreenDefinition();
        //Output 1 - 6
        voscd.addAllowedChannels(generateChannelSpecifiers(1, 6));
        //Fan only
        voscd.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        //Define editable values
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // Fan speed is editable only on the fan screen.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));
        // Step powers use the same indexes 0 to 3 as the step voltages above. Adding a step means
        // adding both entries.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));
        // The fan step delay appears only on this screen.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_VOLT"));
        getScreenDefinitionHandler().addCombination(voscd);


        // PWM
        voscd = new ValueOptionBasedScreenDefinition();
        //Output 1 - 4
        voscd.addAllowedChannels(generateChannelSpecifiers(1, 4));
        //24VAC PWM only
        voscd.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        //Define editable values
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        // PWM and both 3-point types are limited to outputs 1-4 and share the OUT_INVERT24VAC
        // setting.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        // OUT_INVERT24VAC is offered only on the three 24VAC screens.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // The PWM period is editable only on the PWM screen.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addCombination(voscd);


        // 3-point raise
        voscd = new ValueOptionBasedScreenDefinition();
        //Output 1 - 4
        voscd.addAllowedChannels(generateChannelSpecifiers(1, 4));
        //24VAC 3-point raise only
        voscd.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        //Define editable values
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // The actuator operating time is set only on the raise output. The lower screen has
        // OUT_3P_RAISE_LINK at this position instead.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addCombination(voscd);


        // 3-point lower
        voscd = new ValueOptionBasedScreenDefinition();
        //Output 1 - 4
        voscd.addAllowedChannels(generateChannelSpecifiers(1, 4));
        //24VAC 3-point lower only
        voscd.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        //Define editable values
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        // The lower output is linked to a raise output rather than having its own operating time.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        getScreenDefinitionHandler().addCombination(voscd);

        // Current
        voscd = new ValueOptionBasedScreenDefinition();
        //Output 5 - 6
        voscd.addAllowedChannels(generateChannelSpecifiers(5, 6));
        //Current only
        voscd.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        //Define editable values
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        // The current type is limited to outputs 5-6. Its list matches the voltage screen except
        // for the range and coverage limit values.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));
        // This range pair replaces OUT_VOLTMIN and OUT_VOLTMAX for the current type.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_CURRMIN"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_CURRMAX"));
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));
        // This is the current counterpart of OUT_COVLIMIT_VOLT on the voltage-based screens.
        voscd.addEditableValue(new ValueTypeIdentifier("OUT_COVLIMIT_CURR"));
        getScreenDefinitionHandler().addCombination(voscd);
    }

    /**
     * Room-unit measurement visibility is registered with the measurement handler, not the screen
     * definition handler. It applies to channels 1-2 only while OPTION_ENABLED is selected.
     */
    private void defineRoomUnitMeasurementRules() {
        IOMeasurementVisibilityDefinition iomvd = new IOMeasurementVisibilityDefinition();
        //Channels 1 - 2
        iomvd.addAllowedChannels(generateChannelSpecifiers(1,2));
        //Only allowed when enabled
        iomvd.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));
        //Possible values to show
        iomvd.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
        // Each measurement added here becomes visible together under the same channel and option
        // condition.
        iomvd.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
        iomvd.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));
        iomvd.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
        iomvd.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
        iomvd.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
        iomvd.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));
        getMeasurementHandler().addRoomUnitDefinition(iomvd);
    }

    // Modbus map of a control unit, including the room unit parameter definitions and the option
    // sets that those parameters refer to.
	
	/**
	 * Defines the configuration parameters of room units 1 and 2. The option-set fields are only
	 * assigned in defineRoomUnitRelatedOptionSets, so that method must run first; otherwise
	 * ROU_ENABLE and ROU_CONTACTMODE would be given a null option set.
	 */
	private void defineRoomUnitParameters() {

		for( int i = 1; i <= 2; i ++ ) {
			
			for( int n = 0; n <= 34 ; n ++ ) {
				
				//Room unit 1 uses registers 700-734, room unit 2 uses 800-834:
				ModbusAddress address;
				// Address is 600 + unit * 100 + offset. Unit 1, offset 0 gives 700; unit 2, offset
				// 34 gives 834.
				address = new ModbusAddress( ModbusType.HOLDING_REGISTER, new ProtocolAddress( 600 + ( i * 100 ) + n ) );
				
				ValueTypeIdentifier id;
				// Every case from 0 to 34 either replaces this identifier or skips the register.
				// If the loop bound grows past 34 without a matching case, a definition named
				// UNDEFINED is added with the full signed 16-bit range.
				id = new ValueTypeIdentifier( "UNDEFINED" );
				
				ValueDataType dataType;
				dataType = ValueDataType.SINT_16;
				
				ValuePresentationType presentationType;
				presentationType = ValuePresentationType.NUMERIC;
				
				ValueScale scale;
				// Scale, unit, range and default are rebuilt on every iteration. A case that does
				// not set scale (0-2, 4, 19-26) therefore gets 1:1, and the increment step set in
				// case 3 cannot carry over to later registers.
				scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
				
				ValueUnit unit;
				unit = new ValueUnit( ValueUnit.Type.UNITLESS );
				
				ValueRange range;
				// Covers the full signed 16-bit range. Every defined case replaces it with its own
				// range.
				range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( -32768 ), ValueRawData.instantiateSigned16( 32767 ) );
				
				ValueRawData defData;
				defData = ValueRawData.instantiateSigned16( 0 );
				
				ValueIOSpecifier ioSpecifier;
				// Channel index is the room unit number (1 or 2). Every parameter uses the
				// configuration-parameter type except ROU_ENABLE, which overrides it below.
				ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier( ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER, i );
				
				switch( n ) {
					
					case 0: {	//ENABLE: 1 OR 0 TO TURN ON / OFF THE ROOMUNIT. 0=TURNED OFF
								//Data type= SINT16, with choices on/off.
								
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_ENABLE" );
						unit = new ValueUnit( ValueUnit.Type.UNITLESS );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 1 ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						// Only the enable register is tagged with the type-selection specifier,
						// and it is paired with the disabled/enabled option set.
						ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier( ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, i );
						break;
								
					}
					
					case 1: {	//ROOM UNIT SETPOINT CENTER POINT
								//Data type= SINT16, with unit=Celcius
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_SPCENTER" );
						unit = new ValueUnit( ValueUnit.Type.TEMPERATURE_DEGREE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 18 ), ValueRawData.instantiateSigned16( 26 ) );
						defData = ValueRawData.instantiateSigned16( 21 );
						break;
								
					}
					
					case 2: {	//ROOM UNIT SETPOINT LIMITATION
								//Data type= SINT16, with unit=Celcius
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_SPLIMIT" );
						unit = new ValueUnit( ValueUnit.Type.TEMPERATURE_DEGREE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 1 ), ValueRawData.instantiateSigned16( 16 ) );
						defData = ValueRawData.instantiateSigned16( 2  );
						break;
								
					}
					
					case 3: {	//ROOM UNIT SETPOINT STEP SIZE
								//Data type= SINT16, with unit=Celcius
								//SCALE: 1/10
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_SPSTEP" );
						unit = new ValueUnit( ValueUnit.Type.TEMPERATURE_DEGREE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 1 ), ValueRawData.instantiateSigned16( 5 ) );
						// Scale is created inside this case, so the manual increment step below
						// stays with this register only. Raw 1..5 at 1/10 means 0.1..0.5 degrees,
						// and the default 5 is 0.5.
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_10 );
						scale.setManualIncrementStep( 1 );
						defData = ValueRawData.instantiateSigned16( 5  );
						break;
								
					}
					
					case 4: {	//INPUT CONTACT SELECTION
								//0-OFF 1-TEMP 2-RH 3-CO2
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CONTACTMODE" );
						unit = new ValueUnit( ValueUnit.Type.UNITLESS );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 3 ) );
						defData = ValueRawData.instantiateSigned16( 0  );
						break;
								
					}
					
					case 5: {	//SET THE LOW END OF THE RANGE FOR CONTROLLING VENTILATION ACCORDING TO TEMPERATURE:
								//CELCIUS - SCALED 1/10
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_TEMPCMIN" );
						unit = new ValueUnit( ValueUnit.Type.TEMPERATURE_DEGREE );
						// Raw -500..1000 at 1/10 means -50.0..100.0 degrees. The default -500 is
						// -50.0.
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( -500 ), ValueRawData.instantiateSigned16( 1000 ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_10 );
						defData = ValueRawData.instantiateSigned16( -500 );
						break;
								
					}
					
					case 6: {	//SET THE HIGH END OF THE RANGE FOR CONTROLLING VENTILATION ACCORDING TO TEMPERATURE:
								//CELCIUS - SCALED 1/10
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_TEMPCMAX" );
						unit = new ValueUnit( ValueUnit.Type.TEMPERATURE_DEGREE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( -500 ), ValueRawData.instantiateSigned16( 1000 ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_10 );
						// Same range as the low end, -50.0..100.0 degrees. The default 500 is
						// 50.0.
						defData = ValueRawData.instantiateSigned16( 500 );
						break;
								
					}
					
					case 7: {	//SET THE LOW END OF THE RANGE FOR CONTROLLING VENTILATION ACCORDING TO RH: %
								//SCALE=1/100
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_RHBPMIN" );
						unit = new ValueUnit( ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE );
						// Raw 0..10000 at 1/100 means 0.00..100.00 %RH. The default is 0.00.
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 10000 ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_100 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 8: {	//SET THE HIGH END OF THE RANGE FOR CONTROLLING VENTILATION ACCORDING TO RH: %
								//SCALE=1/100
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_RHBPMAX" );
						unit = new ValueUnit( ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 10000 ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_100 );
						// The default 10000 is 100.00 %RH, the top of the range.
						defData = ValueRawData.instantiateSigned16( 10000 );
						break;
								
					}
					
					case 9: {	//SET THE LOW END OF THE RANGE FOR CONTROLLING VENTILATION ACCORDING TO CO2 PPM:
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CO2PPMMIN" );
						unit = new ValueUnit( ValueUnit.Type.PARTS_PER_MILLION );
						// CO2 values are stored unscaled, so the range is 0..5000 ppm directly.
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 5000 ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 10: {	//SET THE HIGH END OF THE RANGE FOR CONTROLLING VENTILATION ACCORDING TO CO2 PPM:
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CO2PPMMAX" );
						unit = new ValueUnit( ValueUnit.Type.PARTS_PER_MILLION );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 5000 ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 2000 );
						break;
								
					}
					
					case 11: {	//SET THE ROOM UNIT OUTPUT WHEN YOU TURN ON THE FAN
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CONTON_BP" );
						unit = new ValueUnit( ValueUnit.Type.PERCENTAGE );
						// Raw 0..10000 at 1/100 means 0.00..100.00 %.
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 10000 ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_100 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 12: {	//SET THE ROOM UNIT OUTPUT WHEN YOU MANUALLY TURN OFF THE FAN
						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CONTOFF_BP" );
						unit = new ValueUnit( ValueUnit.Type.PERCENTAGE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 10000 ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_100 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 13: {	//SET THE HOLD ON TIME OF MANUAL CONTROL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CHOLDON_TIME_S" );
						unit = new ValueUnit( ValueUnit.Type.SECOND );
						// The hold-on time is split over three registers: seconds and minutes
						// 0..59, hours 0..60.
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 14: {	//SET THE HOLD ON TIME OF MANUAL CONTROL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CHOLDON_TIME_M" );
						unit = new ValueUnit( ValueUnit.Type.MINUTE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 15: {	//SET THE HOLD ON TIME OF MANUAL CONTROL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CHOLDON_TIME_H" );
						unit = new ValueUnit( ValueUnit.Type.HOUR );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 60  ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 16: {	//HOLD OFF TIME OF MANUAL CONTROL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CHOLDOFF_TIME_S" );
						// The hold-off time uses the same split as hold-on time: seconds, minutes,
						// hours.
						unit = new ValueUnit( ValueUnit.Type.SECOND );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 17: {	//HOLD OFF TIME OF MANUAL CONTROL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CHOLDOFF_TIME_M" );
						unit = new ValueUnit( ValueUnit.Type.MINUTE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 18: {	//HOLD OFF TIME OF MANUAL CONTROL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_CHOLDOFF_TIME_H" );
						unit = new ValueUnit( ValueUnit.Type.HOUR );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 60  ) );
						scale = new ValueScale( ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 19: {	//SET THE DELAY FROM THE ROOMUNIT RECIEVES PIR SIGNAL AND UNTIL THE FAN IS TURNED ON

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_PIRCONTON_DLY_S" );
						// Cases 19 to 26 do not set scale, so the 1:1 default from the top of the
						// loop applies.
						unit = new ValueUnit( ValueUnit.Type.SECOND );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 20: {	//SET THE DELAY FROM THE ROOMUNIT RECIEVES PIR SIGNAL AND UNTIL THE FAN IS TURNED ON

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_PIRCONTON_DLY_M" );
						unit = new ValueUnit( ValueUnit.Type.MINUTE   );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 21: {	//SET THE TIME THAT THE FAN START WHEN IT RECIEVES PIR SIGNAL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_PIR_HOLDON_TIME_S" );
						unit = new ValueUnit( ValueUnit.Type.SECOND );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 22: {	//SET THE TIME THAT THE FAN START WHEN IT RECIEVES PIR SIGNAL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_PIR_HOLDON_TIME_M" );
						unit = new ValueUnit( ValueUnit.Type.MINUTE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 23: {	//SET THE TIME THAT THE FAN START WHEN IT RECIEVES PIR SIGNAL

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_PIR_HOLDON_TIME_H" );
						unit = new ValueUnit( ValueUnit.Type.HOUR );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 60  ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 24: {	//SET THE MIH HOLD ON TIME

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_MIH_HOLDON_TIME_S" );
						unit = new ValueUnit( ValueUnit.Type.SECOND  );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 25: {	//SET THE MIH HOLD ON TIME

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_MIH_HOLDON_TIME_M" );
						unit = new ValueUnit( ValueUnit.Type.MINUTE );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 59  ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 26: {	//SET THE MIH HOLD ON TIME

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_MIH_HOLDON_TIME_H" );
						unit = new ValueUnit( ValueUnit.Type.HOUR );
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 0 ), ValueRawData.instantiateSigned16( 60  ) );
						defData = ValueRawData.instantiateSigned16( 0 );
						break;
								
					}
					
					case 27: {	//REGISTER NOT DEFINED, SKIPPED

						// continue applies to the enclosing for loop, not the switch, so registers
						// 27 to 31 of each room unit (727-731 and 827-831) get no parameter
						// definition at all. Each unit therefore gets 30 definitions, 60 in total.
						continue;
								
					}
										
					case 28: {	//REGISTER NOT DEFINED, SKIPPED

						continue;
								
					}
					
					case 29: {	//REGISTER NOT DEFINED, SKIPPED

						continue;
								
					}
					
					case 30: {	//REGISTER NOT DEFINED, SKIPPED

						continue;
								
					}
					
					case 31: {	//REGISTER NOT DEFINED, SKIPPED

						continue;
								
					}
					
					case 32: {	//COV LIMIT TEMP

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_COVLIMIT_TEMP" );
						unit = new ValueUnit( ValueUnit.Type.TEMPERATURE_DEGREE );
						// Raw 1..500 at 1/10 means 0.1..50.0 degrees. The default 5 is 0.5.
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 1 ), ValueRawData.instantiateSigned16( 500  ) );
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10 );
						defData = ValueRawData.instantiateSigned16( 5 );
						break;
								
					}
					
					case 33: {	//COV LIMIT RH

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_COVLIMIT_RH" );
						unit = new ValueUnit( ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE );
						// Raw 1..5000 at 1/100 means 0.01..50.00 %RH. The default 500 is 5.00.
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 1 ), ValueRawData.instantiateSigned16( 5000  ) );
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100 );
						defData = ValueRawData.instantiateSigned16( 500 );
								
						break;
					}
					
					case 34: {	//COV LIMIT CO2

						
						//Resourse of all data for display etc:
						id = new ValueTypeIdentifier( "ROU_COVLIMIT_CO2" );
						unit = new ValueUnit( ValueUnit.Type.PARTS_PER_MILLION );
						// Unscaled, so 1..1000 ppm with a default of 50 ppm.
						range = new ValueRange( ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16( 1 ), ValueRawData.instantiateSigned16( 1000  ) );
						scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1 );
						defData = ValueRawData.instantiateSigned16( 50 );
								
						break;
					}

					
				}
				
				DeviceValueType valueType = null;
				
				// The value type is chosen by identifier string. For ROU_ENABLE and
				// ROU_CONTACTMODE only id and dataType are used, so the unit, range and scale set
				// for them in the switch never reach the value type. Their allowed values come
				// from the option sets instead, raw 0..1 and 0..3.
				if( id.getIDString().equals( "ROU_ENABLE" )) {
					
					valueType = SingleOptionListDeviceValueType.instantiate( id, dataType );
					( (SingleOptionListDeviceValueType) valueType )
						.setOptionSet( rouTypeSelectionOptionSet );
					
				} else if( id.getIDString().equals( "ROU_CONTACTMODE" )) {
					
					valueType = SingleOptionListDeviceValueType.instantiate( id, dataType );
					( (SingleOptionListDeviceValueType) valueType )
						.setOptionSet( rouContactModeSet );
					
				} else {
					
					valueType = BasicDeviceValueType.instatiateWithExplicitRange( id, dataType, presentationType, scale, unit, range );
					
				}
				
				DeviceValue value = new DeviceValue( ioSpecifier, valueType );
				// The default must be set on the value before it is handed to
				// addParameterDefinition together with its address.
				value.setDefaultValue( defData );
				addParameterDefinition( value, address );
				}
		}
		
	}
	
	/**
	 * Builds and registers the two option sets used by the room unit parameters. Must run before
	 * defineRoomUnitParameters, which reads these fields.
	 */
	private void defineRoomUnitRelatedOptionSets() {
		
		rouTypeSelectionOptionSet = new ValueOptionSet( "ROU_DISABLED_ENABLED_SET" );
		rouTypeSelectionOptionSet.setDataType( ValueDataType.SINT_16 );
		
		ValueOptionIdentifier optionID;
		Integer index;
		ValueOption option;
		ValueRawData rawData;
		
		optionID = new ValueOptionIdentifier( "OPTION_DISABLED" );
		index = 0;
		rawData = ValueRawData.instantiateSigned16( 0 );
		// In both sets the option index equals the raw register value, and the raw values match
		// the ranges declared for ROU_ENABLE (0..1) and ROU_CONTACTMODE (0..3).
		option = new ValueOption( optionID, rawData, index );
		// Only the disabled option carries the channel-not-in-use modifier; the enabled option has
		// none.
		option.addModifier( new ChannelNotInUseValueOptionModifier() );
		rouTypeSelectionOptionSet.addOption( option );
		
		optionID = new ValueOptionIdentifier( "OPTION_ENABLED" );
		index = 1;
		rawData = ValueRawData.instantiateSigned16( 1 );
		rouTypeSelectionOptionSet.addOption( new ValueOption( optionID, rawData, index ) );
		
		// The set is also added to the option-set registry of the device value handler, in
		// addition to being kept in the field.
		getDeviceValueHandler().getValueStore().addOptionSet( rouTypeSelectionOptionSet );
		
		//ROU CONTACT INPUT MODE:
		//0-OFF 1-TEMP 2-RH 3-CO2
		
		rouContactModeSet = new ValueOptionSet( "ROU_CONTACTMODE_SET" );
		// The data type matches the SINT_16 registers that these options are read from and written
		// to.
		rouContactModeSet.setDataType( ValueDataType.SINT_16 );
		
		optionID = new ValueOptionIdentifier( "ROU_CONTACT_NOT_USED" );
		index = 0;
		rawData = ValueRawData.instantiateSigned16( 0 );
		rouContactModeSet.addOption( new ValueOption( optionID, rawData, index ) );
		
		optionID = new ValueOptionIdentifier( "ROU_CONTACT_TEMP" );
		index = 1;
		rawData = ValueRawData.instantiateSigned16( 1 );
		rouContactModeSet.addOption( new ValueOption( optionID, rawData, index ) );
		
		optionID = new ValueOptionIdentifier( "ROU_CONTACT_RH" );
		index = 2;
		rawData = ValueRawData.instantiateSigned16( 2 );
		rouContactModeSet.addOption( new ValueOption( optionID, rawData, index ) );
		
		optionID = new ValueOptionIdentifier( "ROU_CONTACT_CO2" );
		index = 3;
		rawData = ValueRawData.instantiateSigned16( 3 );
		rouContactModeSet.addOption( new ValueOption( optionID, rawData, index ) );
		
		getDeviceValueHandler().getValueStore().addOptionSet( rouContactModeSet );
		
		
	}

    /*
     * Modbus map for the Proxima control unit. It describes the RS485 port settings and the room-unit
     * settings screen.
     */
    /**
     * Describes one screen of room-unit values that become editable for the allowed channels when
     * OPTION_ENABLED applies.
     */
    private void defineRoomUnitScreenCombinations() {

        ValueOptionBasedScreenDefinition screen = new ValueOptionBasedScreenDefinition();
        screen.addAllowedChannels(generateChannelSpecifiers(1, 2));
        screen.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));

        // Hold times are stored as separate seconds, minutes and hours values, so all three parts
        // must stay listed together.
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));

        // The PIR contact-on delay has only seconds and minutes parts, unlike the hold times.
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_TEMP"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_RH"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_COVLIMIT_CO2"));

        // The screen is handed to the handler only after every editable value has been added.
        getScreenDefinitionHandler().addCombination(screen);
    }

    /**
     * Defines the serial settings for two RS485 ports as holding registers: the BMS port uses 12
     * to 15 and the ROU port uses 17 to 19. Every value is marked as needing a reboot. The
     * returned list holds their identifiers in register order.
     */
    private List<ValueTypeIdentifier> defineRs485Settings() {

        List<ValueTypeIdentifier> affectedValues = new ArrayList<>();
        ModbusAddress address;
        ValueTypeIdentifier valueTypeIdentifier;
        BasicDeviceValueType basicDeviceValuetype;
        ValueIOSpecifier valueSpecifier;
        DeviceValue dv;

        address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(12));
        valueTypeIdentifier = new ValueTypeIdentifier("BMS_RS485_ADDRESS");
        // Modbus slave addresses run from 1 to 247, with 0 reserved for broadcast, so the range
        // stops a device from being given an address it cannot answer on. The default of 1 is
        // inside this range.
        basicDeviceValuetype = BasicDeviceValueType.instatiateWithExplicitRange(
                valueTypeIdentifier,
                ValueDataType.UINT_16,
                ValuePresentationType.NUMERIC,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned16(1),
                        ValueRawData.instantiateUnsigned16(247)
                )
        );
        valueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);
        dv = new DeviceValue(valueSpecifier, basicDeviceValuetype);
        dv.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        // A new port setting only takes effect after the device restarts, so the user must be told
        // to reboot.
        dv.setRequiresReboot();
        addParameterDefinition(dv, address);
        affectedValues.add(valueTypeIdentifier);

        valueTypeIdentifier = new ValueTypeIdentifier("BMS_RS485_SPEED");
        // The helper both creates the value and registers it at holding register 13. The returned
        // value is kept only so that the reboot flag can be set on it.
        dv = addOptionSetHoldingRegister(
                13,
                valueTypeIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                serialSpeedSet,
                ValueRawData.instantiateUnsigned16(0)
        );
        dv.setRequiresReboot();
        affectedValues.add(valueTypeIdentifier);

        valueTypeIdentifier = new ValueTypeIdentifier("BMS_RS485_PARITY");
        dv = addOptionSetHoldingRegister(
                14,
                valueTypeIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                serialParitySet,
                ValueRawData.instantiateUnsigned16(0)
        );
        dv.setRequiresReboot();
        affectedValues.add(valueTypeIdentifier);

        valueTypeIdentifier = new ValueTypeIdentifier("BMS_RS485_STOP");
        dv = addOptionSetHoldingRegister(
                15,
                valueTypeIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                serialStopBitSet,
                ValueRawData.instantiateUnsigned16(0)
        );
        dv.setRequiresReboot();
        affectedValues.add(valueTypeIdentifier);

        // These ROU entries mirror the BMS speed, parity and stop-bit entries and use the same
        // option sets, but sit at registers 17 to 19.
        valueTypeIdentifier = new ValueTypeIdentifier("ROU_RS485_SPEED");
        dv = addOptionSetHoldingRegister(
                17,
                valueTypeIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                serialSpeedSet,
                ValueRawData.instantiateUnsigned16(0)
        );
        dv.setRequiresReboot();
        affectedValues.add(valueTypeIdentifier);

        valueTypeIdentifier = new ValueTypeIdentifier("ROU_RS485_PARITY");
        dv = addOptionSetHoldingRegister(
                18,
                valueTypeIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                serialParitySet,
                ValueRawData.instantiateUnsigned16(0)
        );
        dv.setRequiresReboot();
        affectedValues.add(valueTypeIdentifier);

        valueTypeIdentifier = new ValueTypeIdentifier("ROU_RS485_STOP");
        dv = addOptionSetHoldingRegister(
                19,
                valueTypeIdentifier,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                serialStopBitSet,
                ValueRawData.instantiateUnsigned16(0)
        );
        dv.setRequiresReboot();
        affectedValues.add(valueTypeIdentifier);

        return affectedValues;
    }
	
	protected void defineInputRegisters()
	{
		for (int channelIndex = 1;channelIndex <= 6;channelIndex++)
		{
			int baseProtocolAddress = channelIndex * 100;

			/** INPUT_POWER_MEASUREMENT **/
			ModbusType modbusType = ModbusType.INPUT_REGISTER;
			ProtocolAddress protocolAddress = new ProtocolAddress(baseProtocolAddress + 0x0000);
			ModbusAddress modbusAddressIPW = new ModbusAddress(modbusType, protocolAddress);

			ValueTypeIdentifier identifier = new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT");
			ValueDataType dataType = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));

			BasicDeviceValueType deviceValueTypeIPW = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierIPW = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterIPW = new DeviceValue(specifierIPW, deviceValueTypeIPW);
			addParameterDefinition(deviceParameterIPW, modbusAddressIPW);


			/** INPUT_VOLTAGE_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + 0x0001);
			ModbusAddress modbusAddressIV = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit = new ValueUnit(ValueUnit.Type.VOLT);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));

			BasicDeviceValueType deviceValueTypeIV = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierIV = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterIV = new DeviceValue(specifierIV, deviceValueTypeIV);
			addParameterDefinition(deviceParameterIV, modbusAddressIV);


			/** INPUT_RES_HI_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + 0x0002);
			ModbusAddress modbusAddressRH = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
			unit = new ValueUnit(ValueUnit.Type.OHM);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(30000));

			BasicDeviceValueType deviceValueTypeRH = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierRH = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterRH = new DeviceValue(specifierRH, deviceValueTypeRH);
			addParameterDefinition(deviceParameterRH, modbusAddressRH);


			/** INPUT_RES_LOW_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + 0x0003);
			ModbusAddress modbusAddressRL = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit = new ValueUnit(ValueUnit.Type.OHM);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));

			BasicDeviceValueType deviceValueTypeRL = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierRL = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterRL = new DeviceValue(specifierRL, deviceValueTypeRL);
			addParameterDefinition(deviceParameterRL, modbusAddressRL);


			/** INPUT_TEMPERATURE_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + 0x0004);
			ModbusAddress modbusAddressT = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));

			BasicDeviceValueType deviceValueTypeT = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierT = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterT = new DeviceValue(specifierT, deviceValueTypeT);
			addParameterDefinition(deviceParameterT, modbusAddressT);


			/** INPUT_RH_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + 0x0005);
			ModbusAddress modbusAddressRHUMA = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("INPUT_RH_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));

			BasicDeviceValueType deviceValueTypeRHUMA = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierRHUMA = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterRHUMA = new DeviceValue(specifierRHUMA, deviceValueTypeRHUMA);
			addParameterDefinition(deviceParameterRHUMA, modbusAddressRHUMA);


			/** INPUT_CO2_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + 0x0006);
			ModbusAddress modbusAddressCO2 = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));

			BasicDeviceValueType deviceValueTypeCO2 = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierCO2 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterCO2 = new DeviceValue(specifierCO2, deviceValueTypeCO2);
			addParameterDefinition(deviceParameterCO2, modbusAddressCO2);


			/** INPUT_CONTACT_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + 0x0007);
			ModbusAddress modbusAddressSW = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT");
			OptionListValueType deviceValueTypeSW = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
			deviceValueTypeSW.setOptionSet(activeInactiveSet);


			ValueIOSpecifier specifierSW = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterSW = new DeviceValue(specifierSW, deviceValueTypeSW);
			addParameterDefinition(deviceParameterSW, modbusAddressSW);
		}
		
		for (int channelIndex = 1;channelIndex <= 6; channelIndex ++)
		{
			int baseProtocolAddress = channelIndex * 100;

			/** OUTPUT_POWER_MEASUREMENT **/
			final int offset = 0x03E8;

			ModbusType modbusType = ModbusType.INPUT_REGISTER;
			ProtocolAddress protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0000);
			ModbusAddress modbusAddressOUT = new ModbusAddress(modbusType, protocolAddress);

			ValueTypeIdentifier identifier = new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT");
			ValueDataType dataType = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));

			BasicDeviceValueType deviceValueTypeOUT = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierOUT = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterOUT = new DeviceValue(specifierOUT, deviceValueTypeOUT);
			addParameterDefinition(deviceParameterOUT, modbusAddressOUT);


			/** OUTPUT_VOLTAGE_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0001);
			ModbusAddress modbusAddressOV = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit = new ValueUnit(ValueUnit.Type.VOLT);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));

			BasicDeviceValueType deviceValueTypeOV = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierOV = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterOV = new DeviceValue(specifierOV, deviceValueTypeOV);
			addParameterDefinition(deviceParameterOV, modbusAddressOV);


			/** OUTPUT_CURRENT_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0002);
			ModbusAddress modbusAddressOC = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
			unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));

			BasicDeviceValueType deviceValueTypeOC = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierOC = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterOC = new DeviceValue(specifierOC, deviceValueTypeOC);
			addParameterDefinition(deviceParameterOC, modbusAddressOC);


			/** OUTPUT_TRIACSTATE_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0003);
			ModbusAddress modbusAddressTR = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT");
			OptionListValueType deviceValueTypeTR = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
			deviceValueTypeTR.setOptionSet(activeInactiveSet);

			ValueIOSpecifier specifierTR = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterTR = new DeviceValue(specifierTR, deviceValueTypeTR);
			addParameterDefinition(deviceParameterTR, modbusAddressTR);


			/** OUTPUT_FANSPEED_STEP_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0004);
			ModbusAddress modbusAddressFS = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));

			BasicDeviceValueType deviceValueTypeFS = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierFS = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterFS = new DeviceValue(specifierFS, deviceValueTypeFS);
			addParameterDefinition(deviceParameterFS, modbusAddressFS);


			/** OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0005);
			ModbusAddress modbusAddressFP = new ModbusAddress(modbusType, protocolAddress);

			identifier = new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));

			BasicDeviceValueType deviceValueTypeFP = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierFP = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterFP = new DeviceValue(specifierFP, deviceValueTypeFP);
			addParameterDefinition(deviceParameterFP, modbusAddressFP);
		}
		
		
		for (int controllerIndex = 1;controllerIndex <= 2;controllerIndex ++)
		{
			int baseProtocolAddress = controllerIndex * 100;
			
			//
			// CONTROLLER VALUES
			//
			
			/** CONTROLLER ACTIVE MODE **/
			int offset = 0x07D0; // Offset between base channel address and base controller protocol address
			ModbusType modbusType = ModbusType.HOLDING_REGISTER;
			ProtocolAddress protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x001C);
			ModbusAddress modbusAddressACTM = new ModbusAddress(modbusType, protocolAddress);
			ValueTypeIdentifier identifier = new ValueTypeIdentifier("CTRLR_ACTIVE_MODE");
			ValueDataType dataType = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
			BasicDeviceValueType deviceValueTypeACTM = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierACT = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex);
			DeviceValue deviceParameterACT = new DeviceValue(specifierACT, deviceValueTypeACTM);
			deviceParameterACT.setIgnoreInValueValidityCheck();
			addParameterDefinition(deviceParameterACT, modbusAddressACTM);
			
			/** CONTROLLER HEATING VALUE **/
			modbusType = ModbusType.INPUT_REGISTER;
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0000);
			ModbusAddress modbusAddressHOUT = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT");

			// Values consistent with those in CASCADE_CONTROLLER_MEASUREMENT
			dataType = ValueDataType.SINT_16;
			presentationType = ValuePresentationType.NUMERIC;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			// Constructing DeviceValue
			BasicDeviceValueType deviceValueTypeOUT = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex);
			DeviceValue deviceParameter = new DeviceValue(specifier, deviceValueTypeOUT);
			
			addParameterDefinition(deviceParameter, modbusAddressHOUT);
			
			/** CONTROLLER COOLING VALUE **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0001);
			ModbusAddress modbusAddressCOUT = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			// Constructing DeviceValue
			deviceValueTypeOUT = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex);
			deviceParameter = new DeviceValue(specifier, deviceValueTypeOUT);
			
			addParameterDefinition(deviceParameter, modbusAddressCOUT);
			
			/** CONTROLLER HEATRECOVERY VALUE **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0002);
			ModbusAddress modbusAddressHR = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			// Constructing DeviceValue
			deviceValueTypeOUT = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex);
			deviceParameter = new DeviceValue(specifier, deviceValueTypeOUT);
			
			addParameterDefinition(deviceParameter, modbusAddressHR);
			
			/** CONTROLLER CO VALUE **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0003);
			ModbusAddress modbusAddressCO2 = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			// Constructing DeviceValue
			deviceValueTypeOUT = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex);
			deviceParameter = new DeviceValue(specifier, deviceValueTypeOUT);
			
			addParameterDefinition(deviceParameter, modbusAddressCO2);
			
			/** CONTROLLER MAXOUT VALUE **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0004);
			ModbusAddress modbusAddressMAX = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			// Constructing DeviceValue
			deviceValueTypeOUT = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex);
			deviceParameter = new DeviceValue(specifier, deviceValueTypeOUT);
			
			addParameterDefinition(deviceParameter, modbusAddressMAX);
			
			/** CONTROLLER PRAISE VALUE **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0005);
			ModbusAddress modbusAddressPRA = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT");
			OptionListValueType sldvt = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
			sldvt.setOptionSet(activeInactiveSet);
			
			// Constructing DeviceValue
			specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex);
			deviceParameter = new DeviceValue(specifier, sldvt);
			
			addParameterDefinition(deviceParameter, modbusAddressPRA);
			
			/** CONTROLLER PRALOWER VALUE **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0006);
			ModbusAddress modbusAddressPRL = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT");
			sldvt = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
			sldvt.setOptionSet(activeInactiveSet);
			
			// Constructing DeviceValue
			specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, controllerIndex);
			deviceParameter = new DeviceValue(specifier, sldvt);
			
			addParameterDefinition(deviceParameter, modbusAddressPRL);
		}
		
		
		// Cascade controller
		{
			/** CASCADE CONTROLLER SETPOINT**/
			int offset = 0x08FC; // Offset between base channel address (zero in this case) and base cascade controller protocol address
			ModbusType modbusType = ModbusType.INPUT_REGISTER;
			ProtocolAddress protocolAddress = new ProtocolAddress(offset + 0x0000);
			ModbusAddress modbusAddressSP = new ModbusAddress(modbusType, protocolAddress);
			ValueTypeIdentifier identifier = new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT");
			BasicDeviceValueType dvt;
			ValueDataType dataType = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
			dvt = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
			DeviceValue deviceParameter = new DeviceValue(specifier, dvt);
			addParameterDefinition(deviceParameter, modbusAddressSP);
			
			/** CASCADE CONTROLLER HEATING VALUE**/
			protocolAddress = new ProtocolAddress(offset + 0x0001);
			ModbusAddress modbusAddressHOUT = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			dvt = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
			deviceParameter = new DeviceValue(specifier, dvt);
			addParameterDefinition(deviceParameter, modbusAddressHOUT);
			
			/** CASCADE CONTROLLER COOLING VALUE**/
			protocolAddress = new ProtocolAddress(offset + 0x0002);
			ModbusAddress modbusAddressCOUT = new ModbusAddress(modbusType, protocolAddress);
			
			identifier = new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
			
			dvt = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1);
			deviceParameter = new DeviceValue(specifier, dvt);
			addParameterDefinition(deviceParameter, modbusAddressCOUT);
		}
		
		
		for (int channelIndex = 1;channelIndex <= 2;channelIndex ++)
		{
			int baseProtocolAddress = channelIndex * 100;
				
				
			/** ROU_TEMPERATURE_MEASUREMENT **/
			final int offset = 0x0258;
				
			ModbusType modbusType = ModbusType.INPUT_REGISTER;
			ProtocolAddress protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0000);
			ModbusAddress modbusAddressT = new ModbusAddress(modbusType, protocolAddress);
				
			ValueTypeIdentifier identifier = new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT");
			ValueDataType dataType = ValueDataType.SINT_16;
			ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
			ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			ValueUnit unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(500));
				
			BasicDeviceValueType deviceValueTypeT = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierT = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterT = new DeviceValue(specifierT, deviceValueTypeT);
			addParameterDefinition(deviceParameterT, modbusAddressT);
				
				
			/** ROU_RH_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0001);
			ModbusAddress modbusAddressRH = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_RH_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
				
			BasicDeviceValueType deviceValueTypeRH = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierRH = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterRH = new DeviceValue(specifierRH, deviceValueTypeRH);
			addParameterDefinition(deviceParameterRH, modbusAddressRH);
				
				
			/** ROU_CO2_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0002);
			ModbusAddress modbusAddressCO2 = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_CO2_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
				
			BasicDeviceValueType deviceValueTypeCO2 = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierCO2 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterCO2 = new DeviceValue(specifierCO2, deviceValueTypeCO2);
			addParameterDefinition(deviceParameterCO2, modbusAddressCO2);
				
				
			/** ROU_SETPOINT_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0003);
			ModbusAddress modbusAddressSP = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
			unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(420));
				
			BasicDeviceValueType deviceValueTypeSP = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierSP = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterSP = new DeviceValue(specifierSP, deviceValueTypeSP);
			addParameterDefinition(deviceParameterSP, modbusAddressSP);
				
				
			/** ROU_OPERATINGMODE_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0004);
			ModbusAddress modbusAddressOPM = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
				
			BasicDeviceValueType deviceValueTypeOPM = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierOPM = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterOPM = new DeviceValue(specifierOPM, deviceValueTypeOPM);
			addParameterDefinition(deviceParameterOPM, modbusAddressOPM);
				
				
			/** ROU_FAN_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0005);
			ModbusAddress modbusAddressSV = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT");
			OptionListValueType sldvt = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
			sldvt.setOptionSet(measuredRouFanSpeedSet);
				
			// Constructing DeviceValue
			ValueIOSpecifier specifierSV = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterSV = new DeviceValue(specifierSV, sldvt);
				
			addParameterDefinition(deviceParameterSV, modbusAddressSV);
				
				
			/** ROU_PIRSTATE_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0006);
			ModbusAddress modbusAddressPIR = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
				
			BasicDeviceValueType deviceValueTypePIR = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierPIR = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterPIR = new DeviceValue(specifierPIR, deviceValueTypePIR);
			addParameterDefinition(deviceParameterPIR, modbusAddressPIR);
				
				
			/** ROU_MIHSTATE_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0007);
			ModbusAddress modbusAddressMIH = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
				
			BasicDeviceValueType deviceValueTypeMIH = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierMIH = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterMIH = new DeviceValue(specifierMIH, deviceValueTypeMIH);
			addParameterDefinition(deviceParameterMIH, modbusAddressMIH);
				
				
			/** ROU_POWTEMP_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0008);
			ModbusAddress modbusAddressPowTemp = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
				
			BasicDeviceValueType deviceValueTypePowTemp = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierPowTemp = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterPowTemp = new DeviceValue(specifierPowTemp, deviceValueTypePowTemp);
			addParameterDefinition(deviceParameterPowTemp, modbusAddressPowTemp);
				
				
			/** ROU_POWRH_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0009);
			ModbusAddress modbusAddressPowRh = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
				
			BasicDeviceValueType deviceValueTypePowRh = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierPowRh = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterPowRh = new DeviceValue(specifierPowRh, deviceValueTypePowRh);
			addParameterDefinition(deviceParameterPowRh, modbusAddressPowRh);
				
				
			/** ROU_POWCO2_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x000A);
			ModbusAddress modbusAddressPowCo2 = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT");
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
			unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
				
			BasicDeviceValueType deviceValueTypePowCo2 = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierPowCo2 = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterPowCo2 = new DeviceValue(specifierPowCo2, deviceValueTypePowCo2);
			addParameterDefinition(deviceParameterPowCo2, modbusAddressPowCo2);
				
				
			/** ROU_INTERNALCONTACT_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x000B);
			ModbusAddress modbusAddressContact = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT");
			OptionListValueType sldvtCntct = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
			sldvtCntct.setOptionSet(activeInactiveSet);
				
			// Constructing DeviceValue
			ValueIOSpecifier specifierCntct = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterCntct = new DeviceValue(specifierCntct, sldvtCntct);
				
			addParameterDefinition(deviceParameterCntct, modbusAddressContact);

			
			/** ROU_FEATURE_READ_STATUS_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x000D);
			ModbusAddress modbusAddressFeatureStatus = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = ValueTypeIdentifier.ROU_FEATURE_READ_STATUS;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
				
			BasicDeviceValueType deviceValueTypeFeatureStatus = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierFeatureStatus = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterFeatureStatus = new DeviceValue(specifierFeatureStatus, deviceValueTypeFeatureStatus);
			addParameterDefinition(deviceParameterFeatureStatus, modbusAddressFeatureStatus);
				
				
			/** ROU_FEATURE_BIT_COUNT_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0010);
			ModbusAddress modbusAddressFeatureBitCount = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = ValueTypeIdentifier.ROU_FEATURE_BIT_COUNT;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(16));
				
			BasicDeviceValueType deviceValueTypeFeatureBitCount = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierFeatureBitCount = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterFeatureBitCount = new DeviceValue(specifierFeatureBitCount, deviceValueTypeFeatureBitCount);
			addParameterDefinition(deviceParameterFeatureBitCount, modbusAddressFeatureBitCount);
				
				
			/** ROU_FEATURE_BIT_MEASUREMENT **/
			protocolAddress = new ProtocolAddress(baseProtocolAddress + offset + 0x0011);
			ModbusAddress modbusAddressFeatureBits = new ModbusAddress(modbusType, protocolAddress);
				
			identifier = ValueTypeIdentifier.ROU_FEATURE_BITS;
			dataType = ValueDataType.BIT_FIELD;
			presentationType = ValuePresentationType.OPTION_MULTIPLE;
			scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
			unit = new ValueUnit(ValueUnit.Type.UNITLESS);
			valueRange = new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(16));
				
			BasicDeviceValueType deviceValueTypeFeatureBits = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, valueRange);
			ValueIOSpecifier specifierFeatureBits = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, channelIndex);
			DeviceValue deviceParameterFeatureBits = new DeviceValue(specifierFeatureBits, deviceValueTypeFeatureBits);
			addParameterDefinition(deviceParameterFeatureBits, modbusAddressFeatureBits);
		}
	}

    /*
     * Modbus map for the Proxima control unit. The base class calls the overridden define* hooks, and
     * each hook only delegates to grouped helpers.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {

        defineInputMeasurementRules();

        defineOutputMeasurementRules();

        defineRoomUnitMeasurementRules();

        defineControllerMeasurementRules();

    } // End defineMeasurementVisibilityRules()

    @Override
    protected void defineOptionSets() {

        // These helpers run before the shared sets below are built. Any use of those fields inside
        // them sees the value from before this method.
        defineInputRelatedOptionSets();
        defineOutputRelatedOptionSets();
        defineControllerRelatedOptionSets();
        defineRoomUnitRelatedOptionSets();
        defineCascadeControllerRelatedOptionSets();
        defineMeasurementRelatedOptionSets();

        // The enable and active sets are SINT_16, so their raw values use the signed factory. The
        // other sets are UINT_16 and use the unsigned one. Keep the factory matched to the
        // declared type.
        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0));
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        // Each set is handed over only after all its options are added.
        getDeviceValueHandler().getValueStore().addOptionSet(disabledEnabledOptionSet);



        activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        activeInactiveSet.setDataType(ValueDataType.SINT_16);
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_INACTIVE"), ValueRawData.instantiateSigned16(0), 0));
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_ACTIVE"), ValueRawData.instantiateSigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(activeInactiveSet);



        dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"), ValueRawData.instantiateUnsigned16(0), 0));
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_ENABLED_SELECTION"), ValueRawData.instantiateUnsigned16(1), 1));
        getDeviceValueHandler().getValueStore().addOptionSet(dhcpEnabledSet);



        serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        serialSpeedSet.setDataType(ValueDataType.UINT_16);
        // In the serial sets the raw register value is zero-based while the third argument starts
        // at 1. For example, BAUDRATE_9600 is raw 0 paired with 1, and BAUDRATE_115200 is raw 5
        // paired with 6.
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_9600"), ValueRawData.instantiateUnsigned16(0), 1));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_14400"), ValueRawData.instantiateUnsigned16(1), 2));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_19200"), ValueRawData.instantiateUnsigned16(2), 3));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_38400"), ValueRawData.instantiateUnsigned16(3), 4));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_57600"), ValueRawData.instantiateUnsigned16(4), 5));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_115200"), ValueRawData.instantiateUnsigned16(5), 6));
        getDeviceValueHandler().getValueStore().addOptionSet(serialSpeedSet);



        serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        serialParitySet.setDataType(ValueDataType.UINT_16);
        // Same offset as the speed set: PARITY_EVEN is raw 2 paired with 3.
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_NONE"), ValueRawData.instantiateUnsigned16(0), 1));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_ODD"), ValueRawData.instantiateUnsigned16(1), 2));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_EVEN"), ValueRawData.instantiateUnsigned16(2), 3));
        getDeviceValueHandler().getValueStore().addOptionSet(serialParitySet);



        serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        serialStopBitSet.setDataType(ValueDataType.UINT_16);
        // STOPBITS_2 is raw 1 paired with 2.
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_1"), ValueRawData.instantiateUnsigned16(0), 1));
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_2"), ValueRawData.instantiateUnsigned16(1), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(serialStopBitSet);



        cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        // Raw values start at 1 here, so a raw 0 matches no option in this set.
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_1"), ValueRawData.instantiateUnsigned16(1), 1));
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_2"), ValueRawData.instantiateUnsigned16(2), 2));
        getDeviceValueHandler().getValueStore().addOptionSet(cascadeInfluenceSet);

    } // End defineOptionSets()

    @Override
    protected void defineParameterVisibilityRules() {

        defineControllerRelatedVisibilityRules();

        defineOutputRelatedVisibilityRules();

        defineCommunicationsRelatedVisibilityRules();

    } // End defineParameterVisibilityRules()

    @Override
    protected void defineRegisters() {

        defineCommunicationsParameters();

        defineControllerParameters();

        defineCascadeControllerParameters();

        defineInputParameters();

        defineOutputParameters();

        defineRoomUnitParameters();

        // Input registers are defined after all parameter groups.
        defineInputRegisters();

    }

    @Override
    protected void defineScreenCombinations() {

        defineInputScreenCombinations();

        defineOutputScreenCombinations();

        defineControllerScreenCombinations();

        defineCascadeControllerScreenCombinations();

        defineRoomUnitScreenCombinations();

    }
}
