package com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies;

import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.FilterRuleStrategy;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;

/**
 * Filter rule to check if a ParameterScreenItem's channel specifier matches another channel specification. This filter checks if the items main channel identifier matches.
 */
public class MainChannelFilterStrategy implements FilterRuleStrategy {
    IntegerChannelSpecifier channelToMatch;

    /**
     * @param channelToMatch the channel specifier that ParameterScreenItems will be tested against
     */
    public MainChannelFilterStrategy(IntegerChannelSpecifier channelToMatch) {
        this.channelToMatch = channelToMatch;
    }

    @Override
    public boolean itemMatches(ParameterScreenItem parameterScreenItem) {
        // Only the primary channels are compared, using ==, so items whose other channels differ
        // still match. The target is expected to have exactly one channel, which
        // addMainChannelFilter enforces before creating this rule.
        if (parameterScreenItem.getIOSpecifier().getDeviceValueChannelSpecifier().getPrimaryChannel() == channelToMatch.getPrimaryChannel()) {//Check if main channel of the ParameterScreenItem's IO-specifier matches the target specifier
            return true;
        } else {
            return false;
        }
    }
}
