package com.callenex.mytoollib.models.device.values.logicrules;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

/**
 * Contains the basic interface functionality a device value logic rule needs to provide.
 */
public interface ValueLogicRuleInterface {

    /**
     * Describes the origin of a pending value change (or, what kind of state change lead to the method call).
     */
    enum ValueChangeType {
        /**
         * The rules in this package that act on pending changes return early for this type, so
         * values loaded during initialization do not start cascading edits.
         */
        ON_DEVICE_INITIALIZATION,
        GENERIC_CHANGE,
        RELATED_VALUE_CHANGED
    }

    /**
     * Invoked when the pending/logic value is changed by internal or external actions.
     * @param changedRawValue the changed raw value
     * @param valueChangeType kind of the action that changed the value
     */
    void onPendingValueChanged(ValueRawData changedRawValue, ValueChangeType valueChangeType);

    /**
     * Invoked when the physical value is changed by internal or external actions.
     * @param changedRawValue the changed raw value
     * @param valueChangeType kind of the action that changed the value
     */
    void onPhysicalValueChanged(ValueRawData changedRawValue, ValueChangeType valueChangeType);

}
