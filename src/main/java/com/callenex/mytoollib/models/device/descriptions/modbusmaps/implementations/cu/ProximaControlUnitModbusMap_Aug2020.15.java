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
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionWithAdjustableStepsDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map description for the Proxima control unit. The room unit configuration parameters are
 * registered through addParameterDefinition as holding registers, one definition per used
 * parameter index and room unit.
 */
public class ProximaControlUnitModbusMap_Aug2020 extends ModbusMapDescription {

    /**
     * Option sets attached to the option-list parameters below. They are read while the
     * definitions are built, so they must be assigned before defineRoomUnitParameters runs.
     */
    private ValueOptionSet rouContactModeSet;
    private ValueOptionSet rouSetpointLimitOptionSet;
    private ValueOptionSet rouSetpointCenterOptionSet;
    private ValueOptionSet rouExternalDisplaySourceSet;
    private ValueOptionSet rouExternalDisplayValueTypeSet;
    private ValueOptionSet rouTypeSelectionOptionSet;


    /*
    Configuration parameters of the two room units: holding register 600 + (room unit * 100) + parameter index,
    parameter indexes 0...39. Unused indexes define no parameter.
    */
    private void defineRoomUnitParameters() {

        // Room units are numbered 1 and 2, not 0 and 1. Index 0 would shift the block down to
        // registers 600...639.
        for(int rouIndex = 1; rouIndex <= 2; rouIndex++) {

            // Each room unit gets a fixed block of 40 register slots. Every index in 0...39 is
            // either defined or skipped by the switch below.
            for(int rouParameterIndex = 0; rouParameterIndex <= 39; rouParameterIndex++) {

                // For room unit 1 the registers are 700...739, and for room unit 2 they are
                // 800...839. For example, room unit 2 with parameter index 13 gives 600 + 200 + 13
                // = 813.
                int offset = 600 + (rouIndex*100) + rouParameterIndex;
                ModbusAddress rouParameterAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER,
                        new ProtocolAddress(offset));

                // These defaults are declared inside the inner loop, so every index starts from
                // them again. A case that leaves a field unset gets this default, not the previous
                // case's value. If an index were handled by no case, it would be defined as
                // UNDEFINED with the full signed 16-bit range.
                ValueTypeIdentifier rouParameterIdentifier = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType rouParameterDataType = ValueDataType.SINT_16;
                ValuePresentationType rouParameterPresentationType = ValuePresentationType.NUMERIC;
                ValueScale rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit rouParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-32768),
                        ValueRawData.instantiateSigned16(32767));
                ValueRawData rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                // The channel number is the room unit index, 1 or 2. This ties the value to its
                // room unit as well as to the register address.
                ValueIOSpecifier rouParameterSpecifier =
                        ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER,
                                                                    rouIndex);
                // The list display order follows the register order unless a case overrides it.
                int rouParameterDisplayPriority = rouParameterIndex;

                // Every range and default below is in raw register units. The scale turns it into
                // the shown value, so a change to the scale also changes what each raw limit
                // means.
                switch (rouParameterIndex) {
                    case 0: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_ENABLE");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(1));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        // Only the enable parameter uses the type selection specifier. All other
                        // parameters keep the configuration parameter specifier.
                        rouParameterSpecifier =
                                ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION,
                                        rouIndex);

                        break;
                    }
                    case 1: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_SPCENTER");
                        // Set as unsigned 16-bit, unlike the other parameters. The data type is
                        // passed to the option type built for this identifier in the second
                        // switch, and the default is created as unsigned to match.
                        rouParameterDataType = ValueDataType.UINT_16;
                        rouParameterRawValue = ValueRawData.instantiateUnsigned16(21);

                        break;
                    }
                    case 2: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_SPLIMIT");
                        rouParameterDataType = ValueDataType.UINT_16;
                        rouParameterRawValue = ValueRawData.instantiateUnsigned16(2);
                        break;
                    }
                    case 3: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_SPSTEP");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(5));
                        // With 1/10 scaling the raw range 1...5 means 0.1...0.5 degrees. The raw
                        // default of 5 is 0.5 degrees.
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        // Set on this scale object only. The scale is created fresh for each
                        // index, so the setting does not carry over to later parameters.
                        rouParameterScale.setManualIncrementStep(1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(5);
                        break;
                    }
                    case 4: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CONTACTMODE");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(3));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 5: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_TEMPCMIN");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw -500...1000 at 1/10 scaling means -50.0...100.0 degrees. The minimum
                        // defaults to -50.0 degrees, and the maximum in the next case defaults to
                        // 50.0 degrees.
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(-500),
                                ValueRawData.instantiateSigned16(1000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(-500);
                        break;
                    }
                    case 6: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_TEMPCMAX");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(-500),
                                ValueRawData.instantiateSigned16(1000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(500);
                        break;
                    }
                    case 7: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_RHBPMIN");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw 0...10000 at 1/100 scaling means 0.00...100.00 %RH.
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 8: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_RHBPMAX");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(10000);
                        break;
                    }
                    case 9: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CO2PPMMIN");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // Plain ppm with no scaling. The maximum in the next case defaults to 2000
                        // ppm.
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(5000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 10: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CO2PPMMAX");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(5000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(2000);
                        break;
                    }
                    case 11: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CONTON_BP");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // Raw 0...10000 at 1/100 scaling means 0.00...100.00 %.
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 12: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CONTOFF_BP");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(10000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 13: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Each hold time is split over three registers: seconds (0...59), minutes
                        // (0...59) and hours (0...60, not 59). The same split is used by the later
                        // delay and hold time groups.
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 14: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_M");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 15: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CHOLDON_TIME_H");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(60));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 16: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_S");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 17: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_M");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 18: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_CHOLDOFF_TIME_H");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(60));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 19: {
                        // This case and those up to index 26 set no scale, so they keep the 1:1
                        // default from the top of the loop.
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 20: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_M");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 21: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_S");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 22: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_M");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 23: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_PIR_HOLDON_TIME_H");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(60));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 24: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_S");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.SECOND);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 25: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_M");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.MINUTE);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(59));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    case 26: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_MIH_HOLDON_TIME_H");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.HOUR);
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(0),
                                ValueRawData.instantiateSigned16(60));
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        break;
                    }
                    // continue skips addParameterDefinition, so these register slots get no
                    // definition for either room unit. Anything placed after this switch is also
                    // skipped for these indexes.
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 35:
                    case 36:
                    case 38: {
                        // Unused index, no parameter defined
                        continue;
                    }

                    case 32: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_TEMP");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Raw 1...500 at 1/10 scaling means 0.1...50.0 degrees. The raw default of
                        // 5 is 0.5 degrees, and the lower limit of 1 keeps zero out of the range.
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(500));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(5);
                        break;
                    }
                    case 33: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_RH");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Raw 1...5000 at 1/100 scaling means 0.01...50.00 %RH. The raw default of
                        // 500 is 5.00 %RH.
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(5000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(500);
                        break;
                    }
                    case 34: {
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_COVLIMIT_CO2");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // Plain ppm in the range 1...1000, with a default of 50 ppm.
                        rouParameterRange = new ValueRange(ValueRange.Type.NUMERIC,
                                ValueRawData.instantiateSigned16(1),
                                ValueRawData.instantiateSigned16(1000));
                        rouParameterScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(50);
                        break;
                    }
                    case 37: {
                        // External display value source selection parameter, listed after the value type
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_SRC");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        rouParameterRawValue = ValueRawData.instantiateSigned16(0);
                        // This swaps priority with index 39, which uses 37. Both numbers have to
                        // change together, or the two entries would share a priority or lose their
                        // order.
                        rouParameterDisplayPriority = 39;
                        break;
                    }
                    case 39: {
                        // External display value type selection parameter, listed before the value source
                        rouParameterIdentifier = new ValueTypeIdentifier("ROU_EXT_DISP_VALUE_TYPE");
                        rouParameterUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        // The default of -1 lies outside the non-negative raw values the other
                        // parameters use.
                        rouParameterRawValue = ValueRawData.instantiateSigned16(-1);
                        rouParameterDisplayPriority = 37;
                        break;
                    }
                }

                DeviceValueType deviceValueType;
                // These labels must match the identifier strings set above exactly. Any mismatch
                // falls through to the default branch and becomes a plain numeric value with the
                // range, scale and unit from the first switch.
                switch (rouParameterIdentifier.getIDString()) {
                    // Option-list branches pass only the identifier and the data type. The
                    // presentation type, scale, unit and range set above for these parameters are
                    // not used here.
                    case "ROU_EXT_DISP_VALUE_SRC": {
                        SingleOptionListDeviceValueType singleOptionListDeviceValueType =
                                SingleOptionListDeviceValueType.instantiate(rouParameterIdentifier, rouParameterDataType);
                        singleOptionListDeviceValueType.setOptionSet(rouExternalDisplaySourceSet);
                        deviceValueType = singleOptionListDeviceValueType;
                        break;
                    }
                    case "ROU_EXT_DISP_VALUE_TYPE": {
                        SingleOptionListDeviceValueType singleOptionListDeviceValueType =
                                SingleOptionListDeviceValueType.instantiate(rouParameterIdentifier, rouParameterDataType);
                        singleOptionListDeviceValueType.setOptionSet(rouExternalDisplayValueTypeSet);
                        deviceValueType = singleOptionListDeviceValueType;
                        break;
                    }
                    // The setpoint center and limit use the adjustable-steps option type instead
                    // of the plain option list. They are built with the UINT_16 data type set in
                    // their cases.
                    case "ROU_SPCENTER": {
                        SingleOptionWithAdjustableStepsDeviceValueType singleOptionWithStepsDeviceValueType =
                                SingleOptionWithAdjustableStepsDeviceValueType.instantiate(rouParameterIdentifier, rouParameterDataType);
                        singleOptionWithStepsDeviceValueType.setOptionSet(rouSetpointCenterOptionSet);
                        deviceValueType = singleOptionWithStepsDeviceValueType;
                        break;
                    }
                    case "ROU_SPLIMIT": {
                        SingleOptionWithAdjustableStepsDeviceValueType singleOptionWithStepsDeviceValueType =
                                SingleOptionWithAdjustableStepsDeviceValueType.instantiate(rouParameterIdentifier, rouParameterDataType);
                        singleOptionWithStepsDeviceValueType.setOptionSet(rouSetpointLimitOptionSet);
                        deviceValueType = singleOptionWithStepsDeviceValueType;
                        break;
                    }
                    case "ROU_CONTACTMODE": {
                        SingleOptionListDeviceValueType singleOptionListDeviceValueType =
                                SingleOptionListDeviceValueType.instantiate(rouParameterIdentifier, rouParameterDataType);
                        singleOptionListDeviceValueType.setOptionSet(rouContactModeSet);
                        deviceValueType = singleOptionListDeviceValueType;
                        break;
                    }
                    // The enable parameter is shown through the type selection option set. Its
                    // range 0...1 from the first switch is not passed to this type.
                    case "ROU_ENABLE": {
                        SingleOptionListDeviceValueType singleOptionListDeviceValueType =
                                SingleOptionListDeviceValueType.instantiate(rouParameterIdentifier, rouParameterDataType);
                        singleOptionListDeviceValueType.setOptionSet(rouTypeSelectionOptionSet);
                        deviceValueType = singleOptionListDeviceValueType;
                        break;
                    }
                    // This is the only branch that passes the presentation type, scale, unit and
                    // explicit range. All parameters without an option set use it.
                    default: {
                        deviceValueType = BasicDeviceValueType.instatiateWithExplicitRange(rouParameterIdentifier,
                                rouParameterDataType, rouParameterPresentationType, rouParameterScale,
                                rouParameterUnit, rouParameterRange);
                    }
                }

                // The specifier, not the register address, identifies which room unit and which
                // kind of parameter this value belongs to.
                DeviceValue rouParameterValue = new DeviceValue(rouParameterSpecifier, deviceValueType);
                // The default is stored as raw register data in the same signedness as the data
                // type chosen above.
                rouParameterValue.setDefaultValue(rouParameterRawValue);
                rouParameterValue.setListDisplayPriority(rouParameterDisplayPriority);

                // This runs once for every defined index of each room unit. That gives each of the
                // two room units its own definition objects and its own address.
                addParameterDefinition(rouParameterValue, rouParameterAddress);

            }

        }

    }
}
