/*
 * Lists the device's wireless transmitters, one BatteryDetailView row each, inside a LinearLayout.
 * The presenter fills the list through showTransmitters, and the refresh button asks the presenter
 * for new data; the close button just finishes the activity. Each showTransmitters call rebuilds
 * the container from scratch, so rows never accumulate across refreshes. An empty-state view sits
 * in the container as its first child and is shown only when the list is empty.
 */
package com.callenex.mytoollib.activities.deviceManagement.torleFen;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.models.device.WirelessTransmitterData;

import app.device.connection.DeviceCheckActivity;

import app.ui3.BatteryDetailView;

import app.mvp.BaseView;

import torlefen.DeviceTransmittersPresenter;

import app.strings.AppUtils;

import java.util.List;

/**
 * @file     DeviceTorleFenActivity.java
 * @brief    provides user interface listing the wireless transmitters
 *           of the device
 */

public class DeviceTorleFenActivity extends DeviceCheckActivity implements BaseView {
    private DeviceTransmittersPresenter presenter;
    private LinearLayout transmitterContainer;
    private CallenexButton closeButton;
    private CallenexButton refreshButton;
    /**
     * Recreated by every clearTransmitterViews call and kept as the container's first child.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        presenter = new DeviceTransmittersPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void initPresenter() {
        transmitterContainer = findViewById(ViewIds.E8);

        closeButton = findViewById(ViewIds.B);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshButton = findViewById(ViewIds.a1);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refresh();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.x);
    }

    /**
     * Removes all rows and inflates a fresh, hidden empty-state view. It is inflated without a
     * parent, so the container's default layout parameters apply when it is added.
     */
    private void clearTransmitterViews() {
        transmitterContainer.removeAllViews();
        emptyView = getLayoutInflater().inflate(LayoutIds.N3, null, false);
        transmitterContainer.addView(emptyView);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Raw list whose elements must be WirelessTransmitterData. An empty list shows the empty-state
     * view and keeps refresh enabled.
     */
    public void showTransmitters(List transmitters) {
        clearTransmitterViews();

        // The list must not be null, since size() is called on it directly; an empty list is
        // allowed.
        boolean isTransmitterAvailable = (transmitters.size() > 0);

        if (isTransmitterAvailable) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // The cast is unchecked, so an element of another type fails with ClassCastException when
        // the loop reads it.
        for (WirelessTransmitterData data : (List<WirelessTransmitterData>)transmitters) {
            final BatteryDetailView detailView = new BatteryDetailView(this);
            detailView.setOnline(data.isOnline());
            detailView.setName(data.getName());
            detailView.setTransmitterId(data.getId());
            detailView.setMacAddress(data.getMacAddress().asString());
            detailView.setBatteryLevel(data.getBatteryLevel());
            detailView.setBatteryAlarm(data.getBatteryAlarm());
            detailView.setFirmwareIdAndVersion(data.getFirmwareId(), data.getFirmwareVersion());

            // For an offline transmitter, the name set above is replaced with a fixed resource
            // string, while ID, MAC address, battery and firmware still show.
            if (!data.isOnline())
                detailView.setName(AppUtils.getResString(StringIds.Sc));

            transmitterContainer.addView(detailView);
        }

        // The refresh button stays enabled so a new list can be requested after an empty result.
        refreshButton.setEnabled(true);
    }
}
