package com.callenex.mytoollib.models.device.values;

import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A container item whose visibility comes from its sub-items and whose sorting recurses into them.
 */
public class ParameterGroup extends ParameterScreenItem {
    private ValueUniqueIdentifier uniqueIdentifier;
    private List<ParameterScreenItem> subItems;

    public ParameterGroup(ValueIOSpecifier ioSpecifier, ValueTypeIdentifier typeIdentifier) {
        super(Type.GROUP_DEFINITION);
        uniqueIdentifier = new ValueUniqueIdentifier(typeIdentifier, ioSpecifier);
        subItems = new ArrayList<>();
    }

    public ParameterGroup(ValueUniqueIdentifier uniqueIdentifier) {
        super(Type.GROUP_DEFINITION);
        this.uniqueIdentifier = uniqueIdentifier;
        subItems = new ArrayList<>();
    }

    public void addItem(ParameterScreenItem screenItem) {
        subItems.add(screenItem);
    }

    public void addItems(List<ParameterScreenItem> screenItems) {
        subItems.addAll(screenItems);
    }

    /**
     * The header shares this group's IO specifier and type identifier. It refers back to this
     * group for visibility rules.
     */
    public ParameterHeader createMatchingHeader() {
        return new ParameterHeader(this, getIOSpecifier(), getTypeIdentifier());
    }

    @Override
    public ValueIOSpecifier getIOSpecifier() {
        return uniqueIdentifier.getIoSpecifier();
    }

    /**
     * Returns the live list, so changes made through it affect visibility and sorting.
     */
    public List<ParameterScreenItem> getSubItems() {
        return subItems;
    }

    @Override
    public ValueTypeIdentifier getTypeIdentifier() {
        return uniqueIdentifier.getTypeIdentifier();
    }

    /**
     * This override never checks the inherited hidden flag, so setHidden(true) alone does not hide
     * a group. An empty group is never visible.
     */
    @Override
    public boolean isVisible() {

        // The group is not visible if there are no sub items
        if(getSubItems().size() == 0) {
            return false;
        }

        // The group is not visible if all sub items are hidden
        boolean allSubItemsHidden = true;
        // Stops at the first visible sub-item. Nested groups apply this same rule recursively.
        for(ParameterScreenItem subItem: getSubItems()) {
            if(!subItem.isVisible()) {
                // This sub item is hidden
                continue;
            }
            allSubItemsHidden = false;
            break;
        }

        return !allSubItemsHidden;
    }

    @Override
    public boolean isScreenItemContainer() {
        return true;
    }

    @Override
    public boolean isVisibilityRulesMatched() {
        // Note: groups don't have their own visibility matching rules, sub-items do
        return true;
    }

    @Override
    protected void sortToUiOrder() {
        // Recursively sort the sub items
        for(ParameterScreenItem subItem: subItems) {
            // sortSubItems returns at once for non-containers, so only nested groups do work here.
            // Children are ordered before this level is sorted.
            subItem.sortSubItems();
        }

        // Use comparator to sort this list
        Collections.sort(subItems, ParameterScreenSortable.comparator);
    }
}
