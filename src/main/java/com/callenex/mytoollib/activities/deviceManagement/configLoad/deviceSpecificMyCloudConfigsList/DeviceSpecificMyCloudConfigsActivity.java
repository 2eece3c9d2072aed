/*
 * Lists the device's cloud configurations from ConfigListPresenter in a RecyclerView. The adapter
 * is wrapped in a StateAdapter that swaps in loading, error or empty views. The presenter drives
 * the screen through showConfigs, showLoadError and setWirelessTransmitter, and each item's edit
 * or apply action is routed back to the presenter. close() lays a message over the root layout
 * rather than finishing the activity.
 */
package com.callenex.mytoollib.activities.deviceManagement.configLoad.deviceSpecificMyCloudConfigsList;

import app.configlist.ConfigActionListener;
import app.configlist.ConfigListAdapter;
import app.configlist.ConfigListPresenter;
import app.configlist.ConfigListView;
import app.configs.ConfigItem;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui.BaseActivity;
import app.ui3.BoldLabelView;
import ui.recycler.StateAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DeviceSpecificMyCloudConfigsActivity extends BaseActivity implements ConfigListView {

    private ConfigListPresenter presenter;
    private ConfigListAdapter configAdapter;
    private StateAdapter statusManager;
    /**
     * The same list instance is handed to the adapter in initPresenter, so it is refilled in place
     * rather than reassigned.
     */
    private List configs;
    private BoldLabelView messageView;
    private RelativeLayout container;

    @Override
    protected void initLayout() {
        presenter = new ConfigListPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activityDeviceSpecificMyCloudConfigs);
    }

    @Override
    public void setWirelessTransmitter(boolean isTransmitter) {
        // Editing follows the transmitter flag, while the per-item actions are hidden in either
        // case.
        configAdapter.setEditable(isTransmitter);
        configAdapter.setActionsVisible(false);
    }

    @Override
    public void showConfigs(List configs) {
        this.configs.clear();
        this.configs.addAll(configs);
        configAdapter.notifyDataSetChanged();

        // The state follows the new list: for example, zero items shows the empty view, while
        // three items show the normal list.
        if(configs.size() == 0) {
            statusManager.setState(StateAdapter.State.EMPTY);
        } else {
            statusManager.setState(StateAdapter.State.NORMAL);
        }
    }

    @Override
    public void showLoadError() {
        statusManager.setState(StateAdapter.State.ERROR);
    }

    @Override
    public void hideProgress() {
        // Fades the message view built by close() out to fully transparent and gone, over a
        // duration of 200.
        AppUtils.fadeVisibility(messageView, View.GONE, 0.0f, 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        if (intent != null) {
            // Relies on presenter already existing, so initLayout must have run within
            // super.onCreate. The bulk-install extra becomes the presenter's last-state flag, and
            // it is false when absent.
            final boolean showAsLastState = intent.getBooleanExtra("INTENT_EXTRA_FOR_BULKINSTALL", false);
            presenter.setLastState(showAsLastState);
        }
    }

    @Override
    protected void initPresenter() {
        container = (RelativeLayout)findViewById(ViewIds.rootLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(ViewIds.configsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // These views are inflated against the RecyclerView to get its layout params but are not
        // attached. The StateAdapter shows them in place of the rows.
        View progressView = getLayoutInflater().inflate(LayoutIds.listLoading, recyclerView, false);
        View errorView = getLayoutInflater().inflate(LayoutIds.listError, recyclerView, false);
        View emptyView = getLayoutInflater().inflate(LayoutIds.listEmpty, recyclerView, false);

        configs = new ArrayList();
        configAdapter = new ConfigListAdapter(configs, new ConfigItemActionListener());
        statusManager = new StateAdapter(configAdapter, progressView, errorView, emptyView);

        recyclerView.setAdapter(statusManager);
        // The list stays in the loading state until the presenter calls showConfigs or
        // showLoadError.
        statusManager.setState(StateAdapter.State.LOADING);
    }

    @Override
    public void close() {
        // Any earlier message view is removed first, so repeated calls leave just one message on
        // screen.
        if (messageView != null) {
            container.removeView(messageView);
        }

        messageView = new BoldLabelView(getApplicationContext());
        messageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        messageView.setText(AppUtils.getResString(StringIds2.myCloudConfigsMessage));
        container.addView(messageView);

        AppUtils.fadeVisibility(messageView, View.VISIBLE, 1.0f, 200);
        // The message fades in to full opacity, and the soft keyboard is hidden.
        AppUtils.hideKeyboardFromActivity(this);
    }


    // Supporting classes

    private class ConfigItemActionListener implements ConfigActionListener {

        @Override
        public void onEdit(ConfigItem config) {
            // Passes adapter item taps to the presenter: edit goes to editConfig, and apply goes
            // to applyConfig.
            presenter.editConfig(config);
        }

        @Override
        public void onApply(ConfigItem config) {
            presenter.applyConfig(config);
        }
    }
}
