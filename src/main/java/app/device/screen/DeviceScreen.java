/*
 * View contract adding list refresh and clearing to ListCallback and DeviceCommands.
 */
package app.device.screen;

public interface DeviceScreen extends ListCallback, DeviceCommands {
    void refreshList();
    void clearList();
}
