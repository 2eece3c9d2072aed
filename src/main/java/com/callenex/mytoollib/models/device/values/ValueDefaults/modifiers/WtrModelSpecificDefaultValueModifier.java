/*
 * Supplies a fixed default for devices whose resolved WTR model equals a target model. The
 * condition is recomputed on every call by resolving the model from the description. For that
 * reason getDeviceSpecificDefaultValue re-checks it and throws when asked about a device that does
 * not match.
 */
package com.callenex.mytoollib.models.device.values.ValueDefaults.modifiers;

import app.wtr.WtrModelResolver;

import com.callenex.mytoollib.models.device.capabilities.WtrModel;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDefaults.DeviceSpecificDefaultValueModifier;

public class WtrModelSpecificDefaultValueModifier implements DeviceSpecificDefaultValueModifier {
    private WtrModel wtrModelTarget;
    private ValueRawData modelSpecificDefault;

    public WtrModelSpecificDefaultValueModifier(WtrModel wtrModelTarget, ValueRawData modelSpecificDefault) {
        this.wtrModelTarget = wtrModelTarget;
        this.modelSpecificDefault = modelSpecificDefault;
    }

    @Override
    public ValueRawData getDeviceSpecificDefaultValue(CallenexDeviceDescription deviceDescription) {
        if(!isModifierConditionMet(deviceDescription)) {
            throw new RuntimeException("Model condition not met!");
        }

        return modelSpecificDefault;
    }

    @Override
    public boolean isModifierConditionMet(CallenexDeviceDescription deviceDescription) {
        // A new resolver is built per call, so nothing is cached. When DefaultValueDefinition
        // selects this modifier, the model is resolved twice: once for the check and once inside
        // the getter.
        WtrModelResolver modelResolver = new WtrModelResolver(deviceDescription);
        return modelResolver.resolveModel().equals(wtrModelTarget);
    }
}
