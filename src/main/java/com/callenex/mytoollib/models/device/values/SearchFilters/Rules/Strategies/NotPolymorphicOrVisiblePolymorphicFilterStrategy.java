package com.callenex.mytoollib.models.device.values.SearchFilters.Rules.Strategies;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.SearchFilters.Rules.FilterRuleStrategy;

/**
 * Filter rule to check if a ParameterScreenItem is either not a polymorphic value, or a polymorphic value that is visible
 */
public class NotPolymorphicOrVisiblePolymorphicFilterStrategy implements FilterRuleStrategy {
    @Override
    public boolean itemMatches(ParameterScreenItem parameterScreenItem) {
        // Non-DeviceValue items pass, since only DeviceValue carries a polymorphic flag; this is
        // the opposite default to the pending and read-only rules.
        if (!(parameterScreenItem instanceof DeviceValue)) {//Cast abstract class type to non abstract
            return true;//other screen items should pass as they are not polymorphic
        }
        DeviceValue deviceValue = (DeviceValue) parameterScreenItem;
        boolean isPoly = deviceValue.isPolymorphicValue();
        boolean isVisible = deviceValue.isVisible();

        // Visibility only matters for polymorphic values; a non-polymorphic value passes even when
        // not visible.
        if (!isPoly) {//Since value is not polymorphic, it is true that the value is not a visible-polymorphic value
            return true;
        } else {//A polymorphic value can only pass if it is also visible
            return isVisible;
        }
    }
}
