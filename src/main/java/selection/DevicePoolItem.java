/*
 * A selection entry for a device pool submenu, labelled with the pool's display name and holding
 * the pool for the handler.
 */
package selection;

import device.types.DevicePool;

public class DevicePoolItem extends SelectionItem {
    private DevicePool pool;

    public DevicePoolItem(DevicePool pool) {
        super(SelectionType.DEVICE_POOL_SUBMENU_SELECTION);
        this.pool = pool;
    }

    @Override
    public String getLabel() {
        return pool.getDisplayName().toString();
    }

    public DevicePool getPool() {
        return pool;
    }
}
