/*
 * Option modifier tagged CHANNEL_NOT_IN_USE; its isFulfilled ignores the given value and returns
 * false in every case.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions.modifiers;

import com.callenex.mytoollib.models.device.values.DeviceValue;

public class ChannelNotInUseValueOptionModifier extends ValueOptionModifier implements FulfillableOptionModifier {
    public ChannelNotInUseValueOptionModifier() {
        super(ValueOptionModifierType.CHANNEL_NOT_IN_USE);
    }

    @Override
    public boolean isFulfilled(DeviceValue value) {
        return false;
    }
}
