/*
 * Declares the view callbacks a presenter uses to switch on one of three device kinds.
 */
package app.device;

import app.mvp.BaseView;

public interface DeviceControlView extends BaseView {
    void setTransmitterActive(boolean b);

    void setControlUnitActive(boolean b);

    void setWirelessBaseActive(boolean b);
}
