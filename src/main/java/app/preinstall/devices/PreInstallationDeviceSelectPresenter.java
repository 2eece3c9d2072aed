/*
 * Drives the pre-installation device picker. Each batch of BLE scan results is filtered down to
 * Proxima transmitter variants and wrapped as items. The items are split into an unselected list
 * and a selected list, and both lists are pushed to the view. The user's choices live in a map
 * keyed by MAC address that outlives each batch and is handed to the app's map holder on confirm.
 * onCreate must run before onResume, since the scan path reads the map it creates; onResume and
 * pause register and unregister the scan callbacks as a pair.
 */
package app.preinstall.devices;

import com.callenex.mytoollib.activities.cyriLin.preInstallationDeviceSelect.PreInstallationDeviceSelectActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.bluetooth.ScanInformationNotAvailableException;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;

import app.mvp.MvpPresenter;
import app.ble.gatt.BluetoothConnectionManager;
import app.ble.scan.BleScanResult;
import app.ble.BleScanner;
import app.device.util.BleScanHelper;
import network.MacAddress;
import app.device.wireless.DeviceIdentifier;
import bluetooth.ScanActivityType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreInstallationDeviceSelectPresenter extends MvpPresenter {

    /**
     * Latest filtered batch, reused to rebuild the lists when the selection changes without a new
     * scan.
     */
    private List<PreInstallationDeviceItem> scanResults;

    /**
     * User choices keyed by device MAC; they decide which items count as selected and whether
     * Connect is enabled.
     */
    private HashMap<MacAddress, PreInstallationDeviceItem> selectedDevices;
    private List<PreInstallationDeviceItem> unselectedItems = new ArrayList<>();
    private List<PreInstallationDeviceItem> selectedItems = new ArrayList<>();

    /**
     * Adds each chosen item not already in selectedItems, as judged by the list's contains check,
     * so a device picked earlier stays listed as selected even when it is missing from the latest
     * batch.
     */
    private void updateSelectedItems(){
        for (MacAddress address : selectedDevices.keySet()){
            PreInstallationDeviceItem item = selectedDevices.get(address);
            if (!selectedItems.contains(item)){
                item.markSelected(true);
                selectedItems.add(item);
            }
        }
    }

    private void updateActionState(){
        boolean isConnectEnabled = !selectedDevices.isEmpty();
        ((PreInstallationDeviceSelectActivity)getView()).setConnectEnabled(isConnectEnabled);
    }

    /**
     * Rebuilds both lists from scratch and places each item by whether its MAC is in the selection
     * map; the add helpers also set each item's flag to match.
     */
    private void categorizeItems(List<PreInstallationDeviceItem> items){
        selectedItems.clear();
        unselectedItems.clear();

        for (PreInstallationDeviceItem item : items){
            MacAddress address = item.getScanResult().getAddress();
            if (selectedDevices.containsKey(address)){
                selectItem(item);
            } else {
                deselectItem(item);
            }
        }
    }

    /**
     * Returns true for either of the two transmitter variants; a result whose decode throws
     * ScanInformationNotAvailableException counts as not a transmitter and is dropped.
     */
    private boolean isProximaTransmitter(BleScanResult scanResult){
        try {
            DeviceIdentifier identifier = scanResult.decode();
            if (StaticCallenexDeviceVariantFactory.checkIfVariantBytesMatchKnownVariant(
                    identifier,
                    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER)) {
                return true;
            }
            if (StaticCallenexDeviceVariantFactory.checkIfVariantBytesMatchKnownVariant(
                    identifier,
                    StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER_IM)) {
                return true;
            }

        } catch (ScanInformationNotAvailableException e){
        }
        return false;
    }

    /**
     * Categorizing runs before the stored-selection merge, so the merge only adds chosen items the
     * batch lacked. The view update is skipped when no view is attached; the first view list gets
     * unselected items and the second gets selected ones.
     */
    private void refreshViews(List<PreInstallationDeviceItem> items, boolean isRegenerationNeeded){
        categorizeItems(items);
        updateSelectedItems();

        if (getView() != null){
            ((PreInstallationDeviceSelectActivity)getView()).onFirstDevicesChanged(unselectedItems, isRegenerationNeeded);
            ((PreInstallationDeviceSelectActivity)getView()).onSecondDevicesChanged(selectedItems, isRegenerationNeeded);
        }
    }

    private void selectItem(PreInstallationDeviceItem item){
        selectedItems.add(item);
        item.markSelected(true);
    }

    private void deselectItem(PreInstallationDeviceItem item){
        unselectedItems.add(item);
        item.markSelected(false);
    }

    /**
     * scanResults points at the new list before the loop fills it, and since it is the same object
     * it ends up holding exactly the filtered items. Scanner batches pass false for regeneration,
     * while user selection changes pass true.
     */
    private void onScanResultsReceived(List<BleScanResult> items) {
        List<PreInstallationDeviceItem> filteredDevices = new ArrayList<>();
        scanResults = filteredDevices;

        for (BleScanResult item : items) {
            if (isProximaTransmitter(item)){
                filteredDevices.add(new PreInstallationDeviceItem(item));
            }
        }
        refreshViews(filteredDevices, false);
    }

    @Override
    public void onCreate() {
        this.selectedDevices = new HashMap<>();
        this.scanResults = new ArrayList<>();
    }

    @Override
    public void onStart() {

    }

    /**
     * Created afresh on each onResume. pause removes these exact instances, so it has to run
     * before the next onResume replaces the fields, or the older pair could no longer be removed.
     */
    private ConnectionCallbacks connectionCallback;
    private ScanResultListenerImpl scanResultListener;

    /**
     * Without Bluetooth on and the needed permissions, no scan starts and the Bluetooth-enable
     * flow is launched instead. In both cases the manager's current device list is shown at once
     * and the Connect state is refreshed.
     */
    @Override
    public void onResume() {
        BluetoothConnectionManager scanManager = App.getInstance().getBluetoothConnectionManager();
        connectionCallback      = new ConnectionCallbacks();
        scanResultListener      = new ScanResultListenerImpl();

        scanManager.addScanListener(connectionCallback);
        scanManager.addResultsListener(scanResultListener);

        // start scan
        if (BleScanHelper.isBluetoothEnabled() && BleScanHelper.hasRequiredPermissions()) {
            scanManager.startScan();
        } else {
            getAppNavigator().launchBtEnableAndFinish(ScanActivityType.PRE_INSTALLATION_SCAN);
        }
        onScanResultsReceived(scanManager.getDeviceList());
        updateActionState();
    }

    @Override
    public void pause() {
        BluetoothConnectionManager scanManager = App.getInstance().getBluetoothConnectionManager();
        scanManager.removeScanListener(connectionCallback);
        scanManager.removeResultsListener(scanResultListener);
    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Hands the selection map, keyed by MAC, to the app-wide map holder before opening the signal
     * screen.
     */
    public void confirmSelection() {
        App.getInstance().getMapHolder().setMap(selectedDevices);
        getAppNavigator().openPreInstallationSignal();
    }

    /**
     * Removes only the scan-state callback before stopping the scan; the results listener stays
     * registered until pause.
     */
    public void cancelScan() {
        App.getInstance().getBluetoothConnectionManager().removeScanListener(connectionCallback);
        App.getInstance().getBluetoothConnectionManager().stopScan();
        getAppNavigator().launchBtEnableAndFinish(ScanActivityType.PRE_INSTALLATION_SCAN);
    }

    /**
     * The choice is removed by map key, so this works even if item is a different object with the
     * same MAC. Both lists are then rebuilt from the last batch with regeneration requested.
     */
    public void deselectDevice(PreInstallationDeviceItem item) {
        item.markSelected(false);
        selectedDevices.remove(item.getScanResult().getAddress());

        refreshViews(scanResults, true);

        updateActionState();
    }

    /**
     * Picking a second item with the same MAC replaces the stored one, since the map is keyed by
     * address.
     */
    public void selectDevice(PreInstallationDeviceItem item) {
        item.markSelected(true);
        selectedDevices.put(item.getScanResult().getAddress(), item);

        refreshViews(scanResults, true);

        updateActionState();
    }

    /**
     * Start and stop toggle the loading indicator. A stop also opens the scan-timeout screen and
     * an error opens the failure screen, while the timeout callback itself does nothing.
     */
    private class ConnectionCallbacks implements BleScanner.ScanListener {
        @Override
        public void onScanError() {
            getAppNavigator().openBluetoothScanFailure(ScanActivityType.PRE_INSTALLATION_SCAN);
        }

        @Override
        public void onScanStarted() {
            if (getView() != null){
                ((PreInstallationDeviceSelectActivity)getView()).onLoadingChanged(true);
            }
        }

        @Override
        public void onScanTimeout() {
        }

        @Override
        public void onScanStopped() {
            if (getView() != null){
                ((PreInstallationDeviceSelectActivity)getView()).onLoadingChanged(false);
            }
            getAppNavigator().openBluetoothScanTimeout(ScanActivityType.PRE_INSTALLATION_SCAN);
        }
    }

    private class ScanResultListenerImpl implements BleScanner.ResultsListener {
        @Override
        public void onResults(List scanResults) {
            // The untyped list is used as BleScanResult elements. Any other element type throws
            // ClassCastException during filtering.
            onScanResultsReceived(scanResults);
        }
    }
}
