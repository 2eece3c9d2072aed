/*
 * Presenter that, on resume, reads the connected device description and marks the matching device
 * kind active on its view. Otherwise it only forwards user actions to screen navigation. onResume
 * fetches the description from the app's device connection manager and, for physical devices only,
 * hands it to applyDeviceVariant, which switches on the variant type. Each of the four action
 * methods opens one screen through the app navigator, and the other lifecycle hooks do nothing.
 */
package app.device;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;

import app.mvp.MvpPresenter;

import logging.Logger;

public class DeviceStatusPresenter extends MvpPresenter<DeviceControlView> {

    /**
     * Groups the variant types into three kinds: the three control unit types, the wireless base
     * unit, and the two transmitter types. Only the matching flag is set, and only to true;
     * nothing here clears a flag set earlier.
     */
    private void applyDeviceVariant(CallenexDeviceDescription description) {

        StaticCallenexDeviceVariant type = description.getDeviceTypeVariant().getType();
        switch (type) {
            case PROXIMA_CONTROL_UNIT:
            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE:
            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET:
                getView().setControlUnitActive(true);
                break;
            case PROXIMA_WIRELESS_BASE_UNIT:
                getView().setWirelessBaseActive(true);
                break;
            case PROXIMA_WIRELESS_TRANSMITTER:
            case PROXIMA_WIRELESS_TRANSMITTER_IM:
                getView().setTransmitterActive(true);
                break;
            // Any other type leaves the view untouched.
            default:
                Logger.logWarning("Unhandled device type %s", type);
        }
    }

    @Override

    public void destroy() {

    }

    public void beginSearch() {
        getAppNavigator().openSignalScan();
    }

    public void cancelSearch() {
        getAppNavigator().openMeasurementCapabilities();
    }

    public void startSync() {
        getAppNavigator().openDeviceMeasurements();
    }

    public void stopSync() {
        getAppNavigator().openDeviceTransmitters();
    }

    @Override
    public void pause() {

    }

    @Override
    public void onCreate() {
        // EMPTY
    }

    @Override
    public void onResume() {
        try {
            CallenexDeviceDescription description = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            // Non-physical descriptions skip the variant mapping, so no flag is set on the view.
            if (description.isPhysicalDevice()) applyDeviceVariant(description);
        } catch (NotAssociatedWithDeviceException ignored) {
            Logger.logError(ignored, "Not associated with a device, this shouldn't happen.");
        }
    }

    @Override
    public void onStart() {
        // EMPTY
    }

    @Override
    public void stop() {

    }

}
