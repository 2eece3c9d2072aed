/*
 * Lets the user pick devices before installation using two lists: found devices, which show
 * loading and error states, and selected devices, which show an empty state. The presenter pushes
 * new contents through onFirstDevicesChanged and onSecondDevicesChanged. Those methods copy the
 * items into fields and flag them for refresh. A one-second self-reposting task reconciles each
 * list's StateAdapter state and hands flagged items to the adapters. Checking a row in the first
 * list calls presenter.selectDevice, and unchecking a row in the second list calls
 * presenter.deselectDevice.
 */
package com.callenex.mytoollib.activities.cyriLin.preInstallationDeviceSelect;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import app.preinstall.devices.PreInstallationDeviceItem;
import app.preinstall.devices.PreInstallationDeviceSelectPresenter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexButton;

import java.util.ArrayList;
import java.util.List;

import ui.recycler.StateAdapter;

public class PreInstallationDeviceSelectActivity extends BaseActivity {

    private CallenexButton refreshButton;
    private CallenexButton connectButton;
    private RecyclerView firstDeviceList;
    private RecyclerView secondDeviceList;
    private PreInstallationDeviceSelectPresenter presenter;

    private PreInstallationDeviceAdapter firstDeviceAdapter;
    private PreInstallationDeviceAdapter secondDeviceAdapter;

    private StateAdapter firstStateView;
    private StateAdapter secondStateView;

    /**
     * Lets the first data arrival, from either list, run refreshTask at once instead of waiting up
     * to a second for the timer.
     */
    private boolean initialLoad = true;
    private Runnable refreshTask;

    List firstDevices = new ArrayList<>();
    List<PreInstallationDeviceItem> secondDevices = new ArrayList<>();

    /**
     * Used for the second list; only unchecking a row has an effect.
     */
    private class DeselectDeviceListener implements PreInstallationDeviceAdapter.SelectionListener {

        @Override
        public void onDeviceSelected(PreInstallationDeviceItem item) {

        }

        @Override
        public void onDeviceDeselected(PreInstallationDeviceItem item) {
            presenter.deselectDevice(item);
        }
    }

    /**
     * Used for the first list; only checking a row has an effect.
     */
    private class SelectDeviceListener implements PreInstallationDeviceAdapter.SelectionListener {

        @Override
        public void onDeviceSelected(PreInstallationDeviceItem item) {
            presenter.selectDevice(item);
        }

        @Override
        public void onDeviceDeselected(PreInstallationDeviceItem item) {

        }
    }

    /**
     * Set when new data arrives and cleared once the adapter has the items, so ticks with
     * unchanged data do not redo the diff.
     */
    boolean firstNeedsRefresh = true;
    boolean secondNeedsRefresh = true;

    private void setupSecondList() {
        secondDeviceList = findViewById(ViewIds.W1);
        secondDeviceList.setLayoutManager(new LinearLayoutManager(this));
        secondDeviceList.setItemAnimator(null);
        secondDeviceList.setNestedScrollingEnabled(false);
        secondDeviceList.setHasFixedSize(false);

        View emptyView = getLayoutInflater().inflate(LayoutIds.N2, firstDeviceList, false);
        secondDeviceAdapter = new PreInstallationDeviceAdapter(new DeselectDeviceListener());

        // The second list has only an empty view (loading and error are null) and starts EMPTY.
        secondStateView = new StateAdapter(secondDeviceAdapter, null, emptyView, null);
        secondDeviceList.setAdapter(secondStateView);
        secondStateView.setState(StateAdapter.State.EMPTY);
    }

    private void setupFirstList() {
        firstDeviceList = findViewById(ViewIds.t6);
        firstDeviceList.setLayoutManager(new LinearLayoutManager(this));
        firstDeviceList.setItemAnimator(null);
        firstDeviceList.setNestedScrollingEnabled(false);
        firstDeviceList.setHasFixedSize(false);

        View loadingView = getLayoutInflater().inflate(LayoutIds.i3, firstDeviceList, false);
        View errorView = getLayoutInflater().inflate(LayoutIds.k3, firstDeviceList, false);
        firstDeviceAdapter = new PreInstallationDeviceAdapter(new SelectDeviceListener());

        // The first list has loading and error views but no empty view, and starts LOADING.
        firstStateView = new StateAdapter(firstDeviceAdapter, loadingView, null, errorView);
        firstDeviceList.setAdapter(firstStateView);
        firstStateView.setState(StateAdapter.State.LOADING);
    }

    /**
     * The task posts through firstDeviceList, so setupFirstList must run before this. onDestroy
     * removes the pending post.
     */
    private void startRefreshTask() {
        refreshTask = new Runnable() {
            @Override
            public void run() {
                // schedule the next run
                firstDeviceList.postDelayed(refreshTask, 1000);

                // update state
                updateFirstListState();
                updateSecondListState();
            }
        };

        firstDeviceList.postDelayed(refreshTask, 1000);
    }

    /**
     * The first two checks use the state read at the start, and the third reads the live state.
     * For example, with the list EMPTY and 2 devices, the list switches to NORMAL and the items
     * are pushed if flagged. With 0 devices it goes to EMPTY and nothing is pushed.
     */
    private void updateSecondListState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // current state of the device list
                StateAdapter.State secondState = secondStateView.getState();

                if (secondState != StateAdapter.State.NORMAL && secondDevices.size() > 0) {
                    // device list is not in normal state while it has items to show
                    // change to normal state
                    secondStateView.setState(StateAdapter.State.NORMAL);
                }

                if (secondState != StateAdapter.State.EMPTY && secondDevices.size() == 0) {
                    // device list is not yet in empty state while list is empty
                    // change to empty state
                    secondStateView.setState(StateAdapter.State.EMPTY);
                }

                if (secondStateView.getState() == StateAdapter.State.NORMAL && secondNeedsRefresh) {
                    // update adapter items
                    secondDeviceAdapter.updateItems(secondDevices);
                    secondNeedsRefresh = false;
                }
            }
        });
    }

    /**
     * An empty list never shows an empty view here. For example, ERROR with 0 devices stays ERROR,
     * while NORMAL with 0 devices drops to LOADING and the flagged items wait until devices
     * appear.
     */
    private void updateFirstListState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // current state of the device list
                StateAdapter.State firstState = firstStateView.getState();

                if (firstState != StateAdapter.State.NORMAL && firstDevices.size() > 0) {
                    // device list is not in normal state while it has items to show
                    // change to normal state
                    firstStateView.setState(StateAdapter.State.NORMAL);
                }

                if (firstState != StateAdapter.State.LOADING && firstState != StateAdapter.State.ERROR && firstDevices.size() == 0) {
                    // view is not in an acceptable state yet while list is empty
                    // change to loading state
                    firstStateView.setState(StateAdapter.State.LOADING);
                }

                if (firstStateView.getState() == StateAdapter.State.NORMAL && firstNeedsRefresh) {
                    // update adapter items
                    firstDeviceAdapter.updateItems(firstDevices);
                    firstNeedsRefresh = false;
                }
            }
        });
    }

    /**
     * A completed scan reconciles both lists immediately instead of waiting for the next tick.
     */
    public void onSecondDevicesChanged(List preInstallationDeviceItems, boolean scanCompleted) {
        secondDevices.clear();
        secondDevices.addAll(preInstallationDeviceItems);
        secondNeedsRefresh = true;

        if (initialLoad) {
            refreshTask.run();
            initialLoad = false;
        }

        if (scanCompleted) {
            updateFirstListState();
            updateSecondListState();
        }
    }

    /**
     * Mirrors onSecondDevicesChanged for the list of found devices.
     */
    public void onFirstDevicesChanged(List scanResults, boolean scanCompleted) {
        firstDevices.clear();
        firstDevices.addAll(scanResults);
        firstNeedsRefresh = true;

        if (initialLoad) {
            refreshTask.run();
            initialLoad = false;
        }

        if (scanCompleted) {
            updateFirstListState();
            updateSecondListState();
        }
    }

    /**
     * The presenter decides when a selection may be confirmed.
     */
    public void setConnectEnabled(boolean value) {
        connectButton.setEnabled(value);
    }

    /**
     * Only true forces LOADING; false leaves the state to the next reconcile tick.
     */
    public void onLoadingChanged(boolean loading) {
        if (loading) {
            firstStateView.setState(StateAdapter.State.LOADING);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.n0);
    }

    @Override
    protected void initLayout() {
        setPresenter(presenter = new PreInstallationDeviceSelectPresenter());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initPresenter started the task.
        if (refreshTask != null) {
            firstDeviceList.removeCallbacks(refreshTask);
        }
        super.onDestroy();
    }

    @Override
    protected void initPresenter() {
        connectButton = findViewById(ViewIds.B1);
        refreshButton = findViewById(ViewIds.E);
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.confirmSelection();
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refresh button calls presenter.cancelScan.
                presenter.cancelScan();
            }
        });

        // Both lists must be set up before the refresh task, which posts through firstDeviceList
        // and reads both state adapters.
        setupFirstList();
        setupSecondList();
        startRefreshTask();
    }
}
