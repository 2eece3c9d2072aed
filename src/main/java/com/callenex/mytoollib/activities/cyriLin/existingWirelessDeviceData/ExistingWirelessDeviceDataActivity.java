/*
 * Shows a scrolling list of detail views for one wireless device, where each call to showDevice or
 * showNoBeaconSignal appends view types to a DeviceViewAdapter. initPresenter builds the list and
 * its adapter. The adapter's views are cleared when the user presses back.
 */
package com.callenex.mytoollib.activities.cyriLin.existingWirelessDeviceData;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;

import app.ui.BaseActivity;

import app.devices.ui.ExistingWirelessDataFragment;
import app.devices.ui.DeviceViewAdapter;
import app.devices.ui.ViewType;

import app.env.AppChecks;

import app.mvp.BaseView;

import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WbuDevice;
import app.wireless.wtr.WtrDevice;

import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

/**
 * Shows the data of a wireless device found while scanning an existing installation.
 */
public class ExistingWirelessDeviceDataActivity extends BaseActivity implements BaseView {

    /**
     * Created in initPresenter. showDevice, showNoBeaconSignal and onBackPressed all dereference
     * it, so they must not be called before initPresenter.
     */
    private DeviceViewAdapter contentAdapter;

    @Override
    protected void initLayout() {
        setPresenter(new ExistingWirelessDataFragment());
    }

    @Override
    public void onBackPressed() {
        // Clearing the views before super.onBackPressed means the adapter's content does not
        // outlive leaving the screen.
        contentAdapter.clearViews();
        super.onBackPressed();
    }

    @Override
    protected void initPresenter() {
        RecyclerView contentList = (RecyclerView) findViewById(ViewIds.EXISTING_WIRELESS_RV);
        // Vertical and not reversed, so the first added view is at the top.
        contentList.setLayoutManager(new SmoothScrollLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        contentList.setItemAnimator(new DefaultItemAnimator());
        // withDrawDividerOnLastItem(true) also draws a divider after the final row.
        RecyclerView.ItemDecoration builder = new FlexibleItemDecoration(this)
                .withDefaultDivider(LayoutIds.DEVICE_DATA_ITEM_ROW, LayoutIds.DEVICE_DATA_ITEM_HEADER, LayoutIds.DEVICE_DATA_ITEM_DETAILS)
                .withDrawDividerOnLastItem(true);
        contentList.addItemDecoration(builder);
        contentAdapter = new DeviceViewAdapter(this);
        contentList.setAdapter(contentAdapter);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.ACTIVITY_EXISTING_WIRELESS_DEVICE_DATA);
    }

    /**
     * Each call appends and never replaces. A WtrDevice adds one view, plus an RSSI view and a
     * battery debug view in development or testing builds, so three views in total. A WbuDevice
     * adds the gateway details view. Any other value, including null (instanceof is false for
     * null), adds the waiting view.
     */
    public void showDevice(BaseDevice baseDevice) {
        if (baseDevice instanceof WtrDevice) {
            contentAdapter.addView(ViewType.WIRELESS_DEVICE_VIEW);
            if (AppChecks.isDevelopmentOrTesting()) {
                contentAdapter.addView(ViewType.WIRELESS_DEVICE_RSSI_VIEW);
                contentAdapter.addView(ViewType.WTR_BATTERY_DEBUG_VIEW);
            }
        } else if (baseDevice instanceof WbuDevice) {
            contentAdapter.addView(ViewType.GATEWAY_DETAILS_VIEW);
        } else {
            contentAdapter.addView(ViewType.WAITING_FOR_MORE_DATA_VIEW);
        }
    }

    /**
     * Appends to whatever is already shown.
     */
    public void showNoBeaconSignal() {
        contentAdapter.addView(ViewType.NO_BEACON_SIGNAL_DETECTED_VIEW);
    }
}
