package com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies;

import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.FilterRuleStrategy;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

/**
 * Filter rule to check if a ParameterScreenItem's IOSpecifierType matches another specifier type
 */
public class IOSpecifierFilterTypeStrategy implements FilterRuleStrategy {
    ValueIOSpecifierType ioSpecifierToMatch;

    /**
     * @param ioSpecifierToMatch the IO specifier type that ParameterScreenItems will be tested against
     */
    public IOSpecifierFilterTypeStrategy(ValueIOSpecifierType ioSpecifierToMatch) {
        this.ioSpecifierToMatch = ioSpecifierToMatch;
    }

    @Override
    public boolean itemMatches(ParameterScreenItem parameterScreenItem) {
        // Only the specifier type is compared, so items with different channels still match when
        // their specifier types are equal. A null IO specifier or specifier type on the item
        // throws here.
        if (parameterScreenItem.getIOSpecifier().getSpecifierType().equals(ioSpecifierToMatch)) {//check if ParameterScreenItem's IO-specifier type equals the filters target specifier type
            return true;
        } else {
            return false;
        }
    }
}
