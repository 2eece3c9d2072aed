/*
 * Describes a parameter group by identifiers only: its own unique identifier and a list of
 * sub-item type identifiers, in the order they were added. It also carries a display priority that
 * starts at 1, the same starting value ParameterScreenItem uses.
 */
package com.callenex.mytoollib.models.device.values;

import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;

import java.util.ArrayList;
import java.util.List;

public class ParameterGroupDefinition implements ParameterScreenSortable {
    private ValueUniqueIdentifier uniqueIdentifier;
    private List<ValueTypeIdentifier> subItemIdentifiers;
    private int listDisplayPriority;

    public ParameterGroupDefinition(ValueUniqueIdentifier uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
        subItemIdentifiers = new ArrayList<>();
        listDisplayPriority = 1;
    }

    public ParameterGroupDefinition(ValueIOSpecifier ioSpecifier, ValueTypeIdentifier typeIdentifier) {
        // The unique identifier takes its arguments in the order (type, io), the reverse of this
        // constructor's parameters.
        this(new ValueUniqueIdentifier(typeIdentifier, ioSpecifier));
    }

    public void addItem(ValueTypeIdentifier itemIdentifier) {
        // Duplicates are not checked, so adding the same identifier twice stores it twice.
        subItemIdentifiers.add(itemIdentifier);
    }

    public void addItems(List<ValueTypeIdentifier> itemIdentifiers) {
        // Appends in the given list's order; a null list makes ArrayList.addAll throw.
        subItemIdentifiers.addAll(itemIdentifiers);

    }

    public ValueUniqueIdentifier getIdentifier() {
        return uniqueIdentifier;
    }

    @Override
    public int getListDisplayPriority() {
        return listDisplayPriority;
    }

    public List<ValueTypeIdentifier> getSubItemIdentifiers() {
        return subItemIdentifiers;
    }

    @Override
    public void setListDisplayPriority(int listDisplayPriority) {
        this.listDisplayPriority = listDisplayPriority;
    }
}
