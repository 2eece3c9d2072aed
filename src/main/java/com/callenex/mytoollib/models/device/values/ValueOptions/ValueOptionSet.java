package com.callenex.mytoollib.models.device.values.ValueOptions;

import logging.Logger;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ValueOptionModifier;

import java.util.ArrayList;
import java.util.List;

/**
 * ValueOptionSet is a set of options or choices that can be set for a device value.
 */
public class ValueOptionSet
{
    private String idString;
    private ValueDataType dataType;
    private List<ValueOption> optionList;

    public ValueOptionSet(String identifierString)
    {
        this.idString = identifierString;
        // Options default to UINT_16 unless setDataType is called.
        this.dataType = ValueDataType.UINT_16;
        this.optionList = new ArrayList<>();
    }

    /**
     * Add modifier to ALL ValueOption objects in the set.
     * Can be used for if all ValueOptions objects in the set needs to have the same check performed.
     *
     * @param modifier The modifier to add to every option.
     */
    public void addModifierToAllOptions(ValueOptionModifier modifier)
    {
        // Only options already in the set get the modifier. The same instance is shared by all of
        // them, and options added later do not receive it.
        for ( ValueOption option : getOptions() )
        {
            option.addModifier(modifier);
        }
    }

    public void addOption(ValueOption option)
    {
        this.optionList.add(option);
    }

    /**
     * Returns the first option whose id matches exactly, or null (after logging) when none does.
     */
    public ValueOption findOptionWithIdentifier(String optionIdentifierString)
    {
        for ( ValueOption option : getOptions() )
        {
            if ( option.getIdentifier().getIDString().equals(optionIdentifierString) )
            {
                return option;
            }
        }
        Logger.log("findOptionWithIdentifier() failed, no matching option found in option set '%s'", getIdentifier());
        return null;
    }

    public ValueOption findOptionWithValue(ValueRawData value)
    {
        for ( ValueOption option : getOptions() )
        {
            // Compared with the option's value as the receiver. The first match in insertion order
            // wins, so duplicate values resolve to the earliest option.
            if ( option.getValue().equals(value) )
            {
                return option;
            }
        }
        Logger.log("findValueOptionWthValue() failed, no matching option found in option set '%s'", getIdentifier());
        // Callers get null when nothing matches; the miss is only logged.
        return null;
    }

    public ValueDataType getDataType()
    {
        return this.dataType;
    }

    public String getIdentifier()
    {
        return this.idString;
    }

    public List<ValueOption> getOptions()
    {
        return this.optionList;
    }

    public void setDataType(ValueDataType dataType)
    {
        this.dataType = dataType;
    }
}
