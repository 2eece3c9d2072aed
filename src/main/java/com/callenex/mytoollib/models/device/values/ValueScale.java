/*
 * Links a fixed scale type to a divider, a digit count and an increment step, and uses them to
 * turn raw device integers into scaled numbers and display strings and back. A manual increment
 * step can replace the derived step. The no-argument constructor gives a 1:1 scale. Type ids let
 * the scale be stored in the local database.
 */
package com.callenex.mytoollib.models.device.values;

import app.res.ids.StringIds2;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.localdata.realm.LocalDbEnumHelper;
import com.callenex.mytoollib.models.localdata.realm.LocalDbEnumSerializable;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class ValueScale {
    private final Type scaleType;
    /**
     * Zero or less means no override, so getIncrementStep falls back to the scale-derived step.
     */
    private int manualIncrementStep = 0;

    public ValueScale() {
        this.scaleType = Type.SCALE_1_PER_1;
    }

    public enum Type implements LocalDbEnumSerializable<Type> {
        SCALE_100_PER_1("scale_100_per_1"),
        SCALE_10_PER_1("scale_10_per_1"),
        SCALE_1_PER_1("scale_1_per_1"),
        SCALE_1_PER_10("scale_1_per_10"),
        SCALE_1_PER_100("scale_1_per_100"),
        SCALE_1_PER_1000("scale_1_per_1000");

        private final String localDbId;

        Type(String id) {
            localDbId = id;
        }

        @Override
        public String getLocalDbSerializationId() {
            return localDbId;
        }

        @Override
        public Type getInstanceFromDbId(String serializationId) {
            return LocalDbEnumHelper.findInstanceForId(Type.values(), serializationId);
        }

    }

    public ValueScale(Type scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Raw values are divided by this. The 100:1 and 10:1 types return fractions, so dividing
     * multiplies. For example, raw 123 shows as 12300 at 100:1 and 1.23 at 1:100; the other types
     * give 10^digits, which is 1, 10, 100 or 1000.
     */
    public double getDivider() {
        if (scaleType == Type.SCALE_100_PER_1) {
            return 1d / 100d;
        } else if (scaleType == Type.SCALE_10_PER_1) {
            return 1d / 10d;
        } else {
            return Math.pow(10, getNumDigits());
        }
    }

    public int getIncrementStep() {
        // Only a positive manual step wins; setting it back to 0 restores the derived step.
        if (manualIncrementStep > 0) {
            return manualIncrementStep;
        }

        switch (scaleType) {
            case SCALE_100_PER_1:
            case SCALE_10_PER_1:
            case SCALE_1_PER_1:
                return 1;
            case SCALE_1_PER_10:
                return 10;
            case SCALE_1_PER_100:
                return 100;
            case SCALE_1_PER_1000:
                return 1000;

            default:
                return 1;
        }
    }

    public int getNumDigits() {
        switch (scaleType) {
            case SCALE_100_PER_1:
            case SCALE_10_PER_1:
            case SCALE_1_PER_1:
                return 0;
            case SCALE_1_PER_10:
                return 1;
            case SCALE_1_PER_100:
                return 2;
            case SCALE_1_PER_1000:
                return 3;

            default:
                return 0;
        }
    }


    public String getScaledSeparateIntegerDecimalValueString(ValueRawData rawData) {
        long values = rawData.getLongValue();

        // The upper bits above the lowest 16 hold the integer part, and the low 16 bits hold the
        // decimal part scaled by the divider. For example, raw 0x00050019 at 1:100 gives 5 + 25 /
        // 100 = 5.25.
        int intPart = (int) (values >>> 16);
        int decPart = (int) (values & 0x0000FFFF);
        double scaledValue = intPart + (decPart / getDivider());

        int numFractionDigits = getNumDigits();
        // The Locale.ROOT formatter shows a fixed number of fraction digits, rounds half up and
        // uses no grouping. Its '.' is then replaced by the app's decimal separator resource.
        NumberFormat formatter = NumberFormat.getInstance(Locale.ROOT);
        formatter.setMaximumFractionDigits(numFractionDigits);
        formatter.setMinimumFractionDigits(numFractionDigits);
        formatter.setRoundingMode(RoundingMode.HALF_UP);
        formatter.setGroupingUsed(false);

        String value = formatter.format(scaledValue)
                .replace(".", App.getAppContext().getString(StringIds2.decimal_separator));

        return value;
    }

    public double getScaledValue(ValueRawData rawData) {
        Number unscaledDeviceValue = rawData.getNumericData();
        // Uses the long value, so any fraction in the raw numeric data is dropped before scaling.
        return unscaledDeviceValue.longValue() / getDivider();
    }


    public String getScaledValueString(ValueRawData rawData) {
        double scaledValue = getScaledValue(rawData);

        int numFractionDigits = getNumDigits();
        NumberFormat formatter = NumberFormat.getInstance(Locale.ROOT);
        formatter.setMaximumFractionDigits(numFractionDigits);
        formatter.setMinimumFractionDigits(numFractionDigits);
        formatter.setRoundingMode(RoundingMode.HALF_UP);
        formatter.setGroupingUsed(false);

        String value = formatter.format(scaledValue)
                .replace(".", App.getAppContext().getString(StringIds2.decimal_separator));

        return value;
    }

    public Type getType() {
        return scaleType;
    }

    /**
     * When the divider is above 1, the result is rounded, for example 1.23 at 1:100 gives
     * round(12300) / 100 = 123. Otherwise the cast truncates toward zero, so 2.7 at 1:1 gives 2.
     */
    public long getUnscaledValue(double value) {
        if (getDivider() > 1) {
            return (long) ((Math.round(value * getDivider() * getDivider())) / getDivider());
        } else {
            return (long) ((value * getDivider() * getDivider()) / getDivider());
        }
    }

    public void setManualIncrementStep(int i) {
        this.manualIncrementStep = i;
    }
}
