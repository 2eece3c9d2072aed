/*
 * Shows the live list of devices found while scanning an existing wireless installation.
 * setScanResults replaces and sorts the activity's result list. A loop posted on the list every
 * 1000 ms copies that list into the adapter and switches between the loading and normal states,
 * showing the start button only when there are results. onScanActiveChanged(false) empties the
 * results, and confirming the stop dialog calls presenter.resetAndReload. Tapping a row's action
 * button forgets that device, and onDestroy removes the pending refresh.
 */
package com.callenex.mytoollib.activities.cyriLin.existingWirelessInstallationScan;

import app.util.bits.UInt8;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import app.mvp.BaseView;

import app.strings.AppUtils;

import app.ui3.IconDialogBuilder;

import app.talrotix.ExistingWirelessScanPresenter;
import app.talrotix.WirelessScanHeader;
import app.talrotix.WirelessScanItem;

import app.scan.StatusDevice;

import app.wireless.wtr.WtrDevice;

import optional.OptionalValue;

import ui.recycler.StateAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexTitleHeader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExistingWirelessInstallationScanActivity extends BaseActivity implements BaseView {

    private ExistingWirelessScanPresenter presenter;

    private CallenexTitleHeader scanHeader;
    private CallenexButton startScanButton;
    private CallenexButton stopScanButton;

    /**
     * The same Runnable instance is reposted every cycle, which is what lets removeCallbacks in
     * onDestroy cancel the loop.
     */
    private Runnable refreshRunnable;

    /**
     * Wraps scanAdapter and swaps the list content between the loading view and the real rows.
     */
    private StateAdapter loadingController;

    private RecyclerView resultsList;

    private ExistingWirelessInstallationScanAdapter scanAdapter;

    /**
     * Written by setScanResults, which swaps in a new list, and by onScanActiveChanged, which
     * clears it in place. It is read on every refresh tick.
     */
    private List scanResults = new ArrayList<>();

    @Override
    protected void initLayout() {
        presenter = new ExistingWirelessScanPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {

        scanHeader = (CallenexTitleHeader) findViewById(ViewIds.INSTALLATION_SCAN_HEADER);
        scanHeader.setHelpMessage(new WirelessScanHeader());

        startScanButton = findViewById(ViewIds.WIRELESS_INSTALLATION_SHOW_DEVICE_LIST_BUTTON);
        startScanButton.setOnClickListener(this::onStartScanClicked);

        stopScanButton = findViewById(ViewIds.WIRELESS_INSTALLATION_STOP_SCAN_BUTTON);
        stopScanButton.setOnClickListener(this::onStopScanClicked);

        resultsList = (RecyclerView) findViewById(ViewIds.INSTALLATION_SCAN_LIST);
        resultsList.setLayoutManager(new LinearLayoutManager(this));

        // Disable item animations
        resultsList.setItemAnimator(null);

        ViewCompat.setNestedScrollingEnabled(resultsList, false);

        // With attachToRoot set to false, these views only take the list's layout params and are
        // not added to it; StateAdapter decides when to show them.
        View loadingResultsView = getLayoutInflater().inflate(LayoutIds.SCAN_LOADING, resultsList, false);

        View noResultsView = getLayoutInflater().inflate(LayoutIds.SCAN_NO_RESULTS, resultsList, false);

        scanAdapter = new ExistingWirelessInstallationScanAdapter(new ScanItemClickHandler());
        loadingController = new StateAdapter(scanAdapter, loadingResultsView, null, noResultsView);
        resultsList.setAdapter(loadingController);

        // Show this until we find results
        loadingController.setState(StateAdapter.State.LOADING);

        // This must come after resultsList is assigned, because the loop posts its callbacks to
        // that view.
        schedulePeriodicRefresh();
    }

    private void onStartScanClicked(View view) {
        presenter.showDeviceList();
    }

    private void onStopScanClicked(View view) {
        presenter.restartScan();
    }

    private static void cancelDialog(DialogInterface dialog, int id) {dialog.cancel();}

    /**
     * resetAndReload runs before the dialog is dismissed.
     */
    private void onStopConfirmed(DialogInterface dialog, int id) {
        presenter.resetAndReload();
        dialog.cancel();
    }

    /**
     * Negative button only dismisses; positive button triggers onStopConfirmed. The dialog is
     * shown before the divider lookup because its views exist only once it is shown.
     */
    private void showConfirmationDialog(Activity activity, String title, String message, String negativeButtonText, String positiveButtonText) {
        IconDialogBuilder builder = new IconDialogBuilder(activity);
        builder.setTitle(title).setMessage(message);
        builder.setNegativeButton(negativeButtonText, (dialog, id) -> cancelDialog(dialog, id));
        builder.setPositiveButton(positiveButtonText, (dialog, id) -> onStopConfirmed(dialog, id));

        // Color the divider below the dialog title
        Dialog dialogFinishProject = builder.create();
        dialogFinishProject.show();
        Context context = dialogFinishProject.getContext();
        // The framework divider is looked up by name at run time, and getIdentifier returns 0 when
        // no such id exists; the null check skips coloring when no divider view is found.
        int dividerId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialogFinishProject.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(ColorIds.DIALOG_TITLE_DIVIDER));
        }
    }

    /**
     * Posts only once. After that, refreshScanResults reposts itself, so the refresh runs roughly
     * every second until onDestroy removes it.
     */
    private void schedulePeriodicRefresh() {
        refreshRunnable = () -> refreshScanResults();

        // The first refresh happens once this delay has passed
        resultsList.postDelayed(refreshRunnable, 1000);
    }

    /**
     * runOnUiThread runs the update immediately when already on the UI thread, which is the case
     * inside the loop posted on the view, and posts it otherwise.
     */
    private void requestLoadingStateUpdate() {
        runOnUiThread(() -> updateLoadingState());
    }

    /**
     * An empty list is not pushed, so the adapter keeps its last rows while the state switches to
     * loading.
     */
    private void refreshScanResults() {
        if (scanResults.size() > 0) {
            scanAdapter.updateItems(scanResults);
        }

        // Show normal state if we have any results, loading state otherwise
        requestLoadingStateUpdate();

        // Schedule this again
        resultsList.postDelayed(refreshRunnable, 1000);
    }

    /**
     * For example, 3 results give NORMAL with the start button visible, and 0 results give LOADING
     * with the start button gone.
     */
    private void updateLoadingState() {
        if (scanResults.size() > 0) {
            loadingController.setState(StateAdapter.State.NORMAL);
            startScanButton.setVisibility(View.VISIBLE);
        } else {
            loadingController.setState(StateAdapter.State.LOADING);
            startScanButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.ACTIVITY_EXISTING_WIRELESS_INSTALLATION_SCAN);
    }

    @Override
    protected void onDestroy() {
        // Stops the loop so it no longer touches views after destruction; the checks cover the
        // case where initPresenter never assigned these fields.
        if (resultsList != null && refreshRunnable != null) {
            resultsList.removeCallbacks(refreshRunnable);
        }
        super.onDestroy();
    }

    public void onScanActiveChanged(boolean isScanning) {
        // Clearing makes the next tick switch to loading and hide the start button. When scanning
        // starts, the state is refreshed right away instead.
        if (!isScanning) {
            scanResults.clear();
        } else {
            requestLoadingStateUpdate();
        }
    }

    /**
     * Strings are resolved on the calling thread, and the dialog is built on the UI thread.
     */
    public void showStopScanDialog() {
        String title = AppUtils.getResString(StringIds2.STOP_SCAN_TITLE);
        String negativeButtonText = AppUtils.getResString(StringIds2.STOP_SCAN_CANCEL);
        String positiveButtonText = AppUtils.getResString(StringIds2.STOP_SCAN_CONFIRM);
        String message = AppUtils.getResString(StringIds2.STOP_SCAN_MESSAGE);
        runOnUiThread(() -> showConfirmationDialog(this, title, message, negativeButtonText, positiveButtonText));
    }

    /**
     * Copies into a new list so the caller's collection is not kept. Each element must be a
     * WirelessScanItem or the comparator throws ClassCastException. The adapter sees the new list
     * on the next refresh tick, within about a second.
     */
    public void setScanResults(Collection scanResults) {
        this.scanResults = new ArrayList();
        this.scanResults.addAll(scanResults);

        // Sort the results by device type first, then by address
        Collections.sort(this.scanResults, new Comparator<WirelessScanItem>() {
            @Override
            public int compare(WirelessScanItem r1, WirelessScanItem r2) {
                return comparePriority(r1, r2);
            }

            /**
             * Compare two WtrDevices by their device address. Devices with a known address come first;
             * if neither has one, they are compared by the address of their nearby device.
             */
            private int compareByDeviceAddress(WirelessScanItem r1, WirelessScanItem r2) {
                // The casts hold because this is reached only when both items are of kind WTR.
                WtrDevice device1 = (WtrDevice) r1.getItem();
                WtrDevice device2 = (WtrDevice) r2.getItem();

                OptionalValue<UInt8> o1 = device1.getDeviceAddressValue();
                OptionalValue<UInt8> o2 = device2.getDeviceAddressValue();

                if (o1.isPresent() && o2.isPresent()) {
                    // Compares the unsigned 8-bit values as ints, so 2 sorts before 200.
                    if (o1.getValue().intValue() < o2.getValue().intValue()) {
                        return -1;
                    }
                    if (o1.getValue().intValue() > o2.getValue().intValue()) {
                        return 1;
                    }
                } else if (o1.isPresent() && !o2.isPresent()) {
                    return -1;
                } else if (!o1.isPresent() && o2.isPresent()) {
                    return 1;
                }
                // Equal addresses, or both absent, fall back to the nearby address.
                return compareByNearbyAddress(r1, r2);
            }

            /**
             * Compare two devices by the address of their nearby device
             */
            private int compareByNearbyAddress(WirelessScanItem r1, WirelessScanItem r2) {
                // This is a lexicographic comparison of the address text, not a numeric one.
                return r1.getItem().getNearbyDevice().getAddress().asString().compareTo(r2.getItem().getNearbyDevice().getAddress().asString());
            }

            /**
             * Sort by best relevance for a user in this context.
             * WBUs are prioritized over other types of ble devices.
             */
            public int comparePriority(WirelessScanItem r1, WirelessScanItem r2) {
                // The checks run in order: any pair with a WBU is settled first, then any pair
                // with a COMMON. Same-kind pairs get their tie-breaks, and any remaining pair of
                // different kinds, neither WBU nor COMMON, is ordered by nearby address.
                StatusDevice.DeviceKind t1 = r1.getItem().getType();
                StatusDevice.DeviceKind t2 = r2.getItem().getType();

                // We want WBUs to be first and COMMON devices last
                if (t1 == StatusDevice.DeviceKind.WBU && t2 != StatusDevice.DeviceKind.WBU) {
                    return -1;
                } else if (t1 != StatusDevice.DeviceKind.WBU && t2 == StatusDevice.DeviceKind.WBU) {
                    return 1;
                } else if (t1 != StatusDevice.DeviceKind.COMMON && t2 == StatusDevice.DeviceKind.COMMON) {
                    return -1;
                } else if (t1 == StatusDevice.DeviceKind.COMMON && t2 != StatusDevice.DeviceKind.COMMON) {
                    return 1;
                } else if (t1 == t2 && t1 == StatusDevice.DeviceKind.WBU) {
                    return compareByNearbyAddress(r1,r2);
                } else if (t1 == t2 && t1 == StatusDevice.DeviceKind.WTR) {
                    return compareByDeviceAddress(r1,r2);
                } else if (t1 == t2 && t1 == StatusDevice.DeviceKind.COMMON) {
                    return compareByNearbyAddress(r1,r2);
                }

                return compareByNearbyAddress(r1,r2);
            }
        });
    }

    /**
     * An inner class, so it can reach the activity's presenter.
     */
    private class ScanItemClickHandler implements ExistingWirelessInstallationScanAdapter.ItemClickListener {
        @Override
        public void onItemClicked(WirelessScanItem item) {
            presenter.forgetDevice(item);
        }
    }
}
