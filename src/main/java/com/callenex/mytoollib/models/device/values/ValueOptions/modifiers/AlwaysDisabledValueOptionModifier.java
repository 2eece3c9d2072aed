/*
 * Option modifier of type ALWAYS_DISABLED; its isFulfilled returns false for every value, so the
 * condition is never met.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions.modifiers;

import com.callenex.mytoollib.models.device.values.DeviceValue;

public class AlwaysDisabledValueOptionModifier extends ValueOptionModifier implements FulfillableOptionModifier {
    public AlwaysDisabledValueOptionModifier() {
        super(ValueOptionModifierType.ALWAYS_DISABLED);
    }

    @Override
    public boolean isFulfilled(DeviceValue value) {
        return false;
    }
}
