/*
 * Treats a pending value as saved to the device only when its current raw data equals the physical
 * value's current raw data. No filtering is done, so any difference in the raw data counts as not
 * saved.
 */
package com.callenex.mytoollib.models.device.values.ValueInstance.savedToDevice;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueInstance.DeviceDataPendingInstance;
import com.callenex.mytoollib.models.device.values.ValueInstance.DeviceDataPhysicalInstance;

/**
 * A basic {@link IsSavedToDeviceResolveStrategy} that compares the values data by equality
 *
 */
public class DefaultIsSavedToDeviceResolveStrategy implements IsSavedToDeviceResolveStrategy
{
    /**
     * Both sides are read through getCurrentData and compared whole, with no type-specific
     * filtering.
     */
    private boolean isMatchingData(DeviceDataPendingInstance value, DeviceDataPhysicalInstance referenceValue)
    {
        ValueRawData valueData = value.getCurrentData();
        ValueRawData referenceValueData = referenceValue.getCurrentData();
        // equals is called on the pending value's data, which the interface asks to be the leading
        // side.
        return valueData.equals(referenceValueData);
    }

    @Override
    public boolean isSavedToDevice(DeviceDataPendingInstance pendingValue, DeviceDataPhysicalInstance physicalValue)
    {
        if ( isMatchingData(pendingValue, physicalValue) )
        {
            return true;
        }
        return false;
    }
}
