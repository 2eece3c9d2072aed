package com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies;

import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.FilterRuleStrategy;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;

/**
 * Filter rule to check if a ParameterScreenItem's channel specifier matches another channel specification
 */
public class ExactChannelFilterStrategy implements FilterRuleStrategy {
    IntegerChannelSpecifier channelToMatch;

    /**
     * @param channelToMatch the channel specifier that ParameterScreenItems will be tested against
     */
    public ExactChannelFilterStrategy(IntegerChannelSpecifier channelToMatch) {
        this.channelToMatch = channelToMatch;
    }

    @Override
    public boolean itemMatches(ParameterScreenItem parameterScreenItem) {
        // Compares the whole channel specifier with equals, so every channel must match, not just
        // the primary one. A null IO specifier or channel specifier on the item throws here; a
        // null target never matches.
        if (parameterScreenItem.getIOSpecifier().getDeviceValueChannelSpecifier().equals(channelToMatch)) {//check if item's channel specifier equals the filters target specifier
            return true;
        } else {
            return false;
        }
    }
}
