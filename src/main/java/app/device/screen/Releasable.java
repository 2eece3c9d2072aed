/*
 * Single-method contract; DeviceConfigurePresenter implements it by releasing its sub-presenters.
 */
package app.device.screen;

public interface Releasable {
    void release();
}
