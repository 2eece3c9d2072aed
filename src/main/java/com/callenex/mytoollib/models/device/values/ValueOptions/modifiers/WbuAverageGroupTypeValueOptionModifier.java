/*
 * Preset OtherOptionValueDependantOptionModifier that passes only when the selected option of the
 * MEASUREMENT_GROUP_MEASURED_QUANTITY value equals the option passed to the constructor.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions.modifiers;

import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;

public class WbuAverageGroupTypeValueOptionModifier extends OtherOptionValueDependantOptionModifier {
    public WbuAverageGroupTypeValueOptionModifier(ValueOptionIdentifier averageGroupTypeOption) {
        super(
                new ValueTypeIdentifier("MEASUREMENT_GROUP_MEASURED_QUANTITY"),
                RuleType.EQUALS,
                averageGroupTypeOption
        );
    }
}
