/*
 * Shows a session-expired notice with one OK button that hands control to the presenter. Back
 * navigation is turned off through the base activity, and the button is looked up and bound in
 * initPresenter after initContentView sets the layout.
 */
package com.callenex.mytoollib.activities.authentication.sessionExpiredScreen;

import app.mvp.BaseView;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexButton;

import sessionexpired.SessionExpiredPresenter;

public class SessionExpiredActivity extends BaseActivity implements BaseView {
    private SessionExpiredPresenter presenter;
    private CallenexButton okButton;

    @Override
    protected void initLayout() {
        setPresenter(presenter = new SessionExpiredPresenter());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disables back through the base activity's setting, leaving the OK button as the way
        // forward.
        setBackEnabled(false);
    }

    @Override
    protected void initPresenter() {
        okButton = findViewById(ViewIds.sessionExpiredButton);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onOk();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activitySessionExpired);
    }
}
