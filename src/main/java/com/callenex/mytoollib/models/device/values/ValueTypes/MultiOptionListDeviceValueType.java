/*
 * Models a parameter whose value is a bit field in which each option stands for one bit, so
 * several options can be selected at once. The range given at construction must be of the
 * BIT_FIELD_LENGTH type, and it supplies the mask that boundValueToRangeFor applies to each new
 * value. findSelectedValueOptions is what DeviceValueType.getStringPresentation calls for the
 * OPTION_MULTIPLE presentation to list the names of the set options.
 */
package com.callenex.mytoollib.models.device.values.ValueTypes;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueAssignmentOperation;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueInstance.savedToDevice.DefaultIsSavedToDeviceResolveStrategy;
import com.callenex.mytoollib.models.device.values.ValueInstance.savedToDevice.IsSavedToDeviceResolveStrategy;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import java.util.ArrayList;
import java.util.List;

public class MultiOptionListDeviceValueType extends OptionListValueType {

    /**
     * Bit field range that restricts which bits of the value can be set
     */
    private ValueRange range;

    private MultiOptionListDeviceValueType(ValueTypeIdentifier identifier, ValueDataType dataType, ValuePresentationType presentationType, ValueScale scale, ValueUnit unit, ValueRange range) {
        super(identifier, dataType, presentationType, scale, unit);
        setRange(range);
    }

    public static MultiOptionListDeviceValueType instantiate(ValueTypeIdentifier identifier, ValueDataType dataType, ValueRange range) {
        ValuePresentationType presentationType = ValuePresentationType.OPTION_MULTIPLE;
        ValueScale valueScale = new ValueScale(ValueScale.Type.SCALE_1_PER_1);
        ValueUnit valueUnit = new ValueUnit(ValueUnit.Type.UNITLESS);
        return new MultiOptionListDeviceValueType(identifier, dataType, presentationType, valueScale, valueUnit, range);
    }

    @Override
    public ValueRawData boundValueToRangeFor(DeviceValue productParameterDefinition, ValueRawData resolvedRawValue, ValueRawData newValueToSet, ValueAssignmentOperation operation) {
        // A type with no options configured throws instead of bounding.
        if (optionContainer.getOptions().size() <= 0) {
            throw new RuntimeException("Using MULTI_OPTION_LIST value with no options!");
        }
        //just mask it with bitfield range definition
        byte bitmask[] = range.getRangeBitmask();
        byte newValues[] = newValueToSet.getBitFieldData();
        // The mask and the new value must have the same byte count, since they are combined byte
        // by byte.
        if (bitmask.length!=newValues.length) throw new RuntimeException("Bitmask length doesn't match?");

        // Each byte is ANDed with the mask byte at the same position, so bits outside the range
        // are cleared; for example, 0b11110000 with mask 0b00111100 gives 0b00110000.
        for (int i=0;i<newValues.length;i++){
            newValues[i]&=bitmask[i];
        }

        return ValueRawData.instantiateBitField(newValues);
    }

    @Override
    public IsSavedToDeviceResolveStrategy getIsSavedToDeviceResolveStrategy() {
        return new DefaultIsSavedToDeviceResolveStrategy();
    }

    /**
     * Each option's integer value is used as a bit index into the raw bit field. Options whose bit
     * is set are collected in option set order, and an empty list means none is set.
     */
    List<ValueOption> findSelectedValueOptions(ValueRawData rawValue) {
        List<ValueOption> selectedOptions = new ArrayList<>();
        for (ValueOption option : optionContainer.getOptions()) {
            if (rawValue.getBitFlag(option.getValue().getIntegerData())) selectedOptions.add(option);
        }

        return selectedOptions;
    }

    public ValueRange getRange() {
        return range;
    }

    @Override
    public ValueRawData getValueTypeFilteredRawValue(ValueRawData rawValue) {
        //No extra filtration here
        return rawValue;
    }

    private void setRange(ValueRange range) {

        // Any other range type is rejected with a RuntimeException, so a constructed instance
        // always holds a bit field range.
        if (!range.getType().equals(ValueRange.Type.BIT_FIELD_LENGTH)) {
            throw new RuntimeException("Multi option set needs to be backed with a BIT FIELD");
        }
        this.range = range;
    }
}
