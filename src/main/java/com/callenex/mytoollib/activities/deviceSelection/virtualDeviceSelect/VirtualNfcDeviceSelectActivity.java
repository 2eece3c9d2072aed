/*
 * Device selection screen for NFC devices, with the same structure as the Bluetooth one. The
 * presenter is built with NFC connectivity and drives which fragment fills the container.
 * showVariantHint shows a DeviceListFragment and showVersionHint a DeviceSelectionFragment, each
 * wired to the presenter as its listener and through
 * VirtualDeviceSelectActivity.WeakPresenterHolder. Only the list currently shown receives updates.
 * Back presses are passed to the presenter, and refresh shows an error dialog.
 */
package com.callenex.mytoollib.activities.deviceSelection.virtualDeviceSelect;

import app.deviceselect.DeviceSelectionPresenter;
import app.deviceselect.DeviceSelectionView;

import device.selection.ui.DeviceListFragment;
import device.selection.ui.DeviceSelectionFragment;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexTitleHeader;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import app.ui3.IconDialogBuilder;

import app.strings.AppUtils;

import java.util.List;

public class VirtualNfcDeviceSelectActivity extends BaseActivity implements DeviceSelectionView {

    private CallenexTitleHeader titleHeader;


    private DeviceSelectionPresenter presenter;
    private int containerId;
    /**
     * Every switch clears both fields first, so no more than one of them is ever set.
     */
    private DeviceListFragment deviceListFragment;
    private DeviceSelectionFragment nfcListFragment;


    @Override
    protected void initLayout(){
        //creates presenter
        presenter = new DeviceSelectionPresenter(CallenexDeviceDescription.DeviceConnectivityType.NFC);
        setPresenter(presenter);
    }
    @Override
    protected void initContentView() {
        //inflate layout
        setContentView(LayoutIds.activity_virtual_device_select);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearFragments();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initPresenter() {
        containerId = ViewIds.fragment_container;
        titleHeader = (CallenexTitleHeader) findViewById(ViewIds.title_header);
    }



    private void showDeviceList(){
        clearFragments();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        deviceListFragment = new DeviceListFragment();
        // The holder is borrowed from the Bluetooth selection activity, so the callback reaches
        // the presenter only while the presenter is still reachable elsewhere.
        deviceListFragment.setActivityCallback(new VirtualDeviceSelectActivity.WeakPresenterHolder(presenter));
        deviceListFragment.setListener(presenter);
        transaction.replace(containerId,deviceListFragment);
        transaction.commit();
    }

    private void showNfcList(){
        clearFragments();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        nfcListFragment = new DeviceSelectionFragment();
        nfcListFragment.setActivityCallback(new VirtualDeviceSelectActivity.WeakPresenterHolder(presenter));
        nfcListFragment.setListener(presenter);
        transaction.replace(containerId,nfcListFragment);
        transaction.commit();
    }

    private void showErrorDialog(Activity activity, String title, String message, String closeString){
        //show dialog
        IconDialogBuilder uiDialogBuilder = new IconDialogBuilder(activity);
        uiDialogBuilder.setTitle(title);
        uiDialogBuilder.setMessage(message);
        uiDialogBuilder.withDefaultIcon();
        //set buttons
        uiDialogBuilder.setNeutralButton(closeString, (dialog, which) -> dialog.cancel());
        Dialog uiDialog = uiDialogBuilder.create();
        uiDialog.show();
        // If the divider name does not resolve, the id is 0, findViewById returns null, and the
        // color change is skipped.
        int dividerId = uiDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = uiDialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(ColorIds.title_divider));
        }
    }

    /**
     * Calls clearListeners on each fragment still held, then drops both references. With nothing
     * shown, it only sets two fields to null that are already null.
     */
    private void clearFragments(){
        if(deviceListFragment != null){
            deviceListFragment.clearListeners();
        }
        if(nfcListFragment != null){
            nfcListFragment.clearListeners();
        }
        deviceListFragment = null;
        nfcListFragment = null;
    }


    @Override
    public void showTitle(String title){
        titleHeader.setText(title);
    }

    @Override
    public void refresh(){
        // The resources are read before posting; the dialog itself is created and shown on the UI
        // thread.
        String title = AppUtils.getResString(StringIds2.error_title);
        String closeString = AppUtils.getResString(StringIds2.dialog_close);
        String message = AppUtils.getResString(StringIds2.device_selection_error);
        VirtualNfcDeviceSelectActivity activity = this;
        runOnUiThread(() -> activity.showErrorDialog(activity,title,message,closeString));
    }

    @Override
    public void showVariants(List deviceVariants) {
        // With the version list shown, or no list at all, incoming variants are ignored.
        if (deviceListFragment != null){
            deviceListFragment.updateDevices(deviceVariants);
        }
    }

    @Override
    public void showVersions(List versions) {
        // Versions reach the screen only while the DeviceSelectionFragment is the list currently
        // shown.
        if(nfcListFragment != null){
            nfcListFragment.updateDevices(versions);
        }
    }

    @Override
    public void showVariantHint() {
        showDeviceList();
    }

    @Override
    public void showVersionHint() {
        showNfcList();
    }

    @Override
    public void goBackIfEnabled() {
        presenter.handleBack();
    }

    @Override
    public void onBackPressed(){
        goBackIfEnabled();
    }
}
