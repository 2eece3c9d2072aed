/*
 * Represents a single bit of a 16-bit parameter as an on/off option list. Bounding writes the
 * requested state into that bit of the current raw value and keeps the other bits as they are.
 * getValueTypeFilteredRawValue reduces a full parameter value to 0 or 1 for this bit, and the
 * saved-to-device check goes to a strategy that receives this instance. The bit index is fixed at
 * construction and checked to lie in 0–15.
 */
package com.callenex.mytoollib.models.device.values.ValueTypes;

import app.util.bits.UInt8;

import androidx.annotation.Nullable;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueAssignmentOperation;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueInstance.savedToDevice.FeatureBitValueIsSavedToDeviceResolveStrategy;
import com.callenex.mytoollib.models.device.values.ValueInstance.savedToDevice.IsSavedToDeviceResolveStrategy;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUnit;

public class FeatureOnOffBitDeviceValueType extends OptionListValueType {
    /**
     * What position in the parameter should this feature bit occupy?
     */
    private UInt8 featureBitIndex;

    private FeatureOnOffBitDeviceValueType(ValueTypeIdentifier identifier, ValueDataType dataType, ValuePresentationType presentationType, ValueScale scale, ValueUnit unit, UInt8 featureBitIndex) {
        super(identifier, dataType, presentationType, scale, unit);

        // Indices above 15 are rejected because the bit is applied to an unsigned 16-bit value.
        if (featureBitIndex.intValue() < 0 || featureBitIndex.intValue() > 15) {
            throw new IllegalArgumentException("Feature bit index out of bounds! 0-15 allowed, value: " + featureBitIndex.intValue());
        }
        this.featureBitIndex = featureBitIndex;
    }

    /**
     * Create a new instance of feature bit value type, used for enabling/disabling a single bit of a parameter.
     * @param identifier Value type identifier
     * @param bitIndex Position of the feature bit (0-15)
     * @return New feature bit value type.
     */
    public static FeatureOnOffBitDeviceValueType instantiate(ValueTypeIdentifier identifier, UInt8 bitIndex) {
        // The data type is fixed to UINT_16 to match the 16-bit values built in
        // boundValueToRangeFor.
        ValueDataType dataType = ValueDataType.UINT_16;
        ValuePresentationType presentationType = ValuePresentationType.OPTION_LIST;
        ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        return new FeatureOnOffBitDeviceValueType(identifier, dataType, presentationType, valueScale, valueUnit, bitIndex);
    }

    @Override
    public ValueRawData boundValueToRangeFor(DeviceValue productParameterDefinition, @Nullable ValueRawData resolvedRawValue, ValueRawData newValueToSet, ValueAssignmentOperation operation) {
        // Without a resolved current value, the definition's default becomes the base whose other
        // bits are kept.
        if (resolvedRawValue == null) {
            resolvedRawValue = productParameterDefinition.getDefaultValue();
        }

        int newValue = newValueToSet.getIntegerValue();
        // Only zero versus nonzero matters: zero clears the bit and any other value sets it. For
        // example, current 0x0005 with index 1 and new value 1 gives 0x0007, and current 0x0005
        // with index 2 and new value 0 gives 0x0001.
        if (newValue == 0) {
            //  Clear out feature bit
            return ValueRawData.instantiateUnsigned16(resolvedRawValue.getIntegerData() & ~(1 << featureBitIndex.intValue()));
        } else {
            //  Raise in feature bit
            return ValueRawData.instantiateUnsigned16(resolvedRawValue.getIntegerData() | (1 << featureBitIndex.intValue()));
        }
    }

    public int getFeatureBitIndex() {
        return featureBitIndex.intValue();
    }

    @Override
    public IsSavedToDeviceResolveStrategy getIsSavedToDeviceResolveStrategy() {
        return new FeatureBitValueIsSavedToDeviceResolveStrategy(this);
    }

    @Override
    public ValueRawData getValueTypeFilteredRawValue(ValueRawData rawValue) {
        // Produces 1 when the feature bit is set and 0 otherwise; for example, 0x0004 with index 2
        // yields 1.
        return ValueRawData.instantiateUnsigned16(maskParameterValueToBinary(rawValue)? 1 : 0);
    }

    public boolean maskParameterValueToBinary(ValueRawData rawValue) {
        // Shifts the bit at featureBitIndex down to position 0 and tests it alone.
        return ((rawValue.getIntegerData() >> featureBitIndex.intValue()) & 1) == 1;
    }
}
