/*
 * Common check for option modifiers: isFulfilled reports whether a modifier's condition holds for
 * a given device value.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions.modifiers;

import com.callenex.mytoollib.models.device.values.DeviceValue;

public interface FulfillableOptionModifier {
    boolean isFulfilled(DeviceValue value);
}
