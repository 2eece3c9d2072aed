package com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies;

import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.FilterRuleStrategy;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;

/**
 * Filter rule to check if a ParameterScreenItem's type identifier matches another type identifier
 */
public class ValueTypeIdentifierFilterStrategy implements FilterRuleStrategy {
    ValueTypeIdentifier identifierToMatch;

    /**
     * @param identifierToMatch the type identifier that ParameterScreenItems will be tested against
     */
    public ValueTypeIdentifierFilterStrategy(ValueTypeIdentifier identifierToMatch) {
        this.identifierToMatch = identifierToMatch;
    }

    @Override
    public boolean itemMatches(ParameterScreenItem parameterScreenItem) {
        // Only the type identifier is compared, so items of the same type on different IO
        // specifiers all match. A null identifier on the item throws here.
        if (parameterScreenItem.getTypeIdentifier().equals(identifierToMatch)) {//test if the parameter screen item's type identifier matches
            return true;
        } else {
            return false;
        }
    }
}
