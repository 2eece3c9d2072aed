package com.callenex.mytoollib.models.device.values.ValueOptions;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.FulfillableOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ValueOptionModifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.modifiers.ValueOptionModifierType;
import com.callenex.mytoollib.models.localization.LanguageCode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * ValueOption is a single option or choice that can be set for a device value.
 */
public class ValueOption
{
    /**
     * A Comparator that can be used to compare the display order of two {@link ValueOption} objects and determine which is smaller.
     */
    public static Comparator<ValueOption> uiOrderComparator = new Comparator<ValueOption>()
    {
        // Orders ascending by display order. Equal orders compare as 0, so a stable sort such as
        // Collections.sort keeps their insertion order.
        @Override
        public int compare(ValueOption lhs, ValueOption rhs)
        {
            if ( lhs.getDisplayOrder() < rhs.getDisplayOrder() )
            {
                return -1;
            }
            if ( lhs.getDisplayOrder() > rhs.getDisplayOrder() )
            {
                return 1;
            }

            return 0;
        }
    };

    private List<ValueOptionModifier> modifierList;
    private ValueOptionModifierEnforceMode modifierEnforceMode;
    private ValueOptionIdentifier identifier;
    private ValueRawData value;
    /**
     * Unboxed in getDisplayOrder, so a null here throws there. The builder rejects a null display
     * order before constructing.
     */
    private Integer uiDisplayOrder;
    private ValueOptionIcon icon;

    public ValueOption(ValueOptionIdentifier identifier, ValueRawData value)
    {
        this.modifierList = new ArrayList<>();
        // Default mode: an option with no fulfillable modifiers is valid.
        this.modifierEnforceMode = ValueOptionModifierEnforceMode.ALL_EXISTING_MUST_BE_FULFILLED;
        this.identifier = identifier;
        this.value = value;
        // Every option built with the two-argument constructor shares display order 1.
        this.uiDisplayOrder = 1;
        this.icon = ValueOptionIcon.NO_ICON;
    }

    public ValueOption(ValueOptionIdentifier identifier, ValueRawData value, Integer displayOrder)
    {
        this(identifier, value);
        this.uiDisplayOrder = displayOrder;
    }

    /**
     * Method for determining if ALL modifiers of the ValueOption object is fulfilled.
     * Can be used to determine if an option is allowed to be used at the time of calling.
     *
     * @param valueOfReferencedDataType The value of the data type which the ValueOption is set for.
     * @return True if the option can be used. False if any fulfillable modifier of the option is not fulfilled.
     */
    private boolean checkAllModifiersFulfilled(DeviceValue valueOfReferencedDataType)
    {
        // Modifiers that are not FulfillableOptionModifier are skipped and never make the option
        // invalid.
        for ( ValueOptionModifier modifier : modifierList )
        {
            if ( modifier instanceof FulfillableOptionModifier )
            {
                FulfillableOptionModifier fulfillableModifier = (FulfillableOptionModifier) modifier;
                if ( ! fulfillableModifier.isFulfilled(valueOfReferencedDataType) )
                {
                    return false;
                }
            }
        }

        // Also reached with an empty list or only non-fulfillable modifiers.
        return true;
    }

    /**
     * Method for determining if AT LEAST ONE modifier of the ValueOption object is fulfilled.
     * Can be used to determine if an option is allowed to be used at the time of calling.
     *
     * @param valueOfReferencedDataType The value of the data type which the ValueOption is set for.
     * @return True if the option can be used. False if no fulfillable modifier of the option is fulfilled.
     */
    private boolean checkSomeModifierFulfilled(DeviceValue valueOfReferencedDataType)
    {
        // Non-fulfillable modifiers are skipped here too.
        for ( ValueOptionModifier modifier : modifierList )
        {
            if ( modifier instanceof FulfillableOptionModifier )
            {
                FulfillableOptionModifier fulfillableModifier = (FulfillableOptionModifier) modifier;
                if ( fulfillableModifier.isFulfilled(valueOfReferencedDataType) )
                {
                    return true;
                }
            }
        }

        // With no fulfillable modifier at all, this mode reports the option invalid. This is the
        // opposite of the ALL mode.
        return false;
    }

    public void addModifier(ValueOptionModifier modifier)
    {
        this.modifierList.add(modifier);
    }

    public String getDisplayName(LanguageCode currentLanguage)
    {
        return identifier.getDisplayName(currentLanguage);
    }

    public int getDisplayOrder()
    {
        return this.uiDisplayOrder;
    }

    public ValueOptionIcon getIcon()
    {
        return this.icon;
    }

    public ValueOptionIdentifier getIdentifier()
    {
        return this.identifier;
    }

    public List<ValueOptionModifier> getModifiers()
    {
        // Returns the live list, so changes by the caller change this option's modifiers.
        return this.modifierList;
    }

    public ValueRawData getValue()
    {
        return value;
    }

    public boolean hasIcon()
    {
        // Compares against the NO_ICON constant, not against a resource id of 0.
        return icon != ValueOptionIcon.NO_ICON;
    }

    public boolean hasModifier(ValueOptionModifierType modifierType)
    {
        for ( ValueOptionModifier modifier : modifierList )
        {
            if ( modifier.getType().equals(modifierType) )
            {
                return true;
            }
        }
        return false;
    }

    public boolean isValid(DeviceValue dependingValue)
    {
        switch ( modifierEnforceMode )
        {
            case ALL_EXISTING_MUST_BE_FULFILLED:
                return checkAllModifiersFulfilled(dependingValue);

            case AT_LEAST_ONE_MUST_BE_FULFILLED:
                return checkSomeModifierFulfilled(dependingValue);

            default:
                // Reached only if a new enforce mode is added without a case here.
                throw new RuntimeException("Unhandled modifier enforce mode!");
        }
    }

    public void setEnforceMode(ValueOptionModifierEnforceMode enforceMode)
    {
        this.modifierEnforceMode = enforceMode;
    }

    public void setIcon(ValueOptionIcon icon)
    {
        this.icon = icon;
    }
}
