/*
 * The base of every selection list entry: it fixes a SelectionType, which tells what the entry
 * opens or picks, and leaves the displayed label to each subclass.
 */
package selection;

public abstract class SelectionItem {
    public enum SelectionType {
        DEVICE_POOL_SUBMENU_SELECTION,
        DEVICE_MANUFACTURER_SUBMENU_SELECTION,
        DEVICE_CATEGORY_SUBMENU_SELECTION,
        KNOWN_PROFILE_ITEM_SELECTION,
        GENERIC_MODBUS_DEVICE_PROFILE_ITEM_SELECTION,
    }

    private SelectionType type;
    private boolean selected;

    public SelectionItem(SelectionType type) {
        this.type = type;
        // Every item starts selected, unlike SelectionHolder, whose flag starts false.
        this.selected = true;
    }

    public abstract String getLabel();

    public SelectionType getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
