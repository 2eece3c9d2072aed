/*
 * Shows firmware update details by swapping one container between a FirmwareInfoFragment and a
 * TransmitterUpdateListFragment. The info fragment shows local and remote info lists; the other
 * shows transmitter rows. The transmitterListShown flag records which one is on screen, so that
 * back from the transmitter list returns through presenter.showUpdates instead of leaving the
 * activity. Callbacks from both fragments are forwarded to the FirmwareUpdatePresenter.
 */
package com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.updateDetails;

import com.callenex.mytoollib.R;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import app.device.connection.DeviceCheckActivity;
import app.mvp.BaseView;

import firmware.FirmwareUpdatePresenter;
import firmware.ui.FirmwareInfoFragment;
import firmware.ui.TransmitterUpdateListFragment;

import java.util.ArrayList;

public class UpdateDetailsActivity extends DeviceCheckActivity implements BaseView,
FirmwareInfoFragment.InfoListener, TransmitterUpdateListFragment.ActionListener {

    private FirmwareUpdatePresenter presenter;
    private int containerId;
    private FragmentManager fragmentManager = null;
    private FragmentTransaction transaction = null;
    /**
     * Set true only by showTransmitterList and false only by showLocalAndRemoteInfo.
     */
    boolean transmitterListShown = false;


    @Override
    protected void initLayout() {
        this.presenter = new FirmwareUpdatePresenter();
        setPresenter(this.presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        containerId = R.id.container;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_fw_update_details);
    }

    /**
     * Both lists are passed as parcelable array list arguments, set after commit in the same call,
     * before the fragment is added.
     */
    public void showLocalAndRemoteInfo(ArrayList local, ArrayList remote){
        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();

        Fragment fragment = new FirmwareInfoFragment();
        transaction.replace(containerId, fragment);
        transaction.commit();

        transmitterListShown = false;

        Bundle data = new Bundle();
        data.putParcelableArrayList("BUNDLE_EXTRA_LOCAL_INFO_ROWS", local);
        data.putParcelableArrayList("BUNDLE_EXTRA_REMOTE_INFO_ROWS", remote);
        fragment.setArguments(data);
    }

    public void showTransmitterList(ArrayList rows){
        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();

        Fragment fragment = new TransmitterUpdateListFragment();
        transaction.replace(containerId, fragment);
        transaction.commit();

        transmitterListShown = true;

        Bundle data = new Bundle();
        data.putParcelableArrayList("BUNDLE_EXTRA_TRANSMITTER_ROWS", rows);
        fragment.setArguments(data);
    }

    @Override
    public void onBackPressed() {
        // After showTransmitterList, back calls onActionClicked and so presenter.showUpdates. The
        // flag turns false again only when the presenter calls showLocalAndRemoteInfo. Otherwise
        // the default back handling runs.
        if(transmitterListShown){
            onActionClicked();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActionClicked() {
        this.presenter.showUpdates();
    }

    @Override
    public void onInstallClicked() {
        this.presenter.startLocalUpdate();
    }

    @Override
    public void onDismissClicked() {
        this.presenter.startRemoteUpdate();
    }

    @Override
    public void onDetailsClicked() {
        this.presenter.showTransmitterUpdates();
    }
}
