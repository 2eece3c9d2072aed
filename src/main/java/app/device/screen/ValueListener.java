/*
 * Callback receiving the ButtonElement whose value changed; DeviceConfigurePresenter passes it on
 * to its ScreenPresenter.
 */
package app.device.screen;

import app.elements.ButtonElement;

public interface ValueListener {
    void onValueChanged(ButtonElement buttonElement);
}
