/*
 * Keeps a bit-field value consistent with its option list. Whenever the pending value changes,
 * except during device initialization, each option of a MultiOptionListDeviceValueType that
 * reports itself invalid has its bit cleared in the pending data. Control runs from
 * onPendingValueChanged through checkAndDisableBitsForInvalidOptions to disableBitForOption, which
 * writes back through updatePendingValue. Physical value changes are ignored.
 */
package com.callenex.mytoollib.models.device.values.logicrules;

import app.nfc.DeviceValueHandler;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueTypes.DeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueTypes.MultiOptionListDeviceValueType;

/**
 * This logic rule can be used to disable option bits within a bitvector if their options are no longer valid.
 */
public class BitFieldOptionNoLongerApplicableLogicRule extends ValueLogicRule {

    public BitFieldOptionNoLongerApplicableLogicRule(DeviceValueHandler handlerContext, DeviceValue deviceValue) {
        super(handlerContext, deviceValue);
    }

    @Override
    public void onPhysicalValueChanged(ValueRawData changedRawValue, ValueChangeType valueChangeType) {
    }

    private void checkAndDisableBitsForInvalidOptions(MultiOptionListDeviceValueType deviceOptionValueType) {
        for (ValueOption option : deviceOptionValueType.getOptions()) {
            // Validity is judged against this rule's own device value. Options that are valid are
            // left as they are, whether their bit is set or clear.
            if (!option.isValid(deviceValue)) {
                disableBitForOption(option);
            }
        }
    }

    private void disableBitForOption(ValueOption option) {
        ValueRawData optionValue = option.getValue();

        ValueRawData pendingValue = deviceValue.getPendingDataInstance().getCurrentData();
        // The option's integer data is used as the bit index, so an option valued 3 maps to bit 3.
        // A bit that is already clear needs no change, so nothing is written for it.
        if (!pendingValue.getBitFlag(optionValue.getIntegerData())) {
            return;
        }

        // Pending data is read again for each option. A copy with the one bit cleared is passed to
        // updatePendingValue instead of editing the current data in place.
        ValueRawData pendingValueCopy = ValueRawData.createCopy(pendingValue);
        pendingValueCopy.setBitFlag(optionValue.getIntegerData(), false);
        deviceValue.updatePendingValue(pendingValueCopy);
    }

    @Override
    public void onPendingValueChanged(ValueRawData pendingValue, ValueChangeType valueChangeType) {
        if (valueChangeType.equals(ValueChangeType.ON_DEVICE_INITIALIZATION)) {
            // Our rule does not apply on device initialization
            return;
        }

        // If our value is not converted into a multiselection option type, we can quit
        DeviceValueType deviceValueType = deviceValue.getValueType();
        if (!(deviceValueType instanceof MultiOptionListDeviceValueType)) {
            return;
        }

        MultiOptionListDeviceValueType deviceOptionValueType = (MultiOptionListDeviceValueType)deviceValueType;
        checkAndDisableBitsForInvalidOptions(deviceOptionValueType);
    }

}
