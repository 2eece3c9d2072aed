/*
 * Shows a screen with two buttons that control a scan run by a StartScreen controller: the primary
 * button pauses the scan, the secondary one starts it, and the back key stops it. The controller
 * is built and registered as the presenter in initLayout, and the button listeners read the
 * controller field only when clicked, so it only has to exist by the first click.
 */
package com.callenex.mytoollib.activities.deviceManagement.mineToComplete;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexButton;

import app.screens.StartScreen;

public class MineToCompleteActivity extends BaseActivity {

    private CallenexButton primaryButton;
    private CallenexButton secondaryButton;

    private StartScreen controller;

    @Override
    protected void initLayout()
    {
        this.controller = new StartScreen();
        this.setPresenter(this.controller);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.j0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setBackEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back stops the scan instead of closing the screen through the
        // default handling.
        this.controller.stopScan();
    }

    @Override
    protected void initPresenter() {
        this.primaryButton = this.findViewById(ViewIds.T0);
        this.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.pauseScan();
            }
        });

        this.secondaryButton = this.findViewById(ViewIds.N0);
        this.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.startScan();
            }
        });
    }
}
