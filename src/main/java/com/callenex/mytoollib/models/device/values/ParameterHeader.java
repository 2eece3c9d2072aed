/*
 * Screen item that heads a ParameterGroup and points back to it. Its visibility rules come from
 * that group. The inherited isVisible checks the header's own hidden flag first, and
 * ParameterGroup reports its rules as always matched, so a header is shown unless it is hidden
 * itself.
 */
package com.callenex.mytoollib.models.device.values;

import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;

public class ParameterHeader extends ParameterScreenItem {
    private ParameterGroup parameterGroupReference;
    private ValueIOSpecifier specifier;
    private ValueTypeIdentifier identifier;

    public ParameterHeader(ParameterGroup parameterGroup, ValueIOSpecifier specifier, ValueTypeIdentifier identifier) {
        // PARAMETER_HEADER is passed on for display-name lookups, and the sort comparator puts
        // headers ahead of non-headers with the same priority.
        super(Type.PARAMETER_HEADER);
        this.parameterGroupReference = parameterGroup;
        this.specifier = specifier;
        this.identifier = identifier;
    }

    @Override
    public ValueIOSpecifier getIOSpecifier() {
        return specifier;
    }

    public ParameterGroup getParameterGroupReference() {
        return parameterGroupReference;
    }

    @Override
    public ValueTypeIdentifier getTypeIdentifier() {
        return identifier;
    }

    @Override
    public boolean isVisibilityRulesMatched() {
        return parameterGroupReference.isVisibilityRulesMatched();
    }

    @Override
    public boolean isScreenItemContainer() {
        // Because this returns false, sortSubItems stops before reaching sortToUiOrder.
        return false;
    }

    @Override
    protected void sortToUiOrder() {
        // This item does not contain any ParameterScreenItems, this method shouldn't do anything in this case
    }
}
