/*
 * Describes one control unit's Modbus map: every holding register it configures and every register
 * it reports, each with its value type, scale, unit, range, default and channel specifier. The
 * work is split across five protected overrides at the end (option sets, registers, parameter
 * visibility, measurement visibility, screen combinations), and each calls private definers
 * grouped by inputs, outputs, controllers, the cascade controller, room units and communications.
 * Option sets live in fields, and the register definers bind those same objects to their
 * option-list value types, so defineOptionSets has to have filled the fields before
 * defineRegisters runs. Visibility rules, measurement rules and screen combinations name
 * parameters and options only by identifier string, so those strings must match the ones used when
 * the registers are defined.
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
 * All state sits in instance fields: option sets written once by the option-set definers and read
 * later by the register definers, plus the channel counts fixed in the constructor. The private
 * definers build objects and hand them to inherited registries such as addParameterDefinition, the
 * value store, the screen definition handler and the measurement handler.
 */
public class ProximaControlUnitModbusMap_Feb2018 extends ModbusMapDescription
{
    // Some common option set values
    // -----------------------------------------------
    private ValueOptionSet activeInactiveSet;
    /**
     * OPTION_DISABLED raw 0 and OPTION_ENABLED raw 1. It is shared by IN_ODENA, OUT_ODENA,
     * OUT_FORCE_INVERSION, OUT_INVERT24VAC and the four CTRLR_MAXP_OPTS switches. defineOptionSets
     * builds it after the grouped option-set definers, and none of them reads it.
     */
    private ValueOptionSet disabledEnabledOptionSet;

    // Specific option set values
    // -----------------------------------------------

    // Cascade controller parameters
    private ValueOptionSet cascadeCtrlTypeOptionSet;
    /**
     * Sources for the cascade controller's main and auxiliary temperature: off, inputs 1 to 6, and
     * room units 1 and 2, as raw 0 to 8.
     */
    private ValueOptionSet tempInputTypeSet;
    /**
     * Assigned in defineControllerRelatedOptionSets. Both CTRLR_CHANGEOVER_IN and the cascade
     * CCTRLR_CHANGEOVER_IN read it, so the two controller kinds offer one and the same
     * changeover-input list.
     */
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    /**
     * CASCADE_SETPOINT_INPUT_SET: raw 0 takes controller 1's setpoint and raw 1 takes controller
     * 2's. It is bound to CCTRLR_SETPOINT_IN.
     */
    private ValueOptionSet setpointTypeSet;
    /**
     * Heating, cooling, or heating and cooling, as raw 0, 1 and 2. It is bound to
     * CCTRLR_SOURCE_MODE.
     */
    private ValueOptionSet cascadeSourceModeSet;

    // Controller parameters
    private ValueOptionSet controllerTypeOptionSet;
    /**
     * Eight input kinds at raw 0 to 7, bound to IN_TYPE. The input measurement rules and input
     * screens key on these option identifiers.
     */
    private ValueOptionSet inputTypeOptionSet;
    /**
     * OUTPUT_TYPE_SET at raw 0 to 7, bound to OUT_TYPE. The output measurement rules and output
     * screens key on its option identifiers.
     */
    private ValueOptionSet outputTypeOptionSet;
    /**
     * Off, inputs 1 to 6, and room units 1 and 2, as raw 0 to 8. All six CTRLR_*_IN_MAIN and
     * CTRLR_*_IN_AUX selectors of both controllers share it, so the visibility rules test these
     * raw numbers.
     */
    private ValueOptionSet controllerInputSelectionSet;
    /**
     * Has the same shape as the controller input set, except that raw 0 means the active-mode
     * setpoint rather than off. The CTRLR_SP_M visibility rules test for exactly that 0.
     */
    private ValueOptionSet controllerSetpointInputSelectionSet;
    /**
     * CONTROLLER_ACTIVE_MODE_SET, holding M1, M2 and M3 as raw 0 to 2. It is registered with the
     * value store in defineControllerRelatedOptionSets.
     */
    private ValueOptionSet controllerActiveModeSet;
    /**
     * Source for CTRLR_M1M2_IN and CTRLR_MXM3_IN. Raw 7 and 8 are the two room units, and the
     * ROU_TYPE visibility rules compare against them.
     */
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    /**
     * Values for CTRLR_MODECH_METHOD. Raw 3 (separate mode switching bits) is the value that makes
     * both mode-change input selectors visible.
     */
    private ValueOptionSet controllerModeChangeMethodSelectionSet;

    // Output parameters
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    /**
     * Links a 3-point lower output to a raise output among outputs 1 to 4 (raw 1 to 4), or leaves
     * it not set (raw 0). Only the 3-point lower screen lists the parameter it backs.
     */
    private ValueOptionSet output3PRaiseLinkOptionSet;
    /**
     * Controller 1, controller 2 or the cascade controller, as raw 0 to 2, for OUT_6WVALV_CTRLSRC.
     * Unlike OUT_SOURCE_TYPE it has no BMS entry.
     */
    private ValueOptionSet output6WayValveControlSourceSet;
    /**
     * Twelve control sources for OUT_SOURCE_TYPE, raw 0 to 11: BMS, two controllers, the cascade
     * controller, six inputs and two room units. The output visibility rules compare against these
     * raw numbers.
     */
    private ValueOptionSet outputControlInputTypeSet;
    /**
     * Which controller output an output follows; bound to OUT_CTRLTYPE. Raw values and display
     * orders are not the same sequence in this set; see defineOutputRelatedOptionSets.
     */
    private ValueOptionSet outputControllerOutputTypeSet;
    /**
     * Fan steps 0 to 3, two automatic modes and the two room units, as raw 0 to 7, bound to
     * OUT_FANSPEED.
     */
    private ValueOptionSet outputFanSpeedSelectionSet;
    /**
     * Forcing sources for OUT_FORCING_INPUT, from raw 0 (off) to 8. Raw 7 and 8 are the room units
     * and reveal OUT_ROU_FORCING_TYPE.
     */
    private ValueOptionSet outputForcingInputTypeSet;
    /**
     * Room unit forcing kinds (PIR detection, multi input handler button, occupancy, contact), raw
     * 0 to 3, bound to OUT_ROU_FORCING_TYPE.
     */
    private ValueOptionSet outputForcingTypeSet;
    /**
     * Not used, controller 1, controller 2 or auto, as raw 0 to 3, bound to OUT_SCALMODE_INPUT.
     * Any value above 0 reveals the six scaling limits.
     */
    private ValueOptionSet outputPowerScalingModeOptionSet;
    /**
     * Temperature, RH or CO2 as raw 0 to 2, picking which room unit quantity OUT_ROU_OUT_TYPE
     * refers to.
     */
    private ValueOptionSet outputRoomUnitOutputTypeSet;

    /**
     * A UINT_16 set whose raw values start at 1 (CONTROLLER_1) rather than 0. It is built and
     * registered with the value store in defineOptionSets.
     */
    private ValueOptionSet cascadeInfluenceSet;
    /**
     * PIR detection, multi input handler button or occupancy switch, as raw 0 to 2.
     * CTRLR_M1M2_ROU_TYPE and CTRLR_MXM3_ROU_TYPE share it.
     */
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;

    // Room unit parameters
    private ValueOptionSet measuredRouFanSpeedSet;
    /**
     * Not used, temperature, RH or CO2, as raw 0 to 3, bound to ROU_CONTACTMODE.
     */
    private ValueOptionSet rouContactModeSet;
    /**
     * Disabled/enabled set bound to ROU_ENABLE, the room unit type-selection register. Its
     * disabled option carries ChannelNotInUseValueOptionModifier; the shared
     * disabledEnabledOptionSet has the same identifiers but no modifier.
     */
    private ValueOptionSet rouTypeSelectionOptionSet;


    // Network and serial connection parameters

    private ValueOptionSet ethernetModeSet;
    /**
     * Raw 0 is DHCP_DISABLED_SELECTION. The five IPv4 visibility rules compare DHCP_ENABLED
     * against that 0.
     */
    private ValueOptionSet dhcpEnabledSet;
    /**
     * Bound to BMS_RS485_MODE, whose default raw 1 is MODE_MBSLAVE.
     */
    private ValueOptionSet serialConnModeSet;
    /**
     * Six baud rates as raw 0 to 5. The BMS and room unit RS485 speed parameters share it.
     */
    private ValueOptionSet serialSpeedSet;
    /**
     * None, odd and even as raw 0 to 2, shared by both RS485 parity parameters.
     */
    private ValueOptionSet serialParitySet;
    /**
     * One or two stop bits as raw 0 and 1, shared by both RS485 stop bit parameters.
     */
    private ValueOptionSet serialStopBitSet;


    // Fields with number of elements
    // -----------------------------------------------
    private final int NUM_INPUTS;
    private final int NUM_OUTPUTS;
    private final int NUM_CONTROLLERS;
    private final int NUM_CASCADE_CONTROLLERS;
    private final int NUM_ROOM_UNITS;

    /**
     * Offsets within one controller's block of 27 holding registers (0 to 26), used as case labels
     * in defineControllerParameters. The register is 2000 + 100 * controller + offset, so
     * controller 2's type selector sits at 2200.
     */
    private static final int PARAM_CTRIDX_TYPE = 0;


    /**
     * Offsets 1 to 6 pick the sensor source for temperature, RH and CO2, main and auxiliary. All
     * six are bound to controllerInputSelectionSet.
     */
    private static final int PARAM_CTRIDX_TEMPERATURE_IN_MAIN = 1;
    private static final int PARAM_CTRIDX_TEMPERATURE_IN_AUX = 2;
    private static final int PARAM_CTRIDX_RH_IN_MAIN = 3;
    private static final int PARAM_CTRIDX_RH_IN_AUX = 4;
    private static final int PARAM_CTRIDX_CO2_IN_MAIN = 5;
    private static final int PARAM_CTRIDX_CO2_IN_AUX = 6;
    /**
     * Offset 7 is the setpoint source, register 2107 for controller 1 and 2207 for controller 2.
     */
    private static final int PARAM_CTRIDX_SETPOINT_IN = 7;

    /**
     * Offsets 8 to 12 configure mode changes: first the method, then an input and a room unit
     * trigger type for the M1/M2 change, then the same pair for the change to M3.
     */
    private static final int PARAM_CTRIDX_ROOMUNIT_CHANGE_METHOD = 8;
    private static final int PARAM_CTRIDX_ROOMUNIT_CHANGE_IN = 9;
    private static final int PARAM_CTRIDX_ROOMUNIT_CHANGE_ROUTYPE = 10;
    private static final int PARAM_CTRIDX_ROOMUNIT_3_CHANGE_IN = 11;
    private static final int PARAM_CTRIDX_ROOMUNIT_3_CHANGE_ROUTYPE = 12;

    /**
     * Offset 13, register 2113 for controller 1.
     */
    private static final int PARAM_CTRIDX_CHANGEOVER_IN = 13;

    /**
     * Offsets 14 to 16 are the setpoints per mode, registered as CTRLR_SP_M1 to CTRLR_SP_M3 in
     * that order.
     */
    private static final int PARAM_CTRIDX_ROOMUNIT_TEMP_SETPOINT = 14;
    private static final int PARAM_CTRIDX_ROOMUNIT_TEMP_SETPOINT_ECO = 15;
    private static final int PARAM_CTRIDX_ROOMUNIT_TEMP_SETPOINT_COMFORT = 16;

    /**
     * Offsets 17 to 19 are the dead zones per mode (CTRLR_DZ_M1 to M3), with defaults of 10, 40
     * and 80 raw.
     */
    private static final int PARAM_CTRIDX_DB_TEMP_RU = 17;
    private static final int PARAM_CTRIDX_DB_TEMP_RU_ECO = 18;
    private static final int PARAM_CTRIDX_DB_TEMP_RU_COMFORT = 19;

    /**
     * Offsets 20 to 22 are the heating output range, the cooling output range and the integral
     * time.
     */
    private static final int PARAM_CTRIDX_OUTPUT_RANGE_HEATING = 20;
    private static final int PARAM_CTRIDX_OUTPUT_RANGE_COOLING = 21;
    private static final int PARAM_CTRIDX_INTEGRAL_TIME = 22;

    /**
     * Offsets 23 to 26 are the four max-power option switches, each an enable flag on
     * disabledEnabledOptionSet. Offset 26 is the last one the controller loop visits.
     */
    private static final int PARAM_CTRIDX_MAXP_OPTS_HEATING = 23;
    private static final int PARAM_CTRIDX_MAXP_OPTS_COOLING = 24;
    private static final int PARAM_CTRIDX_MAXP_OPTS_RH = 25;
    private static final int PARAM_CTRIDX_MAXP_OPTS_CO2 = 26;

    /**
     * Sets only the channel counts. Option sets, registers, rules and screens are all built by the
     * overrides, not in the constructor.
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
            // Defines the cascade controller's twelve holding registers, 2300 to 2311, one block
            // per register, all on channel index 1 since there is one cascade controller. Each
            // block builds the address, value type, specifier and default, then passes the value
            // and address to addParameterDefinition. Register 2300 uses the type-selection
            // specifier that the cascade screens key on; the other eleven use
            // CASCADE_CONTROLLER_CONF_PARAMETER.
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2300));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_TYPE");
            // An option-list type stores only the identifier and data type; its allowed values
            // come from the option set attached on the next line.
            OptionListValueType vt = SingleOptionListDeviceValueType.instantiate(id, ValueDataType.SINT_16);
            vt.setOptionSet(cascadeCtrlTypeOptionSet);
            // CASCADE_CONTROLLER_TYPE_SELECTION marks this register as the cascade channel's type
            // selector, and the option chosen in it matches one of the four cascade screen
            // combinations.
            ValueIOSpecifierType valueIOSpecifierType = ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION;
            Integer index = 1;
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(valueIOSpecifierType, index);
            DeviceValue value = new DeviceValue(specifier, vt);
            // Raw 0 is CASCADE_TYPE_NOT_USED, so the cascade controller starts unused.
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
            this.addParameterDefinition(value, address);
        }

        // 1. Main Temperature input selection
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2301));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_TEMP_IN_MAIN");
            OptionListValueType vt = SingleOptionListDeviceValueType.instantiate(id, ValueDataType.SINT_16);
            // The main and auxiliary temperature selectors share tempInputTypeSet, so both offer
            // the same nine sources.
            vt.setOptionSet(tempInputTypeSet);
            ValueIOSpecifierType valueIOSpecifierType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            Integer index = 1;
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(valueIOSpecifierType, index);
            DeviceValue value = new DeviceValue(specifier, vt);
            // Raw 0 is TEMP_INPUT_OFF.
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
            this.addParameterDefinition(value, address);
        }

        // 2. Auxiliary Temperature input selection
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2302));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_TEMP_IN_AUX");
            OptionListValueType vt = SingleOptionListDeviceValueType.instantiate(id, ValueDataType.SINT_16);
            // Same set as the main selector, register 2302.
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
            // Reuses the controller changeover set. defineControllerRelatedOptionSets must have
            // filled that field before this runs, or setOptionSet gets null.
            vt.setOptionSet(controllerChangeoverInputSelectionSet);
            ValueIOSpecifierType valueIOSpecifierType = ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER;
            Integer index = 1;
            ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(valueIOSpecifierType, index);
            DeviceValue value = new DeviceValue(specifier, vt);
            // Raw 0 is CHANGEOVER_INPUT_OFF.
            value.setDefaultValue(ValueRawData.instantiateSigned16(0));
            this.addParameterDefinition(value, address);
        }

        // 4. Setpoint type selection
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2304));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_SETPOINT_IN");
            OptionListValueType vt = SingleOptionListDeviceValueType.instantiate(id, ValueDataType.SINT_16);
            // Raw 0 selects controller 1's setpoint and raw 1 controller 2's.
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
            // Raw 0 is SOURCE_HEATING, which is the default below.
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
            // The raw range 20 to 320 at one-per-ten scale spans 2.0 to 32.0 degrees. The default
            // 220 below reads as 22.0, the same value controller setpoints default to.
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
            // Minimum and maximum setpoint both default to 220, so the two ends start equal until
            // configured.
            value.setDefaultValue(ValueRawData.instantiateSigned16(220));
            this.addParameterDefinition(value, address);
        }

        // 7. Setpoint at maximum input
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2307));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_SETPOINT_AT_MAX");
            // Same scale, unit and range as the minimum setpoint, register 2307.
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
            value.setDefaultValue(ValueRawData.instantiateSigned16(220));
            this.addParameterDefinition(value, address);
        }

        // 8. Dead zone
        {
            ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(2308));
            ValueTypeIdentifier id = new ValueTypeIdentifier("CCTRLR_DEADZONE");
            // The range 0 to 300 at one-per-ten scale is 0.0 to 30.0 degrees. The default 10 below
            // is 1.0 degree, as for controller mode M1.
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
            // The range 0 to 160 is 0.0 to 16.0 degrees, and the default below sits at the
            // maximum, 160.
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
            // Same limits as the heating range, register 2310, also defaulting to its 160 maximum.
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
            // Integral time is counted in whole seconds at one-per-one scale, 0 to 1200 (20
            // minutes). The default 720 below is 12 minutes.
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

    /**
     * Builds the four cascade option sets and registers each one with the value store after its
     * options are added. Each set is SINT_16 and every raw value is a signed 16-bit number to
     * match. The third ValueOption argument is the display order, the same slot the builder fills
     * with setDisplayOrder.
     */
    private void defineCascadeControllerRelatedOptionSets() {
        this.cascadeCtrlTypeOptionSet = new ValueOptionSet("CASCADE_TYPE_SET");
        this.cascadeCtrlTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 gets ChannelNotInUseValueOptionModifier, the same modifier every type-selection
        // set here puts on its raw 0 option (cascade, controller, input, output and room unit).
        ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        this.cascadeCtrlTypeOptionSet.addOption(notUsedOption);
        // Heating, cooling, and heat-and-cool take raw 1 to 3, with display orders stepping by
        // ten.
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"), ValueRawData.instantiateSigned16(1), 10));
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"), ValueRawData.instantiateSigned16(2), 20));
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(3), 30));
        // The changeover option is made with ValueOptionBuilder and carries
        // AlwaysDisabledValueOptionModifier, with raw 4 and display order 40. A cascade screen
        // combination and measurement rule naming CASCADE_TYPE_CHANGEOVER are still registered.
        this.cascadeCtrlTypeOptionSet.addOption(new ValueOptionBuilder("CASCADE_TYPE_CHANGEOVER").setValue(ValueRawData.instantiateSigned16(4)).setDisplayOrder(
                40).addModifier(new AlwaysDisabledValueOptionModifier()).build());
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.cascadeCtrlTypeOptionSet);

        // Raw 1 to 6 are inputs 1 to 6 and raw 7 and 8 the room units. The display orders are ten
        // times the raw value.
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
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.tempInputTypeSet);

        // Two entries only, since the cascade can follow either of the two controllers' setpoints.
        this.setpointTypeSet = new ValueOptionSet("CASCADE_SETPOINT_INPUT_SET");
        this.setpointTypeSet.setDataType(ValueDataType.SINT_16);
        this.setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_1"), ValueRawData.instantiateSigned16(0), 0));
        this.setpointTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("SETPOINT_CONTROLLER_2"), ValueRawData.instantiateSigned16(1), 10));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.setpointTypeSet);

        // Raw 0 to 2 with display orders 0, 10 and 20.
        this.cascadeSourceModeSet = new ValueOptionSet("CASCADE_SOURCE_MODE_SET");
        this.cascadeSourceModeSet.setDataType(ValueDataType.SINT_16);
        this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEATING"), ValueRawData.instantiateSigned16(0), 0));
        this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_COOLING"), ValueRawData.instantiateSigned16(1), 10));
        this.cascadeSourceModeSet.addOption(new ValueOption(new ValueOptionIdentifier("SOURCE_HEAT_AND_COOL"), ValueRawData.instantiateSigned16(2), 20));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.cascadeSourceModeSet);
    }

    /**
     * Registers four screen combinations for cascade channel 1, one per cascade type other than
     * NOT_USED. Heating and cooling list the same eleven editable values. Heat-and-cool and
     * changeover also list CCTRLR_CHANGEOVER_IN, making twelve.
     */
    private void defineCascadeControllerScreenCombinations() {
        ValueOptionBasedScreenDefinition screenDefinition = new ValueOptionBasedScreenDefinition();
        // generateChannelSpecifiers(1, 1) limits the combination to channel 1, the only cascade
        // index used by the cascade registers.
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 1));
        // The allowed option names a value of cascadeCtrlTypeOptionSet, the set bound to
        // CCTRLR_TYPE.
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
        this.getScreenDefinitionHandler().addCombination(screenDefinition);

        // Cooling screen: the same values as heating, with no changeover selector.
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
        this.getScreenDefinitionHandler().addCombination(screenDefinition);

        // Heat-and-cool screen: the only difference from heating and cooling is
        // CCTRLR_CHANGEOVER_IN.
        screenDefinition = new ValueOptionBasedScreenDefinition();
        screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 1));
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
        this.getScreenDefinitionHandler().addCombination(screenDefinition);

        // Changeover screen, identical to heat-and-cool. Its option carries
        // AlwaysDisabledValueOptionModifier in the type set.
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
        this.getScreenDefinitionHandler().addCombination(screenDefinition);
    }

    /**
     * Defines the device name string, the Ethernet and RS485 groups and a hidden Bluetooth flag,
     * all on generic COMMUNICATIONS_CONF_PARAMETER specifiers without a channel index. The
     * Ethernet and RS485 definers register their own parameters and return the identifiers, which
     * are then wrapped in ParameterGroupDefinitions. List display priorities are -2 for the name,
     * 1 for Ethernet and 2 for RS485.
     */
    private void defineCommunicationsParameters() {
        // The device name string spans 16 consecutive holding registers starting at 9900
        List<ModbusAddress> deviceNameCommParameterAddresses = new ArrayList<>();
        // Sixteen 16-bit registers, 9900 to 9915, hold 32 bytes, which matches the STRING_LENGTH
        // maximum of 32 in the value type below.
        for(int i = 0; i < 16; ++i) {
            deviceNameCommParameterAddresses.add(new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(9900 + i)));
        }
        // A STRING value presented as a string; its range is a length from 0 to 32 rather than a
        // numeric span.
        BasicDeviceValueType utf8CharacterParameterType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueDataType.STRING, ValuePresentationType.STRING, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS), new ValueRange(
                ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));
        // The generic specifier has no channel index, unlike the input, output and controller
        // parameters.
        DeviceValue deviceNameStringParameter = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), utf8CharacterParameterType);
        deviceNameStringParameter.setDefaultValue(ValueRawData.instantiateString("Unnamed device"));
        deviceNameStringParameter.setListDisplayPriority(-2);
        // This overload takes the whole list of addresses, so one DeviceValue spans all sixteen
        // registers.
        this.addParameterDefinition(deviceNameStringParameter, deviceNameCommParameterAddresses);

        // defineEthernetSettings registers the Ethernet parameters and returns their identifiers
        // in definition order. The group refers to them by identifier only.
        List<ValueTypeIdentifier> ethernetConfigurationParameters = this.defineEthernetSettings();
        ValueTypeIdentifier ethernetGroupTypeIdentifier = new ValueTypeIdentifier("ETHERNET_SETTINGS_GROUP");
        ParameterGroupDefinition ethernetParameterGroupDefinition = new ParameterGroupDefinition(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                ethernetGroupTypeIdentifier);
        // The Ethernet group gets priority 1 and the RS485 group 2, so the two keep a fixed
        // relative order.
        ethernetParameterGroupDefinition.setListDisplayPriority(1);
        ethernetParameterGroupDefinition.addItems(ethernetConfigurationParameters);
        this.getDeviceValueHandler().addParameterGroup(ethernetParameterGroupDefinition);

        // defineRs485Settings likewise registers first, then returns the eight identifiers for the
        // group.
        List<ValueTypeIdentifier> rs485ConfigurationParameters = this.defineRs485Settings();
        ValueTypeIdentifier rs485GroupTypeIdentifier = new ValueTypeIdentifier("RS_485_SETTINGS_GROUP");
        ParameterGroupDefinition rs485ParameterGroupDefinition = new ParameterGroupDefinition(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                rs485GroupTypeIdentifier);
        rs485ParameterGroupDefinition.setListDisplayPriority(2);
        rs485ParameterGroupDefinition.addItems(rs485ConfigurationParameters);
        this.getDeviceValueHandler().addParameterGroup(rs485ParameterGroupDefinition);

        // Bluetooth enable sits in holding register 20, just after the RS485 block 12 to 19. It is
        // a plain 0/1 number rather than an option list, defaults to 1 and is marked hidden.
        ModbusAddress bluetoothAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(20));
        BasicDeviceValueType bluetoothEnabledType = BasicDeviceValueType.instatiateWithExplicitRange(ValueTypeIdentifier.BLUETOOTH_ENABLED, ValueDataType.UINT_16, ValuePresentationType.NUMERIC, new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(
                ValueUnit.Type.UNITLESS), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(1)));
        DeviceValue bluetoothEnabledParameter = new DeviceValue(ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER), bluetoothEnabledType);
        bluetoothEnabledParameter.setDefaultValue(ValueRawData.instantiateUnsigned16(1));
        bluetoothEnabledParameter.setHidden(true);
        this.addParameterDefinition(bluetoothEnabledParameter, bluetoothAddress);
    }

    /**
     * Makes the five static IPv4 settings depend on DHCP_ENABLED being 0, which is
     * DHCP_DISABLED_SELECTION in dhcpEnabledSet. One sub-rule object is built and added to all
     * five builders, so a change to the condition applies to every one of them.
     */
    private void defineCommunicationsRelatedVisibilityRules()
    {
        // This structure is likely to be reused... So instantiate a sub rule to be reused.
        ParameterValueCompareVisibilitySubRule parameterRangeCompareVisibilitySubRuleDHCP = new ParameterValueCompareVisibilitySubRule(
                new ValueTypeIdentifier("DHCP_ENABLED"),
                ParameterValueCompareVisibilitySubRule.RuleType.EQUALS,
                ValueRawData.instantiateUnsigned16(0));

        // IPv4 Manual IP
        ParameterVisibilityRuleBuilder IPV4_ManualRuleBuilder = new ParameterVisibilityRuleBuilder(ValueTypeIdentifier.IPV4_ADDRESS_MANUAL);
        // The manual address rule is built from the ValueTypeIdentifier constant, and the others
        // from strings. All must equal the identifiers used in defineEthernetSettings.
        IPV4_ManualRuleBuilder.addRule(parameterRangeCompareVisibilitySubRuleDHCP);
        // Commit the rule:
        getDeviceValueCollection().addVisibilityRule(IPV4_ManualRuleBuilder.build());


        // The subnet mask is shown under the same DHCP-off condition.
        ParameterVisibilityRuleBuilder IPV4_MaskRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_MASK");
        IPV4_MaskRuleBuilder.addRule(parameterRangeCompareVisibilitySubRuleDHCP);
        // Commit the rule:
        getDeviceValueCollection().addVisibilityRule(IPV4_MaskRuleBuilder.build());


        // Gateway, registers 4 and 5.
        ParameterVisibilityRuleBuilder IPV4_GatewayRuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_GATEWAY");
        IPV4_GatewayRuleBuilder.addRule(parameterRangeCompareVisibilitySubRuleDHCP);
        // Commit the rule:
        getDeviceValueCollection().addVisibilityRule(IPV4_GatewayRuleBuilder.build());


        // First DNS server, registers 6 and 7.
        ParameterVisibilityRuleBuilder IPV4_DNS1RuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_DNS1");
        IPV4_DNS1RuleBuilder.addRule(parameterRangeCompareVisibilitySubRuleDHCP);
        // Commit the rule:
        getDeviceValueCollection().addVisibilityRule(IPV4_DNS1RuleBuilder.build());


        // Second DNS server, registers 8 and 9.
        ParameterVisibilityRuleBuilder IPV4_DNS2RuleBuilder = new ParameterVisibilityRuleBuilder("IPV4_DNS2");
        IPV4_DNS2RuleBuilder.addRule(parameterRangeCompareVisibilitySubRuleDHCP);
        // Commit the rule:
        getDeviceValueCollection().addVisibilityRule(IPV4_DNS2RuleBuilder.build());
    }

    /**
     * Registers two measurement visibility definitions: one for each controller's active mode and
     * heating/cooling outputs, and one for the cascade controller's setpoint and outputs. The
     * allowed selection types are option identifiers from the controller and cascade type sets, so
     * a channel set to NOT_USED matches neither definition.
     */
    private void defineControllerMeasurementRules() {

        {
            // If only the main controller is active, add the following measurements:
            // Heating out, cooling out, active mode report(?)

            IOMeasurementVisibilityDefinition mainController = new IOMeasurementVisibilityDefinition();

            // Channels 1 and 2 match the two controller indexes in defineControllerParameters.
            mainController.addAllowedChannels(generateChannelSpecifiers(1, 2));  // Both controller instances

            // Must define as allowed, if the main controller:
            // ... is not a cascade type, this has to be assigned to allowed types.
            mainController.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));
            // All four controller types other than NOT_USED are listed, including the changeover
            // option.
            mainController.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));
            mainController.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));
            mainController.addAllowedSelectionType(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

            // CTRLR_ACTIVE_MODE is the holding register defineInputRegisters places at 2128 and
            // 2228, not one of that method's input-register readings.
            mainController.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"));

            // Heating and cooling outputs are input registers 2100 and 2101 for controller 1, and
            // 2200 and 2201 for controller 2.
            mainController.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"));
            mainController.addVisibleMeasurement(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"));

            getMeasurementHandler().addControllerDefinition(mainController);
        }


        {
            // If combined with cascade, add the following measurements:
            // Heating out, cooling out, (active mode must be visible from the previous definition) and cascade setpoint

            // Define when to add cascade
            IOMeasurementVisibilityDefinition cascadeController = new IOMeasurementVisibilityDefinition();

            // Channel 1 only, matching the single cascade index used in
            // defineCascadeControllerParameters and defineInputRegisters.
            cascadeController.addAllowedChannels(generateChannelSpecifiers(1, 1));  // Cascade can ONLY be in instance 1

            // Cascade options other than NOT_USED, taken from cascadeCtrlTypeOptionSet.
            cascadeController.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEATING"));
            cascadeController.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_COOLING"));
            cascadeController.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_HEAT_AND_COOL"));
            cascadeController.addAllowedSelectionType(new ValueOptionIdentifier("CASCADE_TYPE_CHANGEOVER"));

            // The current setpoint is input register 2300, and the heating and cooling outputs are
            // 2301 and 2302.
            cascadeController.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"));

            cascadeController.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"));
            cascadeController.addVisibleMeasurement(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"));

            // Registered through addCascadeDefinition rather than addControllerDefinition, so the
            // measurement handler keeps the two kinds apart.
            getMeasurementHandler().addCascadeDefinition(cascadeController);
        }
    }

    /**
     * Registers 27 holding registers for each of the two controllers by looping over controller
     * index and offset. Each pass starts from defaults (SINT_16, numeric, scale 1/1, unitless,
     * full signed range, default 0, configuration specifier). A first switch on the offset
     * overrides these, and a second switch on the identifier picks the value type. Example:
     * controller 2 at offset 14 gives register 2214, CTRLR_SP_M1, 2.0 to 32.0 degrees, default
     * 22.0.
     */
    private void defineControllerParameters() {
        // Each controller has the same parameters and value types
        // Because of that, the parameter definition can iterate through both at the same time, using
        // an index to generate both identifiers and modbus addressing...
        for (int cidx = 1; cidx <= 2; cidx++) {
            // Offsets 0 to 26 exactly cover the PARAM_CTRIDX constants, so every pass hits a case
            // and no parameter keeps the UNDEFINED identifier.
            for (int idx = 0; idx <= 26; idx++) {

                // Controller n has its registers from 2000 + n * 100 onwards
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress(2000 + (100 * cidx) + (idx))
                );


                // Placeholder until the switch assigns the real identifier.
                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");

                // dataType is never reassigned in this loop, so every controller parameter, option
                // list or basic, is SINT_16.
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // The default range is the full signed 16-bit span, -32768 to 32767. A range only
                // reaches basic types built in the second switch's default branch.
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);

                ValueIOSpecifier specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, cidx);  // The IO specifier holds the controller number information
                {
                    // First switch: per-offset metadata. For identifiers that later become option
                    // lists, only the identifier, specifier and default matter. Unit, range and
                    // scale reach only the basic types, while the default is applied to every
                    // parameter.
                    switch (idx) {
                        case PARAM_CTRIDX_TYPE:
                            identifier = new ValueTypeIdentifier("CTRLR_TYPE");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            // 0 to 4 matches the five options of controllerTypeOptionSet.
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));

                            // Only offset 0 swaps the specifier type to CONTROLLER_TYPE_SELECTION.
                            // That marks this register as the controller's type selector, while
                            // the index still carries the controller number.
                            specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, cidx);

                            // Raw 0 is CONTROLLER_TYPE_NOT_USED, so both controllers start unused.
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;

                        // The main temperature source sets no range and keeps the full default
                        // span. It becomes an option list below, so no range reaches its value
                        // type.
                        case PARAM_CTRIDX_TEMPERATURE_IN_MAIN:
                            identifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_TEMPERATURE_IN_AUX:
                            identifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            // 0 to 8 mirrors the nine options of controllerInputSelectionSet, but
                            // only for reference, since the type built is an option list.
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_RH_IN_MAIN:
                            identifier = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_RH_IN_AUX:
                            identifier = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_CO2_IN_MAIN:
                            identifier = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_CO2_IN_AUX:
                            identifier = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        // Default 0 is CONTROLLER_SETPOINT_INPUT_ACTIVE_MODE, which keeps the
                        // three per-mode setpoints visible.
                        case PARAM_CTRIDX_SETPOINT_IN:
                            identifier = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;

                        case PARAM_CTRIDX_ROOMUNIT_TEMP_SETPOINT:
                            identifier = new ValueTypeIdentifier("CTRLR_SP_M1");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            // 20 to 320 raw at one-per-ten scale is 2.0 to 32.0 degrees, and each
                            // mode's setpoint defaults to 22.0.
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16(220);
                            break;
                        case PARAM_CTRIDX_ROOMUNIT_TEMP_SETPOINT_ECO:
                            identifier = new ValueTypeIdentifier("CTRLR_SP_M2");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16(220);
                            break;
                        case PARAM_CTRIDX_ROOMUNIT_TEMP_SETPOINT_COMFORT:
                            identifier = new ValueTypeIdentifier("CTRLR_SP_M3");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16(220);
                            break;

                        // Default 0 is the BMS-only method, so both mode-change input selectors
                        // start hidden.
                        case PARAM_CTRIDX_ROOMUNIT_CHANGE_METHOD:
                            identifier = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                            // The scale set here does not reach the option-list type built for
                            // CTRLR_MODECH_METHOD.
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_ROOMUNIT_CHANGE_IN:
                            // The identifier spells the mode pair as M1M2, and the screens and
                            // visibility rules use the same string.
                            identifier = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;

                        case PARAM_CTRIDX_ROOMUNIT_CHANGE_ROUTYPE:
                            identifier = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            // 0 to 2 matches the three room unit trigger types in
                            // controllerRoomUnitChangeInputTypeSelectionSet.
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_ROOMUNIT_3_CHANGE_IN:
                            // Same shape as the M1/M2 selector, but for the change to M3, at
                            // offset 11.
                            identifier = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;

                        case PARAM_CTRIDX_ROOMUNIT_3_CHANGE_ROUTYPE:
                            identifier = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;

                        case PARAM_CTRIDX_CHANGEOVER_IN:
                            identifier = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            // Raw 0 to 6 means off or inputs 1 to 6, matching the changeover
                            // option set, which has no room unit entries.
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;


                        case PARAM_CTRIDX_DB_TEMP_RU:
                            identifier = new ValueTypeIdentifier("CTRLR_DZ_M1");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            // The dead zone defaults grow by mode: raw 10, 40 and 80 are 1.0, 4.0
                            // and 8.0 degrees for M1, M2 and M3.
                            defaultValue = ValueRawData.instantiateSigned16(10);
                            break;
                        case PARAM_CTRIDX_DB_TEMP_RU_ECO:
                            identifier = new ValueTypeIdentifier("CTRLR_DZ_M2");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16(40);
                            break;
                        case PARAM_CTRIDX_DB_TEMP_RU_COMFORT:
                            identifier = new ValueTypeIdentifier("CTRLR_DZ_M3");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16(80);
                            break;

                        case PARAM_CTRIDX_OUTPUT_RANGE_HEATING:
                            // The identifier prefix here is CTRLT_, and the controller screens use
                            // the same string, so the two must change together.
                            identifier = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            // 160 raw is 16.0 degrees, the top of the range.
                            defaultValue = ValueRawData.instantiateSigned16(160);
                            break;

                        case PARAM_CTRIDX_OUTPUT_RANGE_COOLING:
                            identifier = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                            unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                            scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                            defaultValue = ValueRawData.instantiateSigned16(160);
                            break;

                        // Integral time sets no scale, so it keeps one-per-one: raw seconds, 0 to
                        // 1200, default 720.
                        case PARAM_CTRIDX_INTEGRAL_TIME:
                            identifier = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                            unit = new ValueUnit(ValueUnit.Type.SECOND);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                            defaultValue = ValueRawData.instantiateSigned16(720);
                            break;

                        case PARAM_CTRIDX_MAXP_OPTS_HEATING:
                            identifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            // Each max-power flag is 0 or 1 and becomes an enable option list in
                            // the second switch.
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;

                        case PARAM_CTRIDX_MAXP_OPTS_COOLING:
                            identifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;

                        case PARAM_CTRIDX_MAXP_OPTS_RH:
                            identifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                        case PARAM_CTRIDX_MAXP_OPTS_CO2:
                            identifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                            unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                            range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                            defaultValue = ValueRawData.instantiateSigned16(0);
                            break;
                    }


                    // Declared without a value; every branch of the second switch assigns it, so
                    // it is set before use.
                    DeviceValueType valueType;


                    // Second switch: the identifiers listed here get a
                    // SingleOptionListDeviceValueType built from the identifier and data type,
                    // plus an option set. Everything else falls to the default branch and gets a
                    // basic type with the scale, unit and range from the first switch.
                    switch (identifier.getIDString()) {
                        case "CTRLR_TYPE":
                            // Special case for this identifier:
                            // Uses an option set to define available options.
                            SingleOptionListDeviceValueType cuTypeValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                            valueType = cuTypeValueType;


                            // setOptionSet takes the reference the field holds at this moment, so
                            // it is null if option sets were not defined yet.
                            cuTypeValueType.setOptionSet(controllerTypeOptionSet);
                            break;


                        // All six sensor-source selectors share one option set, so each offers
                        // off, inputs 1 to 6 and room units 1 and 2.
                        case "CTRLR_TEMP_IN_MAIN":
                        case "CTRLR_TEMP_IN_AUX":
                        case "CTRLR_RH_IN_MAIN":
                        case "CTRLR_RH_IN_AUX":
                        case "CTRLR_CO2_IN_MAIN":
                        case "CTRLR_CO2_IN_AUX":

                            SingleOptionListDeviceValueType inputTypeSelector = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                            valueType = inputTypeSelector;


                            inputTypeSelector.setOptionSet(controllerInputSelectionSet);
                            break;


                        // The setpoint source has its own set, where raw 0 is the active-mode
                        // setpoint instead of off.
                        case "CTRLR_SETPOINT_IN":
                            SingleOptionListDeviceValueType setpointInputTypeSelector = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                            valueType = setpointInputTypeSelector;


                            setpointInputTypeSelector.setOptionSet(controllerSetpointInputSelectionSet);
                            break;


                        // Both room unit trigger-type selectors share one set: PIR, button or
                        // occupancy.
                        case "CTRLR_M1M2_ROU_TYPE":
                        case "CTRLR_MXM3_ROU_TYPE":
                            SingleOptionListDeviceValueType rouTypeSelector = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                            valueType = rouTypeSelector;


                            rouTypeSelector.setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
                            break;


                        case "CTRLR_MODECH_METHOD":
                            SingleOptionListDeviceValueType changeMethodSelector = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                            valueType = changeMethodSelector;


                            changeMethodSelector.setOptionSet(controllerModeChangeMethodSelectionSet);
                            break;



                        // Both mode-change input selectors share
                        // controllerModeChangeInputSelectionSet.
                        case "CTRLR_M1M2_IN":
                        case "CTRLR_MXM3_IN":
                            SingleOptionListDeviceValueType mChangeInputSelector = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                            valueType = mChangeInputSelector;


                            mChangeInputSelector.setOptionSet(controllerModeChangeInputSelectionSet);
                            break;


                        // The changeover selector uses the set the cascade controller also binds
                        // to CCTRLR_CHANGEOVER_IN.
                        case "CTRLR_CHANGEOVER_IN":
                            SingleOptionListDeviceValueType changeoverInputTypeSelectionSet = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                            valueType = changeoverInputTypeSelectionSet;


                            changeoverInputTypeSelectionSet.setOptionSet(controllerChangeoverInputSelectionSet);
                            break;


                        // The four max-power switches are enable flags on the shared
                        // disabled/enabled set.
                        case "CTRLR_MAXP_OPTS_HEATING":
                        case "CTRLR_MAXP_OPTS_COOLING":
                        case "CTRLR_MAXP_OPTS_RH":
                        case "CTRLR_MAXP_OPTS_CO2":
                            SingleOptionListDeviceValueType enabledDisabledConfSelectionSet = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                            valueType = enabledDisabledConfSelectionSet;


                            enabledDisabledConfSelectionSet.setOptionSet(disabledEnabledOptionSet);
                            break;

                        default:
                            // The basic type uses everything the first switch chose; for example,
                            // CTRLR_DZ_M2 gets degrees, scale one-per-ten and range 0 to 300.
                            valueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, scale, unit, range);
                    }


                    // The specifier carries the controller index, so the same identifier, such as
                    // CTRLR_TYPE, exists once per controller and is told apart by channel.
                    DeviceValue parameter = new DeviceValue(specifier, valueType);
                    parameter.setDefaultValue(defaultValue);

                    // Registered at 2000 + 100 * cidx + idx; controller 1 covers 2100 to 2126 and
                    // controller 2 covers 2200 to 2226.
                    addParameterDefinition(parameter, modbusAddress);
                }
            }
        }
    }

    /**
     * Builds and registers the controller option sets: type, input source, setpoint source, mode
     * change method, mode change input, room unit trigger type, changeover input and active mode.
     * Every set is SINT_16 with raw values from 0 up. The type set steps its display orders by
     * ten; each of the others uses its raw value as the display order.
     */
    private void defineControllerRelatedOptionSets(){

        controllerTypeOptionSet = new ValueOptionSet("CONTROLLER_TYPE_SET");
        controllerTypeOptionSet.setDataType(ValueDataType.SINT_16);
        // Raw 0, not used, carries ChannelNotInUseValueOptionModifier like the other
        // type-selection sets.
        ValueOption notUsedOption = new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_NOT_USED"),
                        ValueRawData.instantiateSigned16(0), 0);
        notUsedOption.addModifier(new ChannelNotInUseValueOptionModifier());
        controllerTypeOptionSet.addOption(notUsedOption);//NOT USED
        // Heating, cooling, and heat-and-cool take raw 1 to 3 with display orders 10 to 30.
        controllerTypeOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"),
                        ValueRawData.instantiateSigned16(1), 10));//HEATING
        controllerTypeOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"),
                        ValueRawData.instantiateSigned16(2), 20));//COOLING
        controllerTypeOptionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"),
                        ValueRawData.instantiateSigned16(3), 30));//HEAT/COOL
        // Changeover is raw 4 with display order 40 and carries AlwaysDisabledValueOptionModifier.
        // The controller screens and measurement rule still name CONTROLLER_TYPE_CHANGEOVER.
        controllerTypeOptionSet.addOption(new ValueOptionBuilder("CONTROLLER_TYPE_CHANGEOVER")
                .setValue(ValueRawData.instantiateSigned16(4))//CHANGEOVER
                .setDisplayOrder(40)
                .addModifier(new AlwaysDisabledValueOptionModifier())
                .build());

        getDeviceValueHandler().getValueStore().addOptionSet(controllerTypeOptionSet);

        // Raw 0 is off, 1 to 6 are inputs 1 to 6, and 7 and 8 are room units 1 and 2. The aux, RH
        // and CO2 visibility rules test for a value above 0.
        controllerInputSelectionSet = new ValueOptionSet("CONTROLLER_INPUT_TYPE_SET");
        controllerInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_OFF"),
                        ValueRawData.instantiateSigned16(0), 0));//OFF
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_1"),
                        ValueRawData.instantiateSigned16(1), 1));//input 1
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_2"),
                        ValueRawData.instantiateSigned16(2), 2));//input 2
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_3"),
                        ValueRawData.instantiateSigned16(3), 3));//input 3
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_4"),
                        ValueRawData.instantiateSigned16(4), 4));//input 4
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_5"),
                        ValueRawData.instantiateSigned16(5), 5));//input 5
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_INPUT_6"),
                        ValueRawData.instantiateSigned16(6), 6));//input 6
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_1"),
                        ValueRawData.instantiateSigned16(7), 7));//room unit 1
        controllerInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_INPUT_ROOM_UNIT_2"),
                        ValueRawData.instantiateSigned16(8), 8));//room unit 2
        getDeviceValueHandler().getValueStore().addOptionSet(controllerInputSelectionSet);

        // Raw 0 is the active-mode value, and the SP_M visibility rules show the fixed setpoints
        // only for that 0.
        controllerSetpointInputSelectionSet = new ValueOptionSet("CONTROLLER_SETPOINT_INPUT_TYPE_SET");
        controllerSetpointInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ACTIVE_MODE"),
                        ValueRawData.instantiateSigned16(0), 0));//Active mode value
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_1"),
                        ValueRawData.instantiateSigned16(1), 1));//input 1
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_2"),
                        ValueRawData.instantiateSigned16(2), 2));//input 2
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_3"),
                        ValueRawData.instantiateSigned16(3), 3));//input 3
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_4"),
                        ValueRawData.instantiateSigned16(4), 4));//input 4
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_5"),
                        ValueRawData.instantiateSigned16(5), 5));//input 5
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_6"),
                        ValueRawData.instantiateSigned16(6), 6));//input 6
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_1"),
                        ValueRawData.instantiateSigned16(7), 7));//room unit 1
        controllerSetpointInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_SETPOINT_INPUT_ROOM_UNIT_2"),
                        ValueRawData.instantiateSigned16(8), 8));//room unit 2
        getDeviceValueHandler().getValueStore().addOptionSet(controllerSetpointInputSelectionSet);

        // Four methods, raw 0 to 3. Only raw 3, separate mode switching bits, reveals
        // CTRLR_M1M2_IN and CTRLR_MXM3_IN.
        controllerModeChangeMethodSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_METHOD_TYPE_SET");
        controllerModeChangeMethodSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerModeChangeMethodSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_BMS_ONLY"),
                        ValueRawData.instantiateSigned16(0), 0));//BMS only
        controllerModeChangeMethodSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU1_SETTING"),
                        ValueRawData.instantiateSigned16(1), 1));//Room unit 1 setting
        controllerModeChangeMethodSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_ROU2_SETTING"),
                        ValueRawData.instantiateSigned16(2), 2));//Room unit 2 setting
        controllerModeChangeMethodSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS"),
                        ValueRawData.instantiateSigned16(3), 3));//Separate mode switching bits
        getDeviceValueHandler().getValueStore().addOptionSet(controllerModeChangeMethodSelectionSet);

        // The same nine-way layout as the input source set, but with its own identifiers. The
        // ROU_TYPE rules compare against raw 7 and 8, the room units.
        controllerModeChangeInputSelectionSet = new ValueOptionSet("CONTROLLER_MODE_CHANGE_INPUT_SET");
        controllerModeChangeInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_OFF"),
                        ValueRawData.instantiateSigned16(0), 0));//OFF
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_1"),
                        ValueRawData.instantiateSigned16(1), 1));//input 1
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_2"),
                        ValueRawData.instantiateSigned16(2), 2));//input 2
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_3"),
                        ValueRawData.instantiateSigned16(3), 3));//input 3
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_4"),
                        ValueRawData.instantiateSigned16(4), 4));//input 4
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_5"),
                        ValueRawData.instantiateSigned16(5), 5));//input 5
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_INPUT_INPUT_6"),
                        ValueRawData.instantiateSigned16(6), 6));//input 6
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_1"),
                        ValueRawData.instantiateSigned16(7), 7));//room unit 1
        controllerModeChangeInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_CHANGE_ROOM_UNIT_2"),
                        ValueRawData.instantiateSigned16(8), 8));//room unit 2
        getDeviceValueHandler().getValueStore().addOptionSet(controllerModeChangeInputSelectionSet);

        // Three room unit trigger types, raw 0 to 2.
        controllerRoomUnitChangeInputTypeSelectionSet = new ValueOptionSet("CONTROLLER_ROOMUNIT_MODE_CHANGE_INPUT_TYPE_SET");
        controllerRoomUnitChangeInputTypeSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_PIR_DETECTION"),
                        ValueRawData.instantiateSigned16(0), 0));//PIR detection
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_MIH_BUTTON"),
                        ValueRawData.instantiateSigned16(1), 1));//Multi input handler - button
        controllerRoomUnitChangeInputTypeSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGE_INPUT_TYPE_OCCUPANCY"),
                        ValueRawData.instantiateSigned16(2), 2));//Occupancy detection switch
        getDeviceValueHandler().getValueStore().addOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);

        // Seven entries, off and inputs 1 to 6, with no room units. This matches
        // CTRLR_CHANGEOVER_IN's 0 to 6 range.
        controllerChangeoverInputSelectionSet = new ValueOptionSet("CONTROLLER_CHANGEOVER_INPUT_TYPE_SET");
        controllerChangeoverInputSelectionSet.setDataType(ValueDataType.SINT_16);
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_OFF"),
                        ValueRawData.instantiateSigned16(0), 0));//OFF
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_1"),
                        ValueRawData.instantiateSigned16(1), 1));//INPUT 1
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_2"),
                        ValueRawData.instantiateSigned16(2), 2));//INPUT 2
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_3"),
                        ValueRawData.instantiateSigned16(3), 3));//INPUT 3
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_4"),
                        ValueRawData.instantiateSigned16(4), 4));//INPUT 4
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_5"),
                        ValueRawData.instantiateSigned16(5), 5));//INPUT 5
        controllerChangeoverInputSelectionSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CHANGEOVER_INPUT_INPUT_6"),
                        ValueRawData.instantiateSigned16(6), 6));//INPUT 6
        getDeviceValueHandler().getValueStore().addOptionSet(controllerChangeoverInputSelectionSet);

        // M1 to M3 as raw 0 to 2, the same span CTRLR_ACTIVE_MODE's reading range covers in
        // defineInputRegisters.
        controllerActiveModeSet = new ValueOptionSet("CONTROLLER_ACTIVE_MODE_SET");
        controllerActiveModeSet.setDataType(ValueDataType.SINT_16);
        controllerActiveModeSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M1"),
                        ValueRawData.instantiateSigned16(0), 0));//M1
        controllerActiveModeSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M2"),
                        ValueRawData.instantiateSigned16(1), 1));//M2
        controllerActiveModeSet.addOption(
                new ValueOption(new ValueOptionIdentifier("CONTROLLER_MODE_M3"),
                        ValueRawData.instantiateSigned16(2), 2));//M3
        getDeviceValueHandler().getValueStore().addOptionSet(controllerActiveModeSet);

    }

    /**
     * Registers one rule per dependent parameter. Each builder names the parameter to show or hide
     * and adds signed 16-bit comparisons against another parameter's raw value. The numbers
     * compared are option raw values: 0 is off or active-mode, 3 is separate mode bits, and 7 and
     * 8 are the room units.
     */
    private void defineControllerRelatedVisibilityRules() {
        {
            // The auxiliary RH source appears only once a main RH source other than off (raw 0) is
            // picked.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_IN_AUX");
            builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            // Same dependency for CO2: aux follows a main CO2 source above 0.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_IN_AUX");
            builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            // Raw 3 in CTRLR_MODECH_METHOD is CONTROLLER_MODE_CHANGE_METHOD_SEPARATE_BITS.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_IN");
            builder.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            // Two comparisons against the same parameter, equals 7 and equals 8 (room unit 1 or
            // 2). How the builder combines several sub-rules is decided inside
            // ParameterVisibilityRuleBuilder.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_M1M2_ROU_TYPE");
            builder.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
            builder.addParameterValueCompareRuleSigned16("CTRLR_M1M2_IN",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            // The M3 input follows the same method condition as the M1/M2 input.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_IN");
            builder.addParameterValueCompareRuleSigned16("CTRLR_MODECH_METHOD",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            // The M3 trigger type also depends on its input being room unit 1 or 2.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_MXM3_ROU_TYPE");
            builder.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
            builder.addParameterValueCompareRuleSigned16("CTRLR_MXM3_IN",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            // Raw 0 in CTRLR_SETPOINT_IN is the active-mode source, so the fixed per-mode setpoint
            // shows only then.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M1");
            builder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            // Same condition for the M2 setpoint.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M2");
            builder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            // Same condition for the M3 setpoint.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_SP_M3");
            builder.addParameterValueCompareRuleSigned16("CTRLR_SETPOINT_IN",
                    ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            // Six RH limit rules follow, one per min/max and mode. Each depends on a main RH
            // source above 0.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M1");
            builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M2");
            builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MIN_M3");
            builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            // The maximum RH limits use the same condition as the minimums.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M1");
            builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M2");
            builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_RH_MAX_M3");
            builder.addParameterValueCompareRuleSigned16("CTRLR_RH_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            // Six CO2 limit rules, each depending on a main CO2 source above 0.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M1");
            builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M2");
            builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MIN_M3");
            builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            // The maximum CO2 limits, same condition.
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M1");
            builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M2");
            builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }

        {
            ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("CTRLR_CO2_MAX_M3");
            builder.addParameterValueCompareRuleSigned16("CTRLR_CO2_IN_MAIN",
                    ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
            getDeviceValueCollection().addVisibilityRule(builder.build());
        }
    }

    /**
     * Registers four controller screen combinations for channels 1 and 2, one per controller type
     * other than NOT_USED. Heating and cooling share a list of 25 editable values. Heat-and-cool
     * and changeover add CTRLR_CHANGEOVER_IN, making 26.
     */
    private void defineControllerScreenCombinations() {
        {
            ValueOptionBasedScreenDefinition screenDefinition = new ValueOptionBasedScreenDefinition();
            // Both controllers share these combinations; the channel specifier tells them apart.
            screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));

            // The allowed option names a value of controllerTypeOptionSet, the set bound to
            // CTRLR_TYPE at offset 0.
            screenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEATING"));

            // The six sensor-source selectors come first, in main/aux pairs.
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
            // The mode-change method and its two input/trigger pairs, which visibility rules can
            // still hide while the screen is selected.
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
            // Per-mode setpoints, then dead zones, in M1 to M3 order.
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
            // These strings must match the CTRLT_ identifiers given in defineControllerParameters.
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
            // The four max-power switches close every controller screen.
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
            getScreenDefinitionHandler().addCombination(screenDefinition);
        }

        {
            // Cooling screen, with the same 25 values as heating.
            ValueOptionBasedScreenDefinition screenDefinition = new ValueOptionBasedScreenDefinition();
            screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));

            // Cooling option, raw 2 in CONTROLLER_TYPE_SET.
            screenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_COOLING"));

            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
            getScreenDefinitionHandler().addCombination(screenDefinition);
        }

        {
            // Heat-and-cool screen: the heating list plus the changeover selector.
            ValueOptionBasedScreenDefinition screenDefinition = new ValueOptionBasedScreenDefinition();
            screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));

            screenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_HEAT_AND_COOL"));

            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
            // The changeover selector is placed after the mode-change values and before the
            // setpoints.
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
            getScreenDefinitionHandler().addCombination(screenDefinition);
        }

        {
            // Changeover screen, identical to heat-and-cool.
            ValueOptionBasedScreenDefinition screenDefinition = new ValueOptionBasedScreenDefinition();
            screenDefinition.addAllowedChannels(generateChannelSpecifiers(1, 2));

            // Its option carries AlwaysDisabledValueOptionModifier in the type set.
            screenDefinition.addAllowedOption(new ValueOptionIdentifier("CONTROLLER_TYPE_CHANGEOVER"));

            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_RH_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CO2_IN_AUX"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SETPOINT_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MODECH_METHOD"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M1"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M2"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_SP_M3"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M1"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M2"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_DZ_M3"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_HEATING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLT_RANGE_COOLING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH"));
            screenDefinition.addEditableValue(new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2"));
            getScreenDefinitionHandler().addCombination(screenDefinition);
        }
    }

    /**
     * Registers the Ethernet parameters in holding registers 0 to 11 and returns their identifiers
     * in order for the Ethernet group. A single counter hands out the addresses: each IPv4 value
     * takes two registers, then DHCP and Ethernet mode take one each. The layout is address 0-1,
     * mask 2-3, gateway 4-5, DNS1 6-7, DNS2 8-9, DHCP 10 and mode 11. Every entry is marked as
     * requiring a reboot.
     */
    private List<ValueTypeIdentifier> defineEthernetSettings() {
        // Filled in definition order, so the group lists address, mask, gateway, DNS1, DNS2, DHCP,
        // mode.
        List<ValueTypeIdentifier> controlChain = new ArrayList<>();

        //### IPv4 Address manual
        int parameterIndex = 0;

        // Post-increment: this address gets 0 and the counter moves to 1, which the secondary then
        // takes.
        ModbusAddress IPv4Address_primary = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));
        ModbusAddress IPv4Address_secondary = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));

        ValueTypeIdentifier IPv4Address_id = ValueTypeIdentifier.IPV4_ADDRESS_MANUAL;
        // The 32-bit value packs the octets from the high byte down: 192*16777216 + 168*65536 +
        // 1*256 + 1 = 3232235777.
        ValueRawData defaultValue = ValueRawData.instantiateUnsigned32(3232235777L); //192.168.1.1

        // UINT_32 presented as IP_ADDRESS. The range 0 to 4294967295 is the full unsigned 32-bit
        // span, so every address value fits.
        BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(IPv4Address_id,
                ValueDataType.UINT_32,
                ValuePresentationType.IP_ADDRESS,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateUnsigned32(0L),
                        ValueRawData.instantiateUnsigned32(4294967295L)));
        // A generic communications specifier, the same kind the groups and other communications
        // values use.
        ValueIOSpecifier specifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER);


        DeviceValue deviceValue = new DeviceValue(specifier, type);
        deviceValue.setDefaultValue(defaultValue);
        // The reboot flag is set on each Ethernet value, and the RS485 values get it too.
        deviceValue.setRequiresReboot();
        // The two addresses are passed in primary, secondary order. Inserting a parameter earlier
        // would shift every later Ethernet register.
        this.addParameterDefinition(deviceValue, IPv4Address_primary, IPv4Address_secondary);
        // The identifier goes into the list only after registration, so the returned list holds
        // registered values only.
        controlChain.add(IPv4Address_id);


        //### Subnet mask
        ModbusAddress subnetMask_primary = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));
        // The counter is 2 at the mask, so the mask uses registers 2 and 3.
        ModbusAddress subnetMask_secondary = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));

        ValueTypeIdentifier subnetMask_id = new ValueTypeIdentifier("IPV4_MASK");
        // 4294967295 - 255 = 4294967040: the lowest octet is zero and the upper three are all
        // ones.
        defaultValue = ValueRawData.instantiateUnsigned32(4294967040L); // 255.255.255.0

        // Same UINT_32 IP_ADDRESS type as the address, with its own identifier.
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
        // The gateway takes registers 4 and 5.
        ModbusAddress gateway_secondary = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));

        ValueTypeIdentifier gateway_id = new ValueTypeIdentifier("IPV4_GATEWAY");
        // The same 3232235777 packing as the default address.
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
        // DNS1 takes registers 6 and 7.
        ModbusAddress dns1_secondary = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));

        ValueTypeIdentifier dns1_id = new ValueTypeIdentifier("IPV4_DNS1");
        // 10*16777216 + 10*65536 + 1*256 + 7 = 168427783.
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
        // DNS2 takes registers 8 and 9, and the counter ends at 10.
        ModbusAddress dns2_secondary= new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(parameterIndex++));

        ValueTypeIdentifier dns2_id = new ValueTypeIdentifier("IPV4_DNS2");
        // One less than DNS1's default, so only the last octet differs, 6 instead of 7.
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

        // DHCP takes the single register 10. The helper receives the bare register number rather
        // than a ModbusAddress. Default raw 0 is DHCP_DISABLED_SELECTION, which leaves the five
        // static IPv4 settings visible under the communications visibility rules.
        deviceValue = addOptionSetHoldingRegister(parameterIndex++, DHCP_id,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                dhcpEnabledSet,
                ValueRawData.instantiateUnsigned16(0));

        // The DHCP entry is the only Ethernet value given a list display priority here, -1.
        deviceValue.setListDisplayPriority(-1);
        deviceValue.setRequiresReboot();
        controlChain.add(DHCP_id);


        //### Ethernet mode
        ValueTypeIdentifier ethernetMode_id = new ValueTypeIdentifier("ETHERNET_MODE");

        // Ethernet mode takes register 11, the last value the counter hands out. Default raw 1 is
        // ETHERNET_MODBUS.
        deviceValue = addOptionSetHoldingRegister(parameterIndex++, ethernetMode_id,
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                ethernetModeSet,
                ValueRawData.instantiateUnsigned16(1));

        // The helper's returned DeviceValue is adjusted here, as it is for DHCP.
        deviceValue.setRequiresReboot();
        controlChain.add(ethernetMode_id);



        // Seven identifiers, one per Ethernet value.
        return controlChain;
    }



    /**
     * Registers five input measurement rules over channels 1 to 6, each pairing input type options
     * with the reading they reveal. One type can appear in several rules: a temperature
     * transmitter shows voltage and temperature, and an RH or CO2 transmitter shows voltage plus
     * its own reading. NOT_USED appears in none.
     */
    private void defineInputMeasurementRules() {
        //Rule for voltage measurements
        IOMeasurementVisibilityDefinition voltageRule = new IOMeasurementVisibilityDefinition();
        // Inputs 1 to 6, matching the input register loop in defineInputRegisters.
        voltageRule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // Voltage is shown for the voltage-controlled type and the three transmitter types.
        voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));
        voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        voltageRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        // INPUT_VOLTAGE_MEASUREMENT is input register i * 100 + 1.
        voltageRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(voltageRule);


        //Rule for measurements with temperature sensors
        IOMeasurementVisibilityDefinition temperatureRule = new IOMeasurementVisibilityDefinition();
        // Temperature covers the transmitter and both resistive sensor types.
        temperatureRule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));
        // NTC10K and PT1000 appear only here, so they show temperature but not voltage.
        temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));
        temperatureRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));
        // INPUT_TEMPERATURE_MEASUREMENT is input register i * 100 + 4.
        temperatureRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(temperatureRule);



        //Rule for measurements with RH sensors
        IOMeasurementVisibilityDefinition RHRule = new IOMeasurementVisibilityDefinition();
        RHRule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // RH is shown only for the RH transmitter, read from input register i * 100 + 5.
        RHRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));
        RHRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(RHRule);



        //Rule for measurements with CO2 sensors
        IOMeasurementVisibilityDefinition CO2Rule = new IOMeasurementVisibilityDefinition();
        CO2Rule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // CO2 is shown only for the CO2 transmitter, read from input register i * 100 + 6.
        CO2Rule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));
        CO2Rule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(CO2Rule);



        //Rule for measurements with contact switches
        IOMeasurementVisibilityDefinition contactSwitchRule = new IOMeasurementVisibilityDefinition();
        contactSwitchRule.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // The contact reading, an active/inactive option list at input register i * 100 + 7, is
        // shown only for the resistance trigger type.
        contactSwitchRule.addAllowedSelectionType(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));
        contactSwitchRule.addVisibleMeasurement(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"));
        getMeasurementHandler().addInputDefinition(contactSwitchRule);
    }

    /**
     * Builds the eight-option input type set, raw 0 to 7 with display orders stepping by ten, and
     * registers it with the value store.
     */
    private void defineInputRelatedOptionSets() {
        inputTypeOptionSet = new ValueOptionSet("INPUT_TYPE_SET_1");
        inputTypeOptionSet.setDataType(ValueDataType.SINT_16);

        // One variable is reused for each option, and every addOption call receives a new
        // ValueOption.
        ValueOption valueOption;
        valueOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
        // Raw 0, not used, carries ChannelNotInUseValueOptionModifier like the other
        // type-selection sets.
        valueOption.addModifier(new ChannelNotInUseValueOptionModifier());
        inputTypeOptionSet.addOption(valueOption);

        // Raw 1, voltage controlled, is the default IN_TYPE value in defineInputParameters.
        valueOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"), ValueRawData.instantiateSigned16(1), 10);
        inputTypeOptionSet.addOption(valueOption);

        valueOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"), ValueRawData.instantiateSigned16(2), 20);
        inputTypeOptionSet.addOption(valueOption);

        valueOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"), ValueRawData.instantiateSigned16(3), 30);
        inputTypeOptionSet.addOption(valueOption);

        valueOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"), ValueRawData.instantiateSigned16(4), 40);
        inputTypeOptionSet.addOption(valueOption);

        // Raw 5 and 6 are the two resistive temperature sensor types.
        valueOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"), ValueRawData.instantiateSigned16(5), 50);
        inputTypeOptionSet.addOption(valueOption);

        valueOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"), ValueRawData.instantiateSigned16(6), 60);
        inputTypeOptionSet.addOption(valueOption);

        // Raw 7, the resistance trigger, is the type that shows the contact reading and resistance
        // thresholds.
        valueOption = new ValueOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"), ValueRawData.instantiateSigned16(7), 70);
        inputTypeOptionSet.addOption(valueOption);

        // Register the option set with the device value handler
        getDeviceValueHandler().getValueStore().addOptionSet(inputTypeOptionSet);
    }

    /**
     * Registers 24 holding registers per input for inputs 1 to 6 at i * 100 + offset; for example,
     * input 3's IN_TEMPCMIN is at 305. Each pass sets defaults, a switch on the offset overrides
     * identifier, unit, range, scale, default and, for offset 0, the specifier, and then the type
     * is chosen by identifier. Only IN_TYPE and IN_ODENA become option lists; the other 22 get
     * basic types.
     */
    private void defineInputParameters() {
        for (int i = 1; i <= 6; i++) {
            // Offsets 0 to 23 all have cases, so input 1 covers 100 to 123 and input 6 covers 600
            // to 623.
            for (int iCIdx = 0; iCIdx <= 23; iCIdx++) {
                // The block bases are 100 apart and each block uses 24 registers, so inputs never
                // overlap each other or the room unit blocks at 700 and 800.
                ModbusAddress deviceValueAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i * 100 + iCIdx));
                ValueTypeIdentifier identifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // Replaced only for offset 0.
                ValueIOSpecifier particularSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, i);

                switch (iCIdx) {
                    case 0: {
                        identifier = new ValueTypeIdentifier("IN_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // Offset 0 becomes INPUT_TYPE_SELECTION, the register whose option matches
                        // the input screen and measurement rules.
                        particularSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, i);
                        // Default raw 1 is INPUT_TYPE_VOLTAGE_CTRL, so a new input starts as
                        // voltage-controlled, unlike controllers and outputs, which start not
                        // used.
                        defaultValue = ValueRawData.instantiateSigned16(1);
                        break;
                    }
                    case 1: {
                        // IN_ODENA becomes an enable option list, so its unit and range are not
                        // used.
                        identifier = new ValueTypeIdentifier("IN_ODENA");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 2: {
                        identifier = new ValueTypeIdentifier("IN_ODVALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // 0 to 10000 at one-per-hundred is 0.00 to 100.00 percent.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 3: {
                        identifier = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        // 0 to 10000 at one-per-thousand is 0.000 to 10.000 volts. The maximum in
                        // the next case defaults to 10000, so the full span is mapped by default.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 4: {
                        identifier = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    }
                    case 5: {
                        identifier = new ValueTypeIdentifier("IN_TEMPCMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // -500 to 1000 at one-per-ten is -50.0 to 100.0 degrees. The minimum
                        // defaults to -50.0 and the maximum (next case) to 50.0.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(-500);
                        break;
                    }
                    case 6: {
                        identifier = new ValueTypeIdentifier("IN_TEMPCMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        break;
                    }
                    case 7: {
                        identifier = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The range -1000 to 1000 at one-per-ten lets the offset shift by up to
                        // 100.0 degrees either way.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 8: {
                        identifier = new ValueTypeIdentifier("IN_RHBPMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // 0 to 10000 at one-per-hundred is 0.00 to 100.00 percent RH. The minimum
                        // defaults to 0 and the maximum to 100.00.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 9: {
                        identifier = new ValueTypeIdentifier("IN_RHBPMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    }
                    case 10: {
                        identifier = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // -5000 to 5000 raw lets the RH offset reach 50.00 percent either way.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 11: {
                        identifier = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // CO2 in whole ppm, 0 to 5000. The minimum defaults to 0 and the maximum,
                        // in the next case, to 2000.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 12: {
                        identifier = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(2000);
                        break;
                    }
                    case 13: {
                        identifier = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // The CO2 offset is limited to 200 ppm either way.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-200), ValueRawData.instantiateSigned16(200));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 14: {
                        identifier = new ValueTypeIdentifier("IN_CONTON_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // The switch-on and switch-off thresholds are percentages, 0.00 to 100.00,
                        // both defaulting to 0.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 15: {
                        identifier = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 16: {
                        identifier = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        // The resistance thresholds use unsigned raw data, with the data type
                        // switched to UINT_16 below. The scale is SCALE_10_PER_1, the same scale
                        // INPUT_RES_HI_MEASUREMENT uses.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(0);
                        // This is the only place the loop changes the data type. It happens before
                        // the type is built, so the basic type for this identifier is UINT_16.
                        dataType = ValueDataType.UINT_16;
                        break;
                    }
                    case 17: {
                        identifier = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        valueUnit = new ValueUnit(ValueUnit.Type.OHM);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(0);
                        dataType = ValueDataType.UINT_16;
                        break;
                    }
                    case 18: {
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The hold-on time is split into seconds (0-59), minutes (0-59) and hours
                        // (0-60), at offsets 18, 19 and 20.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 19: {
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 20: {
                        identifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 21: {
                        // The hold-off time uses the same three-part split, at offsets 21 to 23.
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 22: {
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 23: {
                        identifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        valueUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    // Unreachable for offsets 0 to 23. An offset added without a case would be
                    // registered as UNDEFINED with the full signed range.
                    default: break;
                }

                DeviceValueType deviceValueType;

                // Option-list choice by identifier string. Both list types ignore the scale, unit
                // and range set above.
                if (identifier.getIDString().equals("IN_TYPE")) {
                    SingleOptionListDeviceValueType listDeviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                    // inputTypeOptionSet must be filled before this runs, or the type selector
                    // gets a null set.
                    listDeviceValueType.setOptionSet(inputTypeOptionSet);
                    deviceValueType = listDeviceValueType;
                } else if (identifier.getIDString().equals("IN_ODENA")) {
                    SingleOptionListDeviceValueType listDeviceValueType = SingleOptionListDeviceValueType.instantiate(identifier, dataType);
                    // IN_ODENA uses the shared disabled/enabled set, so disabledEnabledOptionSet
                    // must also be assigned before this runs.
                    listDeviceValueType.setOptionSet(disabledEnabledOptionSet);
                    deviceValueType = listDeviceValueType;
                } else {
                    // Every other input parameter is a basic type carrying the chosen scale, unit
                    // and range.
                    deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(identifier, dataType, presentationType, valueScale, valueUnit, valueRange);
                }

                // The specifier carries the input index, so each identifier exists once per input.
                DeviceValue deviceValue = new DeviceValue(particularSpecifier, deviceValueType);
                deviceValue.setDefaultValue(defaultValue);
                addParameterDefinition(deviceValue, deviceValueAddress);
            }
        }

    }

    /**
     * Registers seven input screen combinations, one per input type option except NOT_USED, all
     * for inputs 1 to 6. Every screen starts with IN_ODENA and IN_ODVALUE and ends with the six
     * hold-on/hold-off times and the IN_EFFRANGE pair. In between, each lists the scaling values
     * of its sensor kind and the switching thresholds.
     */
    private void defineInputScreenCombinations() {

        // ANALOG VOLTAGE BASED SCREEN
        ValueOptionBasedScreenDefinition voltageBasedScreen = new ValueOptionBasedScreenDefinition();

        // Edit Inputs 1-6
        voltageBasedScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // For INPUT_TYPE_VOLTAGE_CTRL
        voltageBasedScreen.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_VOLTAGE_CTRL"));

        // Input values to change
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        // IN_ODVALUE, the percentage paired with the IN_ODENA flag, is on every input screen.
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // The voltage screen lists the volt limits but no physical-unit scaling.
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // Percent switching thresholds appear on every screen except the resistance trigger
        // screen, which uses resistance thresholds instead.
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        // The six hold times are listed seconds, minutes, hours for on, then the same for off.
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        voltageBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        // Add the screen definition to the handler
        getScreenDefinitionHandler().addCombination(voltageBasedScreen);

        // TEMP SCREEN
        ValueOptionBasedScreenDefinition temperatureTransmitterBasedScreen = new ValueOptionBasedScreenDefinition();

        // Edit Inputs 1-6
        temperatureTransmitterBasedScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // For INPUT_TYPE_TEMP_TRANSMITTER
        temperatureTransmitterBasedScreen.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_TEMP_TRANSMITTER"));

        // Input values to change
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // The temperature transmitter screen lists both the volt limits and the degree limits with
        // the offset.
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        // Degree minimum, maximum and offset are offsets 5 to 7 of the input block.
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        temperatureTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        // Add the screen definition to the handler
        getScreenDefinitionHandler().addCombination(temperatureTransmitterBasedScreen);

        // HUMIDITY SCREEN
        ValueOptionBasedScreenDefinition humidityTransmitterBasedScreen = new ValueOptionBasedScreenDefinition();

        // Edit Inputs 1-6
        humidityTransmitterBasedScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // For the Humidity TRANSMITTER
        humidityTransmitterBasedScreen.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RH_TRANSMITTER"));

        // Input values to change
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // The RH transmitter screen pairs the volt limits with the RH minimum, maximum and offset.
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_RHBPMIN"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_RHBPMAX"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_RHBPOFFSET"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        humidityTransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        // Add the screen definition to the handler
        getScreenDefinitionHandler().addCombination(humidityTransmitterBasedScreen);

        // GENERIC CO2 TRANSMITTER
        ValueOptionBasedScreenDefinition co2TransmitterBasedScreen = new ValueOptionBasedScreenDefinition();

        // Edit Inputs 1-6
        co2TransmitterBasedScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // For the CO2 TRANSMITTER
        co2TransmitterBasedScreen.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_CO2_TRANSMITTER"));

        // Input values to change
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // The CO2 transmitter screen pairs the volt limits with the ppm minimum, maximum and
        // offset.
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MIN"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_VOLTMV_MAX"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMIN"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMMAX"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CO2PPMOFFSET"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        co2TransmitterBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        // Add the screen definition to the handler
        getScreenDefinitionHandler().addCombination(co2TransmitterBasedScreen);

        // NTC 10K SCREEN
        ValueOptionBasedScreenDefinition NTC10KBasedScreen = new ValueOptionBasedScreenDefinition();

        // Edit Inputs 1-6
        NTC10KBasedScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // For ALL NTC10K INPUTS
        NTC10KBasedScreen.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_NTC10K"));

        // Input values to change
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // The NTC10K and PT1000 screens leave out the volt limits and list only the degree
        // scaling.
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        NTC10KBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        // Add the screen definition to the handler
        getScreenDefinitionHandler().addCombination(NTC10KBasedScreen);

        // PT1000 SCREEN
        ValueOptionBasedScreenDefinition PT1000BasedScreen = new ValueOptionBasedScreenDefinition();

        // Edit Inputs 1-6
        PT1000BasedScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // For ALL PT1000 INPUTS
        PT1000BasedScreen.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_PT1000"));

        // Input values to change
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // Same editable values as the NTC10K screen.
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMIN"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCMAX"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_TEMPCOFFS"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTON_BP"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_BP"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        PT1000BasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        // Add the screen definition to the handler
        getScreenDefinitionHandler().addCombination(PT1000BasedScreen);

        // Generic resistance trigger input
        ValueOptionBasedScreenDefinition resistanceBasedScreen = new ValueOptionBasedScreenDefinition();

        // Edit Inputs 1-6
        resistanceBasedScreen.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // For INPUT_TYPE_RESISTANCE_TRIGGER
        resistanceBasedScreen.addAllowedOption(new ValueOptionIdentifier("INPUT_TYPE_RESISTANCE_TRIGGER"));

        // Input values to change
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODENA"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_ODVALUE"));
        // The resistance trigger uses IN_CONTON_DAOHM and IN_CONTOFF_DAOHM in place of the percent
        // thresholds the other screens list.
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTON_DAOHM"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CONTOFF_DAOHM"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_S"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_M"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDON_TIME_H"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MIN"));
        resistanceBasedScreen.addEditableValue(new ValueTypeIdentifier("IN_EFFRANGE_MAX"));

        // Add the screen definition to the handler
        getScreenDefinitionHandler().addCombination(resistanceBasedScreen);
    }

    /**
     * Builds the fan speed set for ROU_FANSPEED_MEASUREMENT: steps 0 to 3 and auto as raw 0 to 4,
     * with display orders stepping by ten. It is kept separate from outputFanSpeedSelectionSet,
     * which has eight entries.
     */
    private void defineMeasurementRelatedOptionSets() {

        // DEFINE THE FAN SPEED OPTION SET
        measuredRouFanSpeedSet = new ValueOptionSet("ROU_MEASUREMENT_FAN_SPEED");
        measuredRouFanSpeedSet.setDataType(ValueDataType.SINT_16);
        measuredRouFanSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_FANSPEED_0"), ValueRawData.instantiateSigned16(0), 0
        ));
        measuredRouFanSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_FANSPEED_1"), ValueRawData.instantiateSigned16(1), 10
        ));
        measuredRouFanSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_FANSPEED_2"), ValueRawData.instantiateSigned16(2), 20
        ));
        measuredRouFanSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_FANSPEED_3"), ValueRawData.instantiateSigned16(3), 30
        ));
        // Raw 4 is auto, the highest value a room unit reports here.
        measuredRouFanSpeedSet.addOption(new ValueOption(
                new ValueOptionIdentifier("ROU_FANSPEED_AUTO"), ValueRawData.instantiateSigned16(4), 40
        ));
        getDeviceValueHandler().getValueStore().addOptionSet(measuredRouFanSpeedSet);
    }

    /**
     * Registers seven output measurement rules, each tying one output type option to the readings
     * it shows. The 24 VAC kinds (PWM, 3-point raise and lower) are allowed on outputs 1 to 4
     * only, current on outputs 5 and 6 only, and the rest on all six. The output screens use the
     * same channel ranges.
     */
    private void defineOutputMeasurementRules() {

        // VOLTAGE CONTROL OUTPUT 1-6
        IOMeasurementVisibilityDefinition voltage24VDCPWMControlDigitalOutput = new IOMeasurementVisibilityDefinition();
        voltage24VDCPWMControlDigitalOutput.addAllowedChannels(generateChannelSpecifiers(1, 6));
        voltage24VDCPWMControlDigitalOutput.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));
        // Output power and voltage are input registers 1000 + 100 * i and one above it, e.g. 1100
        // and 1101 for output 1.
        voltage24VDCPWMControlDigitalOutput.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        voltage24VDCPWMControlDigitalOutput.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(voltage24VDCPWMControlDigitalOutput);

        // 6-WAY VALVE OUTPUT 1-6
        IOMeasurementVisibilityDefinition analogValveOutput = new IOMeasurementVisibilityDefinition();
        analogValveOutput.addAllowedChannels(generateChannelSpecifiers(1, 6));
        // The 6-way valve shows the same two readings as the voltage type.
        analogValveOutput.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));
        analogValveOutput.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        analogValveOutput.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(analogValveOutput);

        // FAN SPEED CONTROL OUTPUT 1-6
        IOMeasurementVisibilityDefinition fanSpeedAnalogVoltage0To10VDC = new IOMeasurementVisibilityDefinition();
        fanSpeedAnalogVoltage0To10VDC.addAllowedChannels(generateChannelSpecifiers(1, 6));
        fanSpeedAnalogVoltage0To10VDC.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));
        // Fan outputs show voltage and both fan speed readings, but not power.
        fanSpeedAnalogVoltage0To10VDC.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"));
        fanSpeedAnalogVoltage0To10VDC.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"));
        fanSpeedAnalogVoltage0To10VDC.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(fanSpeedAnalogVoltage0To10VDC);

        // 24VAC PWM OUTPUT 1-4
        IOMeasurementVisibilityDefinition analog24VACOutput = new IOMeasurementVisibilityDefinition();
        // Channels 1 to 4 only, the outputs the 24 VAC screens are allowed on.
        analog24VACOutput.addAllowedChannels(generateChannelSpecifiers(1, 4));
        analog24VACOutput.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));
        analog24VACOutput.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        // The triac state is an active/inactive option list at input register 1000 + 100 * i + 3.
        analog24VACOutput.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(analog24VACOutput);

        // 24VAC 3POINT RAISE OUTPUT 1-4
        IOMeasurementVisibilityDefinition analog24VOutput3PointRaise = new IOMeasurementVisibilityDefinition();
        analog24VOutput3PointRaise.addAllowedChannels(generateChannelSpecifiers(1, 4));
        // 3-point raise and lower show the same readings as PWM.
        analog24VOutput3PointRaise.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));
        analog24VOutput3PointRaise.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        analog24VOutput3PointRaise.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(analog24VOutput3PointRaise);

        // 24VAC 3POINT LOWER OUTPUT 1-4
        IOMeasurementVisibilityDefinition analog24VOutput3PointLower = new IOMeasurementVisibilityDefinition();
        analog24VOutput3PointLower.addAllowedChannels(generateChannelSpecifiers(1, 4));
        analog24VOutput3PointLower.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));
        analog24VOutput3PointLower.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        analog24VOutput3PointLower.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(analog24VOutput3PointLower);

        // MILLIAMPERE OUTPUT 5-6
        IOMeasurementVisibilityDefinition analogMilliAmpereOutput = new IOMeasurementVisibilityDefinition();
        // 5 to 6: only the last two outputs take the current type, matching the current screen.
        analogMilliAmpereOutput.addAllowedChannels(generateChannelSpecifiers(5, 6));
        analogMilliAmpereOutput.addAllowedSelectionType(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));
        analogMilliAmpereOutput.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"));
        // The current reading is at 1000 + 100 * i + 2.
        analogMilliAmpereOutput.addVisibleMeasurement(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"));
        getMeasurementHandler().addOutputDefinition(analogMilliAmpereOutput);
    }

    /**
     * Registers 40 holding registers per output for outputs 1 to 6 at 1000 + 100 * output +
     * offset; for example, output 2's OUT_TYPE is at 1200 and its OUT_PWM_PERIOD at 1238. Each
     * pass sets defaults, and a switch on the offset fills in identifier, unit, range, scale and
     * default. A second switch on the identifier gives 14 identifiers option lists and the other
     * 26 basic types.
     */
    private void defineOutputParameters() {

        //i is the channel number of a output
        for (int i = 1; i <= 6; i++) {

            //definitions for output i start at address 1000 + i * 100
            //each next output has 100 more (addressOffset = i*100)

            int addressOffset = 100 * i;
            // Offsets 0 to 39 each have a case, so output 1 covers 1100 to 1139 and output 6
            // covers 1600 to 1639.
            for (int j = 0; j <= 39; j++) {

                //initialize with default values, these are overridden when necessary
                ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1000 + addressOffset + j));
                ValueTypeIdentifier valueId = new ValueTypeIdentifier("UNDEFINED");
                // The data type is never changed in this loop, so every output parameter is
                // SINT_16.
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                // The unit type and range type are kept in locals so cases can rebuild from them.
                ValueUnit.Type defaultUnitType = ValueUnit.Type.UNITLESS;
                ValueUnit valueUnit = new ValueUnit(defaultUnitType);
                ValueRange.Type valueRangeType = ValueRange.Type.NUMERIC;
                // Short.MIN_VALUE and Short.MAX_VALUE give the full -32768 to 32767 span, the same
                // default the other loops write as literals.
                ValueRange valueRange = new ValueRange(
                        valueRangeType,
                        ValueRawData.instantiateSigned16(Short.MIN_VALUE),
                        ValueRawData.instantiateSigned16(Short.MAX_VALUE)
                );
                ValueRawData defaultRawValue = ValueRawData.instantiateSigned16(0);

                // OUTPUT_CONF_PARAMETER for every offset except 0.
                ValueIOSpecifierType valueSpecifierType = ValueIOSpecifierType.OUTPUT_CONF_PARAMETER;
                ValueIOSpecifier valueSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(valueSpecifierType, i);

                switch (j) {
                    case 0:
                        valueId = new ValueTypeIdentifier("OUT_TYPE");
                        valueUnit = new ValueUnit(defaultUnitType);
                        // Offset 0 switches the specifier type to OUTPUT_TYPE_SELECTION. The
                        // specifier is rebuilt because it was created before the switch.
                        valueSpecifierType = ValueIOSpecifierType.OUTPUT_TYPE_SELECTION;
                        valueSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(valueSpecifierType, i);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(5)
                        );
                        // Raw 0 is OUTPUT_TYPE_NOT_USED, so outputs start unused.
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 1:
                        valueId = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
                        valueUnit = new ValueUnit(defaultUnitType);
                        // Unit and range set for option-list identifiers do not reach their value
                        // type; only the default is applied.
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(9)
                        );
                        // Default 0 is OUTPUT_CTRL_INPUT_TYPE_BMS, which keeps OUT_CTRLTYPE and
                        // OUT_OFF_VALUE hidden until another source is picked.
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 2:
                        valueId = new ValueTypeIdentifier("OUT_CTRLTYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(6)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 3:
                        valueId = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(4)
                        );
                        // Default 0 is 3P_RAISE_LINK_NOT_SET.
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 4: // 3P actuator operating time 0 .. 20 min, default value 720 s = 12 min
                        valueId = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(20 * 60)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(12 * 60);
                        break;
                    case 5: // Six way valve control source
                        valueId = new ValueTypeIdentifier("OUT_6WVALV_CTRLSRC");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(2)
                        );
                        // Default 0 is controller 1 in the 6-way valve source set.
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 6: // Room unit output type
                        valueId = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(2)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 7: // Forcing input
                        valueId = new ValueTypeIdentifier("OUT_FORCING_INPUT");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(8)
                        );
                        // Default 0 is FORCING_INPUT_OFF, so the forced value and inversion start
                        // hidden.
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;

                    case 8: // Room unit output forcing type
                        valueId = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9: // Forcing inversion
                        valueId = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 10: // Forcing value
                        valueId = new ValueTypeIdentifier("OUT_FORCE_VALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // 100 * 100 = 10000 raw at one-per-hundred scale is 100.00 percent.
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        // The forced value, off value, override value, effective range and scaling
                        // limits all use this one-per-hundred percent scale.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 11: // Off value
                        valueId = new ValueTypeIdentifier("OUT_OFF_VALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12: // Inverted 24 VAC
                        valueId = new ValueTypeIdentifier("OUT_INVERT24VAC");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 13:
                        valueId = new ValueTypeIdentifier("OUT_ODENA");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);

                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1)
                        );
                        // Default 0 is OPTION_DISABLED in the shared set.
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14: // 0...100 %
                        valueId = new ValueTypeIdentifier("OUT_ODVALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 15: // Effect inside range minimum
                        valueId = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 16:
                        valueId = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // The effective range maximum defaults to 10000, or 100.00 percent, while
                        // the minimum defaults to 0, so the full range is effective by default.
                        defaultRawValue = ValueRawData.instantiateSigned16(100 * 100);
                        break;
                    case 17:
                        valueId = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3)
                        );
                        // Default 0 is POWER_SCALING_NOT_USED, so the six scaling limits start
                        // hidden.
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 18:
                        valueId = new ValueTypeIdentifier("OUT_SCALMIN_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // The scaling minimums and maximums for M1 to M3 all default to 0.
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 19:
                        valueId = new ValueTypeIdentifier("OUT_SCALMIN_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20:
                        valueId = new ValueTypeIdentifier("OUT_SCALMIN_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21:
                        valueId = new ValueTypeIdentifier("OUT_SCALMAX_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22:
                        valueId = new ValueTypeIdentifier("OUT_SCALMAX_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 23:
                        valueId = new ValueTypeIdentifier("OUT_SCALMAX_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24: // Voltage Min
                        valueId = new ValueTypeIdentifier("OUT_VOLTMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10 * 1000)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25: // Voltage Max
                        valueId = new ValueTypeIdentifier("OUT_VOLTMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10 * 1000)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRawValue = ValueRawData.instantiateSigned16(10 * 1000);
                        break;
                    case 26: // Current Min
                        valueId = new ValueTypeIdentifier("OUT_CURRMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(20 * 1000)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 27: // Current Max
                        valueId = new ValueTypeIdentifier("OUT_CURRMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(20 * 1000)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRawValue = ValueRawData.instantiateSigned16(20 * 1000);
                        break;
                    case 28: // Fan speed
                        valueId = new ValueTypeIdentifier("OUT_FANSPEED");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(7)
                        );
                        // Default raw 4 is FAN_SPEED_4STEP_AUTO in outputFanSpeedSelectionSet.
                        defaultRawValue = ValueRawData.instantiateSigned16(4);
                        break;
                    case 29: // Step Voltage 0
                        valueId = new ValueTypeIdentifier("OUT_STEPVOLT_0");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10 * 1000)
                        );
                        // Step voltages 0 to 3 use the same 0 to 10.000 volt span, all defaulting
                        // to 0.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 30: // Step Voltage 1
                        valueId = new ValueTypeIdentifier("OUT_STEPVOLT_1");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10 * 1000)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 31: // Step Voltage 2
                        valueId = new ValueTypeIdentifier("OUT_STEPVOLT_2");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10 * 1000)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 32: // Step Voltage 3
                        valueId = new ValueTypeIdentifier("OUT_STEPVOLT_3");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10 * 1000)
                        );
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 33: // Step power 0
                        valueId = new ValueTypeIdentifier("OUT_STEPPWR_0");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        // The step power cases set the default before the scale. Order within a
                        // case does not matter, since all are plain locals read after the switch.
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 34: // Step power 1
                        valueId = new ValueTypeIdentifier("OUT_STEPPWR_1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 35: // Step power 2
                        valueId = new ValueTypeIdentifier("OUT_STEPPWR_2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 36: // Step power 3
                        valueId = new ValueTypeIdentifier("OUT_STEPPWR_3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(100 * 100)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 37:
                        valueId = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(60 * 60)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 38: // PWM period 0 .. 20 min
                        valueId = new ValueTypeIdentifier("OUT_PWM_PERIOD");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(20 * 60)
                        );
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 39: // Jam prevention interval
                        valueId = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
                        valueUnit = new ValueUnit(defaultUnitType);
                        valueRange = new ValueRange(
                                valueRangeType,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(7)
                        );
                        // Default 0 is JAM_PREVENTION_OFF.
                        defaultRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                }

                DeviceValueType valueType;

                // Second switch: each listed identifier gets an option list on its own set. The
                // cast is needed because valueType is declared as DeviceValueType.
                switch (valueId.getIDString()) {
                    case "OUT_TYPE":
                        // outputTypeOptionSet must already be filled, or the type selector
                        // receives null.
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputTypeOptionSet);
                        break;
                    case "OUT_SOURCE_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputControlInputTypeSet);
                        break;
                    case "OUT_CTRLTYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputControllerOutputTypeSet);
                        break;
                    case "OUT_3P_RAISE_LINK":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(output3PRaiseLinkOptionSet);
                        break;
                    case "OUT_6WVALV_CTRLSRC":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(output6WayValveControlSourceSet);
                        break;
                    case "OUT_ROU_OUT_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputRoomUnitOutputTypeSet);
                        break;
                    case "OUT_FORCING_INPUT":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputForcingInputTypeSet);
                        break;
                    case "OUT_ROU_FORCING_TYPE":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputForcingTypeSet);
                        break;
                    // Three on/off identifiers, OUT_FORCE_INVERSION, OUT_INVERT24VAC and
                    // OUT_ODENA, share disabledEnabledOptionSet.
                    case "OUT_FORCE_INVERSION":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "OUT_INVERT24VAC":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "OUT_ODENA":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "OUT_FANSPEED":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputFanSpeedSelectionSet);
                        break;
                    case "OUT_JAMPREV_INTERVAL":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputJamPreventionIntervalSelectionSet);
                        break;
                    case "OUT_SCALMODE_INPUT":
                        valueType = SingleOptionListDeviceValueType.instantiate(valueId, valueDataType);
                        ((SingleOptionListDeviceValueType) valueType).setOptionSet(outputPowerScalingModeOptionSet);
                        break;
                    // The remaining 26 identifiers get basic types with the case's scale, unit and
                    // range.
                    default:
                        valueType = BasicDeviceValueType.instatiateWithExplicitRange(
                                valueId,
                                valueDataType,
                                valuePresentationType,
                                valueScale,
                                valueUnit,
                                valueRange
                        );
                }

                // valueSpecifier is the OUTPUT_TYPE_SELECTION one only for offset 0; every other
                // offset keeps OUTPUT_CONF_PARAMETER with the output index.
                DeviceValue deviceValue = new DeviceValue(valueSpecifier, valueType);

                deviceValue.setDefaultValue(defaultRawValue);
                addParameterDefinition(deviceValue, address);
            }
        }
    }

    /*
     * Modbus description used to communicate with a Proxima Controlunit
     */
	private void defineOutputRelatedOptionSets()
	{
		// === OUTPUT RELATED OPTION SETS TYPE_SELECT ===
		outputTypeOptionSet = new ValueOptionSet("OUTPUT_TYPE_SET");
		// Builds eleven output option sets in turn. Each is set to SINT_16 and registered with the
		// value store after its options are added. Each option's raw value is what the register
		// holds, and its third argument is the display order.
		outputTypeOptionSet.setDataType(ValueDataType.SINT_16);
		// Raw 0, not used, carries ChannelNotInUseValueOptionModifier like the other
		// type-selection sets.
		ValueOption outputTypeNone = new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_NOT_USED"), ValueRawData.instantiateSigned16(0), 0);
		ChannelNotInUseValueOptionModifier outputTypeNoneChannelModifier = new ChannelNotInUseValueOptionModifier();
		outputTypeNone.addModifier(outputTypeNoneChannelModifier);
		this.outputTypeOptionSet.addOption(outputTypeNone);
		// Types 1 to 7 with display orders 10 to 70. The output screens and measurement rules key
		// on these identifiers.
		this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"), ValueRawData.instantiateSigned16(1), 10));
		this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"), ValueRawData.instantiateSigned16(2), 20));
		this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"), ValueRawData.instantiateSigned16(3), 30));
		this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"), ValueRawData.instantiateSigned16(4), 40));
		this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"), ValueRawData.instantiateSigned16(5), 50));
		this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"), ValueRawData.instantiateSigned16(6), 60));
		this.outputTypeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"), ValueRawData.instantiateSigned16(7), 70));
		getDeviceValueHandler().getValueStore().addOptionSet(this.outputTypeOptionSet);


		// === OUTPUT RELATED OPTION SETS (CONTROLLER RELATED) ===
		outputControlInputTypeSet = new ValueOptionSet("OUTPUT_CTRL_INPUT_TYPE_SET");

		// Raw 0 is BMS, and 1 to 3 are the controllers, the values that reveal OUT_CTRLTYPE. Raw 4
		// to 9 are inputs 1 to 6, and 10 and 11 the room units, the values that reveal
		// OUT_ROU_OUT_TYPE.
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

		getDeviceValueHandler().getValueStore().addOptionSet(this.outputControlInputTypeSet);

		outputControllerOutputTypeSet = new ValueOptionSet("OUTPUT_CTRL_OUTPUT_TYPE_SET");

		outputControllerOutputTypeSet.setDataType(ValueDataType.SINT_16);

		// Raw values and display orders differ here. Heating and cooling are raw 0 and 1,
		// heat-and-cool is raw 6 but listed third, and changeover, RH, CO2 and max power take raw
		// 2 to 5 at orders 3 to 6.
		outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING"), ValueRawData.instantiateSigned16(0), 0));
		outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_COOLING"), ValueRawData.instantiateSigned16(1), 1));
		outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_HEATING_AND_COOLING"), ValueRawData.instantiateSigned16(6), 2));
		outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CHANGEOVER"), ValueRawData.instantiateSigned16(2), 3));
		outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_RH"), ValueRawData.instantiateSigned16(3), 4));
		outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_CO2"), ValueRawData.instantiateSigned16(4), 5));
		outputControllerOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_OUTPUT_TYPE_MAX_PWR"), ValueRawData.instantiateSigned16(5), 6));

		getDeviceValueHandler().getValueStore().addOptionSet(this.outputControllerOutputTypeSet);

		output6WayValveControlSourceSet = new ValueOptionSet("OUTPUT_CTRL_6WAY_VALVE_CTRL_SOURCE_SET");

		output6WayValveControlSourceSet.setDataType(ValueDataType.SINT_16);

		// Raw 0 to 2 for controller 1, controller 2 and cascade, with no BMS entry.
		output6WayValveControlSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_SOURCE_CONTROLLER_1"), ValueRawData.instantiateSigned16(0), 0));
		output6WayValveControlSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_SOURCE_CONTROLLER_2"), ValueRawData.instantiateSigned16(1), 1));
		output6WayValveControlSourceSet.addOption(new ValueOption(new ValueOptionIdentifier("OUTPUT_CTRL_SOURCE_CASCADE_CONTROLLER"), ValueRawData.instantiateSigned16(2), 2));

		getDeviceValueHandler().getValueStore().addOptionSet(this.output6WayValveControlSourceSet);

		outputRoomUnitOutputTypeSet = new ValueOptionSet("OUTPUT_ROU_OUTPUT_TYPE_SET");

		outputRoomUnitOutputTypeSet.setDataType(ValueDataType.SINT_16);

		// Raw 0 to 2 for temperature, RH and CO2.
		outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_TEMPERATURE"), ValueRawData.instantiateSigned16(0), 0));
		outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_RH"), ValueRawData.instantiateSigned16(1), 1));
		outputRoomUnitOutputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_OUTPUT_CO2"), ValueRawData.instantiateSigned16(2), 2));

		getDeviceValueHandler().getValueStore().addOptionSet(this.outputRoomUnitOutputTypeSet);

		outputForcingInputTypeSet = new ValueOptionSet("OUTPUT_FORCING_INPUT_TYPE_SET");
		outputForcingInputTypeSet.setDataType(ValueDataType.SINT_16);

		// Raw 0 is off and 1 to 6 are inputs. Raw 7 and 8, the room units, are what the
		// OUT_ROU_FORCING_TYPE rule compares against.
		outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_OFF"), ValueRawData.instantiateSigned16(0), 0));
		outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_1"), ValueRawData.instantiateSigned16(1), 1));
		outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_2"), ValueRawData.instantiateSigned16(2), 2));
		outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_3"), ValueRawData.instantiateSigned16(3), 3));
		outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_4"), ValueRawData.instantiateSigned16(4), 4));
		outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_5"), ValueRawData.instantiateSigned16(5), 5));
		outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_INPUT_6"), ValueRawData.instantiateSigned16(6), 6));
		outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(7), 7));
		outputForcingInputTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_INPUT_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(8), 8));

		getDeviceValueHandler().getValueStore().addOptionSet(this.outputForcingInputTypeSet);


		outputForcingTypeSet = new ValueOptionSet("OUTPUT_FORCING_TYPE_TYPE_SET");
		outputForcingTypeSet.setDataType(ValueDataType.SINT_16);

		// Four forcing kinds; contact (raw 3) is the one entry the controller trigger set lacks.
		outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_PIR_DETECTION"), ValueRawData.instantiateSigned16(0), 0));
		outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_MIH_BUTTON"), ValueRawData.instantiateSigned16(1), 1));
		outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_OCCUPANCY"), ValueRawData.instantiateSigned16(2), 2));
		outputForcingTypeSet.addOption(new ValueOption(new ValueOptionIdentifier("FORCING_TYPE_CONTACT"), ValueRawData.instantiateSigned16(3), 3));

		getDeviceValueHandler().getValueStore().addOptionSet(this.outputForcingTypeSet);

		this.output3PRaiseLinkOptionSet = new ValueOptionSet("OUTPUT_3P_RAISE_LINK_OPTION_TYPE_SET");
		this.output3PRaiseLinkOptionSet.setDataType(ValueDataType.SINT_16);
		// Raw 0 is not set, and 1 to 4 link to outputs 1 to 4, the outputs the 3-point screens are
		// allowed on.
		this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_NOT_SET"), ValueRawData.instantiateSigned16(0), 0));
		this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_1"), ValueRawData.instantiateSigned16(1), 1));
		this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_2"), ValueRawData.instantiateSigned16(2), 2));
		this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_3"), ValueRawData.instantiateSigned16(3), 3));
		this.output3PRaiseLinkOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("3P_RAISE_LINK_OUTPUT_4"), ValueRawData.instantiateSigned16(4), 4));

		getDeviceValueHandler().getValueStore().addOptionSet(this.output3PRaiseLinkOptionSet);

		this.outputPowerScalingModeOptionSet = new ValueOptionSet("OUTPUT_POWER_SCALING_SELECTION_SET");
		this.outputPowerScalingModeOptionSet.setDataType(ValueDataType.SINT_16);
		// Raw 0 is not used, and any higher value reveals the six scaling limits.
		this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_NOT_USED"), ValueRawData.instantiateSigned16(0), 0));
		this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_1"), ValueRawData.instantiateSigned16(1), 1));
		this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_CONTROLLER_2"), ValueRawData.instantiateSigned16(2), 2));
		this.outputPowerScalingModeOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("POWER_SCALING_AUTO"), ValueRawData.instantiateSigned16(3), 3));

		getDeviceValueHandler().getValueStore().addOptionSet(this.outputPowerScalingModeOptionSet);
		this.outputFanSpeedSelectionSet = new ValueOptionSet("OUTPUT_FAN_SPEED_SELECTION_SET");
		this.outputFanSpeedSelectionSet.setDataType(ValueDataType.SINT_16);

		// Steps 0 to 3, two automatic modes, and room units 1 and 2 as raw 6 and 7.
		this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_0"), ValueRawData.instantiateSigned16(0), 0));
		this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_1"), ValueRawData.instantiateSigned16(1), 1));
		this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_2"), ValueRawData.instantiateSigned16(2), 2));
		this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_STEP_3"), ValueRawData.instantiateSigned16(3), 3));
		this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_4STEP_AUTO"), ValueRawData.instantiateSigned16(4), 4));
		this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_EC_AUTO"), ValueRawData.instantiateSigned16(5), 5));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_1"), ValueRawData.instantiateSigned16(6), 6));
        this.outputFanSpeedSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("FAN_SPEED_ROOM_UNIT_2"), ValueRawData.instantiateSigned16(7), 7));

		getDeviceValueHandler().getValueStore().addOptionSet(this.outputFanSpeedSelectionSet);

		this.outputJamPreventionIntervalSelectionSet = new ValueOptionSet("OUTPUT_JAM_PREVENTION_INTERVAL_SELECTION_SET");
		this.outputJamPreventionIntervalSelectionSet.setDataType(ValueDataType.SINT_16);

		// Raw 0 is off, and raw n for 1 to 7 is an interval of n days.
		this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_OFF"), ValueRawData.instantiateSigned16(0), 0));
		this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_1_DAYS"), ValueRawData.instantiateSigned16(1), 1));
		this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_2_DAYS"), ValueRawData.instantiateSigned16(2), 2));
		this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_3_DAYS"), ValueRawData.instantiateSigned16(3), 3));
		this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_4_DAYS"), ValueRawData.instantiateSigned16(4), 4));
		this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_5_DAYS"), ValueRawData.instantiateSigned16(5), 5));
		this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_6_DAYS"), ValueRawData.instantiateSigned16(6), 6));
		this.outputJamPreventionIntervalSelectionSet.addOption(new ValueOption(new ValueOptionIdentifier("JAM_PREVENTION_INTERVAL_7_DAYS"), ValueRawData.instantiateSigned16(7), 7));

		getDeviceValueHandler().getValueStore().addOptionSet(this.outputJamPreventionIntervalSelectionSet);
	}

    /*
     * Modbus map description for this control unit. The method here registers parameter visibility
     * rules, keyed by parameter name.
     */
    // Sets up the visibility rules for the output-related parameters of the control unit.
    private void defineOutputRelatedVisibilityRules()
    {
        // One builder variable is reassigned for each rule, and each build() result is added
        // before the next builder replaces it. OUT_CTRLTYPE shows when OUT_SOURCE_TYPE is 1, 2 or
        // 3: the two controllers and the cascade controller.
        ParameterVisibilityRuleBuilder builder = new ParameterVisibilityRuleBuilder("OUT_CTRLTYPE");
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 1);
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 2);
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 3);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // 10 and 11 are the two room units in outputControlInputTypeSet.
        builder = new ParameterVisibilityRuleBuilder("OUT_ROU_OUT_TYPE");
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 10);
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 11);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // 7 and 8 are the room unit forcing sources in outputForcingInputTypeSet.
        builder = new ParameterVisibilityRuleBuilder("OUT_ROU_FORCING_TYPE");
        builder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 7);
        builder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.EQUALS, 8);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // Any forcing source above 0 (off) reveals the forced value.
        builder = new ParameterVisibilityRuleBuilder("OUT_FORCE_VALUE");
        builder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // The inversion switch follows the same forcing condition.
        builder = new ParameterVisibilityRuleBuilder("OUT_FORCE_INVERSION");
        builder.addParameterValueCompareRuleSigned16("OUT_FORCING_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // OUT_OFF_VALUE shows for every source except BMS (raw 0).
        builder = new ParameterVisibilityRuleBuilder("OUT_OFF_VALUE");
        builder.addParameterValueCompareRuleSigned16("OUT_SOURCE_TYPE", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        // The scaling limits per mode appear once a scaling mode other than not used (raw 0) is
        // chosen.
        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M1");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M2");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMIN_M3");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M1");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M2");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(builder.build());

        builder = new ParameterVisibilityRuleBuilder("OUT_SCALMAX_M3");
        builder.addParameterValueCompareRuleSigned16("OUT_SCALMODE_INPUT", ParameterValueCompareVisibilitySubRule.RuleType.GREATER_THAN, 0);
        getDeviceValueCollection().addVisibilityRule(builder.build());
    }

    /**
     * Registers seven output screen combinations, one per output type option except NOT_USED. Most
     * share a core of source, forcing, override, effective range and scaling values, and each adds
     * its own extras: volt limits, valve step voltages, fan speed and steps, PWM period, 3-point
     * timing or link, or current limits. The channel ranges match the output measurement rules.
     */
    private void defineOutputScreenCombinations() {

        /**
         * Defines the fields that need to be shown for voltage
         outputs
         */
        ValueOptionBasedScreenDefinition voltageOutputSettings = new ValueOptionBasedScreenDefinition();

        // Make this setting visible for outputs 1 to 6
        voltageOutputSettings.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // only show this screen when the output is in voltage mode
        voltageOutputSettings.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_VOLTAGE"));

        // Source and controller output type come first; OUT_CTRLTYPE is then hidden unless the
        // source is a controller.
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        // Room unit output type, then the forcing block. Visibility rules hide the room unit
        // entries and forced value until their source values are chosen.
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        // Override enable and value appear on every output screen.
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        // The scaling mode precedes the six limits it reveals.
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));

        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // Volt limits 0.000 to 10.000 V apply to the voltage type only.
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMIN"));
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_VOLTMAX"));

        // Jam prevention is offered on every output screen except the fan screen.
        voltageOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        this.getScreenDefinitionHandler().addCombination(voltageOutputSettings);




        /**
         * Defines the fields that need to be shown for 6-way valves
         */
        ValueOptionBasedScreenDefinition output6WayValveSettings = new ValueOptionBasedScreenDefinition();

        // Make this setting visible for outputs 1 to 6
        output6WayValveSettings.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // only show this screen when the output is in 6-way valve mode
        output6WayValveSettings.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_6WAY_VALVE"));

        // A 6-way valve takes its source from OUT_6WVALV_CTRLSRC instead of OUT_SOURCE_TYPE. This
        // screen does not list OUT_CTRLTYPE, OUT_ROU_OUT_TYPE, OUT_OFF_VALUE or the effective
        // range pair.
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_6WVALV_CTRLSRC"));

        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));

        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));

        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // Four step voltages, OUT_STEPVOLT_0 to 3, at offsets 29 to 32.
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));

        output6WayValveSettings.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        this.getScreenDefinitionHandler().addCombination(output6WayValveSettings);





        /**
         * Defines the fields that need to be shown for fan mode.
         */
        ValueOptionBasedScreenDefinition outputFanSettings = new ValueOptionBasedScreenDefinition();

        // Make this setting visible for outputs 1 to 6
        outputFanSettings.addAllowedChannels(generateChannelSpecifiers(1, 6));

        // only show this screen when the output is in fan mode
        outputFanSettings.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_FAN"));

        // The fan screen uses the same core as the voltage screen.
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));

        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // Fan speed selection, four step voltages and four step powers at offsets 28 to 36, then
        // the step delay at 37.
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_FANSPEED"));

        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_0"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_1"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_2"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPVOLT_3"));

        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_0"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_1"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_2"));
        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_STEPPWR_3"));

        outputFanSettings.addEditableValue(new ValueTypeIdentifier("OUT_FANSTEP_DELAY"));

        this.getScreenDefinitionHandler().addCombination(outputFanSettings);





        /**
         * Define the available fields for pwm outputs
         */
        ValueOptionBasedScreenDefinition outputPwmOutputSettings = new ValueOptionBasedScreenDefinition();

        // Make this setting visible for outputs 1 to 4
        outputPwmOutputSettings.addAllowedChannels(generateChannelSpecifiers(1, 4));

        // This item needs to be visible when output is in pwm mode
        outputPwmOutputSettings.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_PWM"));

        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        // OUT_INVERT24VAC appears on the three 24 VAC screens only.
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));

        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));

        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // The PWM period, 0 to 1200 seconds, appears only on the PWM screen.
        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_PWM_PERIOD"));

        outputPwmOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        this.getScreenDefinitionHandler().addCombination(outputPwmOutputSettings);



        /**
         * Sets up the 24vac 3-point raise display rules
         */
        ValueOptionBasedScreenDefinition output24vac3PointRaise = new ValueOptionBasedScreenDefinition();

        // Make this setting visible for outputs 1 to 4
        output24vac3PointRaise.addAllowedChannels(generateChannelSpecifiers(1, 4));
        // This item needs to be visible when output is in 3-point raise mode
        output24vac3PointRaise.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_RAISE"));

        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        // Raise outputs carry the actuator operating time (offset 4, default 720 s). Lower outputs
        // carry the link to their raise output instead.
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME"));

        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));

        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));

        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        output24vac3PointRaise.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        this.getScreenDefinitionHandler().addCombination(output24vac3PointRaise);



        /**
         * Sets up the 24vac 3-point lower display rules
         */
        ValueOptionBasedScreenDefinition output24vac3PointLower = new ValueOptionBasedScreenDefinition();

        // Make this setting visible for outputs 1 to 4
        output24vac3PointLower.addAllowedChannels(generateChannelSpecifiers(1, 4));
        // This item needs to be visible when output is in 3-point lower mode
        output24vac3PointLower.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_24VAC_3P_LOWER"));

        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        // The link selects which of outputs 1 to 4 is the paired raise output.
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_3P_RAISE_LINK"));

        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_INVERT24VAC"));

        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));

        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        output24vac3PointLower.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        this.getScreenDefinitionHandler().addCombination(output24vac3PointLower);



        /**
         * Sets up the current output settings
         */
        ValueOptionBasedScreenDefinition outputCurrentOutputSettings = new ValueOptionBasedScreenDefinition();

        // Make this setting visible for outputs 5 and 6
        outputCurrentOutputSettings.addAllowedChannels(generateChannelSpecifiers(5, 6));
        // This item needs to be visible when output is in current mode
        outputCurrentOutputSettings.addAllowedOption(new ValueOptionIdentifier("OUTPUT_TYPE_CURRENT"));

        // The current screen uses the same core as the voltage screen.
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SOURCE_TYPE"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_CTRLTYPE"));

        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_OUT_TYPE"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCING_INPUT"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_INVERSION"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_FORCE_VALUE"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_OFF_VALUE"));

        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODENA"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_ODVALUE"));

        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MIN"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_EFFINRANGE_MAX"));

        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMODE_INPUT"));

        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M1"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M2"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMIN_M3"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M1"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M2"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_SCALMAX_M3"));

        // Current limits replace the volt limits on outputs 5 and 6.
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_CURRMIN"));
        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_CURRMAX"));

        outputCurrentOutputSettings.addEditableValue(new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL"));

        this.getScreenDefinitionHandler().addCombination(outputCurrentOutputSettings);

    }


    /**
     * Registers one rule for room units 1 and 2, keyed on OPTION_ENABLED, the raw 1 option of the
     * set bound to ROU_ENABLE. Seven of the twelve room unit readings registered in
     * defineInputRegisters are listed here.
     */
    private void defineRoomUnitMeasurementRules() {

        // Room unit measurements are shown on channels 1 and 2 when the room unit is enabled
        IOMeasurementVisibilityDefinition roomUnitMeasurementVisibilityDefiner = new IOMeasurementVisibilityDefinition();
        // Channels 1 and 2 match the room unit loops in defineRoomUnitParameters and
        // defineInputRegisters.
        roomUnitMeasurementVisibilityDefiner.addAllowedChannels(generateChannelSpecifiers(1, 2));
        roomUnitMeasurementVisibilityDefiner.addAllowedSelectionType(new ValueOptionIdentifier("OPTION_ENABLED"));
        roomUnitMeasurementVisibilityDefiner.addVisibleMeasurement(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"));
        roomUnitMeasurementVisibilityDefiner.addVisibleMeasurement(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"));
        roomUnitMeasurementVisibilityDefiner.addVisibleMeasurement(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));
        roomUnitMeasurementVisibilityDefiner.addVisibleMeasurement(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"));
        roomUnitMeasurementVisibilityDefiner.addVisibleMeasurement(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"));
        roomUnitMeasurementVisibilityDefiner.addVisibleMeasurement(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"));
        roomUnitMeasurementVisibilityDefiner.addVisibleMeasurement(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"));
        this.getMeasurementHandler().addRoomUnitDefinition(roomUnitMeasurementVisibilityDefiner);
    }

    /*
     * This Modbus map describes the configuration parameters of two room units as holding registers.
     * Two of those parameters are single-choice option lists backed by the option sets defined below.
     */
    ////////////////////////////////////////////////////////////////////////
    // Room unit related definitions
    ////////////////////////////////////////////////////////////////////////

    private void defineRoomUnitParameters() {
        // Registers 27 holding registers for each room unit at 600 + 100 * unit + offset, so unit
        // 1 uses 700 to 726 and unit 2 uses 800 to 826, clear of input 6's 600 to 623. Only
        // ROU_ENABLE (offset 0) and ROU_CONTACTMODE (offset 4) become option lists. ROU_ENABLE
        // also gets ROOMUNIT_TYPE_SELECTION as its specifier.
        for (int roomUnitIdx = 1; roomUnitIdx <= 2; roomUnitIdx++) {

            int offsetForThisRoomUnit = roomUnitIdx * 100;

            // Offsets 0 to 26 all have cases.
            for (int paramIdx = 0; paramIdx <= 26; paramIdx++) {
                // Example: unit 2 at offset 3 gives 600 + 200 + 3 = 803, ROU_SPSTEP.
                int aoc = 600 + offsetForThisRoomUnit + paramIdx;
                ModbusAddress addressOfParameter = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(aoc));

                ValueTypeIdentifier localIdentifier = new ValueTypeIdentifier("UNDEFINED");
                ValueIOSpecifierType specifierType = ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER;
                // dataType stays SINT_16 for every room unit parameter.
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(specifierType, roomUnitIdx);

                switch (paramIdx) {
                    case 0:
                        localIdentifier = new ValueTypeIdentifier("ROU_ENABLE");    // This is a parameter of the valueOption of the RouType-list parameter of the corresponding channel
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // The 0 to 1 range matches the two options of rouTypeSelectionOptionSet.
                        // The default 0 is OPTION_DISABLED, so room units start disabled.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        // The specifier swap makes offset 0 the room unit's type selector, whose
                        // OPTION_ENABLED gates the room unit screen and measurement rule.
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, roomUnitIdx);
                        break;
                    case 1:
                        localIdentifier = new ValueTypeIdentifier("ROU_SPCENTER");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // 18 to 26 whole degrees at the default one-per-one scale, default 21.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(18), ValueRawData.instantiateSigned16(26));
                        defaultValue = ValueRawData.instantiateSigned16(21);
                        break;
                    case 2:
                        localIdentifier = new ValueTypeIdentifier("ROU_SPLIMIT");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // 1 to 16 whole degrees, default 2.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(16));
                        defaultValue = ValueRawData.instantiateSigned16(2);
                        break;
                    case 3:
                        localIdentifier = new ValueTypeIdentifier("ROU_SPSTEP");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // Range 1 to 5 at one-per-ten is 0.1 to 0.5 degrees, default 0.5. A manual
                        // increment step of 1 is set on this scale object; no other parameter's
                        // scale gets one.
                        scale.setManualIncrementStep(1);
                        defaultValue = ValueRawData.instantiateSigned16(5);
                        break;
                    case 4:
                        localIdentifier = new ValueTypeIdentifier("ROU_CONTACTMODE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // The range is not used, since ROU_CONTACTMODE becomes an option list on
                        // rouContactModeSet.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 5:
                        localIdentifier = new ValueTypeIdentifier("ROU_TEMPCMIN");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // -500 to 1000 at one-per-ten is -50.0 to 100.0 degrees. The minimum
                        // defaults to -50.0 and the maximum, next, to 50.0.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(-500);
                        break;
                    case 6:
                        localIdentifier = new ValueTypeIdentifier("ROU_TEMPCMAX");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        break;
                    case 7:
                        localIdentifier = new ValueTypeIdentifier("ROU_RHBPMIN");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // 0 to 10000 at one-per-hundred is 0.00 to 100.00 percent RH.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8:
                        localIdentifier = new ValueTypeIdentifier("ROU_RHBPMAX");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 9:
                        localIdentifier = new ValueTypeIdentifier("ROU_CO2PPMMIN");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // Whole ppm, 0 to 5000. The maximum, in the next case, defaults to 2000,
                        // as for inputs.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 10:
                        localIdentifier = new ValueTypeIdentifier("ROU_CO2PPMMAX");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(2000);
                        break;

                    case 11:
                        localIdentifier = new ValueTypeIdentifier("ROU_CONTON_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // Switch-on and switch-off thresholds, 0.00 to 100.00 percent.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12:
                        localIdentifier = new ValueTypeIdentifier("ROU_CONTOFF_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 13:
                        localIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The hold-on and hold-off times use the same seconds/minutes/hours split
                        // as inputs, at offsets 13 to 18.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14:
                        localIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 15:
                        localIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 16:
                        localIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 17:
                        localIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 18:
                        localIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 19:
                        // The PIR and multi input handler delays and hold times, offsets 19 to 26,
                        // set no scale and keep one-per-one.
                        localIdentifier = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20:
                        localIdentifier = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21:
                        localIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22:
                        localIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 23:
                        localIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24:
                        localIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25:
                        localIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 26:
                        localIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;

                    // Empty default: offsets outside 0 to 26 would keep UNDEFINED.
                    default:
                }

                DeviceValueType deviceValueType;

                // Option-list choice by identifier string. Both list types ignore the scale, unit
                // and range set above.
                if (localIdentifier.getIDString().equals("ROU_ENABLE")) {
                    deviceValueType = SingleOptionListDeviceValueType.instantiate(localIdentifier, dataType);
                    ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(this.rouTypeSelectionOptionSet);
                } else if (localIdentifier.getIDString().equals("ROU_CONTACTMODE")) {
                    deviceValueType = SingleOptionListDeviceValueType.instantiate(localIdentifier, dataType);
                    ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(this.rouContactModeSet);
                } else {
                    // The other 25 parameters are basic types.
                    deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(localIdentifier, dataType, presentationType, scale, unit, valueRange);
                }

                // ioSpecifier carries the room unit index, either as ROOMUNIT_TYPE_SELECTION
                // (offset 0) or ROOMUNIT_CONF_PARAMETER.
                DeviceValue parameter = new DeviceValue(ioSpecifier, deviceValueType);
                parameter.setDefaultValue(defaultValue);

                addParameterDefinition(parameter, addressOfParameter);
            }
        }
    }



    /**
     * Builds the room unit enable set and the contact mode set and registers both. The enable set
     * reuses the OPTION_DISABLED/OPTION_ENABLED identifiers of the shared
     * disabledEnabledOptionSet, but as a separate object with the not-in-use modifier on raw 0.
     */
    private void defineRoomUnitRelatedOptionSets() {
        this.rouTypeSelectionOptionSet = new ValueOptionSet("ROU_DISABLED_ENABLED_SET");
        this.rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);
        ValueOption rouMode = new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"), ValueRawData.instantiateSigned16(0), 0);
        // The disabled room unit is marked like the other type-selection sets' raw 0 option.
        rouMode.addModifier(new ChannelNotInUseValueOptionModifier());
        this.rouTypeSelectionOptionSet.addOption(rouMode);
        this.rouTypeSelectionOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"), ValueRawData.instantiateSigned16(1), 1));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.rouTypeSelectionOptionSet);

        // Raw 0 to 3 for not used, temperature, RH and CO2, with display order equal to raw value.
        this.rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
        this.rouContactModeSet.setDataType(ValueDataType.SINT_16);
        this.rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_NOT_USED"), ValueRawData.instantiateSigned16(0), 0));
        this.rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_TEMP"), ValueRawData.instantiateSigned16(1), 1));
        this.rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_RH"), ValueRawData.instantiateSigned16(2), 2));
        this.rouContactModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ROU_CONTACT_CO2"), ValueRawData.instantiateSigned16(3), 3));
        this.getDeviceValueHandler().getValueStore().addOptionSet(this.rouContactModeSet);
    }

    /**
     * One screen for room units 1 and 2 while enabled. It lists all 26 configuration values that
     * follow ROU_ENABLE, offsets 1 to 26, in register order.
     */
    private void defineRoomUnitScreenCombinations() {

        ValueOptionBasedScreenDefinition screen = new ValueOptionBasedScreenDefinition();

        screen.addAllowedChannels(generateChannelSpecifiers(1, 2));
        // OPTION_ENABLED is raw 1 of the room unit enable set.
        screen.addAllowedOption(new ValueOptionIdentifier("OPTION_ENABLED"));

        // Setpoint center, limit, step and contact mode, offsets 1 to 4.
        screen.addEditableValue(new ValueTypeIdentifier("ROU_SPCENTER"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_SPLIMIT"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_SPSTEP"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CONTACTMODE"));

        // Sensor scaling, offsets 5 to 10.
        screen.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMIN"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_TEMPCMAX"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMIN"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_RHBPMAX"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMIN"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CO2PPMMAX"));

        // Contact thresholds and hold times, offsets 11 to 18.
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CONTON_BP"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CONTOFF_BP"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDON_TIME_H"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H"));

        // PIR and multi input handler timing, offsets 19 to 26.
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H"));

        screen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M"));
        screen.addEditableValue(new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H"));

        getScreenDefinitionHandler().addCombination(screen);

    }

    // Registers the RS485 settings (holding registers 12-19) and returns their identifiers.
    private List<ValueTypeIdentifier> defineRs485Settings() {
        // BMS settings take registers 12 to 16 and the room unit bus takes 17 to 19; the room unit
        // bus has no address or mode entry. Each option entry goes through
        // addOptionSetHoldingRegister with a bare register number, and setRequiresReboot is
        // chained on the DeviceValue it returns.
        List<ValueTypeIdentifier> createdIdentifiers = new ArrayList<>();


        // Register 12 follows the Ethernet block's last register, 11.
        ModbusAddress rs485AddressHolding12 = new ModbusAddress(
                                                    ModbusType.HOLDING_REGISTER,
                                                    new ProtocolAddress(12));

        ValueTypeIdentifier address = new ValueTypeIdentifier("BMS_RS485_ADDRESS");

        // BMS address 1 to 247 unsigned, the Modbus unicast slave address range, default 1.
        BasicDeviceValueType rs485addressValueType =
                BasicDeviceValueType.instatiateWithExplicitRange(address,
                        ValueDataType.UINT_16,
                        ValuePresentationType.NUMERIC,
                        new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                        new ValueUnit(ValueUnit.Type.UNITLESS),
                        new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateUnsigned16(1),
                                ValueRawData.instantiateUnsigned16(247)));

        DeviceValue rs485address = new DeviceValue(
                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                rs485addressValueType);

        rs485address.setDefaultValue(ValueRawData.instantiateUnsigned16(1));

        // The reboot flag is set on the address as on every other RS485 value.
        rs485address.setRequiresReboot();
        addParameterDefinition(rs485address, rs485AddressHolding12);
        createdIdentifiers.add(address);

        ValueTypeIdentifier speed = new ValueTypeIdentifier("BMS_RS485_SPEED");
        // Default raw 0 is BAUDRATE_9600.
        addOptionSetHoldingRegister(
                                13,
                                speed,
                                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                                serialSpeedSet,
                                ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        createdIdentifiers.add(speed);

        ValueTypeIdentifier parity = new ValueTypeIdentifier("BMS_RS485_PARITY");
        // Default raw 0 is PARITY_NONE.
        addOptionSetHoldingRegister(
                                14,
                                parity,
                                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                                serialParitySet,
                                ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        createdIdentifiers.add(parity);

        ValueTypeIdentifier stopBit = new ValueTypeIdentifier("BMS_RS485_STOP");

        // Default raw 0 is STOPBITS_1.
        addOptionSetHoldingRegister(
                                15,
                                stopBit,
                                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                                serialStopBitSet,
                                ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        createdIdentifiers.add(stopBit);

        ValueTypeIdentifier connMode = new ValueTypeIdentifier("BMS_RS485_MODE");

        // Default raw 1 is MODE_MBSLAVE.
        addOptionSetHoldingRegister(
                                16,
                                connMode,
                                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                                serialConnModeSet,
                                ValueRawData.instantiateUnsigned16(1)).setRequiresReboot();
        createdIdentifiers.add(connMode);

        ValueTypeIdentifier roomUnitSpeed = new ValueTypeIdentifier("ROU_RS485_SPEED");

        // The room unit bus reuses the same speed, parity and stop bit sets as the BMS bus, so
        // both offer identical choices.
        addOptionSetHoldingRegister(
                                17,
                                roomUnitSpeed,
                                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                                serialSpeedSet,
                                ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        createdIdentifiers.add(roomUnitSpeed);

        ValueTypeIdentifier roomUnitParity = new ValueTypeIdentifier("ROU_RS485_PARITY");
        addOptionSetHoldingRegister(
                                18,
                                roomUnitParity,
                                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                                serialParitySet,
                                ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        createdIdentifiers.add(roomUnitParity);

        ValueTypeIdentifier roomUnitStop = new ValueTypeIdentifier("ROU_RS485_STOP");
        addOptionSetHoldingRegister(
                                19,
                                roomUnitStop,
                                ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER),
                                serialStopBitSet,
                                ValueRawData.instantiateUnsigned16(0)).setRequiresReboot();
        createdIdentifiers.add(roomUnitStop);

        // Eight identifiers: address, speed, parity, stop bits and mode for BMS, then speed,
        // parity and stop bits for room units.
        return createdIdentifiers;

    }

    /**
     * Defines the live readings: eight per input, six per output, eight per controller, three for
     * the cascade controller and twelve per room unit. All are input registers except each
     * controller's active mode, which sits in holding registers 2128 and 2228. The reading blocks
     * reuse the configuration block bases, which works because input and holding registers are
     * separate Modbus tables. None of these readings sets a default.
     */
    protected void defineInputRegisters() {
        // input measurements from input board
        int inputMeasurementModbusOffset = 100;
        // Input i's readings start at i * 100: input 1 uses 100 to 107 and input 6 uses 600 to
        // 607.
        for (Integer i = 1; i <= 6; i++) {
            // Power, voltage, resistance high, resistance low, temperature, RH, CO2 and contact
            // occupy offsets 0 to 7 in that order.
            int firstRegister = i * inputMeasurementModbusOffset;

            // power level measured at input
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_POWER_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister)));
            // voltage measured at input
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_VOLTAGE_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000), new ValueUnit(ValueUnit.Type.VOLT),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 1)));
            // resistance (high range) measured at input
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RES_HI_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_10_PER_1), new ValueUnit(ValueUnit.Type.OHM),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(30000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 2)));
            // resistance (low range) measured at input
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RES_LOW_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.OHM),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 3)));
            // temperature measured at input
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_TEMPERATURE_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 4)));
            // relative humidity measured at input
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_RH_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 5)));
            // co2 measured at input
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("INPUT_CO2_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 6)));
            // active status measured using contact input
            OptionListValueType contactType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("INPUT_CONTACT_MEASUREMENT"),
                    ValueDataType.SINT_16);
            // The contact reading is an option list on activeInactiveSet, so that field must
            // already be assigned.
            contactType.setOptionSet(activeInactiveSet);
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_MEASUREMENT, i),
                            contactType),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 7)));
        }

        // output measurements from output board
        inputMeasurementModbusOffset = 100;
        // The output readings start at 1000 + i * 100, e.g. output 3 at 1300 to 1305.
        int outputMeasurementModbusOffset = 1000;
        for (Integer i = 1; i <= 6; i++) {
            // Power, voltage, current, triac state, fan step and fan percentage occupy offsets 0
            // to 5.
            int firstRegister = i * inputMeasurementModbusOffset + outputMeasurementModbusOffset;

            // power on output
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_POWER_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister)));
            // voltage over output
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_VOLTAGE_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000), new ValueUnit(ValueUnit.Type.VOLT),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 1)));
            // current over output
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_CURRENT_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1000), new ValueUnit(ValueUnit.Type.MILLIAMPERE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 2)));
            // active status of output on/off
            OptionListValueType triacStateType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("OUTPUT_TRIACSTATE_MEASUREMENT"),
                    ValueDataType.SINT_16);
            // The triac state shares activeInactiveSet with the other on/off readings.
            triacStateType.setOptionSet(activeInactiveSet);
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, i),
                            triacStateType),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 3)));
            // measured step on fan speed output
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_FANSPEED_STEP_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 4)));
            // measured percentage on fan speed output
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("OUTPUT_FANSPEED_PERCENTAGE_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(firstRegister + 5)));
        }

        // individual controller active mode
        inputMeasurementModbusOffset = 100;
        int outputMeasurementOffsetA = 2000;
        // Controllers 1 and 2 start at 2100 and 2200.
        for (Integer i = 1; i <= 2; i++){
            int registerOffset = i * inputMeasurementModbusOffset;
            int registerOffsetA = registerOffset + outputMeasurementOffsetA;
            DeviceValue activeModeValue = new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, i),
                    BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_ACTIVE_MODE"),
                            ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                            new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                            new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2))));
            // setIgnoreInValueValidityCheck is called on the active mode alone, and it alone is a
            // holding register, at offset 28 past the controller's 27 configuration registers (0
            // to 26).
            activeModeValue.setIgnoreInValueValidityCheck();
            addParameterDefinition(activeModeValue,
                    new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(registerOffsetA + 28)));

            // heating output value
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_HEATING_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffsetA)));
            // cooling output value
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_COOLING_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffsetA + 1)));
            // rh output value
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_RH_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffsetA + 2)));
            // co2 output value
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_CO_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffsetA + 3)));
            // Measured controller max power
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_OUT_MAXPOWER_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffsetA + 4)));
            // Calculated controller 3-point raise status
            OptionListValueType raiseType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CTRLR_OUT_3PRAISE_MEASUREMENT"),
                    ValueDataType.SINT_16);
            // The 3-point raise and lower states at offsets 5 and 6 are active/inactive option
            // lists.
            raiseType.setOptionSet(activeInactiveSet);
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, i),
                            raiseType),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffsetA + 5)));
            // Calculated controller 3-point lower status
            OptionListValueType lowerType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("CTRLR_OUT_3PLOWER_MEASUREMENT"),
                    ValueDataType.SINT_16);
            lowerType.setOptionSet(activeInactiveSet);
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_MEASUREMENT, i),
                            lowerType),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffsetA + 6)));
        }

        // cascade controller
        // active setpoint
        int modbusAddrCCTRL = 2300;
        // The cascade readings occupy input registers 2300 to 2302, the same numbers as the first
        // cascade holding registers but in the input table.
        addParameterDefinition(
                new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1),
                        BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_CURRENT_SETPOINT"),
                                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320)))),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(modbusAddrCCTRL)));
        // heating output value
        addParameterDefinition(
                new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1),
                        BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_OUT_HEATING_MEASUREMENT"),
                                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(modbusAddrCCTRL + 1)));
        // cooling output value
        addParameterDefinition(
                new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CASCADE_CONTROLLER_MEASUREMENT, 1),
                        BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CCTRLR_OUT_COOLING_MEASUREMENT"),
                                ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(modbusAddrCCTRL + 2)));

        // room unit
        for (Integer i = 1; i <= 2; i++) {
            // Room unit i's readings start at 600 + i * 100, i.e. 700 and 800, the same base as
            // its configuration registers.
            int registerOffset = i * 100 + 600;

            // temperature measured at room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_TEMPERATURE_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(500)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset)));
            // humidity measured at room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_RH_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 1)));
            // co2 measured at room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 2)));
            // setpoint selected by room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_SETPOINT_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_10), new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(420)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 3)));
            // active mode selected by room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_OPMODE_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 4)));
            // fanspeed selected by room unit
            OptionListValueType fanSpeedType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("ROU_FANSPEED_MEASUREMENT"),
                    ValueDataType.SINT_16);
            // The fan speed reading uses measuredRouFanSpeedSet, which
            // defineMeasurementRelatedOptionSets has to have filled.
            fanSpeedType.setOptionSet(measuredRouFanSpeedSet);
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            fanSpeedType),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 5)));
            // pir state measured at room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_PIRSTATE_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 6)));
            // mih state measured at room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_MIHSTATE_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_1), new ValueUnit(ValueUnit.Type.UNITLESS),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 7)));
            // temperature percentage measured at room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWTEMP_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 8)));
            // humidity percentage measured at room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWRH_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 9)));
            // co2 percentage measured at room unit
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("ROU_POWCO2_MEASUREMENT"),
                                    ValueDataType.SINT_16, ValuePresentationType.NUMERIC,
                                    new ValueScale(ValueScale.Type.SCALE_1_PER_100), new ValueUnit(ValueUnit.Type.PERCENTAGE),
                                    new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000)))),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 10)));
            // active status measured using contact input
            OptionListValueType rouContactType = SingleOptionListDeviceValueType.instantiate(new ValueTypeIdentifier("ROU_CONTACT_MEASUREMENT"),
                    ValueDataType.SINT_16);
            // The room unit contact, at offset 11, is the last of its twelve readings.
            rouContactType.setOptionSet(activeInactiveSet);
            addParameterDefinition(
                    new DeviceValue(ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, i),
                            rouContactType),
                    new ModbusAddress(ModbusType.INPUT_REGISTER, new ProtocolAddress(registerOffset + 11)));
        }
    }

    /*
     * ModbusMapDescription for the Proxima control unit.
     */
    @Override
    protected void defineOptionSets(){
        // Creates every option-set field the register definers read. The grouped definers run
        // first, then the shared and communications sets are built inline. None of the grouped
        // definers reads the inline fields, so building those last leaves no definer with a null
        // set.
        defineInputRelatedOptionSets();
        defineOutputRelatedOptionSets();
        defineControllerRelatedOptionSets();
        defineRoomUnitRelatedOptionSets();
        defineCascadeControllerRelatedOptionSets();
        defineMeasurementRelatedOptionSets();


        // Shared enable flag set, raw 0 and 1.
        disabledEnabledOptionSet = new ValueOptionSet("DISABLED_ENABLED_SET");
        disabledEnabledOptionSet.setDataType(ValueDataType.SINT_16);
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_DISABLED"),ValueRawData.instantiateSigned16(0), 0));
        disabledEnabledOptionSet.addOption(new ValueOption(new ValueOptionIdentifier("OPTION_ENABLED"),ValueRawData.instantiateSigned16(1), 1));
        this.getDeviceValueHandler().getValueStore().addOptionSet(disabledEnabledOptionSet);

        // Shared on/off status set for the readings, raw 0 and 1.
        activeInactiveSet = new ValueOptionSet("INACTIVE_ACTIVE_SET");
        activeInactiveSet.setDataType(ValueDataType.SINT_16);
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_INACTIVE"),ValueRawData.instantiateSigned16(0), 0));
        activeInactiveSet.addOption(new ValueOption(new ValueOptionIdentifier("STATUS_ACTIVE"),ValueRawData.instantiateSigned16(1), 1));
        this.getDeviceValueHandler().getValueStore().addOptionSet(activeInactiveSet);

        // The Ethernet and serial sets are UINT_16 with unsigned raw values, matching the unsigned
        // defaults the communications definers pass with them.
        ethernetModeSet = new ValueOptionSet("ETHERNET_MODE_SET");
        ethernetModeSet.setDataType(ValueDataType.UINT_16);
        ethernetModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ETHERNET_DISABLED"),ValueRawData.instantiateUnsigned16(0), 10));
        ethernetModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ETHERNET_MODBUS"),ValueRawData.instantiateUnsigned16(1), 20));
        ethernetModeSet.addOption(new ValueOption(new ValueOptionIdentifier("ETHERNET_BACNET"),ValueRawData.instantiateUnsigned16(2), 30));
        this.getDeviceValueHandler().getValueStore().addOptionSet(ethernetModeSet);

        dhcpEnabledSet = new ValueOptionSet("DHCP_ENABLED_SET");
        dhcpEnabledSet.setDataType(ValueDataType.UINT_16);
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_DISABLED_SELECTION"),ValueRawData.instantiateUnsigned16(0), 0));
        dhcpEnabledSet.addOption(new ValueOption(new ValueOptionIdentifier("DHCP_ENABLED_SELECTION"),ValueRawData.instantiateUnsigned16(1), 1));
        this.getDeviceValueHandler().getValueStore().addOptionSet(dhcpEnabledSet);

        // Display orders 1 to 6 follow raw 0 to 5, so the speeds list slowest first.
        serialSpeedSet = new ValueOptionSet("SERIAL_CONN_SPEED_SET");
        serialSpeedSet.setDataType(ValueDataType.UINT_16);
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_9600"), ValueRawData.instantiateUnsigned16(0), 1));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_14400"), ValueRawData.instantiateUnsigned16(1), 2));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_19200"), ValueRawData.instantiateUnsigned16(2), 3));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_38400"), ValueRawData.instantiateUnsigned16(3), 4));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_57600"), ValueRawData.instantiateUnsigned16(4), 5));
        serialSpeedSet.addOption(new ValueOption(new ValueOptionIdentifier("BAUDRATE_115200"), ValueRawData.instantiateUnsigned16(5), 6));
        this.getDeviceValueHandler().getValueStore().addOptionSet(serialSpeedSet);

        // Raw 0 to 2 for none, odd and even.
        serialParitySet = new ValueOptionSet("SERIAL_CONN_PARITY_SET");
        serialParitySet.setDataType(ValueDataType.UINT_16);
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_NONE"), ValueRawData.instantiateUnsigned16(0), 1));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_ODD"), ValueRawData.instantiateUnsigned16(1), 2));
        serialParitySet.addOption(new ValueOption(new ValueOptionIdentifier("PARITY_EVEN"), ValueRawData.instantiateUnsigned16(2), 3));
        this.getDeviceValueHandler().getValueStore().addOptionSet(serialParitySet);

        serialStopBitSet = new ValueOptionSet("SERIAL_CONN_STOPBIT_SET");
        serialStopBitSet.setDataType(ValueDataType.UINT_16);
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_1"), ValueRawData.instantiateUnsigned16(0), 1));
        serialStopBitSet.addOption(new ValueOption(new ValueOptionIdentifier("STOPBITS_2"), ValueRawData.instantiateUnsigned16(1), 2));
        this.getDeviceValueHandler().getValueStore().addOptionSet(serialStopBitSet);

        // MODE_BN has raw 2 but display order 11, while the other two use their raw value.
        serialConnModeSet = new ValueOptionSet("SERIAL_CONN_MODE_SET");
        serialConnModeSet.setDataType(ValueDataType.UINT_16);
        serialConnModeSet.addOption(new ValueOption(new ValueOptionIdentifier("MODE_DISABLED"),ValueRawData.instantiateUnsigned16(0), 0));
        serialConnModeSet.addOption(new ValueOption(new ValueOptionIdentifier("MODE_MBSLAVE"),ValueRawData.instantiateUnsigned16(1), 1));
        serialConnModeSet.addOption(new ValueOption(new ValueOptionIdentifier("MODE_BN"),ValueRawData.instantiateUnsigned16(2), 11));
        this.getDeviceValueHandler().getValueStore().addOptionSet(serialConnModeSet);

        // CONTROLLER_1 and CONTROLLER_2 are raw 1 and 2, with no raw 0 entry.
        cascadeInfluenceSet = new ValueOptionSet("CASCADE_INFLUENCE_SET");
        cascadeInfluenceSet.setDataType(ValueDataType.UINT_16);
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_1"),ValueRawData.instantiateUnsigned16(1), 1));
        cascadeInfluenceSet.addOption(new ValueOption(new ValueOptionIdentifier("CONTROLLER_2"),ValueRawData.instantiateUnsigned16(2), 2));
        this.getDeviceValueHandler().getValueStore().addOptionSet(cascadeInfluenceSet);
    }

    /**
     * Registers every parameter and reading. Each called definer reads option-set fields, so
     * defineOptionSets must have run first. Communications come first, then controllers, cascade,
     * inputs, outputs, room units and finally the readings.
     */
    @Override
    protected void defineRegisters(){

        defineCommunicationsParameters();
        defineControllerParameters();
        defineCascadeControllerParameters();
        defineInputParameters();
        defineOutputParameters();
        defineRoomUnitParameters();
        defineInputRegisters();
    }

    /**
     * Controller, output and communications rules. Each rule names parameters by identifier
     * string, so an identifier renamed in a register definer must be renamed here too.
     */
    @Override
    protected void defineParameterVisibilityRules() {
        defineControllerRelatedVisibilityRules();
        defineOutputRelatedVisibilityRules();
        defineCommunicationsRelatedVisibilityRules();
    }

    /**
     * The measurement rules reference option identifiers of the type-selection sets and reading
     * identifiers from defineInputRegisters.
     */
    @Override
    protected void defineMeasurementVisibilityRules() {
        defineInputMeasurementRules();
        defineOutputMeasurementRules();
        defineRoomUnitMeasurementRules();
        defineControllerMeasurementRules();
    }

    /**
     * Screen combinations for inputs, outputs, controllers, the cascade controller and room units,
     * each pairing allowed channels and a type option with the values editable on that screen.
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
