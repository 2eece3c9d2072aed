/*
 * Holds the three references that a visibility rule works on: the registry of device values, the
 * value that enforces the rule and the value whose visibility depends on it. Subclasses supply
 * isFulfilled, and this class keeps the references.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions;

import app.config.save.DeviceValueRegistry;

import com.callenex.mytoollib.models.device.values.DeviceValue;

public abstract class VisibilityRuleImplementation implements VisibilityRuleImplementationContext {

    private DeviceValueRegistry deviceValueCollectionContext;
    private DeviceValue enforcingValue;
    private DeviceValue dependantValue;

    /**
     * The enforcing value comes before the dependant one in the parameter list, so subclasses must
     * pass them in this order.
     */
    public VisibilityRuleImplementation(DeviceValueRegistry deviceValueCollectionContext, DeviceValue enforcingValue, DeviceValue dependantValue) {
        this.deviceValueCollectionContext = deviceValueCollectionContext;
        this.enforcingValue = enforcingValue;
        this.dependantValue = dependantValue;
    }

    @Override
    public DeviceValue getDependantValue() {
        return dependantValue;
    }

    @Override
    public DeviceValueRegistry getDeviceValueCollectionContext() {
        return deviceValueCollectionContext;
    }

    @Override
    public DeviceValue getEnforcingValue() {
        return enforcingValue;
    }

}
