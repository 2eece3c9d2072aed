/*
 * Reads a scan type from the launching intent and hands it to a BluetoothScanController. A single
 * retry button asks the controller to restart the scan. The controller is created and registered
 * with the base class in initLayout. The button is bound in initPresenter, and onCreate relies on
 * the controller already existing.
 */
package com.callenex.mytoollib.activities.misc.bluetoothScanTimeout;

import bluetooth.ScanActivityType;

import app.bluetooth3.BluetoothScanController;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;

import app.ui.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexButton;

import app.mvp.BaseView;

public class BluetoothScanTimeoutActivity extends BaseActivity implements BaseView
{

    private BluetoothScanController presenter;

    private CallenexButton retryButton;


    @Override
    protected void initLayout()
    {
        // Kept in a field because both onCreate and the retry listener read it later.
        presenter = new BluetoothScanController();
        setPresenter(presenter);
    }


    @Override
    protected void initContentView()
    {
        setContentView(LayoutIds.f);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        final ScanActivityType type = ScanActivityType.fromIntent(intent);
        // This is the same ordering rule as elsewhere: the controller comes from initLayout
        // and must exist before this call.
        presenter.setScanType(type);
    }


    @Override
    protected void initPresenter()
    {
        (retryButton = findViewById(ViewIds.s1)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The field is read at tap time, so the call goes to the controller that
                // initLayout created.
                presenter.restartScan();
            }
        });
    }

}
