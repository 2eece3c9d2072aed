/*
 * A selection entry for a device manufacturer submenu, labelled with the manufacturer entry's code
 * and holding that entry for the handler.
 */
package selection;

import device.types.DeviceEntry;

public class DeviceManufacturerItem extends SelectionItem {

    private DeviceEntry manufacturer;

    public DeviceManufacturerItem(DeviceEntry manufacturer) {
        super(SelectionType.DEVICE_MANUFACTURER_SUBMENU_SELECTION);
        this.manufacturer = manufacturer;
    }

    @Override
    public String getLabel() {
        return manufacturer.getCode();
    }

    public DeviceEntry getManufacturer() {
        return manufacturer;
    }
}
