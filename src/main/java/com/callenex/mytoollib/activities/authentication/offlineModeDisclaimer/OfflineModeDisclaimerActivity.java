/*
 * Shows an offline-mode disclaimer screen whose single continue button hands control to its
 * presenter. initLayout creates the presenter and registers it with the base activity,
 * initContentView sets the layout, and initPresenter looks up the button in that layout and binds
 * its click.
 */
package com.callenex.mytoollib.activities.authentication.offlineModeDisclaimer;

import app.mvp.BaseView;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.View;

import offlinedisclaimer.OfflineModeDisclaimerPresenter;

import com.callenex.mytoollib.customui.CallenexButton;

public class OfflineModeDisclaimerActivity extends BaseActivity implements BaseView {
    private OfflineModeDisclaimerPresenter presenter;
    private CallenexButton continueButton;

    @Override
    protected void initLayout() {
        // The assignment inside the call keeps a typed reference for the click handler, while the
        // base activity receives the same instance.
        setPresenter(presenter = new OfflineModeDisclaimerPresenter());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initPresenter() {
        // Relies on the content view from initContentView, since findViewById returns null before
        // setContentView.
        continueButton = findViewById(ViewIds.disclaimerContinueButton);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onContinue();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activityOfflineModeDisclaimer);
    }
}
