package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.cu;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.ModbusMapDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ChannelNotInUseValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import app.modbus2.ModbusAddress;
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * Modbus map for this control unit. The shown part defines the per-channel room unit parameters
 * and the two option sets that some of them use.
 */
public class ProximaControlUnitModbusMap_Apr2018 extends ModbusMapDescription {

    //  -------- SUPPLEMENTARY OPTION SETS --------
    private ValueOptionSet rouContactModeSet;
    /**
     * Read by defineRoomUnitParameters, so it is null until defineRoomUnitRelatedOptionSets has
     * run.
     */
    private ValueOptionSet rouTypeSelectionOptionSet;




    // Room unit related parameters
    // - For each channel
    private void defineRoomUnitParameters() {
        // Two channels, each with its own block of 100 holding registers. Address = 600 + channel
        // * 100 + offs, so channel 1 uses 700..726 and channel 2 uses 800..826.
        for (int channel = 1; channel <= 2; channel++) {
            // Every offset from 0 to 26 has its own case below. If this bound is raised past 26,
            // the new offsets fall to default and keep the "UNDEFINED" id and the full signed
            // 16-bit range.
            for (int offs = 0; offs <= 26; offs++) {

                // Address for parameter
                ModbusAddress address =
                        new ModbusAddress(ModbusType.HOLDING_REGISTER,
                                new ProtocolAddress(
                                        600 +
                                                (channel * 100) + offs));
                // These values are the fallback for any field a case does not set. Cases 19..26
                // never set scale, so they keep SCALE_1_PER_1 from here.
                ValueTypeIdentifier id = new ValueTypeIdentifier("UNDEFINED");
                ValueDataType dataType = ValueDataType.SINT_16;
                ValuePresentationType presType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                ValueRange range =
                        new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768),
                                ValueRawData.instantiateSigned16(32767));
                ValueRawData depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                // All offsets except 0 are channel configuration parameters.
                ValueIOSpecifier specifier =
                        ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER, channel);

                // Each case sets the raw register range and the raw default. With a 1/10 or 1/100
                // scale, both are in scaled units.
                switch (offs) {

                    case 0:
                        id = new ValueTypeIdentifier("ROU_ENABLE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(1));
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        // Only the enable register gets the type-selection specifier. This keeps
                        // it apart from the other configuration parameters of the same channel.
                        specifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION, channel);
                        break;

                    // Setpoint centre in whole degrees, raw 18..26, default 21.
                    case 1:
                        id = new ValueTypeIdentifier("ROU_SPCENTER");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(18),
                                        ValueRawData.instantiateSigned16(26));
                        depDefaultOnValue = ValueRawData.instantiateSigned16(21);
                        break;

                    // Setpoint limit in whole degrees, raw 1..16, default 2.
                    case 2:
                        id = new ValueTypeIdentifier("ROU_SPLIMIT");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1),
                                        ValueRawData.instantiateSigned16(16));
                        depDefaultOnValue = ValueRawData.instantiateSigned16(2);
                        break;

                    // Setpoint step, stored in tenths of a degree.
                    case 3:
                        id = new ValueTypeIdentifier("ROU_SPSTEP");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1),
                                        ValueRawData.instantiateSigned16(5));
                        // Raw 1..5 at 1/10 reads as 0.1..0.5 degrees, and the default of 5 reads
                        // as 0.5.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        scale.setManualIncrementStep(1);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(5);
                        break;

                    // Raw 0..3 match the four options of rouContactModeSet, built in
                    // defineRoomUnitRelatedOptionSets.
                    case 4:
                        id = new ValueTypeIdentifier("ROU_CONTACTMODE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(3));
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    // Raw -500..1000 at 1/10 reads as -50.0..100.0 degrees. The default of -500
                    // reads as -50.0.
                    case 5:
                        id = new ValueTypeIdentifier("ROU_TEMPCMIN");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500),
                                        ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(-500);
                        break;

                    // Same range as the minimum. The default of 500 reads as 50.0 degrees.
                    case 6:
                        id = new ValueTypeIdentifier("ROU_TEMPCMAX");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500),
                                        ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(500);
                        break;

                    // Raw 0..10000 at 1/100 reads as 0.00..100.00 %RH. The default is 0.00.
                    case 7:
                        id = new ValueTypeIdentifier("ROU_RHBPMIN");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    // Same range as the minimum. The default of 10000 reads as 100.00 %RH.
                    case 8:
                        id = new ValueTypeIdentifier("ROU_RHBPMAX");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(10000);
                        break;

                    // CO2 in whole ppm, raw 0..5000, default 0.
                    case 9:
                        id = new ValueTypeIdentifier("ROU_CO2PPMMIN");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(0);
                        break;

                    // Same range as the minimum, default 2000 ppm.
                    case 10:
                        id = new ValueTypeIdentifier("ROU_CO2PPMMAX");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range =
                                new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0),
                                        ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        depDefaultOnValue = ValueRawData.instantiateSigned16(2000);
                        break;

                    // Raw 0..10000 at 1/100 reads as 0.00..100.00 %.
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

                    // Each hold time is split over three consecutive registers: seconds, minutes
                    // and hours. Seconds and minutes allow 0..59, hours 0..60.
                    case 13:
                        id = new ValueTypeIdentifier("ROU_CHOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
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

                    // This delay has only seconds and minutes registers, with no hours register.
                    case 19:
                        id = new ValueTypeIdentifier("ROU_PIRCONTON_DLY_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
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

                    // Unreachable while offs stays within 0..26.
                    default:
                        break;
                }

                // The parameter type depends on the id chosen above, not on offs.
                DeviceValueType dvt;

                //
                // Supplementary option sets (mapping 'enumerated' values to indexes)
                //
                if (id.getIDString().equals("ROU_ENABLE")) {
                    SingleOptionListDeviceValueType soldvt =
                            SingleOptionListDeviceValueType.instantiate(id, dataType);
                    dvt = soldvt;
                    // The set must already be built and registered. Otherwise null is attached
                    // here.
                    soldvt.setOptionSet(this.rouTypeSelectionOptionSet);
                }
                else if (id.getIDString().equals("ROU_CONTACTMODE")) {
                    SingleOptionListDeviceValueType soldvt =
                            SingleOptionListDeviceValueType.instantiate(id, dataType);
                    dvt = soldvt;
                    // Raw values 0..3 of this set match the range given in case 4.
                    soldvt.setOptionSet(this.rouContactModeSet);
                }
                else {
                    // All other offsets get a plain numeric type with the explicit range, scale
                    // and unit from the switch.
                    dvt = BasicDeviceValueType.instatiateWithExplicitRange(id, dataType,
                            presType,
                            scale,
                            unit,
                            range);
                }

                // Create actual value object
                DeviceValue v = new DeviceValue(specifier, dvt);
                // The default is a raw register value in the same scaled units as the range. For
                // example, 21 for the setpoint centre, or 500 for 50.0 degrees.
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
        // Matches the SINT_16 data type of the ROU_ENABLE parameter that uses this set.
        this.rouTypeSelectionOptionSet.setDataType(ValueDataType.SINT_16);
        ValueOptionIdentifier optID = new ValueOptionIdentifier("OPTION_DISABLED");
        ValueRawData optRawData = ValueRawData.instantiateSigned16(0);
        // Raw value 0 and option index 0. The index and raw value are equal for every option in
        // this method.
        ValueOption option = new ValueOption(optID, optRawData, 0);
        // Only the disabled option carries this modifier. Choosing raw 0 marks the channel as not
        // in use, while raw 1 has no modifier.
        ChannelNotInUseValueOptionModifier flm = new ChannelNotInUseValueOptionModifier();
        option.addModifier(flm);
        this.rouTypeSelectionOptionSet.addOption(option);
        optID = new ValueOptionIdentifier("OPTION_ENABLED");
        optRawData = ValueRawData.instantiateSigned16(1);
        option = new ValueOption(optID, optRawData, 1);
        this.rouTypeSelectionOptionSet.addOption(option);
        // Registered with the option set handler before the parameters that refer to this set are
        // defined.
        this.getDeviceValueHandler().getOptionSetHandler().registerOptionSet(this.rouTypeSelectionOptionSet);

        // Room unit contact mode
        this.rouContactModeSet = new ValueOptionSet("ROU_CONTACTMODE_SET");
        // Matches the SINT_16 data type of ROU_CONTACTMODE.
        this.rouContactModeSet.setDataType(ValueDataType.SINT_16);
        // Raw 0 is the first of four options, 0..3, and the same value as that parameter's
        // default.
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
        // Both sets are stored in fields so defineRoomUnitParameters can attach them. This method
        // has to run first.
        this.getDeviceValueHandler().getOptionSetHandler().registerOptionSet(this.rouContactModeSet);
    }
}
