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

/**
 * Modbus register map for this control unit. The method shown defines the per-output configuration
 * registers: six outputs with 45 parameters each, 270 definitions in all.
 */
public class ProximaControlUnitModbusMap_May2019 extends ModbusMapDescription{

    /**
     * defineOutputParameters hands these sets to the option-list value types, so they need to hold
     * their options before that method runs. disabledEnabledOptionSet is shared by three
     * parameters.
     */
    private ValueOptionSet disabledEnabledOptionSet;
    private ValueOptionSet output3PRaiseLinkOptionSet;
    private ValueOptionSet outputControlInputTypeSet;
    private ValueOptionSet outputControllerOutputTypeSet;
    private ValueOptionSet outputFanSpeedSelectionSet;
    private ValueOptionSet outputForcingInputTypeSet;
    private ValueOptionSet outputForcingTypeSet;
    private ValueOptionSet outputJamPreventionIntervalSelectionSet;
    private ValueOptionSet outputPowerScalingModeOptionSet;
    private ValueOptionSet outputRoomUnitOutputTypeSet;
    private ValueOptionSet outputTypeOptionSet;


    /**
     * Builds one DeviceValue per output parameter register and registers it with its Modbus
     * address. Every value is a signed 16-bit holding register. Parameter offset 5 is skipped, so
     * each output gets 45 definitions, not 46.
     */
    private void defineOutputParameters() {

        // Loop index 0..5 maps to output channels 1..6. Both the address block and the channel
        // specifier use outputCounter + 1, so the two stay in step.
        for(int outputCounter = 0; outputCounter <= 5; outputCounter++){

            // Offsets 0..45 inside the output's block. For example, output 1 offset 0 is register
            // 1100, output 3 offset 17 is 1317, and output 6 offset 45 is 1645. The bound must
            // match the last case below; an offset with no case would be registered as "UNDEFINED"
            // with the full signed range.
            for(int outputParameter = 0; outputParameter <= 45; outputParameter++){

                //Each output has its own block of 100 holding registers starting at 1100
                ModbusAddress modbusAddress = new
                        ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(1000 + (outputCounter + 1) * 100 + outputParameter));

                // Placeholder that each case replaces. It only survives for offsets that fall to
                // the default branch of the switch.
                ValueTypeIdentifier valueID = new ValueTypeIdentifier("UNDEFINED");

                // All registers here are SINT_16, so every raw range, scaled or not, must stay
                // within -32768..32767. The largest used is 20000.
                ValueDataType dataType = ValueDataType.SINT_16;

                DeviceValueType deviceValueType;

                // These defaults are declared inside the loop, so they reset for every parameter.
                // A case that does not set a scale keeps 1:1, and one that does not set a range
                // keeps the full signed 16-bit range.
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));

                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);

                // Every parameter is a configuration parameter of its output channel, except
                // offset 0, which switches this to OUTPUT_TYPE_SELECTION.
                ValueIOSpecifier valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_CONF_PARAMETER, outputCounter + 1);

                // Assigns identifier, unit, range, scale and default per register offset. The
                // identifier string chosen here decides, in the next switch, whether the value
                // becomes an option list or a basic numeric type.
                switch (outputParameter){
                    case 0: //Output type
                        valueID = new ValueTypeIdentifier("OUT_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(5));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        // Only the output type uses the type-selection specifier, on the same
                        // channel number as the other parameters.
                        valueIOSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.OUTPUT_TYPE_SELECTION, outputCounter + 1);
                        break;
                    case 1: //Control command source
                        valueID = new ValueTypeIdentifier("OUT_SOURCE_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(9));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 2: //Controller output type
                        valueID = new ValueTypeIdentifier("OUT_CTRLTYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(6));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 3: //3P raise link
                        valueID = new ValueTypeIdentifier("OUT_3P_RAISE_LINK");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(4));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 4: //3P full operating time
                        valueID = new ValueTypeIdentifier("OUT_3P_ACT_OP_TIME");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        // Unscaled seconds: default 720 s within 0..1200 s.
                        defaultValue = ValueRawData.instantiateSigned16(720);
                        break;
                    case 5: //No parameter is defined for this register
                        // continue skips addParameterDefinition, so offset 5 of each block (1105,
                        // 1205, ... 1605) gets no definition at all.
                        continue;
                    case 6: //Room unit output type
                        valueID = new ValueTypeIdentifier("OUT_ROU_OUT_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(2));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 7: //Forcing input
                        valueID = new ValueTypeIdentifier("OUT_FORCING_INPUT");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(8));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 8: //ROO Forcing type
                        valueID = new ValueTypeIdentifier("OUT_ROU_FORCING_TYPE");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 9: //Output force inversion
                        valueID = new ValueTypeIdentifier("OUT_FORCE_INVERSION");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 10: //Output forced value
                        valueID = new ValueTypeIdentifier("OUT_FORCE_VALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // With 1/100 scaling, raw 0..10000 reads as 0.00..100.00 %. For example, a
                        // raw 2550 is 25.50 %.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 11: //Output off value
                        valueID = new ValueTypeIdentifier("OUT_OFF_VALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 12: //Invert 24 VAC
                        valueID = new ValueTypeIdentifier("OUT_INVERT24VAC");
                        valueUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 13: //ODENA
                        valueID = new ValueTypeIdentifier("OUT_ODENA");
                        valueUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 14: //OD output value
                        valueID = new ValueTypeIdentifier("OUT_ODVALUE");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 15: //Effective range minimum
                        valueID = new ValueTypeIdentifier("OUT_EFFINRANGE_MIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 16: //Effective range maximum
                        valueID = new ValueTypeIdentifier("OUT_EFFINRANGE_MAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        // Raw 10000 is 100.00 %, so the effective range defaults to the full
                        // 0..100 % span.
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 17: //Scaling mode
                        valueID = new ValueTypeIdentifier("OUT_SCALMODE_INPUT");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 18: //Power scaling minimum, mode 1
                        valueID = new ValueTypeIdentifier("OUT_SCALMIN_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 19: //Power scaling minimum, mode 2
                        valueID = new ValueTypeIdentifier("OUT_SCALMIN_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 20: //Power scaling minimum, mode 3
                        valueID = new ValueTypeIdentifier("OUT_SCALMIN_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 21: //Power scaling maximum, mode 1
                        valueID = new ValueTypeIdentifier("OUT_SCALMAX_M1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 22: //Power scaling maximum, mode 2
                        valueID = new ValueTypeIdentifier("OUT_SCALMAX_M2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 23: //Power scaling maximum, mode 3
                        valueID = new ValueTypeIdentifier("OUT_SCALMAX_M3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 24: //Voltage minimum
                        valueID = new ValueTypeIdentifier("OUT_VOLTMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // With 1/1000 scaling, raw 0..10000 reads as 0.000..10.000 V. For example,
                        // a raw 2500 is 2.500 V.
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 25: //Voltage maximum
                        valueID = new ValueTypeIdentifier("OUT_VOLTMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // Defaults to 10.000 V, so the voltage span starts as the full 0..10 V.
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    case 26: //Current minimum
                        valueID = new ValueTypeIdentifier("OUT_CURRMIN");
                        valueUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        // Raw 0..20000 at 1/1000 gives 0.000..20.000 in milliamperes.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 27: //Current maximum
                        valueID = new ValueTypeIdentifier("OUT_CURRMAX");
                        valueUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(20000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        // Defaults to 20.000 mA, the top of the range, mirroring the voltage
                        // maximum.
                        defaultValue = ValueRawData.instantiateSigned16(20000);
                        break;
                    case 28: //Fan speed selection
                        valueID = new ValueTypeIdentifier("OUT_FANSPEED");
                        valueUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
                        defaultValue = ValueRawData.instantiateSigned16(4);
                        break;
                    case 29: //Step stage voltage 0
                        valueID = new ValueTypeIdentifier("OUT_STEPVOLT_0");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 30: //Step stage voltage 1
                        valueID = new ValueTypeIdentifier("OUT_STEPVOLT_1");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 31: //Step stage voltage 2
                        valueID = new ValueTypeIdentifier("OUT_STEPVOLT_2");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 32: //Step stage voltage 3
                        valueID = new ValueTypeIdentifier("OUT_STEPVOLT_3");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 33: //Step stage power 0
                        valueID = new ValueTypeIdentifier("OUT_STEPPWR_0");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // The default and the scale are independent assignments, so their order
                        // within a case does not matter.
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 34: //Step stage power 1
                        valueID = new ValueTypeIdentifier("OUT_STEPPWR_1");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 35: //Step stage power 2
                        valueID = new ValueTypeIdentifier("OUT_STEPPWR_2");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 36: //Step stage power 3
                        valueID = new ValueTypeIdentifier("OUT_STEPPWR_3");
                        valueUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        break;
                    case 37: //Fan step delay
                        valueID = new ValueTypeIdentifier("OUT_FANSTEP_DELAY");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Unscaled seconds, up to 3600 s.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(3600));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 38: //PWM Period
                        valueID = new ValueTypeIdentifier("OUT_PWM_PERIOD");
                        valueUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(1200));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 39: //Jam prevention interval
                        valueID = new ValueTypeIdentifier("OUT_JAMPREV_INTERVAL");
                        valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(7));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        break;
                    case 40: //Limit - voltage
                        valueID = new ValueTypeIdentifier("OUT_COVLIMIT_VOLT");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        // The minimum raw value is 1, not 0, so the limit can never be set to
                        // zero. At 1/1000 this is 0.001..5.000 V, with a default of 100 meaning
                        // 0.100 V.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 41: //Limit - current
                        valueID = new ValueTypeIdentifier("OUT_COVLIMIT_CURR");
                        valueUnit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                        // Raw 1..10000 at 1/1000 is 0.001..10.000 mA. The default of 500 means
                        // 0.500 mA.
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 42: //6-way valve voltage 0
                        valueID = new ValueTypeIdentifier("OUT_6WVOLT_0");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 43: //6-way valve voltage 1
                        valueID = new ValueTypeIdentifier("OUT_6WVOLT_1");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        // Across the four 6-way valve voltages the defaults are 0, 5.000, 5.000
                        // and 10.000 V.
                        defaultValue = ValueRawData.instantiateSigned16(5000);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 44: //6-way valve voltage 2
                        valueID = new ValueTypeIdentifier("OUT_6WVOLT_2");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(5000);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    case 45: //6-way valve voltage 3
                        valueID = new ValueTypeIdentifier("OUT_6WVOLT_3");
                        valueUnit = new ValueUnit(ValueUnit.Type.VOLT);
                        valueRange = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        break;
                    // Not reached while the loop bound is 45, since every offset 0..45 except 5
                    // has a case.
                    default:
                        break;
                }

                // Matched by exact identifier string. If an identifier is renamed in the switch
                // above but not here, that parameter silently becomes a basic numeric type.
                // Option-list types are built from valueID and dataType only, so the unit, scale
                // and range set above do not reach them; only the default value does.
                switch (valueID.getIDString()){
                    case "OUT_TYPE":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputTypeOptionSet);
                        break;
                    case "OUT_SOURCE_TYPE":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputControlInputTypeSet);
                        break;
                    case "OUT_CTRLTYPE":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputControllerOutputTypeSet);
                        break;
                    case "OUT_3P_RAISE_LINK":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(output3PRaiseLinkOptionSet);
                        break;
                    case "OUT_ROU_OUT_TYPE":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputRoomUnitOutputTypeSet);
                        break;
                    case "OUT_FORCING_INPUT":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputForcingInputTypeSet);
                        break;
                    case "OUT_ROU_FORCING_TYPE":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputForcingTypeSet);
                        break;
                    case "OUT_FORCE_INVERSION":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "OUT_INVERT24VAC":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "OUT_ODENA":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(disabledEnabledOptionSet);
                        break;
                    case "OUT_SCALMODE_INPUT":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputPowerScalingModeOptionSet);
                        break;
                    case "OUT_FANSPEED":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputFanSpeedSelectionSet);
                        break;
                    case "OUT_JAMPREV_INTERVAL":
                        deviceValueType = SingleOptionListDeviceValueType.instantiate(valueID, dataType);
                        ((SingleOptionListDeviceValueType)deviceValueType).setOptionSet(outputJamPreventionIntervalSelectionSet);
                        break;
                    // Every identifier without an option list becomes a numeric value carrying the
                    // scale, unit and explicit raw range chosen above.
                    default:
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(valueID, dataType, presentationType, valueScale, valueUnit, valueRange);

                }

                // Pairs the channel specifier (output 1..6) with the value type. The default is
                // raw and unscaled, for example 720 or 10000, not the displayed value.
                DeviceValue deviceValue = new DeviceValue(valueIOSpecifier, deviceValueType);
                deviceValue.setDefaultValue(defaultValue);

                // One definition per register address, at most one per offset per output.
                addParameterDefinition(deviceValue, modbusAddress);
            }

        }
    }

}
