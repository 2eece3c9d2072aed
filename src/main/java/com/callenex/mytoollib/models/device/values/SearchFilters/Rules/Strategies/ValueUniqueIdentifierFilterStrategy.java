package com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies;

import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.FilterRuleStrategy;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

/**
 * Filter rule to check if a ParameterScreenItem's unique identifier matches another unique identifier
 */
public class ValueUniqueIdentifierFilterStrategy implements FilterRuleStrategy {
    ValueUniqueIdentifier identifierToMatch;

    /**
     * @param identifierToMatch the unique identifier that ParameterScreenItems will be tested against
     */
    public ValueUniqueIdentifierFilterStrategy(ValueUniqueIdentifier identifierToMatch) {
        this.identifierToMatch = identifierToMatch;
    }

    @Override
    public boolean itemMatches(ParameterScreenItem parameterScreenItem) {
        ValueTypeIdentifier typeIdentifierOfItem = parameterScreenItem.getTypeIdentifier();
        ValueIOSpecifier ioSpecifierOfItem = parameterScreenItem.getIOSpecifier();
        // A new ValueUniqueIdentifier is built from the item's type identifier and IO specifier on
        // every call so it can be compared with equals against the target; this costs one
        // allocation per item per rule evaluation.
        ValueUniqueIdentifier valueUniqueIdentifier = new ValueUniqueIdentifier(typeIdentifierOfItem, ioSpecifierOfItem);
        if (valueUniqueIdentifier.equals(identifierToMatch)) {//Test if the parameter screen item's unique identifier matches
            return true;
        } else {
            return false;
        }
    }
}
