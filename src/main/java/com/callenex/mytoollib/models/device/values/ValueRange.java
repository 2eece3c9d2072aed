/*
 * Describes the allowed span of a device value by a minimum and a maximum raw value, which must
 * share a data type, plus a range kind. Effective bounds are worked out per DeviceValue, since
 * linked values can take the place of the fixed limits. These bounds feed a fraction for position
 * displays and a scaled "min separator max" label. The raw limits also build a bit mask. An
 * off-range instance stands in where no real range applies.
 */
package com.callenex.mytoollib.models.device.values;

import app.res.ids.StringIds2;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import app.strings.AppUtils;

import app.device.util.DeviceDataUtils;

public class ValueRange {
    public enum Type {
        NUMERIC,
        STRING_LENGTH,
        ARRAY_LENGTH,
        BIT_FIELD_LENGTH
    }

    private final ValueRawData valueMaximum;
    private final ValueRawData valueMinimum;
    private final Type myType;
    private boolean isOffRange = false;

    /**
     * The constructor throws a RuntimeException if the minimum and maximum data types differ, so
     * no mixed-type range is ever created.
     */
    public ValueRange(final Type type, final ValueRawData valueMinimum, final ValueRawData valueMaximum) {
        this.myType = type;
        this.valueMinimum = valueMinimum;
        this.valueMaximum = valueMaximum;
        assertMixMaxAreSameType();
    }

    private void assertMixMaxAreSameType() {
        if (valueMinimum.getDataType() != valueMaximum.getDataType()) {
            throw new RuntimeException("Minimum and Maximum must have the same ValueRawData type!");
        }
    }


    /**
     * Passes the same object as both minimum and maximum, so the type check always passes and the
     * span is zero. The flag then makes the label show the off-range text.
     */
    public static ValueRange initializeOffRange(ValueRawData defaultValueRefObj) {
        ValueRange offRange = new ValueRange(Type.NUMERIC, defaultValueRefObj, defaultValueRefObj);
        offRange.setOffRangeFlag();
        return offRange;
    }

    private void setOffRangeFlag() {
        this.isOffRange = true;
    }

    public ValueDataType getDataType() {
        return valueMaximum.getDataType();
    }

    /**
     * With no max linkage this is the fixed maximum. Otherwise the fixed maximum and the linked
     * value's pending raw value both go to DeviceDataUtils.min.
     */
    public ValueRawData getMaximumFor(DeviceValue deviceValue) {
        ValueRawData maize = valueMaximum;
        final DeviceValue maxLinkage = deviceValue.getMaxValueLinkage();
        if (maxLinkage != null) {
            maize = DeviceDataUtils.min(maize, maxLinkage.getRawPendingValue());
        }
        return maize;
    }

    /**
     * Mirrors getMaximumFor: a min linkage's pending raw value goes to DeviceDataUtils.max
     * together with the fixed minimum.
     */
    public ValueRawData getMinimumFor(DeviceValue deviceValue) {
        ValueRawData mize = valueMinimum;
        final DeviceValue minLinkage = deviceValue.getMinValueLinkage();
        if (minLinkage != null) {
            mize = DeviceDataUtils.max(mize, minLinkage.getRawPendingValue());
        }
        return mize;
    }

    public byte[] getRangeBitmask() {
        // All values beginning from 0 up and including (minimum - 1) are zero in the bitmask.
        // All values beginning from minimum up to but excluding maximum are one in the bitmask.
        // All values beginning from maximum up are zero in the bitmask.

        int size = (int)Math.ceil( (float)(int)Math.ceil( (float)getRawMaximum().getIntegerData() / 8 ) / 2 ) * 2;
        // The size is ceil(max / 8) bytes, rounded up to an even count. For example, max 20 gives
        // 3 bytes, which becomes 4.
        ValueRawData myBitField = ValueRawData
                .instantiateBitField(new byte[size]);

        int min = getRawMinimum().getIntegerValue();
        int max = getRawMaximum().getIntegerValue();

        // Sets bits min to max - 1 only. For example, min 3 and max 6 sets bits 3, 4 and 5.
        for (int i=min; i < max; i++) {
            myBitField.setBitFlag(i, true);
        }

        return myBitField.getBitFieldData();
    }


    public ValueRawData getRawMaximum() {
        return valueMaximum;
    }

    public ValueRawData getRawMinimum() {
        return valueMinimum;
    }

    /**
     * Only NUMERIC ranges are supported; other types throw. The result is not clamped, so a
     * pending value outside the effective bounds gives a result below 0 or above 1.
     */
    public double getScalarBetweenMinMax(DeviceValue deviceValue) {
        if (myType != Type.NUMERIC) {
            throw new RuntimeException("Not implemented!");
        }

        Number minimum = getMinimumFor(deviceValue).getNumericData();
        Number maximum = getMaximumFor(deviceValue).getNumericData();

        long minimumValue = minimum.longValue();
        long maximumValue = maximum.longValue();
        long currentValue = deviceValue.getRawPendingValue().getLongValue();

        long range = maximumValue - minimumValue;
        // A zero-width range would divide by zero, so it counts as full. Otherwise, min 10, max 30
        // and current 15 give 5 / 20 = 0.25.
        if (range == 0) {
            return 1;
        }

        return (double)(currentValue - minimumValue) / range;
    }

    public String getStringPresentationFor(final DeviceValue value, final ValueScale scale) {
        if (isOffRange()) {
            return AppUtils.getResString(StringIds2.off_range);
        }

        final String gap = AppUtils.getResString(StringIds2.range_separator);
        // Values split across integer and decimal registers need the split formatter; the plain
        // scaled formatter would misread them.
        if (value.getPresentationType() == ValuePresentationType.NUMERIC_SEPARATE_INTEGER_AND_DECIMAL_REGISTERS) {
            return scale.getScaledSeparateIntegerDecimalValueString(getMinimumFor(value))
                    + gap
                    + scale.getScaledSeparateIntegerDecimalValueString(getMaximumFor(value));
        }

        return scale.getScaledValueString(getMinimumFor(value))
                + gap
                + scale.getScaledValueString(getMaximumFor(value));
    }

    public Type getType() {
        return myType;
    }

    public boolean isOffRange() {
        return isOffRange;
    }
}
