/*
 * Lets the user retry a scan whose type is read from the launching intent. A
 * BluetoothScanFailurePresenter is created and registered in initLayout, receives the type as its
 * scan mode in onCreate, and gets retryScan calls from the retry button. initPresenter binds the
 * button and the progress bar and hides the bar until showLoading runs.
 */
package com.callenex.mytoollib.activities.misc.bluetoothScanFailure;

import bluetooth.ScanActivityType;

import app.bluetooth2.BluetoothScanFailurePresenter;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;

import app.ui.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.callenex.mytoollib.customui.CallenexButton;

import app.mvp.BaseView;

public class BluetoothScanFailureActivity extends BaseActivity implements BaseView
{


    private BluetoothScanFailurePresenter presenter;

    private CallenexButton retryButton;
    private ProgressBar progressBar;



    /**
     * Both views are assigned only in initPresenter, so calling this before that throws a
     * NullPointerException. Nothing in this class shows the button again or hides the bar again.
     */
    public void showLoading()
    {
        retryButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initLayout()
    {
        presenter = new BluetoothScanFailurePresenter();
        setPresenter(presenter);
    }


    @Override
    protected void initContentView()
    {
        setContentView(LayoutIds.e);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        final ScanActivityType type = ScanActivityType.fromIntent(intent);
        // The presenter is assigned only in initLayout, so that must have run before this
        // point or this line throws.
        presenter.setScanMode(type);
    }


    @Override
    protected void initPresenter()
    {
        retryButton = findViewById(ViewIds.s1);
        retryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The presenter field is read when the button is tapped, not when the listener is
                // built, so the call goes to whatever initLayout stored.
                presenter.retryScan();
            }
        });

        progressBar = findViewById(ViewIds.t2);
        // Starts as GONE, so it takes no layout space. showLoading is what makes it visible.
        progressBar.setVisibility(View.GONE);
    }

}
