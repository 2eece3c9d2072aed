package com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies;

import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.FilterRuleStrategy;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;

/**
 * Filter rule to check if a ParameterScreenItem's IOSpecifier matches another IO specifier
 */
public class IOSpecifierFilterStrategy implements FilterRuleStrategy {
    ValueIOSpecifier ioSpecifierToMatch;

    /**
     * @param ioSpecifierToMatch the IO specifier that ParameterScreenItems will be tested against
     */
    public IOSpecifierFilterStrategy(ValueIOSpecifier ioSpecifierToMatch) {
        this.ioSpecifierToMatch = ioSpecifierToMatch;
    }

    @Override
    public boolean itemMatches(ParameterScreenItem parameterScreenItem) {
        // Compares the complete IO specifier using its equals method. A null IO specifier on the
        // item throws here; a null target never matches, as equals returns false for null.
        if (parameterScreenItem.getIOSpecifier().equals(ioSpecifierToMatch)) {//check if ParameterScreenItem's IO-specifier equals the filters target specifier
            return true;
        } else {
            return false;
        }
    }
}
