/*
 * A selection entry for a device category submenu, labelled with the category's display name and
 * holding the category for the handler.
 */
package selection;

import device.types.DeviceClass;

public class DeviceCategoryItem extends SelectionItem {

    private DeviceClass category;

    public DeviceCategoryItem(DeviceClass category) {
        super(SelectionType.DEVICE_CATEGORY_SUBMENU_SELECTION);
        this.category = category;
    }

    @Override
    public String getLabel() {
        return category.getDisplayName().toString();
    }

    public DeviceClass getCategory() {
        return category;
    }
}
