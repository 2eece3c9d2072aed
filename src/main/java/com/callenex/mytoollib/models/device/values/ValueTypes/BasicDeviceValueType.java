/*
 * Describes a value whose raw data is clamped to a list of allowed ranges, optionally plus a
 * separate off value. Construction seeds the list with either one explicit range or a default
 * spanning the data type. addDisabledRange can append an off range, and addRange keeps the list
 * sorted from lowest to highest. On assignment, boundValueToRangeFor picks the nearest range,
 * skipping off ranges unless the operation is an update, and clamps into it. Length-type ranges
 * for strings, byte arrays and bit fields are stored, but values are returned unclamped.
 */
package com.callenex.mytoollib.models.device.values.ValueTypes;

import androidx.annotation.NonNull;

import app.util.bits.FixedNumber;

import com.callenex.mytoollib.misc.exceptions.OffRangeInsideAllowedRangesException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueAssignmentOperation;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueInstance.savedToDevice.DefaultIsSavedToDeviceResolveStrategy;
import com.callenex.mytoollib.models.device.values.ValueInstance.savedToDevice.IsSavedToDeviceResolveStrategy;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.numbers.exceptions.NumberOverflowException;

import app.device.util.DeviceDataUtils;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BasicDeviceValueType extends DeviceValueType {

    /**
     * Every entry shares one ValueRange.Type, and the list is re-sorted after each addition; the
     * type of entry 0 decides how boundValueToRangeFor treats values.
     */
    private List<ValueRange> allowedRanges = new ArrayList<>();

    /**
     * Starts from the data type's full default range, which setDefaultBoundingValues installs.
     */
    private BasicDeviceValueType(ValueTypeIdentifier id, ValueDataType dataType, ValuePresentationType presentationType, ValueScale scale, ValueUnit unit) {
        super(id, dataType, presentationType, scale, unit);
        setDefaultBoundingValues();
    }

    /**
     * Skips the defaults, so the given range is the only entry.
     */
    private BasicDeviceValueType(ValueTypeIdentifier id, ValueDataType dataType, ValuePresentationType presentationType, ValueScale scale, ValueUnit unit, ValueRange range) {
        super(id, dataType, presentationType, scale, unit);
        addRange(range);
    }

    /**
     * No filtering: the raw data object passed in is returned as is.
     */
    @Override
    public ValueRawData getValueTypeFilteredRawValue(ValueRawData rawData) {
        return rawData;
    }

    /**
     * Throws instead of adding when the range's data type differs from this value's, except for
     * the three length ranges described below. It also throws when the range's Type differs from
     * any range already held. For example, a STRING value accepts a STRING_LENGTH range with
     * UINT_16 bounds, but a UINT_32 value rejects a UINT_16 NUMERIC range.
     */
    private void addRange(ValueRange range) {
        ValueDataType ourDataType = getDataType();

        // First, verify that the range fits.
        // If our dateType and ranges dataType matches, that's all that we need to check.
        // However, string length, array length and bit field length ranges are special.
        // In those, our valueType for example contains raw string data
        // Doesn't make sense really, but the range will define the *length*
        // of the string that is to be allowed in the data.
        if(!range.getDataType().equals(ourDataType)) {
            boolean isApplicableStringLengthRange = range.getType() == ValueRange.Type.STRING_LENGTH &&
                                                    ourDataType == ValueDataType.STRING &&
                                                    range.getDataType() == ValueDataType.UINT_16;

            boolean isApplicableArrayLengthRange = range.getType() == ValueRange.Type.ARRAY_LENGTH &&
                                                    ourDataType == ValueDataType.BYTE_ARRAY &&
                                                    range.getDataType() == ValueDataType.UINT_16;

            boolean isApplicableBitFieldLengthRange = range.getType() == ValueRange.Type.BIT_FIELD_LENGTH &&
                                                        ourDataType == ValueDataType.BIT_FIELD &&
                                                        range.getDataType() == ValueDataType.UINT_16;


            if(!isApplicableStringLengthRange && !isApplicableArrayLengthRange && !isApplicableBitFieldLengthRange) {
                throw new RuntimeException("Given range's data type doesn't match with the DeviceValueType's dataType definition!");
            }
        }

        // Checking against every held range keeps the list homogeneous, which lets
        // boundValueToRangeFor look only at the first entry.
        ValueRange.Type rangeTypeToCheck = range.getType();
        for(ValueRange currentRange : allowedRanges) {
            if(currentRange.getType() != rangeTypeToCheck) {
                throw new RuntimeException("Cannot mismatch range types!");
            }
        }
        allowedRanges.add(range);

        // Keep the list always sorted by first element being smallest and
        // last element always being the biggest
        Collections.sort(allowedRanges, new Comparator<ValueRange>() {
            @Override
            public int compare(ValueRange a, ValueRange b) {
                ValueRawData aMin = a.getRawMinimum();
                ValueRawData aMax = a.getRawMaximum();

                ValueRawData bMin = b.getRawMinimum();
                ValueRawData bMax = b.getRawMaximum();

                // If a is below b
                boolean aIsBelowB = aMax.compareTo(bMin) < 0;
                // If b is below a
                boolean bIsBelowA = bMax.compareTo(aMin) < 0;

                // Ranges that overlap or share an endpoint compare as equal and keep their
                // insertion order, since Collections.sort is stable. For example, 0..10 sorts
                // before 20..30, while 0..10 and 10..20 are left as inserted.
                if(aIsBelowB && !bIsBelowA) {
                    // Only A is below B
                    return -1;
                } else if(bIsBelowA && !aIsBelowB) {
                    // only B is below A
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Factory for a value bounded only by its data type's natural span.
     */
    public static BasicDeviceValueType instatiateWithDefaultRange(ValueTypeIdentifier id, ValueDataType dataType, ValuePresentationType presentationType, ValueScale scale, ValueUnit unit) {
        return new BasicDeviceValueType(id, dataType, presentationType, scale, unit);
    }

    /**
     * Factory for a value bounded by one caller-supplied range, which must pass addRange's
     * data-type check.
     */
    public static BasicDeviceValueType instatiateWithExplicitRange(ValueTypeIdentifier id, ValueDataType dataType, ValuePresentationType presentationType, ValueScale scale, ValueUnit unit, ValueRange range) {
        return new BasicDeviceValueType(id, dataType, presentationType, scale, unit, range);
    }

    /**
     * Passes UPDATE, so the 0.1 shortcuts for increment and decrement never apply. With the tiny
     * threshold, only a distance of zero counts, meaning a value within some range's bounds; off
     * ranges are included in the search.
     */
    private boolean isInsideKnownRanges(ValueRawData rawData) {
        for(ValueRange range : allowedRanges) {
            float distance = calculateNumericDistanceToRange(range, rawData, ValueAssignmentOperation.UPDATE);
            if(distance < 0.0000001f) {
                return true;
            }
        }

        return false;
    }

    /**
     * Numeric defaults span the full data type: SINT_16 gets -32768..32767, UINT_16 0..65535,
     * BOOLEAN 0..1, UINT_48 0..281474976710655, and UINT_32 and any unlisted type 0..4294967295.
     * STRING, BYTE_ARRAY and BIT_FIELD get a length range of 0..0.
     */
    private void setDefaultBoundingValues() {
        switch (getDataType()) {
            case SINT_16:
                setRange(new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateSigned16(-32768), ValueRawData.instantiateSigned16(32767)));
                break;
            case UINT_16:
                setRange(new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(65535)));
                break;
            case UINT_48:
                setRange(new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned48(0L), ValueRawData.instantiateUnsigned48(0xFFFFFFFFFFFFL)));
                break;
            case BYTE_ARRAY:
                setRange(new ValueRange(ValueRange.Type.ARRAY_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0)));
                break;
            case UINT_32:
                setRange(new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
                break;
            case BOOLEAN:
                setRange(new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateBoolean(false), ValueRawData.instantiateBoolean(true)));
                break;
            case STRING:
                setRange(new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0)));
                break;
            case BIT_FIELD:
                setRange(new ValueRange(ValueRange.Type.BIT_FIELD_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(0)));
                break;
            default:
                setRange(new ValueRange(ValueRange.Type.NUMERIC, ValueRawData.instantiateUnsigned32(0L), ValueRawData.instantiateUnsigned32(4294967295L)));
                break;
        }
    }

    /**
     * Clearing first means addRange's type-consistency loop sees an empty list, so this is the
     * path that can change the range type.
     */
    private void setRange(ValueRange range) {
        allowedRanges.clear();
        addRange(range);
    }

    /**
     * The off value must lie outside every held range, and this is checked before anything is
     * recorded, so a rejected call changes nothing. It is then stored via setOffValue and added as
     * its own off range. For example, with 0..100 held, an offValue of 50 throws.
     */
    public void addDisabledRange(@NonNull ValueRawData offValue) throws OffRangeInsideAllowedRangesException {
        if(isInsideKnownRanges(offValue)) {
            throw new OffRangeInsideAllowedRangesException("Provided offValue is inside other ranges of this value!");
        }
        setOffValue(offValue);
        addRange(ValueRange.initializeOffRange(offValue));
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<ValueRange> getAllowedRanges() {
        return allowedRanges;
    }

    /**
     * Distance is zero inside the bounds and otherwise the absolute gap to the nearer bound: 25
     * against 10..20 gives 5, and 4 against it gives 6. A decrement from above or an increment
     * from below returns 0.1 instead, so a range the value is moving toward scores almost as close
     * as one that contains it. Any non-numeric bound or value throws.
     */
    private float calculateNumericDistanceToRange(ValueRange range, @NonNull ValueRawData value, ValueAssignmentOperation op) {
        ValueRawData rangeMin = range.getRawMinimum();
        ValueRawData rangeMax = range.getRawMaximum();

        if(rangeMin.isNumericData() && rangeMax.isNumericData() && value.isNumericData()) {
            boolean aboveMaxIfUpdate = value.compareTo(rangeMax) > 0;
            boolean belowMinIfUpdate = value.compareTo(rangeMin) < 0;

            boolean isDecrement = op == ValueAssignmentOperation.DECREMENT;
            boolean isIncrement = op == ValueAssignmentOperation.INCEREMENT;

            if(aboveMaxIfUpdate) {
                if(isDecrement) {
                    // Normally the distance would be calculated linearly between min and max. But
                    // because this is a decrement, we instead return a small value to indicate that
                    // the other "closest" range value difference is 0 because that's pretty much the closest we're going to get
                    return 0.1f;
                } else {
                    // Distance is always going to be non-negative
                    return Math.abs(value.getLongData() - rangeMax.getLongData());
                }
            } else if(belowMinIfUpdate) {
                if(isIncrement) {
                    // Normally the distance would be calculated linearly between min and max. But
                    // because this is an increment, we instead return a small value to indicate that
                    // the other "closest" range value difference is 0 because that's pretty much the closest we're going to get
                    return 0.1f;
                } else {
                    // Distance is always going to be non-negative
                    return Math.abs(value.getLongData() - rangeMin.getLongData());
                }
            } else {
                return 0f;
            }
        } else {
            throw new RuntimeException("Cannot get numeric distance between non-numeric values!");
        }
    }

    /**
     * Keeps the first range with the strictly smallest distance, so on a tie the lower range in
     * the sorted list wins. With ranges 0..10 and 20..30 and value 14: UPDATE picks 0..10
     * (distances 4 and 6), DECREMENT picks 0..10 (0.1 against 6), and INCEREMENT picks 20..30 (4
     * against 0.1). Off ranges are candidates only for UPDATE.
     */
    private ValueRange findMostSuitableRangeFor(ValueRawData value, ValueAssignmentOperation op) {
        ValueRange currentWinner = null;
        Float currentDistance = null;

        boolean updateOperation = op == ValueAssignmentOperation.UPDATE;

        for(ValueRange range : allowedRanges) {
            if(range.isOffRange() && !updateOperation) {
                continue;
            }

            float distanceToRange = calculateNumericDistanceToRange(range, value, op);
            boolean isCloser = currentDistance == null || distanceToRange < currentDistance;

            if(isCloser) {
                currentWinner = range;
                currentDistance = distanceToRange;
            }
        }

        return currentWinner;
    }

    @Override
    public ValueRawData boundValueToRangeFor(DeviceValue forValue, ValueRawData currentValue, ValueRawData raw, ValueAssignmentOperation op) {

        // Both constructors add a range, so this fires only if the list has been emptied since.
        if(allowedRanges.size() == 0) {
            throw new RuntimeException("No range definitions, cannot bound value!");
        }

        ValueRange.Type rangeType = allowedRanges.get(0).getType();
        ValueRawData rawCopy = ValueRawData.createCopy(raw);

        // Length ranges are not enforced here; the copied value comes back as given.
        switch (rangeType) {
            case STRING_LENGTH:
            case ARRAY_LENGTH:
            case BIT_FIELD_LENGTH:
                return rawCopy;
            case NUMERIC:
            default:
                ValueRange foundRange = findMostSuitableRangeFor(rawCopy, op);
                // Clamps via the median of the value and the range's bounds as resolved for
                // forValue. With bounds 20..30, a value of 14 becomes 20 and 25 stays 25.
                return DeviceDataUtils.median(rawCopy, foundRange.getMinimumFor(forValue), foundRange.getMaximumFor(forValue));
        }
    }

    @Override
    public IsSavedToDeviceResolveStrategy getIsSavedToDeviceResolveStrategy() {
        return new DefaultIsSavedToDeviceResolveStrategy();
    }

    /**
     * Halves each bound with floor rounding before adding, which keeps the sum within the data
     * type: for 0..65535 that gives 0 + 32767 = 32767. The result can land one below the exact
     * midpoint, as 1..3 gives 0 + 1 = 1. Off and non-numeric ranges are skipped, a range whose sum
     * overflows is logged and the next one is tried, and finding none throws.
     */
    public ValueRawData getMiddlePointOfFirstNonOffRange() {
        for(ValueRange range : getAllowedRanges()) {
            if(!range.isOffRange() && range.getType() == ValueRange.Type.NUMERIC) {
                FixedNumber min = range.getRawMinimum().getNumericData();
                FixedNumber max = range.getRawMaximum().getNumericData();
                FixedNumber.RoundingStrategy half = FixedNumber.RoundingStrategy.FLOOR;
                min = min.divide(2.0, half);
                max = max.divide(2.0, half);

                try {
                    return ValueRawData.instantiateNumeric(range.getDataType(), min.add(max).longValue());
                } catch (NumberOverflowException e) {
                    Logger.error(e, "Middle point addition overflown, shouldn't happen?");
                }
            }
        }

        throw new RuntimeException("Could not determine midpoint for range!");
    }
}
