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
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

// Modbus map of the Proxima control unit.
// The controller parameters are defined here with their value types,
// ranges, scales and option sets.
public class ProximaControlUnitModbusMap_Feb2020 extends ModbusMapDescription {

    /**
     * Option sets shared by the option-list parameters, one set per kind of choice. setOptionSet
     * receives whatever each field holds when defineControllerParameters runs, so these fields
     * need to be built before that call.
     */
    private ValueOptionSet controllerTypeOptionSet;
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet defaultFanSpeedSet;
    private ValueOptionSet resetFanSpeedAndSetpointOptionSet;


    /**
     * Registers one parameter definition per holding register for two controller parameter sets.
     * Set 1 uses addresses 2100..2132 and set 2 uses 2200..2232. Identifiers 27 and 28 are left
     * out of both sets.
     */
    private void defineControllerParameters(){
        // Each set starts at this base plus (set - 1) * 100, so the sets are 100 registers apart.
        int paramAddressBase = 2100;
        // This is the highest identifier rather than a count: the inner loop runs 0..32 inclusive,
        // which gives 33 identifiers before the skips.
        int paramCount = 32;
        // paramSet is both the address block and the channel number in the IO specifier, so the
        // two always stay paired.
        for(int paramSet = 1; paramSet <=2;paramSet++){
            for(int paramAddressIdentifier = 0; paramAddressIdentifier <= paramCount;paramAddressIdentifier++){
                // Registers 27 and 28 of each set are not defined
                if((paramAddressIdentifier == 27) || (paramAddressIdentifier == 28)){
                    // Skipping happens before anything is built. Without it these identifiers
                    // would match no case, keep the "UNDEFINED" identifier and be registered as a
                    // basic numeric parameter.
                    continue;
                }
                // Example: set 2, identifier 14 gives 2100 + 100 + 14 = 2214.
                int paramAddress = paramAddressBase + (paramSet - 1)*100 + paramAddressIdentifier;
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,new ProtocolAddress(paramAddress));
                // The defaults are declared inside the loop so every register starts from the same
                // baseline. If they were hoisted out, an override such as the 1-per-10 scale of a
                // setpoint would carry into later registers that don't set it.
                ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("UNDEFINED");
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // The default range is the full signed 16-bit span. It matches SINT_16 and is kept
                // by any case that sets no range of its own.
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                // The specifier is keyed by type and channel. Case 0 replaces it with a
                // controller-type-selection specifier for the same paramSet.
                ValueIOSpecifierType specifierType = ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER;
                ////////////////////// Common to all parameters
                ValueIOSpecifier valueIOSpecifier= ValueIOSpecifier.instantiateChannelSpecifier(specifierType,paramSet);
                // Every branch of the second switch, including default, assigns this. Adding a
                // branch without an assignment would fail to compile at its use below.
                DeviceValueType deviceValueType;
                //////////////////// Separate
                switch (paramAddressIdentifier){
                    // Each case overrides only what differs from the defaults above. Any field a
                    // case leaves out keeps its default value.
                    case 0:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        // This is the only case that changes the specifier. The controller type is
                        // therefore registered under its own specifier type instead of the generic
                        // configuration-parameter one.
                        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION,paramSet);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));

                    }
                    break;
                    case 1:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                    }
                    break;
                    case 2:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));

                    }
                    break;
                    case 3:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                    }
                    break;
                    case 4:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                    }
                    break;
                    case 5:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                    }
                    break;
                    case 6:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                    }
                    break;
                    case 7:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                    }
                    break;
                    case 8:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                    }
                    break;
                    case 9:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                    }
                    break;
                    case 10:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                    }
                    break;
                    case 11:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                    }
                    break;
                    case 12:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                    }
                    break;
                    case 13:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
                    }
                    break;
                    case 14:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // With the 1-per-10 scale, raw 220 stands for 22.0 degrees, and the range
                        // 20..320 covers 2.0..32.0. The same numbers apply to the M2 and M3
                        // setpoints.
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                    }
                    break;
                    case 15:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                    }
                    break;
                    case 16:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        defaultValue = ValueRawData.instantiateSigned16(220);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                    }
                    break;
                    case 17:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // With the 1-per-10 scale, the dead zones default to 1.0, 4.0 and 8.0
                        // degrees for M1, M2 and M3. Each is limited to 0..300, which is 0.0..30.0
                        // degrees.
                        defaultValue = ValueRawData.instantiateSigned16(10);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                    }
                    break;
                    case 18:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        defaultValue = ValueRawData.instantiateSigned16(40);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                    }
                    break;
                    case 19:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        defaultValue = ValueRawData.instantiateSigned16(80);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                    }
                    break;
                    case 20:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Both the heating and cooling defaults sit at the top of the 0..160
                        // range, which is 16.0 degrees at the 1-per-10 scale.
                        defaultValue = ValueRawData.instantiateSigned16(160);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                    }
                    break;
                    case 21:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        defaultValue = ValueRawData.instantiateSigned16(160);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                    }
                    break;
                    case 22:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // This value stays at the 1-per-1 scale, so it is in whole seconds:
                        // default 720, allowed 0..1200.
                        defaultValue = ValueRawData.instantiateSigned16(720);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                    }
                    break;
                    case 23:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                    }
                    break;
                    case 24:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                    }
                    break;
                    case 25:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                    }
                    break;
                    case 26:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC,ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                    }
                    break;
                    case 29:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                    }
                    break;
                    case 30:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                    }
                    break;
                    case 31:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                    }
                    break;
                    case 32:
                    {
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                    }
                    break;
                }

                ///// Common processing
                switch (valueTypeIdentifier.getIDString()){
                    // This switch matches on the identifier strings set above, so a name must be
                    // spelled the same in both switches. A name that matches no case here silently
                    // becomes a basic numeric parameter through default.
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1":
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2":
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3":{
                        // An option-list type is built from the identifier and data type only. Its
                        // choices come from the option set attached next.
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(resetFanSpeedAndSetpointOptionSet);
                    }
                    break;
                    case "CTRLR_CHANGEOVER_IN":{
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerChangeoverInputSelectionSet);
                    }
                    break;
                    case "CTRLR_M1M2_IN":
                    case "CTRLR_MXM3_IN":{
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerModeChangeInputSelectionSet);
                    }
                    break;
                    case "CTRLR_M1M2_ROU_TYPE":
                    case "CTRLR_MXM3_ROU_TYPE":{
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
                    }
                    break;
                    case "CTRLR_TEMP_IN_MAIN":
                    case "CTRLR_TEMP_IN_AUX":
                    case "CTRLR_RH_IN_MAIN":
                    case "CTRLR_RH_IN_AUX":
                    case "CTRLR_CO2_IN_MAIN":
                    case "CTRLR_CO2_IN_AUX": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerInputSelectionSet);
                    }
                    break;
                    case "CTRLR_TYPE":{
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerTypeOptionSet);
                    }
                    break;
                    case "CTRLR_MAXP_OPTS_CO2":
                    case "CTRLR_MAXP_OPTS_HEATING":
                    case "CTRLR_MAXP_OPTS_COOLING":
                    case "CTRLR_MAXP_OPTS_RH": {
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(disabledEnabledOptionSet);
                    }
                    break;
                    case "CTRLR_SETPOINT_IN":{
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerSetpointInputSelectionSet);
                    }
                    break;
                    case "CTRLR_MODECH_METHOD":{
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(controllerModeChangeMethodSelectionSet);
                    }
                    break;
                    case "CTRLR_DEFAULT_FAN_SPEED":{
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,valueDataType);
                        ((SingleOptionListDeviceValueType) deviceValueType).setOptionSet(defaultFanSpeedSet);
                    }
                    break;
                    // This is the only branch that passes presentation type, scale, unit and range
                    // into the type. Any identifier not listed above ends up here.
                    default:{
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier,valueDataType,presentationType ,valueScale,valueUnit,valueRange);
                    }

                }
                // The default raw value is attached to the parameter, not the type, so parameters
                // that share an option set can still have their own defaults.
                DeviceValue parameterDescription = new DeviceValue(valueIOSpecifier,deviceValueType);
                parameterDescription.setDefaultValue(defaultValue);
                // Each call pairs one parameter with one holding register. Addresses never repeat
                // across iterations because set and identifier together determine the address.
                addParameterDefinition(parameterDescription,modbusAddress);
            }
        }
    }
}
