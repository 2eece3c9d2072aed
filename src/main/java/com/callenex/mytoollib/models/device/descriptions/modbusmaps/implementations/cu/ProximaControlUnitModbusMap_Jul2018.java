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
}
