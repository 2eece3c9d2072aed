package selection;

import app.res.ids.StringIds2;
import app.strings.AppUtils;

/**
 * This item represents a generic Modbus device profile.
 */
public class GenericModbusProfileItem extends SelectionItem {
    /**
     * Creates a generic Modbus profile item.
     */
    public GenericModbusProfileItem() {
        // This item carries no data. Its type alone marks the generic entry.
        super(SelectionType.GENERIC_MODBUS_DEVICE_PROFILE_ITEM_SELECTION);
    }

    /**
     * Get the label to display in the list.
     *
     * @return list display label
     */
    @Override
    public String getLabel() {
        // Looked up on every call rather than cached.
        return AppUtils.getResString(StringIds2.genericModbusProfileLabel);
    }
}
