/*
 * Shared base for value types whose raw values are picked from a list of options. It holds the
 * ValueOptionSet that subclasses read through the protected field when bounding, and that
 * DeviceValueType uses, via findValueOptionWithValue, to show an option's display name.
 */
package com.callenex.mytoollib.models.device.values.ValueTypes;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionSet;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUnit;

import java.util.List;

public abstract class OptionListValueType extends DeviceValueType {
    /**
     * Created with the object, so addOption works before any setOptionSet call.
     */
    protected ValueOptionSet optionContainer = new ValueOptionSet("NULL");

    public OptionListValueType(ValueTypeIdentifier identifier, ValueDataType dataType, ValuePresentationType presentationType, ValueScale scale, ValueUnit unit) {
        super(identifier, dataType, presentationType, scale, unit);
    }

    public void addOption(ValueOption option) {
        optionContainer.addOption(option);
    }

    public ValueOption findValueOptionWithValue(ValueRawData rawValue) {
        return optionContainer.findOptionWithValue(rawValue);
    }

    public ValueOptionSet getOptionSet() {
        return optionContainer;
    }

    public List<ValueOption> getOptions() {
        return optionContainer.getOptions();
    }

    public void setOptionSet(ValueOptionSet optionContainer) {
        // Replaces the whole container; options added earlier through addOption stay in the old
        // set and are no longer seen.
        this.optionContainer = optionContainer;
    }
}
