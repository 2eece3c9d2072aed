/*
 * Shows a screen that blocks further use until the user acts on an update. The layout holds a
 * button, and tapping it hands control to UpdateRequiredPresenter.continueUpdate.
 */
package com.callenex.mytoollib.activities.authentication.updateRequired;

import app.mvp.BaseView;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.ui.BaseActivity;
import update.UpdateRequiredPresenter;

import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexButton;

public class UpdateRequiredActivity extends BaseActivity implements BaseView {
    private CallenexButton button;
    private UpdateRequiredPresenter presenter;

    @Override
    protected void initLayout() {
        // The presenter is stored in a field as well as registered with the base activity, because
        // the click handler below calls it directly.
        presenter = new UpdateRequiredPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activityUpdateRequired);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns off back navigation through the base activity while this screen is shown.
        setBackEnabled(false);
    }

    @Override
    protected void initPresenter() {
        // Needs the layout from initContentView to be set first, or the button is null here.
        button = (CallenexButton) findViewById(ViewIds.updateButton);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.continueUpdate();
            }
        });
    }

}
