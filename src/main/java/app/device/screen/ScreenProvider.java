/*
 * Lets a screen hand out its presenter typed as DeviceScreenContract.
 */
package app.device.screen;

public interface ScreenProvider {
    DeviceScreenContract getPresenter();
}
