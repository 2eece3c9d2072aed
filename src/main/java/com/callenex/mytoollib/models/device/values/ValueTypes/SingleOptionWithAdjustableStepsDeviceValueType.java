/*
 * A single-choice option list type whose presentation is OPTION_LIST_WITH_ARROW_KEYS, which
 * getStringPresentation shows the same way as OPTION_LIST, by the matching option's display name.
 * Bounding to the nearest option and raw value filtering are inherited unchanged.
 */
package com.callenex.mytoollib.models.device.values.ValueTypes;

import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUnit;

public class SingleOptionWithAdjustableStepsDeviceValueType extends SingleOptionListDeviceValueType {

    private SingleOptionWithAdjustableStepsDeviceValueType(ValueTypeIdentifier identifier, ValueDataType dataType, ValueScale scale, ValueUnit unit) {
        // Only the presentation type differs from the parent; the scale and unit come from the
        // caller.
        super(identifier, dataType, ValuePresentationType.OPTION_LIST_WITH_ARROW_KEYS, scale, unit);
    }

    /**
     * The scale is 1 per 1 and the value is unitless.
     */
    public static SingleOptionWithAdjustableStepsDeviceValueType instantiate(ValueTypeIdentifier identifier, ValueDataType dataType) {
        ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        return new SingleOptionWithAdjustableStepsDeviceValueType(identifier, dataType, valueScale, valueUnit);
    }
}
