/*
 * Shows the transmitter setup completion screen and hands its back and continue actions to a
 * TransmitterSetupCompleteSteps presenter. initLayout creates that presenter and registers it.
 * initPresenter wires the continue button to it, and the button handler reads wizardSteps when it
 * is clicked.
 */
package com.callenex.mytoollib.activities.deviceManagement.transmitterSetupComplete;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexButton;

import complete.TransmitterSetupCompleteSteps;

public class TransmitterSetupCompleteActivity extends BaseActivity {

    private TransmitterSetupCompleteSteps wizardSteps;

    private CallenexButton continueButton;

    @Override
    protected void initLayout() {
        wizardSteps = new TransmitterSetupCompleteSteps();
        setPresenter(wizardSteps);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so system back never closes the screen by itself; the presenter
        // decides what back does.
        wizardSteps.onBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackEnabled(false);
    }

    @Override
    protected void initPresenter() {
        continueButton = findViewById(ViewIds.setupCompleteButton);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wizardSteps.onContinue();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.transmitterSetupComplete);
    }

}
