/*
 * Shows three save buttons (online, local and named) and forwards each click to the presenter
 * built in initLayout, which does the actual saving. The named button starts hidden, and the other
 * code decides later, through the two public setters, whether it appears and whether online saving
 * may be used.
 */
package com.callenex.mytoollib.activities.deviceManagement.configSave.chooseConfigSaveMethod;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import app.mvp.BaseView;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexButton;

import savemethod.ConfigSaveMethodPresenter;

/**
 * Choose how the configuration of the adjusted device can be saved.
 */

public class ChooseConfigSaveMethodActivity extends BaseActivity implements BaseView {

    /**
     * Created in initLayout and registered with setPresenter; the click listeners read it only
     * when a click happens, so it must be set before the user can press anything.
     */
    private ConfigSaveMethodPresenter presenter;
    private CallenexButton saveOnlineButton;
    private CallenexButton saveLocalButton;
    private CallenexButton saveNamedButton;

    public void setNamedButtonVisible(boolean visible) {
        // GONE also removes the button from the layout, so no empty gap is left where it was.
        saveNamedButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSaveOnlineButtonEnabled(boolean enabled) {
        saveOnlineButton.setEnabled(enabled);
    }

    @Override
    protected void initLayout() {
        presenter = new ConfigSaveMethodPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        // findViewById returns null until the layout from initContentView has been set.
        saveOnlineButton = (CallenexButton)findViewById(ViewIds.choose_save_online_button);
        saveOnlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSaveOnlineClicked();
            }
        });

        saveLocalButton = (CallenexButton)findViewById(ViewIds.choose_save_local_button);
        saveLocalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSaveLocalClicked();
            }
        });

        saveNamedButton = (CallenexButton)findViewById(ViewIds.choose_save_named_button);
        saveNamedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSaveNamedClicked();
            }
        });

        // Hidden from the start; only setNamedButtonVisible(true) brings it back.
        saveNamedButton.setVisibility(View.GONE);
    }


    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activity_choose_config_save_method);
    }
}
