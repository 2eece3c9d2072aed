/*
 * Option modifier of type FREELY_SELECTABLE; isFulfilled returns false for any value without
 * inspecting it.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions.modifiers;

import com.callenex.mytoollib.models.device.values.DeviceValue;

public class FreelySelectableValueOptionModifier extends ValueOptionModifier implements FulfillableOptionModifier {
    public FreelySelectableValueOptionModifier() {
        super(ValueOptionModifierType.FREELY_SELECTABLE);
    }

    @Override
    public boolean isFulfilled(DeviceValue value) {
        return false;
    }
}
