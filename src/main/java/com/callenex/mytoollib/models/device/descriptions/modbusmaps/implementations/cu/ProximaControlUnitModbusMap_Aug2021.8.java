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
import app.modbus2.ProtocolAddress;
import app.modbus2.ModbusType;

/**
 * This Modbus map registers the configuration parameters of six input channels as holding
 * registers, each with its type, scale, unit, range, default and display priority.
 */
public class ProximaControlUnitModbusMap_Aug2021 extends ModbusMapDescription {
    /**
     * Option sets shared by the option-list parameters of all six channels. One instance of each
     * is attached to every channel's value type.
     */
    private ValueOptionSet disabledEnabledOptionSet, inputFastModeOptionSet, inputTypeOptionSet;

    // Defines the configuration parameters of every input channel: address, type, range and default.
    private void defineInputParameters() {

        for (int i = 1; i <= 6; i++) { // All inputs / channels

            // There are 36 parameters per channel, so 6 × 36 = 216 definitions are registered in
            // total. The first switch has no default, so a new j without a case is registered as
            // "UNDEFINED" with the full signed 16-bit range.
            for (int j = 0; j <= 35; j++) { // All input parameters

                // Each channel owns a block of 100 holding registers and j is the offset inside
                // it. Channel 1 parameter 0 sits at 100, and channel 6 parameter 35 sits at 635.
                // Blocks stay apart only while j stays below 100.
                ModbusAddress modbusAddress = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i * 100 + j));

                // These are the defaults for every parameter. Each case below overrides only what
                // differs, so a field a case leaves out keeps the value set here.
                ValueTypeIdentifier valueTypeIdentifier = new ValueTypeIdentifier("UNDEFINED");
                // Raw values are signed 16-bit unless a case switches to UINT_16. Those cases also
                // build their range and default with unsigned raw data, so the data type and the
                // raw values agree.
                ValueDataType valueDataType = ValueDataType.SINT_16;
                ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
                ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                // This is the full signed 16-bit span, so parameters that give no range of their
                // own accept any register value.
                ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767));
                ValueRawData defaultValue = ValueRawData.instantiateSigned16(0);
                // Every parameter uses the configuration-parameter specifier except the input
                // type, which case 0 replaces with the type-selection specifier. Both carry the
                // 1-based channel number i.
                ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_CONF_PARAMETER, i);

                int listDisplayPriority = 1;

                switch (j) {

                    case 0: // Input Type
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_TYPE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.INPUT_TYPE_SELECTION, i);
                        // The raw default is 1. What it selects depends on the input type option
                        // set.
                        defaultValue = ValueRawData.instantiateSigned16(1);
                        listDisplayPriority = 1;
                        break;

                    case 1: // Disabled / enabled
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_ODENA");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = -1;
                        break;

                    case 2: // Percentage value
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_ODVALUE");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // 0..10000 divided by 100 gives 0.00..100.00 %.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = -1;
                        break;

                    case 3: // Voltage 0-10V
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_VOLTMV_MIN");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // Millivolts divided by 1000 give 0.000..10.000 V. The minimum defaults to
                        // 0 V and the maximum (case 4) to 10.000 V.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 4: // Voltage 0-10V
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_VOLTMV_MAX");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        listDisplayPriority = 1;
                        break;

                    case 5: // Temperature
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_TEMPCMIN");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Tenths of a degree: −500..1000 is −50.0..100.0. The minimum defaults to
                        // −50.0 and the maximum (case 6) to 50.0.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(-500);
                        listDisplayPriority = 1;
                        break;

                    case 6: // Temperature
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_TEMPCMAX");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-500), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        listDisplayPriority = 1;
                        break;

                    case 7: // Temperature Offset
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_TEMPCOFFS");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // The offset spans −100.0..100.0 degrees.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-1000), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 8: // Relative Humidity
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RHBPMIN");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Hundredths of a percent: 0.00..100.00 %RH. The minimum defaults to 0.00
                        // and the maximum (case 9) to 100.00.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 9: // Relative Humidity
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RHBPMAX");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        listDisplayPriority = 1;
                        break;

                    case 10: // Relative Humidity
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RHBPOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // The offset spans −50.00..50.00 %RH.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-5000), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 11: // CO2
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CO2PPMMIN");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // Whole ppm with no scaling. The minimum defaults to 0 and the maximum
                        // (case 12) to 2000 ppm.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 12: // CO2
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CO2PPMMAX");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(2000);
                        listDisplayPriority = 1;
                        break;

                    case 13: // CO2
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CO2PPMOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // The offset spans −200..200 ppm.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-200), ValueRawData.instantiateSigned16(200));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 14: // Contact
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTON_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // The on threshold defaults to 90.00 %, and the off threshold (case 15)
                        // defaults to 10.00 %.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(9000);
                        listDisplayPriority = 1;
                        break;

                    case 15: // Contact
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTOFF_BP");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(1000);
                        listDisplayPriority = 1;
                        break;

                    case 16: // Contact
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTON_DAOHM");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        // The raw value is multiplied by 10 for display. The range 0..30000 shows
                        // as 0..300000 ohm, and the default 100 shows as 1000 ohm.
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(100);
                        // The data type is set here alongside the unsigned range and default.
                        // Changing one without the others would mix signed and unsigned raw data.
                        valueDataType = ValueDataType.UINT_16;
                        listDisplayPriority = 1;
                        break;

                    case 17: // Contact
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CONTOFF_DAOHM");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        // The default 50 × 10 = 500 ohm, below the on threshold of 1000 ohm above.
                        defaultValue = ValueRawData.instantiateUnsigned16(50);
                        valueDataType = ValueDataType.UINT_16;
                        listDisplayPriority = 1;
                        break;

                    case 18: // Time: On-Off (Seconds)
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        // Seconds and minutes run 0..59, while the hour fields (cases 20 and 23)
                        // allow 0..60.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 19: // Time: On-Off (Minutes)
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 20: // Time: On-Off (Hours)
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDON_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 21: // Time: Off-On (Seconds)
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_S");
                        unit = new ValueUnit(ValueUnit.Type.SECOND);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 22: // Time: Off-On (Minutes)
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_M");
                        unit = new ValueUnit(ValueUnit.Type.MINUTE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(59));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 23: // Time: Off-On (Hours)
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_CHOLDOFF_TIME_H");
                        unit = new ValueUnit(ValueUnit.Type.HOUR);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(60));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 24: // Effective Range Min
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_EFFRANGE_MIN");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        // Effective range bounds in hundredths of a percent. The minimum defaults
                        // to 0.00 % and the maximum (case 25) to 100.00 %.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;

                    case 25: // Effective Range Max
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_EFFRANGE_MAX");
                        unit = new ValueUnit(ValueUnit.Type.PERCENTAGE);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(0), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(10000);
                        listDisplayPriority = 1;
                        break;

                    case 26: // Limit - Voltage
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_VOLT");
                        unit = new ValueUnit(ValueUnit.Type.VOLT);
                        // Millivolt raw values scaled to 0.001..5.000 V, with a default of 0.100
                        // V. A limit of 0 is not accepted.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        listDisplayPriority = 1;
                        break;

                    case 27: // Temperature
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_TEMP");
                        unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                        // Tenths of a degree, so 0.1..50.0 with a default of 0.5.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(500));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(5);
                        listDisplayPriority = 1;
                        break;

                    case 28: // Humidity
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RH");
                        unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                        // Hundredths of a percent, so 0.01..50.00 %RH with a default of 5.00 %RH.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(5000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                        defaultValue = ValueRawData.instantiateSigned16(500);
                        listDisplayPriority = 1;
                        break;

                    case 29: // CO2
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_CO2");
                        unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                        // Whole ppm from 1 to 1000, with a default of 50 ppm.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(50);
                        listDisplayPriority = 1;
                        break;

                    case 30: // Resistance
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RESHI");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        // The raw value is 1..15000, which scales to 10..150000 ohm. The default
                        // 50 shows as 500 ohm. The minimum is 1, not 0.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(1), ValueRawData.instantiateUnsigned16(15000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(50);
                        valueDataType = ValueDataType.UINT_16;
                        listDisplayPriority = 1;
                        break;

                    case 31: // Resistance
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_COVLIMIT_RESLO");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(1), ValueRawData.instantiateSigned16(1000));
                        // Unlike the other resistance parameters, this one is signed and divided
                        // by 10. It spans 0.1..100.0 ohm, with a default of 10.0 ohm.
                        scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                        defaultValue = ValueRawData.instantiateSigned16(100);
                        listDisplayPriority = 1;
                        break;

                    case 32: // Resistance
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RESHIMIN");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(0);
                        valueDataType = ValueDataType.UINT_16;
                        // Priority 0 applies only to cases 32–34. Cases 1 and 2 use −1, and every
                        // other case uses 1.
                        listDisplayPriority = 0;
                        break;

                    case 33: // Resistance
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RESHIMAX");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(30000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateUnsigned16(1000);
                        valueDataType = ValueDataType.UINT_16;
                        listDisplayPriority = 0;
                        break;

                    case 34: // Resistance
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_RESHIOFFSET");
                        unit = new ValueUnit(ValueUnit.Type.OHM);
                        // This one is signed because the offset can be negative. It scales by 10
                        // to −100000..100000 ohm and keeps SINT_16.
                        range = new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-10000), ValueRawData.instantiateSigned16(10000));
                        scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 0;
                        break;

                    case 35: // Fast mode
                        valueTypeIdentifier = new ValueTypeIdentifier("IN_FASTMODE");
                        unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                        defaultValue = ValueRawData.instantiateSigned16(0);
                        listDisplayPriority = 1;
                        break;
                }

                DeviceValueType valueType;

                // This dispatch matches the exact identifier strings set in the first switch. If
                // an identifier is renamed in one place but not the other, it silently falls to
                // the default branch and becomes a plain numeric value instead of an option list.
                switch (valueTypeIdentifier.getIDString()) {
                    case "IN_TYPE":
                        // Only the identifier and the data type reach an option-list type. The
                        // scale, unit and range from the first switch do not apply to it. Its
                        // selectable values come from the option set.
                        SingleOptionListDeviceValueType singleOptionListTypeA
                                = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,
                                        valueDataType);
                        valueType = singleOptionListTypeA;
                        // The option set fields are read when this method runs, so they must be
                        // built before it is called. If a field is reassigned afterwards, the
                        // value types created here keep the reference they got.
                        singleOptionListTypeA.setOptionSet(inputTypeOptionSet);
                        break;

                    case "IN_ODENA":
                        SingleOptionListDeviceValueType singleOptionListTypeB
                                = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,
                                        valueDataType);
                        valueType = singleOptionListTypeB;
                        singleOptionListTypeB.setOptionSet(disabledEnabledOptionSet);
                        break;

                    case "IN_FASTMODE":
                        SingleOptionListDeviceValueType singleOptionListTypeE
                                = SingleOptionListDeviceValueType.instantiate(valueTypeIdentifier,
                                        valueDataType);
                        valueType = singleOptionListTypeE;
                        singleOptionListTypeE.setOptionSet(inputFastModeOptionSet);
                        break;

                    default:
                        // Numeric parameters carry their own scale, unit and explicit range, taken
                        // from the first switch or from the defaults.
                        valueType = BasicDeviceValueType.instatiateWithExplicitRange(valueTypeIdentifier, valueDataType, presentationType, scale, unit, range);
                        break;
                }

                // The default and priority are set before registration, so the definition is
                // complete when it is added with its address.
                DeviceValue deviceValue = new DeviceValue(ioSpecifier, valueType);
                deviceValue.setDefaultValue(defaultValue);
                deviceValue.setListDisplayPriority(listDisplayPriority);

                this.addParameterDefinition(deviceValue, modbusAddress);
            }
        }
    }
}
