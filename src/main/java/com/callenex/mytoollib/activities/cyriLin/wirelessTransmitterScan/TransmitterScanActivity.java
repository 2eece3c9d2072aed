/*
 * Runs a transmitter scan screen with two lists: nearby devices from onScanResults, and
 * transmitter entries from showDevices through TransmitterScanAdapter. Scan results are only
 * stored in pendingDevices. A Runnable posted on devicesRecycler every second pushes them into
 * DeviceAdapter and moves the devices list between LOADING and NORMAL. The flags needsUpdate,
 * firstRun and polling coordinate that task with onResume, onScanResults and onDestroy.
 * initPresenter must run before onResume, because refreshTask is only created by startPolling. The
 * presenter also sets signal quality, counts and loading through the public show methods.
 */
package com.callenex.mytoollib.activities.cyriLin.wirelessTransmitterScan;

import devicescan.DeviceAdapter;
import devicescan.DeviceClickListener;
import devicescan.DeviceItem;

import network.MacAddress;
import app.models.signal.NearbyDevice;

import app.res.ids.LayoutIds;
import app.res.ids.PluralIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.strings.AppUtils;
import app.ui.BaseActivity;
import app.ui3.IconDialogBuilder;
import app.wireless.TransmitterEntry;
import app.wireless.TransmitterScanPresenter;

import ui.recycler.StateAdapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TransmitterScanActivity extends BaseActivity
{


    private TransmitterScanPresenter presenter;


    /**
     * Created by startPolling and posted on devicesRecycler. onScanResults removes and reruns it;
     * onDestroy removes it.
     */
    private Runnable refreshTask;
    /**
     * Latest scan results, replaced wholesale by onScanResults and read by the refresh task on
     * each tick.
     */
    List pendingDevices;
    /**
     * True while pendingDevices holds results not yet pushed to deviceAdapter. onResume also sets
     * it so the current results are pushed again.
     */
    boolean needsUpdate;
    /**
     * Set when onResume starts the task. It keeps onResume from starting it twice and tells
     * onDestroy to remove callbacks.
     */
    boolean polling;
    private TransmitterScanAdapter scanAdapter;
    private StateAdapter scanStateView;
    private RecyclerView scanRecycler;
    private DeviceAdapter deviceAdapter;
    private RecyclerView devicesRecycler;
    private StateAdapter devicesStateView;
    private TextView countText;
    private TextView rssiText;
    private CallenexButton startButton;
    private CallenexButton stopButton;
    private CallenexButton clearButton;
    private CallenexDetailRow valueRow;
    private CallenexDetailRow statusRow;
    /**
     * Reset in onResume, so the first scan results after resuming are shown at once instead of
     * after up to a second.
     */
    private boolean firstRun = true;


    public TransmitterScanActivity()
    {
        pendingDevices = new ArrayList();
        needsUpdate = true;
        polling = false;
    }


    private class DeviceScanListener implements DeviceClickListener
    {
        @Override
        public void onDeviceClicked(DeviceItem item)
        {
            presenter.onTransmitterSelected(item);
        }
    }


    private class ScanItemClickListener implements TransmitterScanAdapter.ItemClickListener
    {
        @Override
        public void onItemClick(MacAddress item)
        {
            presenter.addTransmitter(item);
        }
    }


    private void setupScanList()
    {
        scanRecycler = findViewById(ViewIds.scanRecycler);
        scanRecycler.setLayoutManager(new LinearLayoutManager(this));
        scanRecycler.setItemAnimator(null);
        ViewCompat.setNestedScrollingEnabled(scanRecycler, false);
        View emptyView = getLayoutInflater().inflate(LayoutIds.scanEmpty, scanRecycler, false);
        scanAdapter = new TransmitterScanAdapter(new ScanItemClickListener());
        // Only an empty view is given, so the scan list switches between EMPTY and NORMAL only. It
        // starts EMPTY until showDevices is called.
        scanStateView = new StateAdapter(scanAdapter, null, emptyView, null);
        scanRecycler.setAdapter(scanStateView);
        scanStateView.setState(StateAdapter.State.EMPTY);
    }


    private void setupDevicesList()
    {
        devicesRecycler = findViewById(ViewIds.devicesRecycler);
        devicesRecycler.setLayoutManager(new LinearLayoutManager(this));
        devicesRecycler.setItemAnimator(null);
        ViewCompat.setNestedScrollingEnabled(devicesRecycler, false);
        View loadingView = getLayoutInflater().inflate(LayoutIds.devicesLoading, devicesRecycler,
                                                              false);
        View errorView = getLayoutInflater().inflate(LayoutIds.devicesError, devicesRecycler,
                                                            false);
        deviceAdapter = new DeviceAdapter(new DeviceScanListener());
        // Stable ids let RecyclerView match device rows by the ids DeviceAdapter reports across
        // updates.
        deviceAdapter.setHasStableIds(true);
        // No empty view: an empty device list is shown as LOADING by the refresh task instead.
        devicesStateView = new StateAdapter(deviceAdapter, loadingView, null,
                                                   errorView);
        devicesRecycler.setAdapter(devicesStateView);
        devicesStateView.setState(StateAdapter.State.LOADING);
    }


    // Reschedules itself every second and syncs the device list state with the pending results
    private void startPolling()
    {
        refreshTask = new Runnable()
        {
            public void run()
            {
                // Reposting first keeps the one-second cycle going whichever branch runs below.
                devicesRecycler.postDelayed(refreshTask, 1000L);
                // The state is read once, so all three checks use the value from before this tick.
                // Example: LOADING with 3 pending and needsUpdate true skips the push, switches to
                // NORMAL, and pushes on the next tick.
                StateAdapter.State state = devicesStateView.getState();
                if(state == StateAdapter.State.NORMAL && needsUpdate)
                {
                    deviceAdapter.updateItems(pendingDevices);
                    needsUpdate = false;
                }
                if(state != StateAdapter.State.NORMAL && pendingDevices.size() > 0)
                {
                    devicesStateView.setState(StateAdapter.State.NORMAL);
                }
                // NORMAL with no results falls back to LOADING. ERROR is left alone until results
                // arrive, and the check above then moves it to NORMAL.
                if(state != StateAdapter.State.ERROR &&
                                state != StateAdapter.State.LOADING &&
                                pendingDevices.size() == 0)
                {
                    devicesStateView.setState(StateAdapter.State.LOADING);
                }
            }
        };
        devicesRecycler.postDelayed(refreshTask, 1000L);
    }


    /**
     * The results are copied, so later changes to the caller's list do not reach pendingDevices.
     */
    public void onScanResults(List results)
    {
        pendingDevices.clear();
        pendingDevices.addAll(results);
        needsUpdate = true;
        if(firstRun)
        {
            // On the first results after resume, the pending post is dropped and the task runs
            // now. run reposts itself, so the one-second cycle continues.
            devicesRecycler.removeCallbacks(refreshTask);
            refreshTask.run();
            firstRun = false;
        }
    }


    /**
     * Example: three entries, two online, fill countFormat with 2 and 3. An empty list hides the
     * count text but keeps its space (INVISIBLE).
     */
    public void showDevices(List devices)
    {
        if(devices.size() > 0) {
            scanStateView.setState(StateAdapter.State.NORMAL);
        } else {
            scanStateView.setState(StateAdapter.State.EMPTY);
        }
        // The adapter is updated after the state is set, and the count is recomputed from the same
        // list.
        scanAdapter.updateItems(devices);
        if(devices.size() == 0)
        {
            countText.setVisibility(4);
        }
        else
        {
            int online = 0;
            int total = 0;
            for(Iterator iterator = devices.iterator(); iterator.hasNext(); )
            {
                TransmitterEntry entry = (TransmitterEntry)iterator.next();
                total++;
                if(entry.isOnline())
                {
                    online++;
                }
            }

            String countDisplay = AppUtils.
                                          getFormattedString(StringIds2.countFormat, Integer.valueOf(
                                                                                                   online),
                                                                    Integer.valueOf(total));
            countText.setText(countDisplay);
            countText.setVisibility(0);
        }
    }


    public void showCount(int count)
    {
        // The plural form is chosen by count, and count is also the format argument. The result
        // goes into rssiText.
        String display = AppUtils.getQuantityFormatted(PluralIds.transmitterCount, count,
                                                              Integer.valueOf(count));
        rssiText.setText(display);
    }


    public void showDetail(NearbyDevice.SignalQuality signalQuality, boolean partial)
    {
        valueRow.setValue(AppUtils.getQualityText(signalQuality));
        valueRow.setStatusIcon(AppUtils.getQualityIconRes(signalQuality));
        // The status row is VISIBLE only for partial results, otherwise GONE, so it takes no
        // space.
        if(partial)
        {
            statusRow.setVisibility(0);
        }
        else
        {
            statusRow.setVisibility(8);
        }
    }


    public void showInfoDialog()
    {
        String okText = AppUtils.getResString(StringIds2.infoDialogButton);
	String title = AppUtils.getResString(StringIds2.infoDialogTitle);
        String message = AppUtils.getResString(StringIds2.infoDialogMessage);
        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.withDefaultIcon();
        // The single neutral button only closes the dialog.
        builder.setNeutralButton(okText, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
            }

        });
        Dialog dialog = builder.create();
        dialog.show();
    }


    @Override
    protected void initLayout()
    {
        presenter = new TransmitterScanPresenter();
        setPresenter(presenter);
    }


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy()
    {
        // Callbacks are removed only when onResume started polling.
        if(polling)
        {
            devicesRecycler.removeCallbacks(refreshTask);
            polling = false;
        }
        super.onDestroy();
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Both flags are reset so the first results after resuming skip the one-second wait and
        // are pushed even if unchanged.
        firstRun = true;
        needsUpdate = true;
        if(!polling)
        {
            polling = true;
            // refreshTask must already exist here, which requires initPresenter to have run.
            refreshTask.run();
        }
    }


    @Override
    protected void initPresenter()
    {
        startButton = findViewById(ViewIds.startButton);
        // Start restarts the scan. Stop and clear hand navigation to the presenter's network and
        // project screens.
        startButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.restartScan();
            }
        });

        stopButton = findViewById(ViewIds.stopButton);
        stopButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.showNetworkScreen();
            }
        });

        clearButton = findViewById(ViewIds.clearButton);
        clearButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.showProjectScreen();
            }
        });

        countText = findViewById(ViewIds.countText);
        rssiText = findViewById(ViewIds.rssiText);
        valueRow = findViewById(ViewIds.signalQualityRow);
        statusRow = findViewById(ViewIds.statusRow);
        statusRow.applyDefaultStyle();
        // Hidden until showDetail reports a partial result.
        statusRow.setVisibility(8);
        // The devices list must be set up before startPolling, because the task reads
        // devicesRecycler, devicesStateView and deviceAdapter.
        setupDevicesList();
        setupScanList();
        startPolling();
    }


    /**
     * Only true has an effect. Leaving LOADING is up to the refresh task once pendingDevices is
     * not empty.
     */
    public void setLoading(boolean isLoading)
    {
        if(isLoading)
        {
            devicesStateView.setState(StateAdapter.State.LOADING);
        }
    }

    @Override
    protected void initContentView()
    {
        setContentView(LayoutIds.activityTransmitterScan);
    }
}
