/*
 * Stores one option as a bit group inside a 16-bit register shared with other data, selected by a
 * two-byte mask and a bit offset. Writing shifts the chosen option up by the offset and merges it
 * into the register's current contents with the masked bits cleared. Reading masks the register
 * and shifts back down, so for options that fit the mask the two directions undo each other.
 * Saved-state checks go through a strategy that is handed this instance.
 */
package com.callenex.mytoollib.models.device.values.ValueTypes;

import androidx.annotation.Nullable;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueAssignmentOperation;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueInstance.savedToDevice.BitMaskedValueIsSavedToDeviceResolveStrategy;
import com.callenex.mytoollib.models.device.values.ValueInstance.savedToDevice.IsSavedToDeviceResolveStrategy;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import bits.BitFields;

public class BitMaskedSingleOptionDeviceValueType extends SingleOptionListDeviceValueType {
    private byte[] filterBitMask;
    /**
     * Integer form of the mask, computed once so both directions use the same 16-bit value.
     */
    private final int filterBitMaskAsInteger;
    private int bitOffset;

    /**
     * The offset is limited to 0..15 and the mask to exactly two bytes, the width of one Modbus
     * register; invalid arguments throw before any field is set.
     */
    private BitMaskedSingleOptionDeviceValueType(ValueTypeIdentifier id, ValueDataType dataType, ValuePresentationType presentationType, ValueScale scale, ValueUnit unit, byte[] filterBitMask, int bitOffset) {
        super(id, dataType, presentationType, scale, unit);

        if (bitOffset < 0 || bitOffset > 15) {
            throw new IllegalArgumentException("Bit offset out of bounds! 0-15 allowed, value: " + bitOffset);
        }

        if (filterBitMask == null) {
            throw new IllegalArgumentException("Bit mask cannot be null");
        }

        if (filterBitMask.length != 2) {
            throw new IllegalArgumentException("Bit mask must be the same length as a normal Modbus input register");
        }

        this.filterBitMask = filterBitMask;

        ValueRawData filterMask = ValueRawData.instantiateUnsigned16(BitFields.toInt(filterBitMask));
        filterBitMaskAsInteger = filterMask.getIntegerData();

        this.bitOffset = bitOffset;
    }

    /**
     * Fixes the type to a unitless 1:1 UINT_16 option list, so callers supply only the identifier,
     * mask and offset.
     */
    public static BitMaskedSingleOptionDeviceValueType instantiate(ValueTypeIdentifier id, byte[] filterBitMask, int bitOffset) {
        ValueDataType dataType = ValueDataType.UINT_16;
        ValuePresentationType presentation = ValuePresentationType.OPTION_LIST;
        ValueScale scale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit unit = new ValueUnit(ValueUnit.Type.UNITLESS);

        return new BitMaskedSingleOptionDeviceValueType(id, dataType, presentation, scale, unit, filterBitMask, bitOffset);
    }

    @Override
    public ValueRawData boundValueToRangeFor(DeviceValue forValue, @Nullable ValueRawData currentValue, ValueRawData raw, ValueAssignmentOperation op) {
        ValueRawData simple = super.boundValueToRangeFor(forValue, currentValue, raw, op);

        // Without a stored value, the default is used as the base, so the bits outside the mask
        // come from it.
        ValueRawData deviceValue = currentValue == null ? forValue.getDefaultValue() : currentValue;

        int newBitMaskedValue = simple.getIntegerData() << bitOffset;

        // & binds tighter than |, so this is (register & ~mask) | shifted option. With mask
        // 0x00F0, offset 4, register 0x1234 and option 5, the result is 0x1204 | 0x0050 = 0x1254.
        int newValueAsInt = deviceValue.getIntegerData() & ~filterBitMaskAsInteger | newBitMaskedValue;

        return ValueRawData.instantiateUnsigned16(newValueAsInt);
    }

    @Override
    public IsSavedToDeviceResolveStrategy getIsSavedToDeviceResolveStrategy() {
        return new BitMaskedValueIsSavedToDeviceResolveStrategy(this);
    }

    @Override
    public ValueRawData getValueTypeFilteredRawValue(ValueRawData rawData) {
        int asInt = rawData.getIntegerData();

        // Filter out only the modifiable portions of
        // data and shift it down according to the
        // bit offset of this value type
        int filtered = (asInt & filterBitMaskAsInteger) >> bitOffset;

        // Reading 0x1254 back with mask 0x00F0 and offset 4 gives 0x0050 >> 4 = 5.
        return ValueRawData.instantiateUnsigned16(filtered);
    }
}
