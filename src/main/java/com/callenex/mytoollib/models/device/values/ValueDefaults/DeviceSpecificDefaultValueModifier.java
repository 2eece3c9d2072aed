/*
 * Contract for an override that decides from a device description whether it applies and what
 * default it then supplies. DefaultValueDefinition calls isModifierConditionMet before
 * getDeviceSpecificDefaultValue.
 */
package com.callenex.mytoollib.models.device.values.ValueDefaults;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

public interface DeviceSpecificDefaultValueModifier {
        ValueRawData getDeviceSpecificDefaultValue(CallenexDeviceDescription deviceDescription);
        boolean isModifierConditionMet(CallenexDeviceDescription deviceDescription);
    }
