/*
 * Given a dependent value, yields the identifier of the value whose state decides its visibility.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;

public interface OtherValueDependantVisibilityRule {
    ValueTypeIdentifier getConditionValueTypeIdentifier(DeviceValue dependantValue);
}
