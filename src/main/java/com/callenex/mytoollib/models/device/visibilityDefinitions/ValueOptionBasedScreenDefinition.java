/*
 * Matches option rows whose selected option identifier is in its own allowed-option list and whose
 * channel is among the inherited allowed channels. The inherited editable and group lists do not
 * affect matching.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions;

import app.devicevalues2.BaseValueRow;
import app.devicevalues2.OptionValueRow;

import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;

import java.util.ArrayList;
import java.util.List;

public class ValueOptionBasedScreenDefinition extends IOScreenCombinationDefinition {

    /**
     * Kept apart from the inherited lists and compared by identifier equality.
     */
    private List<ValueOptionIdentifier> allowedOptions;

    public ValueOptionBasedScreenDefinition()  {
        super();
        this.allowedOptions = new ArrayList<>();
    }

    public void addAllowedOption(ValueOptionIdentifier allowedOption) {
        allowedOptions.add(allowedOption);
    }

    public List<ValueOptionIdentifier> getAllowedOptions() {
        return allowedOptions;
    }

    public boolean isAllowedOption(ValueOptionIdentifier allowedOption) {
        if(allowedOptions.contains(allowedOption)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean matchesWith(BaseValueRow row){
        // Any row that is not an OptionValueRow fails here, before the cast below, which would
        // throw otherwise.
        if(!(row instanceof OptionValueRow)) {
            return false;
        }
        IntegerChannelSpecifier channelSpecifier = row.getSpecifier();
        ValueOption option = ((OptionValueRow)row).getOption();
        // A row with no selected option never matches.
        if(option == null) {
            return false;
        }
        boolean isSpecifierAllowed = allowedChannelSpecifiers.contains(channelSpecifier);
        boolean isOptionAllowed = allowedOptions.contains(option.getIdentifier());
        // Both conditions are required, so an empty option list or an empty channel list rejects
        // every row.
        if(isSpecifierAllowed && isOptionAllowed) {
            return true;
        }
        return false;
    }

}
