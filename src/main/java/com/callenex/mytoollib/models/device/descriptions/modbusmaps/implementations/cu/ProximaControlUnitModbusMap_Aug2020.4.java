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

/*
 * This excerpt of the control unit Modbus map covers the definition of the
 * controller parameters: it builds each parameter's address, identifier,
 * data type, range, scale and unit, picks the option set for list-type
 * values, and registers the resulting value with the map.
 */
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription {

    /**
     * These sets are read when defineControllerParameters builds the list-type values, so they
     * must be assigned before that method runs.
     */
    private ValueOptionSet controllerChangeoverInputSelectionSet;
    private ValueOptionSet controllerInputSelectionSet;
    private ValueOptionSet controllerModeChangeInputSelectionSet;
    private ValueOptionSet controllerModeChangeMethodSelectionSet;
    private ValueOptionSet controllerRoomUnitChangeInputTypeSelectionSet;
    private ValueOptionSet controllerSetpointInputSelectionSet;
    private ValueOptionSet controllerTypeOptionSet;
    private ValueOptionSet defaultFanSpeedSet;
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet resetFanSpeedAndSetpointOptionSet;

    /**
     * Defines the configuration parameters of both controllers, one DeviceValue per used holding
     * register. List-type values use the option sets held in the fields above.
     */
    private void defineControllerParameters()
    {
        // Controllers are numbered 1 and 2. The index sets both the register block and the channel
        // of the IO specifier, so starting at 0 would map to registers 2000 to 2033 and to channel
        // 0.
        for(int controllerIndex = 1; controllerIndex <= 2; controllerIndex++)
        {
            // Offsets run from 0 to 33 inclusive, 34 registers per controller. Every offset needs
            // a case below, since an unmatched offset would register a value named UNDEFINED with
            // the loop defaults.
            for(int offsetIndex = 0; offsetIndex <= 33; offsetIndex++)
            {
                // Register numbers are 2000 + 100 × controller + offset. Controller 1 therefore
                // occupies holding registers 2100 to 2133, and controller 2 occupies 2200 to 2233.
                // Offsets stay below 100, so the two blocks never overlap. An offset of 100 or
                // more would collide with the next controller's block.
                ModbusAddress address = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress((2000 + (100 * controllerIndex) + offsetIndex)));

                // Per-offset defaults are a signed 16-bit numeric value with 1:1 scale and no
                // unit, spanning the full signed 16-bit range -32768 to 32767. The raw default is
                // 0, and the specifier is the generic configuration-parameter one on this
                // controller's channel. Cases override only what differs, so anything a case
                // leaves unset keeps these values.
                ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData valueRawData = ValueRawData.instantiateSigned16(0);
                // Only offset 0 replaces this with the controller-type selection specifier. Every
                // other offset, including 33, uses the configuration-parameter specifier with the
                // same channel.
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER, controllerIndex);
                int listDisplayPriority = 0;

                switch(offsetIndex)
                {
                    case 0:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
                        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION, controllerIndex);
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;
                    case 1:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 2;
                        break;
                    case 2:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_TEMP_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 3;
                        break;
                    case 3:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RH_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 4;
                        break;
                    case 4:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RH_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 5;
                        break;
                    case 5:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CO2_IN_MAIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 6;
                        break;
                    case 6:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CO2_IN_AUX");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 7;
                        break;
                    case 7:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SETPOINT_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 8;
                        break;
                    case 8:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MODECH_METHOD");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 9;
                        break;
                    case 9:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_M1M2_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 10;
                        break;
                    case 10:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_M1M2_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 11;
                        break;
                    case 11:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MXM3_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 12;
                        break;
                    case 12:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MXM3_ROU_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 13;
                        break;
                    case 13:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_CHANGEOVER_IN");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 14;
                        break;
                    case 14:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Under the 1/10 scale, raw values are tenths of a degree. The range 20 to
                        // 320 is 2.0 to 32.0 degrees, and the default 220 is 22.0 degrees. The
                        // same holds for M2 and M3.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueRawData = ValueRawData.instantiateSigned16(220);
                        listDisplayPriority = 15;
                        break;
                    case 15:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueRawData = ValueRawData.instantiateSigned16(220);
                        listDisplayPriority = 16;
                        break;
                    case 16:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_SP_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(20), ValueRawData.instantiateSigned16(320));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueRawData = ValueRawData.instantiateSigned16(220);
                        listDisplayPriority = 17;
                        break;
                    case 17:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // With the 1/10 scale the dead zone spans 0.0 to 30.0 degrees. The
                        // defaults are 10, 40 and 80 raw, which is 1.0, 4.0 and 8.0 degrees for
                        // M1, M2 and M3.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueRawData = ValueRawData.instantiateSigned16(10);
                        listDisplayPriority = 18;
                        break;
                    case 18:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueRawData = ValueRawData.instantiateSigned16(40);
                        listDisplayPriority = 19;
                        break;
                    case 19:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DZ_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(300));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueRawData = ValueRawData.instantiateSigned16(80);
                        listDisplayPriority = 20;
                        break;
                    case 20:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLT_RANGE_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The raw range 0 to 160 is 0.0 to 16.0 degrees. The default of 160 sits
                        // at the top of that range, for both heating and cooling.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueRawData = ValueRawData.instantiateSigned16(160);
                        listDisplayPriority = 21;
                        break;
                    case 21:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLT_RANGE_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(160));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        valueRawData = ValueRawData.instantiateSigned16(160);
                        listDisplayPriority = 22;
                        break;
                    case 22:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_INTEGRAL_TIME");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // The scale stays 1:1, so raw values are whole seconds: 0 to 1200 s, with
                        // a default of 720 s.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        valueRawData = ValueRawData.instantiateSigned16(720);
                        listDisplayPriority = 23;
                        break;
                    case 23:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_HEATING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        // Display priorities are offset + 1 up to offset 22, then offset + 2 from
                        // here to offset 26. Priority 24 goes to the cooling integral time at
                        // offset 33, so it lists right after the integral time at priority 23.
                        // From offset 29 the priority equals the offset, since 27 and 28 are
                        // skipped. Changing one priority can leave two values sharing a slot.
                        listDisplayPriority = 25;
                        break;
                    case 24:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_COOLING");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 26;
                        break;
                    case 25:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_RH");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 27;
                        break;
                    case 26:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_MAXP_OPTS_CO2");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 28;
                        break;
                    // continue skips both the option-set switch and addParameterDefinition, so
                    // registers 2127, 2128, 2227 and 2228 get no definition at all. Each
                    // controller ends up with 32 parameters, 64 in total.
                    case 27:
                    case 28:
                        // These offsets are not defined as controller parameters
                        continue;
                    case 29:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_DEFAULT_FAN_SPEED");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 29;
                        break;
                    case 30:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 30;
                        break;
                    case 31:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 31;
                        break;
                    case 32:
                        valueTypeIdentifier = new ValueTypeIdentifier("CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRawData = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 32;
                        break;
                    case 33:
                    {
                        // Cooling integral time has an off value and a specific default, so it is registered here directly
                        BasicDeviceValueType deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(new ValueTypeIdentifier("CTRLR_ITIME_COOLING"), valueDataType, valuePresentationType, valueScale, new ValueUnit(ValueUnit.Type.SECOND), new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1200)));
                        // This value takes its data type, presentation and 1:1 scale from the loop
                        // defaults, since this case changes none of them. Its explicit range
                        // starts at 1, and the raw value 0 below that range is declared as the off
                        // value. The default is that off value, while 720 seconds is kept as the
                        // specific default.
                        DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);
                        deviceValue.setOffValue(ValueRawData.instantiateSigned16(0));
                        deviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
                        deviceValue.setSpecificDefaultValue(ValueRawData.instantiateSigned16(720));
                        deviceValue.setListDisplayPriority(24);
                        addParameterDefinition(deviceValue, address);
                        // continue, not break, is required here. A break would fall through to the
                        // generic path below, which would build a second value still named
                        // UNDEFINED from the loop defaults and register it at this same address.
                        continue;
                    }
                }

                // Only the option-list cases assign this, and each uses it right away to attach
                // its option set.
                SingleOptionListDeviceValueType singleOptionListDeviceValueType;
                // Every branch, including default, assigns this, so it is never null when the
                // DeviceValue is built.
                DeviceValueType deviceValueType = null;
                // The identifier string chosen above selects the value type, so each name here
                // must match the one assigned in the first switch exactly. A name that matches no
                // case becomes a basic numeric value without any error. For the option-list cases
                // only the identifier and data type are passed on, so the unit, range and scale
                // set for those offsets above do not reach the value type.
                switch(valueTypeIdentifier.getIDString())
                {
                    case "CTRLR_TYPE":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(controllerTypeOptionSet);
                        break;
                    case "CTRLR_M1M2_IN":
                    case "CTRLR_MXM3_IN":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(controllerModeChangeInputSelectionSet);
                        break;
                    case "CTRLR_MODECH_METHOD":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(controllerModeChangeMethodSelectionSet);
                        break;
                    case "CTRLR_M1M2_ROU_TYPE":
                    case "CTRLR_MXM3_ROU_TYPE":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(controllerRoomUnitChangeInputTypeSelectionSet);
                        break;
                    case "CTRLR_TEMP_IN_MAIN":
                    case "CTRLR_TEMP_IN_AUX":
                    case "CTRLR_RH_IN_MAIN":
                    case "CTRLR_RH_IN_AUX":
                    case "CTRLR_CO2_IN_MAIN":
                    case "CTRLR_CO2_IN_AUX":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(controllerInputSelectionSet);
                        break;
                    case "CTRLR_CHANGEOVER_IN":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(controllerChangeoverInputSelectionSet);
                        break;
                    case "CTRLR_SETPOINT_IN":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(controllerSetpointInputSelectionSet);
                        break;
                    case "CTRLR_MAXP_OPTS_HEATING":
                    case "CTRLR_MAXP_OPTS_COOLING":
                    case "CTRLR_MAXP_OPTS_RH":
                    case "CTRLR_MAXP_OPTS_CO2":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M1":
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M2":
                    case "CTRLR_RESET_SP_AND_FAN_SPEED_FOR_M3":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(resetFanSpeedAndSetpointOptionSet);
                        break;
                    case "CTRLR_DEFAULT_FAN_SPEED":
                        singleOptionListDeviceValueType = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier, valueDataType);
                        deviceValueType = singleOptionListDeviceValueType;
                        singleOptionListDeviceValueType.setOptionSet(defaultFanSpeedSet);
                        break;
                    default:
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, valueDataType, valuePresentationType, valueScale, valueUnit, valueRange);
                        break;
                }
                // A new DeviceValue is built for every registered offset. Its default is the raw
                // value chosen in the first switch, which is 0 for every list-type value.
                DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);
                deviceValue.setDefaultValue(valueRawData);
                deviceValue.setListDisplayPriority(listDisplayPriority);
                // Each value is paired with the single address computed at the top of this
                // iteration, so no register receives more than one definition.
                addParameterDefinition(deviceValue, address);
            }
        }
    }

}
