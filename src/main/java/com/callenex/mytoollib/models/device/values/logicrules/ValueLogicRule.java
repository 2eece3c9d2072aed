package com.callenex.mytoollib.models.device.values.logicrules;

import app.nfc.DeviceValueHandler;

import com.callenex.mytoollib.models.device.values.DeviceValue;

/**
 * Abstract base class for all device value logic rules independent of the logic rule type/context.
 * Logic rules have access to their managing device value.
 */
public abstract class ValueLogicRule implements ValueLogicRuleInterface {

    /**
     * Both fields are assigned only in the constructor, and subclasses read them from their
     * callbacks.
     */
    protected DeviceValueHandler handlerContext;
    protected DeviceValue deviceValue;

    public ValueLogicRule(DeviceValueHandler handlerContext, DeviceValue deviceValue) {
        this.handlerContext = handlerContext;
        this.deviceValue = deviceValue;
    }

}
