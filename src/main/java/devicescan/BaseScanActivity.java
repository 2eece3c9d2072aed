/*
 * Shows a list of scanned devices and hosts a presenter that must also implement ScanPresenter.
 * Button and row clicks go to that presenter, and the presenter sends lists and scan state back
 * through the ScanView methods. Incoming lists land in the shared devices field. A poll that
 * reposts itself on the list view copies them into the adapter every 250 ms and moves the wrapping
 * StateAdapter between LOADING, NORMAL and ERROR. The poll starts once the views are built and is
 * cancelled in onDestroy.
 */
package devicescan;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.mvp.MvpViewPresenter;
import app.strings.AppUtils;
import app.ui.BaseActivity;
import app.ui3.IconDialogBuilder;
import ui.recycler.StateAdapter;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.ScrollEmbeddableRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseScanActivity extends BaseActivity implements ScanView, DeviceClickListener {
    private DeviceAdapter adapter;
    private View emptyView;
    /**
     * True until the first showDevices call, which then runs the poll at once instead of waiting
     * for its next tick.
     */
    private boolean firstLoad = true;
    private StateAdapter loadingController;
    private View loadingView;
    private CallenexButton primaryButton;
    /**
     * Reposts itself on recyclerView, so it keeps firing until onDestroy removes it.
     */
    private Runnable pollRunnable;
    private ScrollEmbeddableRecyclerView recyclerView;

    private CallenexButton retryButton;

    private ScanPresenter scanPresenter;

    protected abstract MvpViewPresenter createPresenter();

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activity_scan);
    }

    @Override
    protected void initLayout() {
        MvpViewPresenter presenter = createPresenter();
        setPresenter(presenter);
        // The cast throws ClassCastException unless createPresenter returns an object that also
        // implements ScanPresenter.
        this.scanPresenter = (ScanPresenter) presenter;
    }

    @Override
    protected void initPresenter() {
        CallenexButton primaryButton = (CallenexButton) findViewById(ViewIds.primary_button);
        this.primaryButton = primaryButton;
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In BaseScanPresenter, startScanning disables Bluetooth and sends the user to the
                // Bluetooth-enable flow.
                scanPresenter.startScanning();
            }
        });
        CallenexButton retryButton = (CallenexButton) findViewById(ViewIds.retry_button);
        this.retryButton = retryButton;
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In BaseScanPresenter, stopScanning starts the scan again.
                scanPresenter.stopScanning();
            }
        });
        this.recyclerView = (ScrollEmbeddableRecyclerView) findViewById(ViewIds.device_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the diff updates that can arrive every 250 ms redraw rows without
        // change animations.
        this.recyclerView.setItemAnimator(null);
        ViewCompat.setNestedScrollingEnabled(this.recyclerView, false);
        // Inflated with attachToRoot false so these views go to the StateAdapter rather than
        // straight into the list.
        this.loadingView = getLayoutInflater().inflate(LayoutIds.scan_loading, this.recyclerView, false);
        this.emptyView = getLayoutInflater().inflate(LayoutIds.scan_empty, this.recyclerView, false);
        DeviceAdapter deviceAdapter = new DeviceAdapter(this);
        this.adapter = deviceAdapter;
        StateAdapter stateAdapter = new StateAdapter(deviceAdapter, this.loadingView, null, this.emptyView);
        this.loadingController = stateAdapter;
        this.recyclerView.setAdapter(stateAdapter);
        // Stays in LOADING until the poll sees at least one device.
        this.loadingController.setState(StateAdapter.State.LOADING);
        startPolling();
    }

    @Override
    protected void onDestroy() {
        if (this.pollRunnable != null) {
            // Without this the runnable, which reposts itself, would keep firing on the list view
            // after the activity is destroyed.
            this.recyclerView.removeCallbacks(this.pollRunnable);
        }
        super.onDestroy();
    }

    // Periodically pushes the latest device list into the adapter and switches the list state.
    private void startPolling() {
        this.pollRunnable = new Runnable() {
            @Override
            public void run() {
                // Reposted before any other work, so every run schedules the next one.
                recyclerView.postDelayed(pollRunnable, 250L);
                // Trace: in LOADING with three devices, the adapter is not updated and the state
                // switches to NORMAL; the next tick sees NORMAL and pushes the three devices. In
                // NORMAL with an empty list, the adapter is emptied and the state goes back to
                // LOADING. In ERROR with an empty list, the state stays ERROR until devices
                // arrive.
                StateAdapter.State state = loadingController.getState();
                if (state == StateAdapter.State.NORMAL) {
                    adapter.updateItems(devices);
                }
                if (state != StateAdapter.State.NORMAL && devices.size() > 0) {
                    loadingController.setState(StateAdapter.State.NORMAL);
                }
                if (state != StateAdapter.State.ERROR && state != StateAdapter.State.LOADING && devices.size() == 0) {
                    loadingController.setState(StateAdapter.State.LOADING);
                }
            }
        };
        // The first run waits one second; the first showDevices call can bring it forward.
        this.recyclerView.postDelayed(this.pollRunnable, 1000L);
    }

    @Override
    public void setLoading(boolean loading) {
        // false means the scan stopped: show retry and the error state. true hides it. Both paths
        // drop the held devices.
        if (!loading) {
            // After this clear the poll sees zero devices; in ERROR that keeps the error state
            // instead of falling back to LOADING.
            this.devices.clear();
            this.retryButton.setVisibility(View.VISIBLE);
            this.loadingController.setState(StateAdapter.State.ERROR);
            return;
        }
        this.devices.clear();
        this.retryButton.setVisibility(View.GONE);
        this.loadingController.setState(StateAdapter.State.LOADING);
    }

    /**
     * Shared by showDevices, setLoading and the poll; the adapter copies its contents on each
     * update instead of holding this list.
     */
    List devices = new ArrayList();

    @Override
    public void showDevices(List devices) {
        this.devices.clear();
        // Contents are replaced in place, so the poll keeps reading the same list object.
        this.devices.addAll(devices);
        if (this.firstLoad) {
            // The pending run is removed before run() is called directly, because run() posts
            // itself again and would otherwise leave two copies queued.
            this.recyclerView.removeCallbacks(this.pollRunnable);
            this.pollRunnable.run();
            this.firstLoad = false;
        }
    }

    @Override
    public void onDeviceClicked(DeviceItem device) {
        this.scanPresenter.onDeviceSelected(device);
    }

    @Override
    public void showErrorDialog() {
        String okay = AppUtils.getResString(StringIds2.dialog_button);
        String title = AppUtils.getResString(StringIds2.scan_error_title);
        String message = AppUtils.getResString(StringIds2.scan_error_message);
        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.withDefaultIcon();
        builder.setNeutralButton(okay, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
        // Looks up the platform title divider by resource name after show() and colours it.
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        divider.setBackgroundColor(getResources().getColor(ColorIds.dialog_divider));
    }
}
