/*
 * Holds parameter and header items for the parameter list in three raw lists: allRows in insertion
 * order for display, plus parameterRows and headerRows per type. Each add and remove updates
 * allRows and the matching typed list together, so the lists stay in step. Filtering builds a new
 * store from matching parameters only, and lookups compare device values with equals.
 */
package app.parameter.list;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemFilter;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemMatchesAnyFilter;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ParameterRowStore {

    /**
     * Raw lists: the casts in the loops below rely on parameterRows holding only ParameterItem,
     * headerRows only HeaderItem and allRows only SelectableRow.
     */
    List parameterRows = new ArrayList<>();
    List headerRows = new ArrayList<>();
    List allRows = new ArrayList<>();

    public void addParameter(ParameterItem item) {
        this.parameterRows.add(item);
        this.allRows.add(item);
    }

    public void addHeader(HeaderItem header) {
        this.headerRows.add(header);
        this.allRows.add(header);
    }

    /**
     * Items that are neither parameters nor headers are logged and skipped; a null element throws
     * when its class is read.
     */
    public void addAll(List rows) {
        for (SelectableRow selectableRow : (Collection<? extends SelectableRow>) rows) {
            if (selectableRow instanceof ParameterItem) {
                this.parameterRows.add((ParameterItem) selectableRow);
                this.allRows.add(selectableRow);
                continue;
            }
            if (selectableRow instanceof HeaderItem) {
                this.headerRows.add((HeaderItem) selectableRow);
                this.allRows.add(selectableRow);
                continue;
            }
            Logger.log("Unknown row type (%s)!", selectableRow.getClass().getSimpleName());
        }
    }

    public void clear() {
        parameterRows.clear();
        headerRows.clear();
        allRows.clear();
    }

    public boolean containsValue(DeviceValue value) {
        return (findParameter(value) != null);
    }

    /**
     * The result contains only matching parameters, no headers, and holds the same item objects as
     * this store.
     */
    public ParameterRowStore filterByItem(ParameterScreenItemFilter filter) {
        ParameterRowStore items = new ParameterRowStore();

        for (ParameterItem item : (Collection<? extends ParameterItem>) this.parameterRows) {
            if (filter.parameterItemMatches(item.getDeviceValue()))
                items.addParameter(item);
        }

        return items;
    }

    public ParameterRowStore filterByIdentifier(ValueUniqueIdentifier identifier) {
        List<ValueUniqueIdentifier> identifiers = new ArrayList<>();
        identifiers.add(identifier);
        return filterByIdentifiers(identifiers);
    }

    public ParameterRowStore filterByIdentifiers(List identifiers) {
        ParameterScreenItemFilter filter = new ParameterScreenItemMatchesAnyFilter();
        for (ValueUniqueIdentifier identifier : (Collection<? extends ValueUniqueIdentifier>) identifiers) {
            filter.addUniqueIdentifierFilter(identifier);
        }

        return filterByItem(filter);
    }

    /**
     * Returns the first parameter whose device value equals the given one, or null when none does.
     */
    public ParameterItem findParameter(DeviceValue value) {
        for (ParameterItem item : (Collection<? extends ParameterItem>) this.parameterRows) {
            if (item.getDeviceValue().equals(value))
                return item;

        }

        return null;
    }

    /**
     * Returns the live list, not a copy; the same holds for getAllRows, which is why the adapter
     * copies it before clearing.
     */
    public List getParameterRows() {
        return this.parameterRows;
    }

    public List<DeviceValue> getValues() {
        List<DeviceValue> values = new ArrayList<>();

        for (ParameterItem item : (Collection<? extends ParameterItem>) this.parameterRows)
            values.add(item.getDeviceValue());

        return values;
    }

    public List<SelectableRow> getAllRows() {
        return this.allRows;
    }

    /**
     * Only the first match is removed; the break also ends the loop right after the list being
     * iterated is modified.
     */
    public void removeParameter(DeviceValue value) {
        for (ParameterItem item : (Collection<? extends ParameterItem>) this.parameterRows) {
            if (item.getDeviceValue().equals(value)) {
                this.parameterRows.remove(item);
                this.allRows.remove(item);
                break;
            }
        }
    }

    public void removeHeader(HeaderItem header) {
        this.headerRows.remove(header);
        this.allRows.remove(header);
    }

    /**
     * Counts headers and parameters together.
     */
    public int size() {
        return allRows.size();
    }
}
