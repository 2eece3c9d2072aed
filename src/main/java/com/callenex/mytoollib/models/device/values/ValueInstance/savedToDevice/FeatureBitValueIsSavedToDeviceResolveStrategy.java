/*
 * Decides whether a pending feature on/off value has reached the device by running both the
 * pending and the physical raw data through the feature bit value type's filter and comparing what
 * remains. Only the data the filter keeps affects the result, so other bits in the same raw value
 * may differ without the value counting as unsaved.
 */
package com.callenex.mytoollib.models.device.values.ValueInstance.savedToDevice;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueInstance.DeviceDataPendingInstance;
import com.callenex.mytoollib.models.device.values.ValueInstance.DeviceDataPhysicalInstance;
import com.callenex.mytoollib.models.device.values.ValueTypes.FeatureOnOffBitDeviceValueType;

/**
 * An {@link IsSavedToDeviceResolveStrategy} that filters value before checking if it's substantially different.
 * The data type determines what filtering to be done.
 *
 *
 */
public class FeatureBitValueIsSavedToDeviceResolveStrategy implements IsSavedToDeviceResolveStrategy
{
    /**
     * Provides the filter used for both sides; it is assigned once at construction.
     */
    private FeatureOnOffBitDeviceValueType featureBitValueType;
    /**
     * Construct a new resolver.
     *
     */
    public FeatureBitValueIsSavedToDeviceResolveStrategy(FeatureOnOffBitDeviceValueType bitValueType)
    {
        this.featureBitValueType = bitValueType;
    }

    private boolean isMatchingData(DeviceDataPendingInstance value, DeviceDataPhysicalInstance referenceValue)
    {
        ValueRawData valueData = value.getCurrentData();
        ValueRawData referenceValueData = referenceValue.getCurrentData();

        // The pending and physical data pass through the same filter so that both hold only the
        // part this type keeps before they are compared.
        valueData = featureBitValueType.getValueTypeFilteredRawValue(valueData);
        referenceValueData = featureBitValueType.getValueTypeFilteredRawValue(referenceValueData);

        // equals runs on the pending side, matching the interface's rule that the pending value
        // leads.
        return valueData.equals(referenceValueData);
    }

    @Override
    public boolean isSavedToDevice(DeviceDataPendingInstance pendingValue, DeviceDataPhysicalInstance physicalValue)
    {
        // Returns true exactly when the filtered data match.
        if ( isMatchingData(pendingValue, physicalValue) )
        {
            return true;
        }
        return false;
    }
}
