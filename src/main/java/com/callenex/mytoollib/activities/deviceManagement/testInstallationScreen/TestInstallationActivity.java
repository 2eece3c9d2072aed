/*
 * Installation test screen whose four buttons forward taps to DeviceStatusPresenter. Only the
 * first button, which begins the device search, is visible at start. The other three start hidden
 * (GONE, taking no space). Each is shown or hidden when the presenter reports through
 * DeviceControlView whether its matching unit is active.
 */
package com.callenex.mytoollib.activities.deviceManagement.testInstallationScreen;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexButton;

import app.device.DeviceStatusPresenter;
import app.device.DeviceControlView;

/**
 * @file TestInstallationActivity.java
 * @brief used for control device operation when installing
 *
 */

public class TestInstallationActivity extends BaseActivity implements DeviceControlView {
    private DeviceStatusPresenter presenter;
    private CallenexButton startButton;
    private CallenexButton stopButton;
    private CallenexButton cancelButton;
    private CallenexButton testButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The presenter is created here; the click handlers set up in initPresenter read it only when
     * tapped.
     */
    @Override
    protected void initLayout() {
        presenter = new DeviceStatusPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void initPresenter() {
        startButton = findViewById(ViewIds.f0);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.beginSearch();
            }
        });

        stopButton = findViewById(ViewIds.x1);
        stopButton.setVisibility(View.GONE);
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startSync();
            }
        });

        cancelButton = findViewById(ViewIds.z1);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.stopSync();
            }
        });

        testButton = findViewById(ViewIds.L0);
        testButton.setVisibility(View.GONE);
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.cancelSearch();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.e0);
    }

    /**
     * The wireless base state drives cancelButton, whose tap calls stopSync.
     */
    @Override
    public void setWirelessBaseActive(boolean active) {
        if (active) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * The transmitter state drives testButton, whose tap calls cancelSearch.
     */
    @Override
    public void setTransmitterActive(boolean active) {
        if (active) {
            testButton.setVisibility(View.VISIBLE);
        } else {
            testButton.setVisibility(View.GONE);
        }
    }

    /**
     * The control unit state drives stopButton, whose tap calls startSync.
     */
    @Override
    public void setControlUnitActive(boolean active) {
        if (active) {
            stopButton.setVisibility(View.VISIBLE);
        } else {
            stopButton.setVisibility(View.GONE);
        }
    }
}
