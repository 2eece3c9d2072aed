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
 * Describes the control unit's Modbus parameters. Each definition ties a device value to one
 * holding register, with its data type, scale, unit, range and default, and passes the pair to
 * addParameterDefinition.
 */
public class ProximaControlUnitModbusMap_Feb2018 extends ModbusMapDescription
{
    // Some common option set values
    // -----------------------------------------------
    private ValueOptionSet activeInactiveSet;
    private ValueOptionSet disabledEnabledOptionSet;

    // Specific option set values
    // -----------------------------------------------

    // Cascade controller parameters
    private ValueOptionSet cascadeCtrlTypeOptionSet;
    /**
     * The main and auxiliary temperature selections both use tempInputTypeSet, so changing this
     * set changes the choices offered for both registers.
     */
    private ValueOptionSet tempInputTypeSet;
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet setpointTypeSet;
    private ValueOptionSet cascadeSourceModeSet;

    // Controller parameters
    private ValueOptionSet controllerTypeOptionSet;
    private ValueOptionSet inputTypeOptionSet;
    private ValueOptionSet outputTypeOptionSet;
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet controllerActiveModeSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;

    // Output parameters
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet output6WayValveControlSourceSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;

    private ValueOptionSet cascadeInfluenceSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;

    // Room unit parameters
    private ValueOptionSet measuredRouFanSpeedSet;
    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet rouTypeSelectionOptionSet;


    // Network and serial connection parameters

    private ValueOptionSet ethernetModeSet;
    private ValueOptionSet dhcpEnabledSet;
    private ValueOptionSet serialConnModeSet;
    private ValueOptionSet serialSpeedSet;
    private ValueOptionSet serialParitySet;
    private ValueOptionSet serialStopBitSet;


    // Fields with number of elements
    // -----------------------------------------------
    private final int NUM_INPUTS;
    private final int NUM_OUTPUTS;
    private final int NUM_CONTROLLERS;
    private final int NUM_CASCADE_CONTROLLERS;
    private final int NUM_ROOM_UNITS;

    /**
     * The element counts are fixed for this map. NUM_CASCADE_CONTROLLERS is 1, which matches the
     * channel index 1 used by every cascade parameter below.
     */
    public ProximaControlUnitModbusMap_Feb2018()
    {
        NUM_INPUTS = 6;
        NUM_OUTPUTS = 6;
        NUM_CONTROLLERS = 2;
        NUM_CASCADE_CONTROLLERS = 1;
        NUM_ROOM_UNITS = 2;
    }

    // Private methods to define the parameters
    // -----------------------------------------------

    private void defineCascadeControllerParameters()
    {
        // 0. Controller main type selection
        {
            // Cascade parameters sit in consecutive holding registers 2300 to 2311, with numbered
            // step n at 2300 + n. Each step has its own braces so the same local names can be
            // reused. The option set fields are read when this runs, so they must already hold
            // their sets. Assigning a new set to a field afterwards does not reach the types built
            // here.
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2300));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_TYPE");
            OptionListValueType vt = SingleOptionListDeviceValueType.instantiate(id, ValueDataType.SINT_16);
            vt.setOptionSet(cascadeCtrlTypeOptionSet);
            // Only the type selection uses CASCADE_CONTROLLER_TYPE_SELECTION. Every other cascade
            // register is a CASCADE_CONTROLLER_CONF_PARAMETER.
            ValueIOSpecifierType valueIOSpecifierType = ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION;
            Integer index = 1;
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(valueIOSpecifierType, index);
            DeviceValue value = new DeviceValue(specifier, vt);
            // Option list defaults are the raw value 0, which refers to the entry of the set that
            // carries 0.
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
            this.addParameterDefinition(value, address);
        }

        // 1. Main Temperature input selection
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2301));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN");
            OptionListValueType vt = SingleOptionListDeviceValueType.instantiate(id, ValueDataType.SINT_16);
            vt.setOptionSet(tempInputTypeSet);
            ValueIOSpecifierType valueIOSpecifierType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            Integer index = 1;
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(valueIOSpecifierType, index);
            DeviceValue value = new DeviceValue(specifier, vt);
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
            this.addParameterDefinition(value, address);
        }

        // 2. Auxiliary Temperature input selection
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2302));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX");
            OptionListValueType vt = SingleOptionListDeviceValueType.instantiate(id, ValueDataType.SINT_16);
            // This uses the same option set as the main input at 2301. The two registers differ
            // only in address and identifier.
            vt.setOptionSet(tempInputTypeSet);
            ValueIOSpecifierType valueIOSpecifierType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            Integer index = 1;
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(valueIOSpecifierType, index);
            DeviceValue value = new DeviceValue(specifier, vt);
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
            this.addParameterDefinition(value, address);
        }

        // 3. Changeover input selection
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2303));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_CHANGEOVER_IN");
            OptionListValueType vt = SingleOptionListDeviceValueType.instantiate(id, ValueDataType.SINT_16);
            vt.setOptionSet(controllerChangeoverInputSelectionSet);
            ValueIOSpecifierType valueIOSpecifierType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            Integer index = 1;
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(valueIOSpecifierType, index);
            DeviceValue value = new DeviceValue(specifier, vt);
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
            this.addParameterDefinition(value, address);
        }

        // 4. Setpoint type selection
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2304));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_SETPOINT_IN");
            OptionListValueType vt = SingleOptionListDeviceValueType.instantiate(id, ValueDataType.SINT_16);
            vt.setOptionSet(setpointTypeSet);
            ValueIOSpecifierType valueIOSpecifierType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            Integer index = 1;
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(valueIOSpecifierType, index);
            DeviceValue value = new DeviceValue(specifier, vt);
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
            this.addParameterDefinition(value, address);
        }

        // 5. Cascade source mode
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2305));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_SOURCE_MODE");
            OptionListValueType vt = SingleOptionListDeviceValueType.instantiate(id, ValueDataType.SINT_16);
            vt.setOptionSet(cascadeSourceModeSet);
            ValueIOSpecifierType valueIOSpecifierType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            Integer index = 1;
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(valueIOSpecifierType, index);
            DeviceValue value = new DeviceValue(specifier, vt);
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
            this.addParameterDefinition(value, address);
        }

        // 6. Setpoint at minimum input
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2306));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MIN");
            // Raw values are tenths of a degree. The range 20..320 is 2.0 to 32.0 degrees. The
            // SINT_16 raw type holds -32768..32767, so any new bounds must stay within that.
            BasicDeviceValueType vt = BasicDeviceValueType.instatiateWithExplicitRange(id, ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateSigned16(20),
                            ValueRawData.instantiateSigned16(320)));
            ValueIOSpecifierType valueIOSpecifierType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            Integer index = 1;
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(valueIOSpecifierType, index);
            DeviceValue value = new DeviceValue(specifier, vt);
            // The default 220 is 22.0 degrees and lies inside the 20..320 range above. A default
            // outside the range would not be a value the range allows.
            value.setDefaultValue(ValueRawData.instantiateSigned16(220));
            this.addParameterDefinition(value, address);
        }

        // 7. Setpoint at maximum input
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2307));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX");
            BasicDeviceValueType vt = BasicDeviceValueType.instatiateWithExplicitRange(id, ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateSigned16(20),
                            ValueRawData.instantiateSigned16(320)));
            ValueIOSpecifierType valueIOSpecifierType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            Integer index = 1;
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(valueIOSpecifierType, index);
            DeviceValue value = new DeviceValue(specifier, vt);
            // This has the same default as the setpoint at minimum input, so both ends start at
            // 22.0 degrees.
            value.setDefaultValue(ValueRawData.instantiateSigned16(220));
            this.addParameterDefinition(value, address);
        }

        // 8. Dead zone
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2308));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_DEADZONE");
            // These are tenths again: 0..300 is 0.0 to 30.0 degrees, and the default 10 is 1.0
            // degree.
            BasicDeviceValueType vt = BasicDeviceValueType.instatiateWithExplicitRange(id, ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateSigned16(0),
                            ValueRawData.instantiateSigned16(300)));
            ValueIOSpecifierType valueIOSpecifierType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            Integer index = 1;
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(valueIOSpecifierType, index);
            DeviceValue value = new DeviceValue(specifier, vt);
            value.setDefaultValue(ValueRawData.instantiateSigned16(10));
            this.addParameterDefinition(value, address);
        }

        // 9. Range for heating
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2309));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_RANGE_HEATING");
            // The range 0..160 is 0.0 to 16.0 degrees. The default 160 sits at the upper bound, so
            // it can only be lowered.
            BasicDeviceValueType vt = BasicDeviceValueType.instatiateWithExplicitRange(id, ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateSigned16(0),
                            ValueRawData.instantiateSigned16(160)));
            ValueIOSpecifierType valueIOSpecifierType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            Integer index = 1;
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(valueIOSpecifierType, index);
            DeviceValue value = new DeviceValue(specifier, vt);
            value.setDefaultValue(ValueRawData.instantiateSigned16(160));
            this.addParameterDefinition(value, address);
        }

        // 10. Range for cooling
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2310));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_RANGE_COOLING");
            // This has the same bounds and default as the heating range at 2309: 0.0 to 16.0
            // degrees, defaulting to 16.0.
            BasicDeviceValueType vt = BasicDeviceValueType.instatiateWithExplicitRange(id, ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_10),
                    new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                    new ValueRange(ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateSigned16(0),
                            ValueRawData.instantiateSigned16(160)));
            ValueIOSpecifierType valueIOSpecifierType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            Integer index = 1;
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(valueIOSpecifierType, index);
            DeviceValue value = new DeviceValue(specifier, vt);
            value.setDefaultValue(ValueRawData.instantiateSigned16(160));
            this.addParameterDefinition(value, address);
        }

        // 11. Integral time
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2311));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_INTEGRAL_TIME");
            // The scale is 1 per 1, so raw values are whole seconds. The range 0..1200 s goes up
            // to 20 minutes, and the default 720 is 12 minutes.
            BasicDeviceValueType vt = BasicDeviceValueType.instatiateWithExplicitRange(id, ValueDataType.SINT_16,
                    ValuePresentationType.NUMERIC,
                    new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                    new ValueUnit(ValueUnit.Type.SECOND),
                    new ValueRange(ValueRange.Type.NUMERIC,
                            ValueRawData.instantiateSigned16(0),
                            ValueRawData.instantiateSigned16(1200)));
            ValueIOSpecifierType valueIOSpecifierType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            Integer index = 1;
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(valueIOSpecifierType, index);
            DeviceValue value = new DeviceValue(specifier, vt);
            value.setDefaultValue(ValueRawData.instantiateSigned16(720));
            this.addParameterDefinition(value, address);
        }

    }
}
