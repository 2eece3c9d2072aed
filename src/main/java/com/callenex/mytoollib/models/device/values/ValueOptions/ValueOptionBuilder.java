/*
 * Gathers the settings for one value option and creates it in build. build requires both a value
 * and a display order, copies the modifiers in the order they were added, and passes on icon and
 * enforce mode only when they were set, so unset ones keep ValueOption's defaults of NO_ICON and
 * ALL_EXISTING_MUST_BE_FULFILLED.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions;

import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ValueOptionModifier;

import java.util.ArrayList;
import java.util.List;

public class ValueOptionBuilder
{
    private Integer displayOrder;
    private ValueOptionModifierEnforceMode enforceMode;
    private ValueOptionIcon icon;
    private ValueRawData optionValue;
    private List<ValueOptionModifier> optionModifierList;
    private ValueOptionIdentifier valueOptionIdentifier;

    public ValueOptionBuilder(String identifierString)
    {
        this.optionModifierList = new ArrayList<>();
        // The identifier string is wrapped right away, and every option built from this builder
        // shares that one identifier object.
        this.valueOptionIdentifier = new ValueOptionIdentifier(identifierString);
    }

    public ValueOptionBuilder addModifier(ValueOptionModifier modifier)
    {
        optionModifierList.add(modifier);
        return this;
    }

    public ValueOption build()
    {
        if ( optionValue == null )
        {
            // This check runs first, so a builder with neither a value nor a display order fails
            // on the missing value.
            throw new RuntimeException("No value provided for OptionValue to be built!");
        }

        if ( displayOrder == null )
        {
            throw new RuntimeException("No display order defined!");
        }

        // The three-argument constructor replaces ValueOption's default display order of 1 with
        // the one set here.
        ValueOption newOption = new ValueOption(valueOptionIdentifier, optionValue, displayOrder);

        for ( ValueOptionModifier modifier : optionModifierList )
        {
            newOption.addModifier(modifier);
        }

        if ( icon != null )
        {
            newOption.setIcon(icon);
        }

        if ( enforceMode != null )
        {
            newOption.setEnforceMode(enforceMode);
        }

        return newOption;
    }

    /**
     * setValue also writes the display order, so this call must come after setValue for its number
     * to be kept.
     */
    public ValueOptionBuilder setDisplayOrder(int displayOrder)
    {
        this.displayOrder = displayOrder;
        return this;
    }

    public ValueOptionBuilder setIcon(ValueOptionIcon icon)
    {
        this.icon = icon;
        return this;
    }

    public ValueOptionBuilder setModifierEnforceMode(ValueOptionModifierEnforceMode enforceMode)
    {
        this.enforceMode = enforceMode;
        return this;
    }

    public ValueOptionBuilder setValue(ValueRawData value)
    {
        this.optionValue = value;
        // The option's integer value becomes its display order; with value 3, the option sorts as
        // order 3 unless setDisplayOrder is called afterwards. A null value throws here, when
        // getIntegerValue is called.
        this.displayOrder = value.getIntegerValue();

        return this;
    }
}
