/*
 * Hosts a list fragment and a detail fragment and acts as the DeviceScreen for a
 * DeviceConfigurePresenter. Nearly every view call is passed unchanged to the ControlFragment,
 * while loaded items go to the ElementListFragment. getPresenter exposes the same presenter
 * through ScreenProvider. Each resume checks the launching intent for a flag to apply the
 * configuration directly and, if it is set, stops the connection. Back presses refresh the
 * connection instead of leaving the screen.
 */
package com.callenex.mytoollib.activities.deviceManagement.deviceConfigureSelection;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import app.device.connection.ConnectionStateActivity;

import java.util.ArrayList;
import java.util.List;

import app.device.screen.DeviceConfigurePresenter;
import app.device.screen.DeviceScreen;
import app.device.screen.DeviceScreenContract;
import app.device.screen.ScreenProvider;

import app.ui4.ControlFragment;
import app.ui4.ElementListFragment;

/**
 * Shows a list fragment and a detail fragment for configuring the device.
 */

public class DeviceConfigureSelectionActivity extends ConnectionStateActivity
        implements DeviceScreen,ScreenProvider {

    private ElementListFragment listFragment;
    private ControlFragment detailFragment;
    /* package */ DeviceConfigurePresenter presenter;

    private void applyConfigurationIfRequested() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to false, so a plain launch never stops the connection.
            boolean isApplyConfiguration = intent.getBooleanExtra("INTENT_EXTRA_APPLY_CONFIGURATION_DIRECTLY", false);
            if (isApplyConfiguration) {
                // Runs on every onResume, so as long as the intent keeps the flag, returning to
                // this screen stops the connection again.
                presenter.stopConnection();
            }
        }
    }

    @Override
    public void showSpinner() { detailFragment.showSpinner(); }
    @Override
    public void hideSpinner() { detailFragment.hideSpinner(); }

    @Override
    public void setProgress(int percentage, int displayMode) {
        detailFragment.setProgress(percentage, displayMode);
    }
    @Override
    public void showDialog() { detailFragment.showDialog(); }
    @Override
    public void showMessage(int textId) { detailFragment.showMessage(textId); }
    @Override
    public void showTitle(String newTitle) { detailFragment.showTitle(newTitle); }

    /**
     * Connection state changes produce no visible change on this screen.
     */
    @Override
    public void updateConnectionState(ConnectionState newState) {

    }

    @Override
    public void finishScreen() { detailFragment.finishScreen(); }

    @Override
    public void showNextStep() { detailFragment.showNextStep(); }


    @Override
    protected void initLayout() {
        presenter = new DeviceConfigurePresenter();
        setPresenter(presenter);
    }

    @Override
    public void showError() { detailFragment.showError(); }

    @Override
    public void navigateTo(String task) { detailFragment.navigateTo(task); }

    @Override
    public void clearScreen() { detailFragment.clearScreen(); }

    @Override
    public void restartScreen() { detailFragment.restartScreen(); }

    @Override
    public void onItemsLoaded(List items) {
        listFragment.onItemsLoaded(items);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back does not close the activity here; the
        // presenter decides what happens next.
        presenter.refreshConnection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyConfigurationIfRequested();
    }

    @Override
    protected void initPresenter() {
        // Create list fragment.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        listFragment = new ElementListFragment();
        transaction.replace(ViewIds.device_configure_list_container, listFragment);
        transaction.commit();

        // Create detail fragment.
        transaction = getFragmentManager().beginTransaction();
        detailFragment = new ControlFragment();
        transaction.replace(ViewIds.device_configure_detail_container, detailFragment);
        transaction.commit();
    }

    @Override
    public void showDetails() {
        detailFragment.showDetails();
    }

    @Override
    public void hideDetails() {
        detailFragment.hideDetails();
    }

    @Override
    public void refreshList() {
        // Refreshing runs the presenter's onStart again, which is expected to reload the items
        // through onItemsLoaded.
        presenter.onStart();
    }


    @Override
    public void clearList() {
        // An empty raw list empties the list fragment without involving the presenter.
        listFragment.onItemsLoaded(new ArrayList());
    }


    @Override
    public DeviceScreenContract getPresenter() {
        return presenter;
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activity_device_configure_selection);
    }
}
