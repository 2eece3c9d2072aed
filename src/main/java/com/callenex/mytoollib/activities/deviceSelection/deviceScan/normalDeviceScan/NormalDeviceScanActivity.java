/*
 * Standard Bluetooth device scan screen on the shared scan activity. createPresenter supplies a
 * BluetoothScanController and keeps it in a field, so the scan button wired in initPresenter can
 * reach it.
 */
package com.callenex.mytoollib.activities.deviceSelection.deviceScan.normalDeviceScan;

import devicescan.BaseScanActivity;
import devicescan.ScanView;

import app.bluetooth.BluetoothScanController;

import app.res.ids.ViewIds;

import android.view.View;

import com.callenex.mytoollib.customui.CallenexButton;

import app.mvp.MvpViewPresenter;

public class NormalDeviceScanActivity extends BaseScanActivity implements ScanView {
    private CallenexButton scanButton;

    private BluetoothScanController scanPresenter;










    @Override
    protected MvpViewPresenter createPresenter(){
        scanPresenter = new BluetoothScanController();
        return scanPresenter;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        scanButton = (CallenexButton) findViewById(ViewIds.scan_button);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing this button stops the running scan; it does not start one.
                scanPresenter.stopScan();
            }
        });

    }


}
