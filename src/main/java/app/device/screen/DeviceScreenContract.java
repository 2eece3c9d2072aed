/*
 * Presenter contract combining release, value-change and lifecycle callbacks in one type.
 */
package app.device.screen;

public interface DeviceScreenContract extends Releasable, ValueListener, LifecycleHandler {

}
