/*
 * Drives the device configuration screen. On creation it adjusts some stored values of the
 * connected device according to its type. It then builds a ScreenPresenter for the list and a
 * Bluetooth or NFC connectivity presenter chosen by the connection type. View lifecycle and value
 * callbacks are forwarded to these two sub-presenters, which are held in fields. onCreate must run
 * before the other callbacks. The connectivity presenter is null when no device is associated,
 * which is why most forwarding methods check it first.
 */
package app.device.screen;

import presenters.BluetoothConnectivityPresenter;
import presenters.ConnectivityPresenter;
import presenters.NfcConnectivityPresenter;
import presenters.ScreenPresenter;
import logging.Logger;
import app.mvp.MvpPresenter;
import app.nfc.DeviceValueHandler;
import app.elements.ButtonElement;

import com.callenex.mytoollib.activities.deviceManagement.deviceConfigureSelection.DeviceConfigureSelectionActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.NotOptionValueException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemFilter;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemMatchesAnyFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

import java.util.List;

public class DeviceConfigurePresenter extends MvpPresenter implements DeviceScreenContract {
    private ScreenPresenter screenPresenter;
    private ConnectivityPresenter connectivityPresenter;

    /**
     * Reads the connected device's description and branches on its type variant. Matching values
     * in the value store are rewritten as pending changes, then confirmed at parameter level and
     * then at menu level. Types not listed in the switch are left untouched. If no device is
     * associated, the exception is logged and nothing changes.
     */
    private void configureDeviceValues() {
        try {
            CallenexDeviceDescription deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            DeviceValueHandler deviceValueHandler = deviceDescription.getDeviceValueHandler();
            switch (deviceDescription.getDeviceType().getTypeVariant().getType()){
                case PROXIMA_CONTROL_UNIT:
                case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE:
                case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET:
                {
                    ParameterScreenItemFilter parameterFilter = new ParameterScreenItemMatchesAnyFilter();
                    parameterFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION);
                    parameterFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION);
                    for (DeviceValue deviceValue : (List<DeviceValue>)deviceValueHandler.getValueStore().findScreenItems(parameterFilter)) {
                        // For the control unit types, any controller or cascade controller
                        // selection whose raw value equals signed 16-bit 4 is set to 3. Values
                        // that already hold a pending value are skipped.
                        if (deviceValue.getRawDeviceValue().equals(ValueRawData.instantiateSigned16(4))){
                            if (!deviceValue.isPendingValue()){
                                deviceValue.updatePendingValue(ValueRawData.instantiateSigned16(3));
                                deviceValue.confirmPendingChangesAtParameterLevel();
                                deviceValue.confirmPendingChangesAtMenuLevel();
                            }
                        }
                    }
                    break;
                }
                case PROXIMA_WIRELESS_BASE_UNIT:
                {
                    ParameterScreenItemFilter parameterFilter = new ParameterScreenItemMatchesAnyFilter();
                    parameterFilter.addIOSpecifierTypeFilter(ValueIOSpecifierType.INPUT_REG_CLONING_CONF_PARAMETER);
                    for (DeviceValue deviceValue : (List<DeviceValue>)deviceValueHandler.getValueStore().findScreenItems(parameterFilter)) {
                        try {
                            // For the wireless base unit, a cloning parameter with no selected
                            // option gets its default value. A value that is not single-option
                            // throws NotOptionValueException, which is logged, and the loop
                            // continues with the next value.
                            if (deviceValue.getSelectedValueOption() == null){
                                deviceValue.updatePendingValue(deviceValue.getDefaultValue());
                                deviceValue.confirmPendingChangesAtParameterLevel();
                                deviceValue.confirmPendingChangesAtMenuLevel();
                            }
                        } catch (NotOptionValueException e) {
                            Logger.error("This is no single option value as it should!?");
                        }
                    }
                    break;
                }
            }

        } catch ( NotAssociatedWithDeviceException ex) {
            Logger.error("Not associated with a device?");
        }
    }

    /**
     * Picks the presenter from the connectivity type: Bluetooth and NFC each get their own
     * presenter, and any other type throws. If no device is associated, the view is cast to
     * DeviceConfigureSelectionActivity and finished, and null is returned.
     */
    private ConnectivityPresenter createConnectivityPresenter(){
        try {
            CallenexDeviceDescription deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            CallenexDeviceDescription.DeviceConnectivityType deviceConnectivityType = deviceDescription.getConnectivityType();
            switch (deviceConnectivityType) {
                case BLUETOOTH:
                    return new BluetoothConnectivityPresenter(this, (DeviceScreen)getView(), getAppNavigator());
                case NFC:
                    return new NfcConnectivityPresenter(this, (DeviceScreen)getView(), getAppNavigator());
                default:
                    throw new RuntimeException("Unhandled device connectivity type!");
            }
        } catch (NotAssociatedWithDeviceException e){
            ((DeviceConfigureSelectionActivity)getView()).finish();
        }
        return null;

    }

    @Override
    public void pause() {

    }

    @Override
    public void release() {
        // Assumes onCreate has run, because screenPresenter is used without a null check.
        screenPresenter.release();
        // connectivityPresenter is null when createConnectivityPresenter found no associated
        // device, so it is released only if present.
        if (connectivityPresenter != null)
            connectivityPresenter.release();
    }

    @Override
    public void onStop() {
        if (connectivityPresenter != null)
            connectivityPresenter.onStop();
    }

    /**
     * Delegates without a null check, so it needs onCreate to have built a connectivity presenter.
     * stopConnection below has the same requirement.
     */
    public void refreshConnection(){
        connectivityPresenter.refreshConnection();
    }

    public void stopConnection(){
        connectivityPresenter.stopConnection();
    }

    @Override
    public void onPause() {
        if (connectivityPresenter != null)
            connectivityPresenter.onPause();
    }

    @Override
    public void onValueChanged(ButtonElement buttonElement) {
        screenPresenter.onValueChanged(buttonElement);
    }

    @Override
    public void onResumed() {
        if (connectivityPresenter != null)
            connectivityPresenter.onResumed();
    }

    @Override
    public void stop() {

    }

    @Override
    public void onCreate() {
        // Runs first, so the pending changes are already confirmed when the presenters are
        // constructed.
        configureDeviceValues();
        // getView() must implement ListCallback here and DeviceScreen for the connectivity
        // presenter, otherwise the casts throw ClassCastException.
        screenPresenter = new ScreenPresenter(this, (ListCallback)getView(), getAppNavigator());
        connectivityPresenter = createConnectivityPresenter();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {
        // screenPresenter is started without a check; only the connectivity presenter may be null.
        screenPresenter.onStart();
        if (connectivityPresenter != null)
            connectivityPresenter.onStart();
    }

    @Override
    public void onDestroy() {
        if (connectivityPresenter != null)
            connectivityPresenter.onDestroy();
    }

    @Override
    public void destroy() {
        // destroy detaches both sub-presenters, whereas onDestroy forwards only to the
        // connectivity presenter. The null checks let destroy run even before onCreate.
        if (screenPresenter != null)
            screenPresenter.onDetach();

        if (connectivityPresenter != null)
            connectivityPresenter.onDetach();
    }
}
