package com.callenex.mytoollib.models.device.values;

import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.localization.LanguageCode;

/**
 * The base for parameter screen entries. By default an item is visible when it is not hidden and
 * its visibility rules match.
 */
public abstract class ParameterScreenItem implements ParameterScreenSortable {
    private boolean isHidden;
    private Type myType;
    private int listDisplayPriority;

    public ParameterScreenItem(Type type) {
        myType = type;
        isHidden = false;
        // The comparator puts lower priorities first. Items sharing this default fall through to
        // the detailed comparison.
        listDisplayPriority = 1;
    }

    public abstract ValueIOSpecifier getIOSpecifier();

    public String getDisplayName(LanguageCode languageCode) {
        // The type lets one type identifier give different names for a value, a header and a
        // group.
        return getTypeIdentifier().getDisplayName(languageCode, myType);
    }

    @Override
    public int getListDisplayPriority() {
        return listDisplayPriority;
    }

    public abstract boolean isScreenItemContainer();

    public boolean isHiddenValue() {
        return isHidden;
    }

    public boolean isVisible() {

        // We can only be visible if we're not hidden
        if(isHidden) {
            return false;
        }

        // If the item is not hidden, we can check the visibility rule matching
        return isVisibilityRulesMatched();
    }

    /**
     * In contrast to {@link #isVisibilityRulesMatched()}, this method evaluates if a parameter
     * should be returned in a search query, based on the given filter.
     */
    public boolean matchesFilter(ParameterScreenItemFilter filter) {
        // The filter must not be null.
        if(filter.parameterItemMatches(this)) {
            return true;
        }

        return false;
    }

    protected abstract void sortToUiOrder();

    public abstract boolean isVisibilityRulesMatched();

    public void setHidden(boolean hidden) {
        this.isHidden = hidden;
    }

    @Override
    public void setListDisplayPriority(int listDisplayPriority) {
        this.listDisplayPriority = listDisplayPriority;
    }

    /**
     * sortToUiOrder runs only on containers, so non-containers may leave it empty.
     */
    public void sortSubItems() {
        if(!isScreenItemContainer()) {
            return;
        }

        sortToUiOrder();
    }

    public abstract ValueTypeIdentifier getTypeIdentifier();

    /**
     * Describes the main contents of the child-class.
     *
     * The type is passed along for the display name look-ups.
     */
    public enum Type {
        PARAMETER_VALUE, PARAMETER_HEADER, GROUP_DEFINITION
    }
}
