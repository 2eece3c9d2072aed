/*
 * Holds a value's identifier, its normal default and an ordered list of device-specific modifiers,
 * and resolves the default for a given device description. Modifiers are tested in the order they
 * were added, and the first whose condition holds supplies the value. If none matches, the normal
 * default is returned.
 */
package com.callenex.mytoollib.models.device.values.ValueDefaults;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import java.util.ArrayList;
import java.util.List;

public class DefaultValueDefinition {
    private List<DeviceSpecificDefaultValueModifier> modifierList = new ArrayList<>();
    private ValueRawData normalDefaultValue;
    private ValueUniqueIdentifier valueUniqueIdentifier;

    public DefaultValueDefinition(ValueUniqueIdentifier uniqueIdentifier, ValueRawData normalDefaultValue) {
        this.valueUniqueIdentifier = uniqueIdentifier;
        this.normalDefaultValue = normalDefaultValue;
    }

    public void addModifier(DeviceSpecificDefaultValueModifier modifier) {
        this.modifierList.add(modifier);
    }

    public ValueRawData getDefaultValue(CallenexDeviceDescription deviceDescription) {
        // see if any modifiers target this device setup
        for (DeviceSpecificDefaultValueModifier modifier : modifierList) {
            // First match wins: if two modifiers both match a device, the later one is never
            // consulted, and an empty list always yields the normal default.
            if(modifier.isModifierConditionMet(deviceDescription)) {
                return modifier.getDeviceSpecificDefaultValue(deviceDescription);
            }
        }

        return normalDefaultValue;
    }

    public ValueUniqueIdentifier getUniqueIdentifier() {
        return valueUniqueIdentifier;
    }
}
