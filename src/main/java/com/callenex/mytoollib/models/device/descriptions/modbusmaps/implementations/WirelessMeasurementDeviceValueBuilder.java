/*
 * Builds the value descriptions used for wireless sensor measurements. For each measurement type,
 * a switch picks a scale, unit, raw numeric range and default, and the result is wrapped as a
 * BasicDeviceValueType inside a DeviceValue. Three builders share that pattern: a full-range
 * reading, a correction value symmetric around 0, and a COV value that starts at 0. The
 * average-group builder starts from the full-range value and then replaces its off and default
 * values with a short extreme. Two lookup methods return raw input scaling limits per type. No
 * method keeps state, and every switch ends in a RuntimeException for types it has no case for.
 */
package com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUnit;

/**
 * All members are static and no field exists, so each call builds fresh objects and no result is
 * shared between calls or callers.
 */
public class WirelessMeasurementDeviceValueBuilder {

    // Methods for building common measurement values for wireless sensors

    private static ValueOptionSet buildBinaryCorrectionOptionSet() {
        // Each call creates a new option set under the same name string, so every binary
        // correction value gets its own set rather than a shared one.
        ValueOptionSet optionSet = new ValueOptionSet("WIRELESS_MEASUREMENT_BINARY_CORRECTION"); // Maybe add measurement type to singular option lists?
        // SINT_16 matches the data type that buildMeasurementCorrectionValue passes to
        // SingleOptionListDeviceValueType, so the options' raw values and the value type agree on
        // width and sign.
        optionSet.setDataType(ValueDataType.SINT_16);
        // The first option holds raw 0, and the plain integer third argument repeats that number;
        // the next option uses 1 in both places.
        optionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BINARY_SIGNAL_CORRECTION_NONE"),
                ValueRawData.instantiateSigned16(0),
                0));
        // The second option holds raw 1, so the two options cover exactly the 0 and 1 that a
        // BINARY or PIR_MOVEMENT_DETECTION reading can take in buildFullRangeValue's 0..1 range.
        optionSet.addOption(new ValueOption(
                new ValueOptionIdentifier("BINARY_SIGNAL_CORRECTION_INVERTED"),
                ValueRawData.instantiateSigned16(1),
                1));

        // Exactly two options are added before returning; an option added here would appear in
        // every BINARY and PIR_MOVEMENT_DETECTION correction value built afterwards.
        return optionSet;
    }

    // Builds measurement values that can cover the full range of each measurement type
    public static DeviceValue buildFullRangeValue(
            ValueTypeIdentifier identifier,
            ValueIOSpecifier ioSpecifier,
            WtrMeasurementValueType measurementType)
    {
        // These four locals are read after the switch, so every case that does not throw must
        // assign all of them; Java's definite-assignment check rejects a new case that forgets
        // one.
        ValueScale scale;
        ValueUnit unit;
        ValueRange range;
        ValueRawData defaultValue;

        // Presentation stays NUMERIC for every type this method handles; only the option-list path
        // in buildMeasurementCorrectionValue builds a non-numeric value in this file.
        ValuePresentationType presentationType = ValuePresentationType.NUMERIC;
        // SINT_16 is the starting data type. Six cases reassign it to UINT_16 before the value
        // type is built: ENERGY_CONSUMPTION_PER_WEEK, ENERGY_CONSUMPTION_PER_MONTH, PRESSURE,
        // PRESSURE_KILO, SPEED_MPS and SPEED_KMPH.
        ValueDataType dataType = ValueDataType.SINT_16;


        // A null measurementType makes this enum switch throw NullPointerException before any case
        // runs. A constant with no case reaches default, which throws a RuntimeException that
        // names the type.
        switch(measurementType) {
            // The three temperature cases build identical settings: raw -1000..1000 with
            // SCALE_1_PER_10. They are the only full-range entries in this method with a negative
            // lower bound.
            case INDOOR_TEMPERATURE:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-1000),
                        ValueRawData.instantiateSigned16(1000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            case OUTDOOR_TEMPERATURE:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-1000),
                        ValueRawData.instantiateSigned16(1000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            case TEMPERATURE:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(-1000),
                        ValueRawData.instantiateSigned16(1000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            // Humidity uses SCALE_1_PER_100 with raw 0..10000. The correction builder allows a
            // quarter of that maximum in either direction (±2500), and the COV builder allows up
            // to half of it (5000).
            case HUMIDITY:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(10000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            // The CO2 full range reaches raw 10000, five times the 2000 that
            // getMeasurementMaxInputScalingLimit returns for the same type.
            case CO2:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(10000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            // VOLTAGE and CURRENT_0_20_MA both use SCALE_1_PER_1000. They differ only in unit and
            // in the raw upper bound: 10000 here against 20000 for current.
            case VOLTAGE:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                unit = new ValueUnit(ValueUnit.Type.VOLT);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(10000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            case CURRENT_0_20_MA:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(20000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            // RESISTANCE_LOW spans raw 0..20000 at SCALE_1_PER_10, but its max input scaling limit
            // is 10000, half of this span.
            case RESISTANCE_LOW:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.OHM);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(20000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            // RESISTANCE_HIGH is the one type in this file that uses SCALE_10_PER_1, and it does
            // so in all three builders. Its raw full range tops out at 30000, while its max input
            // scaling limit is 10000, a third of that.
            case RESISTANCE_HIGH:
                scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                unit = new ValueUnit(ValueUnit.Type.OHM);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(30000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            // The hot and cold water cases differ only in their constant and share unit, scale and
            // the raw 0..30000 range. The _0_1_METER variants further down keep the same bounds
            // but change the scale to SCALE_1_PER_10.
            case HOT_WATER_CONSUMPTION_FINNISH:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(30000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            case COLD_WATER_CONSUMPTION_FINNISH:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(30000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            // TIME is capped at raw 99, the same number getMeasurementMaxInputScalingLimit
            // returns, so its full range and its input scaling limits are both 0..99.
            case TIME:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.HOUR);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(99));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            // BINARY and PIR_MOVEMENT_DETECTION get a plain 0..1 numeric range here, whereas their
            // correction value is an option list built from buildBinaryCorrectionOptionSet.
            case BINARY:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(1));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;

            case PIR_MOVEMENT_DETECTION:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(1));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;

            // The _0_1_METER water types use SCALE_1_PER_10 with raw 0..30000. The _PER_DAY,
            // _PER_WEEK and _PER_MONTH variants below change only the unit and keep scale and
            // bounds.
            case HOT_WATER_CONSUMPTION_FINNISH_0_1_METER:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(30000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            case COLD_WATER_CONSUMPTION_FINNISH_0_1_METER:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(30000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            case HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_DAY);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(30000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            case COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_DAY);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(30000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            case HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_WEEK);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(30000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            case COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_WEEK);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(30000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            case HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_MONTH);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(30000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            case COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_MONTH);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(30000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            // Energy types stop at raw 32766, one less than Short.MAX_VALUE (32767). For these
            // types, the HIGH cutoff in buildWBUAverageGroupValue therefore sits exactly one step
            // above the range maximum.
            case ENERGY_CONSUMPTION:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KWH);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(32766));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            case ENERGY_CONSUMPTION_PER_HOUR:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KWH_PER_HOUR);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(32766));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            case ENERGY_CONSUMPTION_PER_DAY:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KWH_PER_DAY);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(32766));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            // From here through SPEED_KMPH, each case sets dataType to UINT_16 before its other
            // fields. The assignment lives inside the case so that every other type keeps the
            // SINT_16 chosen above.
            case ENERGY_CONSUMPTION_PER_WEEK:
                dataType = ValueDataType.UINT_16;
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KWH_PER_WEEK);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(32766));
                defaultValue = ValueRawData.instantiateSigned16(0);

                break;
            case ENERGY_CONSUMPTION_PER_MONTH:
                dataType = ValueDataType.UINT_16;
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KWH_PER_MONTH);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(32766));
                defaultValue = ValueRawData.instantiateSigned16(0);

                break;
            case PRESSURE:
                dataType = ValueDataType.UINT_16;
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.PASCAL);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(32766));
                defaultValue = ValueRawData.instantiateSigned16(0);

                break;
            case PRESSURE_KILO:
                dataType = ValueDataType.UINT_16;
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KILO_PASCAL);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(32766));
                defaultValue = ValueRawData.instantiateSigned16(0);

                break;
            case SPEED_MPS:
                dataType = ValueDataType.UINT_16;
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.METERS_PER_SECOND);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(32766));
                defaultValue = ValueRawData.instantiateSigned16(0);

                break;
            case SPEED_KMPH:
                dataType = ValueDataType.UINT_16;
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KILOMETERS_PER_HOUR);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(32766));
                defaultValue = ValueRawData.instantiateSigned16(0);

                break;
            // PASSIVE_KNOB_READING is unitless with raw 0..10000 at SCALE_1_PER_1, and it keeps
            // the SINT_16 starting type.
            case PASSIVE_KNOB_READING:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                range = new ValueRange(
                        ValueRange.Type.NUMERIC,
                        ValueRawData.instantiateSigned16(0),
                        ValueRawData.instantiateSigned16(10000));
                defaultValue = ValueRawData.instantiateSigned16(0);
                break;
            // Throws for any enum constant not listed above. A constant added to
            // WtrMeasurementValueType needs a case here and in each other switch of this file, or
            // those builders throw for it too.
            default:
                throw new RuntimeException("Unknown measurement value type! (" + measurementType + ")");
        }

        // Bundles the values picked by the switch into a type with an explicit range. The
        // identifier is passed through unchanged.
        BasicDeviceValueType basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                identifier, dataType, presentationType, scale, unit, range);
        // The DeviceValue pairs the caller's ioSpecifier with that type. Default and polymorphism
        // are set on it after construction, so the constructor needs only these two arguments.
        DeviceValue output = new DeviceValue(ioSpecifier, basicValueType);
        // Every case chose raw 0, which lies inside each range above, including the temperature
        // range -1000..1000. buildWBUAverageGroupValue later overwrites it for LOW and HIGH
        // cutoffs.
        output.setDefaultValue(defaultValue);

        // Each DeviceValue this file returns gets MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER.
        // That includes the option-list correction value and the values from
        // buildWBUAverageGroupValue, which inherit the setting from here.
        output.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);

        // Each call constructs a new DeviceValue, so changing one result in place, as
        // buildWBUAverageGroupValue does, has no effect on results from other calls.
        return output;
    }

    // Available scaling limits for each measurement type/metric.
    public static ValueRawData getMeasurementMinInputScalingLimit(WtrMeasurementValueType measurementType) {
        // A null measurementType throws NullPointerException from the switch, and a constant
        // listed in neither group falls to default.
        switch (measurementType) {
            // Temperature types are the only ones whose minimum input scaling limit is negative:
            // raw -500, half the magnitude of the -1000 lower bound of their full range.
            case OUTDOOR_TEMPERATURE:
            case INDOOR_TEMPERATURE:
            case TEMPERATURE:
                return ValueRawData.instantiateSigned16(-500);
            // Every other type handled by buildFullRangeValue is listed in this group and shares a
            // minimum of raw 0, matching the lower bound of its full range.
            case HUMIDITY:
            case CO2:
            case VOLTAGE:
            case CURRENT_0_20_MA:
            case RESISTANCE_LOW:
            case RESISTANCE_HIGH:
            case HOT_WATER_CONSUMPTION_FINNISH:
            case COLD_WATER_CONSUMPTION_FINNISH:
            case TIME:
            case BINARY:
            case PIR_MOVEMENT_DETECTION:
            case HOT_WATER_CONSUMPTION_FINNISH_0_1_METER:
            case COLD_WATER_CONSUMPTION_FINNISH_0_1_METER:
            case HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY:
            case COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY:
            case HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK:
            case COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK:
            case HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH:
            case COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH:
            case ENERGY_CONSUMPTION:
            case ENERGY_CONSUMPTION_PER_HOUR:
            case ENERGY_CONSUMPTION_PER_DAY:
            case ENERGY_CONSUMPTION_PER_WEEK:
            case ENERGY_CONSUMPTION_PER_MONTH:
            case PRESSURE:
            case PRESSURE_KILO:
            case SPEED_MPS:
            case SPEED_KMPH:
            case PASSIVE_KNOB_READING:
                // One return serves all the grouped labels above, so adding a type with a zero
                // minimum only needs a new case label here.
                return ValueRawData.instantiateSigned16(0);
            default:
                throw new RuntimeException("Cannot create min scaling limit. Unhandled measurement type!");
        }
    }

    /**
     * Unlike the minimum lookup, this one handles only the temperature, humidity, CO2, voltage,
     * current, resistance, plain hot and cold water, TIME, PIR_MOVEMENT_DETECTION and BINARY
     * types. Any other type, for example ENERGY_CONSUMPTION or SPEED_KMPH, reaches default and
     * throws.
     */
    public static ValueRawData getMeasurementMaxInputScalingLimit(WtrMeasurementValueType measurementType) {
        switch (measurementType) {
            // With the minimum lookup's -500, temperature scaling spans -500..1000, which is 1500
            // raw units against the 2000 units of the temperature full range.
            case INDOOR_TEMPERATURE:
            case OUTDOOR_TEMPERATURE:
            case TEMPERATURE:
                return ValueRawData.instantiateSigned16(1000);
            // HUMIDITY returns 10000, the same number its full range uses as its upper bound.
            case HUMIDITY:
                return ValueRawData.instantiateSigned16(10000);
            // CO2 is capped at 2000 here while its full range allows 10000, so scaling from
            // 0..2000 covers only the lowest fifth of that range.
            case CO2:
                return ValueRawData.instantiateSigned16(2000);
            // VOLTAGE likewise returns its full-range upper bound of 10000.
            case VOLTAGE:
                return ValueRawData.instantiateSigned16(10000);
            // CURRENT_0_20_MA returns 20000, equal to its full-range upper bound.
            case CURRENT_0_20_MA:
                return ValueRawData.instantiateSigned16(20000);
            // Both resistance types return 10000: half of RESISTANCE_LOW's 20000 full range and a
            // third of RESISTANCE_HIGH's 30000.
            case RESISTANCE_LOW:
                return ValueRawData.instantiateSigned16(10000);
            case RESISTANCE_HIGH:
                return ValueRawData.instantiateSigned16(10000);
            // The plain water types return 30000, the same as their full-range upper bound.
            case HOT_WATER_CONSUMPTION_FINNISH:
                return ValueRawData.instantiateSigned16(30000);
            case COLD_WATER_CONSUMPTION_FINNISH:
                return ValueRawData.instantiateSigned16(30000);
            case TIME:
                return ValueRawData.instantiateSigned16(99);
            // PIR_MOVEMENT_DETECTION and BINARY share a maximum of 1, which together with the
            // minimum lookup's 0 gives a 0..1 scaling range.
            case PIR_MOVEMENT_DETECTION:
            case BINARY:
                return ValueRawData.instantiateSigned16(1);
            // Reached by every type with no case above: the _0_1_METER water types, all energy,
            // pressure and speed types, and PASSIVE_KNOB_READING, even though
            // getMeasurementMinInputScalingLimit accepts each of them.
            default:
                throw new RuntimeException("Cannot create max scaling limit. Unhandled measurement type!");
        }
    }

    /**
     * Selects which extreme short buildWBUAverageGroupValue uses: LOW picks Short.MIN_VALUE and
     * HIGH picks Short.MAX_VALUE.
     */
    public enum AverageGroupCutoffType {LOW, HIGH};

    /**
     * For numeric types, builds a signed correction value whose range is symmetric around 0. For
     * BINARY and PIR_MOVEMENT_DETECTION, it builds an option list holding
     * BINARY_SIGNAL_CORRECTION_NONE and BINARY_SIGNAL_CORRECTION_INVERTED instead.
     */
    public static DeviceValue buildMeasurementCorrectionValue(
            ValueTypeIdentifier typeIdentifier,
            ValueIOSpecifier ioSpecifier,
            WtrMeasurementValueType measurementType)
    {
        // No case reassigns this data type, so every correction value is SINT_16. A signed type is
        // needed for the negative lower bounds below, and the option-list path reuses the same
        // type.
        ValueDataType dataType = ValueDataType.SINT_16;
        ValueScale scale;
        ValueUnit unit;
        ValueRawData nonNegotiableMinValue;
        ValueRawData nonNegotiableMaxValue;
        ValueRawData defaultValue;
        ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;

        // A null measurementType throws NullPointerException here. Each numeric case must assign
        // all five locals before break; the option-list case returns early and leaves them
        // unassigned, which Java accepts because that path never reaches the code after the
        // switch.
        switch (measurementType) {
            // Temperature corrections span raw -500..500. That is half the 1000 magnitude of their
            // full range, and its lower end equals the -500 minimum input scaling limit.
            case INDOOR_TEMPERATURE:
            case OUTDOOR_TEMPERATURE:
            case TEMPERATURE:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            // HUMIDITY, CO2 and VOLTAGE all allow raw ±2500 even though their three scales differ.
            case HUMIDITY:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(2500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-2500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case CO2:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(2500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-2500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case VOLTAGE:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                unit = new ValueUnit(ValueUnit.Type.VOLT);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(2500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-2500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            // CURRENT_0_20_MA and RESISTANCE_LOW allow ±5000, a quarter of their shared 20000
            // full-range maximum.
            case CURRENT_0_20_MA:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(5000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-5000);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case RESISTANCE_LOW:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.OHM);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(5000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-5000);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            // RESISTANCE_HIGH and every numeric type after it, up to SPEED_KMPH, use ±7500. That
            // is a quarter of the 30000 full-range maximum shared by RESISTANCE_HIGH and the water
            // types.
            case RESISTANCE_HIGH:
                scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                unit = new ValueUnit(ValueUnit.Type.OHM);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case HOT_WATER_CONSUMPTION_FINNISH:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case COLD_WATER_CONSUMPTION_FINNISH:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            // TIME has both minimum and maximum at 0, so the only correction this range accepts is
            // raw 0, which is also its default.
            case TIME:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.HOUR);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(0);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            // These two types leave the switch through the return below, so they skip the range,
            // scale and unit built after the switch. They therefore need their own setDefaultValue
            // and setPolymorphic calls to match the numeric path.
            case PIR_MOVEMENT_DETECTION:
            case BINARY:
                // Only the identifier and SINT_16 are passed, with no scale, unit or range; the
                // allowed values come from the option set attached next.
                OptionListValueType outputValueType = SingleOptionListDeviceValueType.instantiate(typeIdentifier, dataType);
                // The set is attached to the type before the type is wrapped in the DeviceValue,
                // and each call gets a fresh set from buildBinaryCorrectionOptionSet.
                outputValueType.setOptionSet(buildBinaryCorrectionOptionSet());
                DeviceValue outputDeviceValue = new DeviceValue(ioSpecifier, outputValueType);
                // Raw 0 is the raw value of the BINARY_SIGNAL_CORRECTION_NONE option, so this
                // default selects that option.
                outputDeviceValue.setDefaultValue(ValueRawData.instantiateSigned16(0));
                // Set explicitly here because this path bypasses the setPolymorphic call at the
                // end of the method.
                outputDeviceValue.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);
                return outputDeviceValue;
            // The _0_1_METER water variants keep ±7500 and the SCALE_1_PER_10 used in
            // buildFullRangeValue, differing from each other only in unit.
            case HOT_WATER_CONSUMPTION_FINNISH_0_1_METER:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case COLD_WATER_CONSUMPTION_FINNISH_0_1_METER:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_DAY);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_DAY);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_WEEK);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_WEEK);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_MONTH);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_MONTH);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            // Energy corrections are ±7500 against a full range that reaches 32766. The data type
            // stays SINT_16 even for the weekly and monthly energy types and the pressure and
            // speed types, which buildFullRangeValue builds as UINT_16.
            case ENERGY_CONSUMPTION:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KWH);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case ENERGY_CONSUMPTION_PER_HOUR:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KWH_PER_HOUR);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case ENERGY_CONSUMPTION_PER_DAY:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KWH_PER_DAY);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case ENERGY_CONSUMPTION_PER_WEEK:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KWH_PER_WEEK);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case ENERGY_CONSUMPTION_PER_MONTH:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KWH_PER_MONTH);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case PRESSURE:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.PASCAL);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case PRESSURE_KILO:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KILO_PASCAL);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case SPEED_MPS:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.METERS_PER_SECOND);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case SPEED_KMPH:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KILOMETERS_PER_HOUR);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(7500);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-7500);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            // PASSIVE_KNOB_READING allows ±5000, half of its 10000 full-range maximum.
            case PASSIVE_KNOB_READING:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(5000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(-5000);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            // Any constant without a case, including a newly added WtrMeasurementValueType
            // constant, ends here. This message does not include the type.
            default:
                throw new RuntimeException("Unknown measurement value type!");
        }

        // Only numeric cases reach this point. Their minimum and maximum become a NUMERIC range,
        // for example -500..500 for TEMPERATURE and 0..0 for TIME.
        ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, nonNegotiableMinValue, nonNegotiableMaxValue);
        // This is the same construction as buildFullRangeValue, so the correction and full-range
        // values for one type share scale and unit. They differ in range and, for six types, in
        // data type.
        BasicDeviceValueType basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                typeIdentifier, dataType, valuePresentationType, scale, unit, range);
        DeviceValue output = new DeviceValue(ioSpecifier, basicValueType);
        // The raw 0 default is the midpoint of every symmetric range above, so it always lies
        // inside the range.
        output.setDefaultValue(defaultValue);
        // This matches the polymorphism setting on the option-list path and in the other builders.
        output.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);

        return output;
    }

    /**
     * Builds a full-range value. For a non-null cutoffType, it then makes an extreme short both
     * the off value and the default, and records a separate specific default of 0.
     */
    public static DeviceValue buildWBUAverageGroupValue(ValueTypeIdentifier identifier,
                                                        ValueIOSpecifier ioSpecifier,
                                                        WtrMeasurementValueType measurementType,
                                                        AverageGroupCutoffType cutoffType)
    {
        // Delegates all per-type settings to buildFullRangeValue, so types that method rejects
        // also throw here. The returned value already carries default 0 and the shared
        // polymorphism type.
        DeviceValue output = buildFullRangeValue(identifier, ioSpecifier, measurementType);

        // A null cutoffType matches neither branch, because == on enum constants compares
        // references, so the full-range value comes back unchanged with default 0.
        if (cutoffType == AverageGroupCutoffType.LOW) {
            // Short.MIN_VALUE is -32768, below every full-range lower bound in this file (the
            // lowest is -1000), so the off value never falls inside the range.
            output.setOffValue(ValueRawData.instantiateSigned16(Short.MIN_VALUE));
            // Overwrites the default 0 that buildFullRangeValue set, which is why this runs after
            // the delegating call. The default now equals the off value.
            output.setDefaultValue(ValueRawData.instantiateSigned16(Short.MIN_VALUE));
            // The specific default is raw 0, the same number buildFullRangeValue used as the
            // default.
            output.setSpecificDefaultValue(ValueRawData.instantiateSigned16(0));
        } else if (cutoffType == AverageGroupCutoffType.HIGH) {
            // Short.MAX_VALUE is 32767, above every full-range upper bound here. For the energy,
            // pressure and speed types, whose range ends at 32766, it is exactly one step past the
            // maximum.
            output.setOffValue(ValueRawData.instantiateSigned16(Short.MAX_VALUE));
            output.setDefaultValue(ValueRawData.instantiateSigned16(Short.MAX_VALUE));
            output.setSpecificDefaultValue(ValueRawData.instantiateSigned16(0));
        }

        // Returns the very object created by buildFullRangeValue, changed in place by the branch
        // above.
        return output;
    }

    /**
     * Builds a COV value whose range always starts at raw 0. Most numeric upper bounds are twice
     * the correction limit for the same type: TEMPERATURE has 1000 against ±500, and
     * RESISTANCE_HIGH has 15000 against ±7500.
     */
    public static DeviceValue buildMeasurementCOVValue(ValueTypeIdentifier identifier,
                                                       ValueIOSpecifier ioSpecifier,
                                                       WtrMeasurementValueType measurementType)
    {
        ValueScale scale;
        ValueUnit unit;
        ValueRawData nonNegotiableMaxValue;
        ValueRawData nonNegotiableMinValue;
        ValueRawData defaultValue;
        ValuePresentationType valuePresentationType = ValuePresentationType.NUMERIC;
        // Declared final, so no case can change it; COV values stay SINT_16 for all types,
        // including those buildFullRangeValue builds as UINT_16.
        final ValueDataType dataType = ValueDataType.SINT_16;

        // A null measurementType throws NullPointerException. Unlike
        // buildMeasurementCorrectionValue, BINARY and PIR_MOVEMENT_DETECTION stay on the numeric
        // path here.
        switch(measurementType) {
            // Temperature COV spans raw 0..1000, whose top equals the upper bound of the
            // temperature full range.
            case INDOOR_TEMPERATURE:
            case OUTDOOR_TEMPERATURE:
            case TEMPERATURE:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.TEMPERATURE_DEGREE);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(1000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            // HUMIDITY, CO2 and VOLTAGE share a 5000 cap, half of the 10000 full-range maximum
            // that all three use.
            case HUMIDITY:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_100);
                unit = new ValueUnit(ValueUnit.Type.RELATIVE_HUMIDITY_PERCENTAGE);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(5000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case CO2:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.PARTS_PER_MILLION);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(5000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case VOLTAGE:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                unit = new ValueUnit(ValueUnit.Type.VOLT);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(5000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            // CURRENT_0_20_MA and RESISTANCE_LOW stop at 10000, half of their 20000 full range and
            // twice their ±5000 correction limit.
            case CURRENT_0_20_MA:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1000);
                unit = new ValueUnit(ValueUnit.Type.MILLIAMPERE);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(10000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case RESISTANCE_LOW:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.OHM);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(10000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case RESISTANCE_HIGH:
                scale = new ValueScale(ValueScale.Type.SCALE_10_PER_1);
                unit = new ValueUnit(ValueUnit.Type.OHM);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case HOT_WATER_CONSUMPTION_FINNISH:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case COLD_WATER_CONSUMPTION_FINNISH:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            // TIME allows up to 50 here, although its correction range is fixed at 0..0 and its
            // full range ends at 99.
            case TIME:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.HOUR);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(50);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            // BINARY and PIR_MOVEMENT_DETECTION get a numeric 0..1 range here, the same span as
            // their full range.
            case PIR_MOVEMENT_DETECTION:
            case BINARY:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(1);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case HOT_WATER_CONSUMPTION_FINNISH_0_1_METER:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case COLD_WATER_CONSUMPTION_FINNISH_0_1_METER:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_DAY);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_DAY:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_DAY);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_WEEK);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_WEEK:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_WEEK);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case HOT_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_MONTH);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case COLD_WATER_CONSUMPTION_FINNISH_0_1_METER_PER_MONTH:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.CUBIC_METRE_PER_MONTH);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            // The energy, pressure and speed types share a 15000 cap at SCALE_1_PER_10, below
            // their 32766 full-range maximum.
            case ENERGY_CONSUMPTION:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KWH);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case ENERGY_CONSUMPTION_PER_HOUR:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KWH_PER_HOUR);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case ENERGY_CONSUMPTION_PER_DAY:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KWH_PER_DAY);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case ENERGY_CONSUMPTION_PER_WEEK:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KWH_PER_WEEK);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case ENERGY_CONSUMPTION_PER_MONTH:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KWH_PER_MONTH);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case PRESSURE:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.PASCAL);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case PRESSURE_KILO:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KILO_PASCAL);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case SPEED_MPS:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.METERS_PER_SECOND);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            case SPEED_KMPH:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_10);
                unit = new ValueUnit(ValueUnit.Type.KILOMETERS_PER_HOUR);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(15000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            // PASSIVE_KNOB_READING goes up to 10000, its entire full range.
            case PASSIVE_KNOB_READING:
                scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
                unit = new ValueUnit(ValueUnit.Type.UNITLESS);
                nonNegotiableMaxValue = ValueRawData.instantiateSigned16(10000);
                nonNegotiableMinValue = ValueRawData.instantiateSigned16(0);
                defaultValue  = ValueRawData.instantiateSigned16(0);
                break;
            // Reached by constants without a case. The message omits the type, so the calling
            // context is needed to tell which one failed.
            default:
                throw new RuntimeException("Unknown measurement value type!");
        }

        // Every case gives a minimum of 0, so the NUMERIC range runs from 0 up to the chosen cap,
        // for example 0..5000 for HUMIDITY.
        ValueRange range = new ValueRange(ValueRange.Type.NUMERIC, nonNegotiableMinValue, nonNegotiableMaxValue);
        BasicDeviceValueType basicValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                identifier, dataType, valuePresentationType, scale, unit, range);
        DeviceValue output = new DeviceValue(ioSpecifier, basicValueType);
        // The raw 0 default equals the lower bound of every COV range built here.
        output.setDefaultValue(defaultValue);
        output.setPolymorphic(DeviceValue.PolymorphismType.MULTIPLE_EQUIVALENT_VALUES_SHARE_SAME_REGISTER);

        // Each call returns a newly constructed DeviceValue carrying the shared polymorphism type.
        return output;
    }
}
