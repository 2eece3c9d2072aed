/*
 * Device selection screen for Bluetooth devices. The DeviceSelectionPresenter registered in
 * initLayout decides which list appears: showVariantHint switches to a DeviceListFragment and
 * showVersionHint to a DeviceSelectionFragment. Each new fragment gets the presenter as its
 * listener and a WeakPresenterHolder as its callback, and it replaces the container's contents.
 * Because every switch first clears both fields, list updates reach only the list currently shown.
 * Back presses go to the presenter, and refresh shows an error dialog on the UI thread.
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

import java.lang.ref.WeakReference;
import java.util.List;

public class VirtualDeviceSelectActivity extends BaseActivity implements DeviceSelectionView {

    private CallenexTitleHeader titleHeader;


    private DeviceSelectionPresenter presenter;
    private int containerId;
    /**
     * At most one of these two fields is non-null at a time, because each switch clears both
     * before setting one.
     */
    private DeviceListFragment deviceListFragment;
    private DeviceSelectionFragment nfcListFragment;


    @Override
    protected void initLayout(){
        //creates presenter
        presenter = new DeviceSelectionPresenter(CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH);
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



    /**
     * The new fragment is wired to the presenter twice: directly as its listener, and through a
     * weak holder that can call loadItems.
     */
    private void showDeviceList(){
        clearFragments();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        deviceListFragment = new DeviceListFragment();
        deviceListFragment.setActivityCallback(new WeakPresenterHolder(presenter));
        deviceListFragment.setListener(presenter);
        transaction.replace(containerId,deviceListFragment);
        transaction.commit();
    }

    private void showNfcList(){
        clearFragments();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        nfcListFragment = new DeviceSelectionFragment();
        nfcListFragment.setActivityCallback(new WeakPresenterHolder(presenter));
        nfcListFragment.setListener(presenter);
        transaction.replace(containerId,nfcListFragment);
        transaction.commit();
    }

    private void showErrorDialog(Activity activity,String title,String message,String closeString){
        //show dialog
        IconDialogBuilder uiDialogBuilder = new IconDialogBuilder(activity);
        uiDialogBuilder.setTitle(title);
        uiDialogBuilder.setMessage(message);
        uiDialogBuilder.withDefaultIcon();
        //set buttons
        uiDialogBuilder.setNeutralButton(closeString, (dialog, which) -> dialog.cancel());
        Dialog uiDialog = uiDialogBuilder.create();
        uiDialog.show();
        // The title divider is found by its resource name. An unknown name gives id 0 and a null
        // view, and then the recoloring is skipped.
        int dividerId = uiDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = uiDialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(ColorIds.title_divider));
        }
    }

    /**
     * Detaches the listeners of any fragment still held, then forgets both. A null field is
     * skipped, so the call also works when no list is shown; onDestroy calls it after
     * super.onDestroy.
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
        // The strings are looked up on the calling thread; only building and showing the dialog is
        // posted to the UI thread.
        String title = AppUtils.getResString(StringIds2.error_title);
        String closeString = AppUtils.getResString(StringIds2.dialog_close);
        String message = AppUtils.getResString(StringIds2.device_selection_error);
        VirtualDeviceSelectActivity activity = this;
        runOnUiThread(() -> activity.showErrorDialog(activity,title,message,closeString));
    }

    @Override
    public void showVariants(List deviceVariants) {
        // Variants that arrive while the version list is shown, or before any list is shown, are
        // dropped.
        if (deviceListFragment != null){
            deviceListFragment.updateDevices(deviceVariants);
        }
    }

    @Override
    public void showVersions(List versions) {
        // Versions are passed on only while the DeviceSelectionFragment is the list being shown.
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

    /**
     * Holds the presenter through a WeakReference, so a fragment that keeps this callback does not
     * itself keep the presenter reachable. invokePresenter calls loadItems only while the
     * reference is not yet cleared; after that it does nothing.
     */
    public static class WeakPresenterHolder{
        private WeakReference presenterRef;

        public WeakPresenterHolder(DeviceSelectionPresenter presenter) {
            presenterRef = new WeakReference(presenter);
        }

        public void  invokePresenter(){
            if(presenterRef.get() != null){
                ((DeviceSelectionPresenter) presenterRef.get()).loadItems();
            }
        }
    }

}
