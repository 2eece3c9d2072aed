package com.callenex.mytoollib.models.device.visibilityDefinitions;

import app.config.save.DeviceValueRegistry;

import com.callenex.mytoollib.models.device.values.DeviceValue;

/**
 * Read access to a rule's values together with its fulfilment check.
 */
public interface VisibilityRuleImplementationContext {
    /**
     * True when the rule's condition currently holds.
     */
    boolean isFulfilled();
    DeviceValue getDependantValue();
    DeviceValueRegistry getDeviceValueCollectionContext();
    DeviceValue getEnforcingValue();
}
