/*
 * Bounds a single-choice option value so the result is one of the configured option values. A
 * value that matches an option passes unchanged. Otherwise the options are sorted by value and the
 * new value is clamped to the lowest or highest option, or moved down to the nearest lower option
 * when it falls in a gap. Raw values are passed through unfiltered, and the saved-to-device check
 * uses the default strategy.
 */
package com.callenex.mytoollib.models.device.values.ValueTypes;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueAssignmentOperation;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueInstance.savedToDevice.DefaultIsSavedToDeviceResolveStrategy;
import com.callenex.mytoollib.models.device.values.ValueInstance.savedToDevice.IsSavedToDeviceResolveStrategy;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SingleOptionListDeviceValueType extends OptionListValueType {

    /**
     * Protected so that SingleOptionWithAdjustableStepsDeviceValueType can pass a different
     * presentation type.
     */
    protected SingleOptionListDeviceValueType(ValueTypeIdentifier identifier, ValueDataType dataType, ValuePresentationType presentationType, ValueScale scale, ValueUnit unit) {
        super(identifier, dataType, presentationType, scale, unit);
    }

    public static SingleOptionListDeviceValueType instantiate(ValueTypeIdentifier identifier, ValueDataType dataType) {
        ValuePresentationType presentationType = ValuePresentationType.OPTION_LIST;
        ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        return new SingleOptionListDeviceValueType(identifier, dataType, presentationType, valueScale, valueUnit);
    }

    @Override
    public ValueRawData boundValueToRangeFor(DeviceValue productParameterDefinition, ValueRawData resolvedRawValue, ValueRawData newValueToSet, ValueAssignmentOperation operation) {
        List<ValueOption> options = optionContainer.getOptions();
        // An empty option set leaves nothing to clamp to, so bounding throws.
        if (options.size() <= 0) {
            throw new RuntimeException("Using OPTION_LIST value with no options!");
        }

        // The exact match is checked first, so a valid value is returned as the same object and
        // the options are not sorted.
        ValueOption matchingOption = findValueOptionWithValue(newValueToSet);
        if (matchingOption != null) {
            return newValueToSet; //We found an option, so value is ok!
        } else {
            //Option was not found, lets bound it.
            //Naive bounds solution that clamps the value to the smallest or largest option, or to the closest lower option in a gap

            Collections.sort(options, new Comparator<ValueOption>() {
                @Override
                public int compare(ValueOption o1, ValueOption o2) {
                    // Orders options ascending by their raw value comparisons; equal values
                    // compare as 0.
                    if (o1.getValue().isLessThan(o2.getValue())) return -1;
                    else if (o1.getValue().isGreaterThan(o2.getValue())) return 1;
                    else return 0;
                }
            });
            // After the ascending sort, the first and last entries hold the smallest and largest
            // option values.
            ValueOption minOption = options.get(0);
            ValueOption maxOption = options.get(options.size() - 1);
            if (newValueToSet.isLessThan(minOption.getValue())) {
                matchingOption = minOption;
            } else if (newValueToSet.isGreaterThan(maxOption.getValue())) {
                matchingOption = maxOption;
            } else {
                matchingOption = minOption;
                // Scanning in ascending order leaves the last option below the new value. For
                // example, with options 10, 20 and 30, a new value of 25 gives 20, while the
                // branches above turn 5 into 10 and 35 into 30.
                for (ValueOption option : options) {
                    if (option.getValue().isLessThan(newValueToSet)) matchingOption = option;
                }
            }
            return matchingOption.getValue();
        }
    }

    @Override
    public IsSavedToDeviceResolveStrategy getIsSavedToDeviceResolveStrategy() {
        return new DefaultIsSavedToDeviceResolveStrategy();
    }

    @Override
    public ValueRawData getValueTypeFilteredRawValue(ValueRawData rawValue) {
        return rawValue;
    }
}
