/*
 * Hosts the main device screen: it places six fragments into slots of its layout and acts as the
 * one DeviceCallbacks receiver, forwarding each device event to the fragment that owns that part
 * of the screen. It creates the DeviceControllerPresenter and exposes it to others through
 * ControllerProvider. A few events are handled here: a status change closes the screen, a post
 * result rebuilds it, item actions open or close a progress dialog, and a loaded list is rebuilt
 * into detail rows on the UI thread. The fragment fields stay null until initPresenter runs, so
 * any forwarded callback that arrives earlier throws a NullPointerException.
 */
package com.callenex.mytoollib.activities.deviceManagement.deviceMainScreen;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import android.app.FragmentTransaction;
import android.widget.LinearLayout;

import app.device.connection.ConnectionStateActivity;
import app.device.control.ControllerProvider;
import app.device.control.DeviceCallbacks;
import app.device.control.DeviceController;
import app.device.control.DeviceControllerPresenter;
import app.device.control.ValueUpdate;
import app.device.ui2.ControlFragment;
import app.device.ui2.DeviceDetailFragment;
import app.device.ui2.FirmwareFragment;
import app.device.ui2.MenuFragment;
import app.device.ui2.PanelFragment;
import app.device.ui2.SummaryFragment;
import app.device.wireless.DeviceIdentifier;
import app.mvp.DeviceFirmwarePair;
import app.strings.AppUtils;
import app.ui3.UpdateProgressDialog;

import com.callenex.mytoollib.customui.CallenexDetailRow;

import java.util.List;

public class DeviceMainScreenParentActivity extends ConnectionStateActivity implements DeviceCallbacks, ControllerProvider {

    /**
     * Set in initLayout and returned by getController, so callers get null before initLayout runs.
     */
    private DeviceControllerPresenter navigator;

    private PanelFragment panelFragment;

    private DeviceDetailFragment detailFragment;

    private SummaryFragment summaryFragment;

    private FirmwareFragment firmwareFragment;

    private MenuFragment menuFragment;

    private ControlFragment controlFragment;

    private LinearLayout detailRowsContainer;

    /**
     * At most one progress dialog is referenced at a time; showProgress dismisses the old one
     * before replacing it.
     */
    private UpdateProgressDialog pd;

    @Override
    public void updateConnectionState(ConnectionState connectionState) {

    }

    private void dismissProgress() {
        if (pd != null)
            pd.dismiss();
    }

    /**
     * Called directly from the item callbacks on whatever thread delivers them, unlike onItemAdd,
     * which posts its dismissal to the UI thread.
     */
    private void showProgress(final String s) {
        dismissProgress();
        pd = new UpdateProgressDialog(DeviceMainScreenParentActivity.this);
        pd.show();
        pd.showMessage(s);
    }


    /**
     * Each element must be a DeviceFirmwarePair whose first and second are Strings, or the loop or
     * the casts throw ClassCastException.
     */
    private void populateDetail(final List<DeviceFirmwarePair> detail) {

        // Clearing first makes each load replace the rows instead of appending to them; an empty
        // list leaves the container empty.
        detailRowsContainer.removeAllViews();

        for (DeviceFirmwarePair pair : detail) {

            CallenexDetailRow detailRow = new CallenexDetailRow(this);

            detailRow.setTitle((String) pair.first);
            detailRow.setValue((String) pair.second);

            detailRow.applyDefaultStyle();

            detailRow.setMaxLines(5);

            detailRowsContainer.addView(detailRow);
        }

    }

    /**
     * Returns the same presenter object that was passed to setPresenter, so the fragments and the
     * activity share one controller.
     */
    @Override
    public DeviceController getController() {
        return navigator;
    }

    @Override
    public void onStatusChanged() {
        // Ends the activity outright on any status change; no state is kept.
        finish();
    }

    @Override
    public void onPostResult() {
        // Rebuilds the activity, which runs setup again and creates a new presenter and new
        // fragments in place of the current ones.
        recreate();
    }

    /**
     * Mode, index, label and the later action callbacks such as play, pair and lock go only to the
     * menu fragment.
     */
    @Override
    public void onModeChanged(int value) {
        menuFragment.onModeChanged(value);
    }

    @Override
    public void onIndexChanged(int value) {
        menuFragment.onIndexChanged(value);
    }

    @Override
    public void onLabelChanged(String s) {
        menuFragment.onLabelChanged(s);
    }

    /**
     * Sync, bind, connect and message events go to the firmware fragment.
     */
    @Override
    public void onSync() {
        firmwareFragment.onSync();
    }

    @Override
    public void onUnbind() {
        firmwareFragment.onUnbind();
    }

    @Override
    public void onBind() {
        firmwareFragment.onBind();
    }

    /**
     * Load, save, search and navigation events go to the control fragment.
     */
    @Override
    public void onLoad() {
        controlFragment.onLoad();
    }

    @Override
    public void onSave() {
        controlFragment.onSave();
    }

    @Override
    public void onClearAll() {
        controlFragment.onClearAll();
    }

    @Override
    public void onSearch(String s) {
        controlFragment.onSearch(s);
    }

    @Override
    public void onInit() {
        firmwareFragment.onInit();
    }

    @Override
    public void onVerify() {
        firmwareFragment.onVerify();
    }

    @Override
    public void onOpen() {
        controlFragment.onOpen();
    }

    @Override
    public void onClose() {
        controlFragment.onClose();
    }

    @Override
    public void onNext() {
        controlFragment.onNext();
    }

    @Override
    public void onReset() {
        controlFragment.onReset();
    }

    @Override
    public void onBack() {
        controlFragment.onBack();
    }

    @Override
    public void askRetry() {
        controlFragment.askRetry();
    }

    @Override
    public void onTitleChanged(String s) {
        firmwareFragment.onTitleChanged(s);
    }

    @Override
    public void onConnect() {
        firmwareFragment.onConnect();
    }

    @Override
    public void onDisconnect() {
        firmwareFragment.onDisconnect();
    }

    @Override
    public void onRetry() {
        firmwareFragment.onRetry();
    }

    @Override
    public void onPlay() {
        menuFragment.onPlay();
    }

    @Override
    public void onPair() {
        menuFragment.onPair();
    }

    @Override
    public void onLock() {
        menuFragment.onLock();
    }

    @Override
    public void onApply() {
        menuFragment.onApply();
    }

    @Override
    public void onAccept() {
        menuFragment.onAccept();
    }

    @Override
    public void onKeep() {
        menuFragment.onKeep();
    }

    @Override
    public void onZero() {
        menuFragment.onZero();
    }

    @Override
    public void onWipe() {
        menuFragment.onWipe();
    }

    @Override
    public void onWake() {
        menuFragment.onWake();
    }

    @Override
    public void onEdit() {
        menuFragment.onEdit();
    }

    @Override
    public void onValuesSwapped(DeviceIdentifier a, DeviceIdentifier b) {
        firmwareFragment.onValuesSwapped(a, b);
    }

    @Override
    public void onMessage(String s) {

        firmwareFragment.onMessage(s);

    }

    @Override
    public void onValueUpdated(final ValueUpdate value) {

        // Value updates and the name and wireless field changes all go to the detail fragment.
        detailFragment.onValueUpdated(value);

    }

    @Override
    public void onBytesReceived(final byte[] progressBytes) {

        // Progress bytes, range and size changes all go to the summary fragment.
        summaryFragment.onBytesReceived(progressBytes);

    }

    @Override
    public void onListLoaded(final List items) {
        // The list arrives off the UI thread, and Android allows view changes only on the main
        // thread, so the row rebuild is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                populateDetail(items);
            }
        });

    }

    @Override
    public void onNameSelected(String s) {
        controlFragment.onNameSelected(s);
    }

    @Override
    public void onNameChanged(String s) {
        detailFragment.onNameChanged(s);
    }

    @Override
    public void onChannelChanged(String s) {
        detailFragment.onChannelChanged(s);
    }

    @Override
    public void onSsidChanged(String s) {
        detailFragment.onSsidChanged(s);
    }

    @Override
    public void onPasswordChanged(String s) {
        detailFragment.onPasswordChanged(s);
    }

    @Override
    public void onWirelessNameChanged(String s) {
        detailFragment.onWirelessNameChanged(s);
    }

    @Override
    public void onStepStart() {
        // Every step event goes to the panel fragment unchanged.
        panelFragment.onStepStart();
    }

    @Override
    public void onStepFinish() {
        panelFragment.onStepFinish();
    }

    @Override
    public void onStepPause() {
        panelFragment.onStepPause();
    }

    @Override
    public void onStepBack() {
        panelFragment.onStepBack();
    }

    @Override
    public void onStepUp() {
        panelFragment.onStepUp();
    }

    @Override
    public void onStepDown() {
        panelFragment.onStepDown();
    }

    @Override
    public void onStepEnd() {
        panelFragment.onStepEnd();
    }

    @Override
    public void onStepSkip() {
        panelFragment.onStepSkip();
    }

    @Override
    public void onStepResume() {
        panelFragment.onStepResume();
    }

    @Override
    public void onStepRepeat() {
        panelFragment.onStepRepeat();
    }

    @Override
    public void onStepNamed(String s) {
        panelFragment.onStepNamed(s);
    }

    @Override
    public void onRangeChanged(final int from, final int to) {

        summaryFragment.onRangeChanged(from, to);

    }

    @Override
    public void onSizeChanged(final int size) {

        summaryFragment.onSizeChanged(size);

    }

    @Override
    protected void initPresenter() {

        // Each fragment gets its own transaction, and replace removes any fragment already in that
        // slot. commit() only schedules the work, so the fields are set at once but the fragments
        // are attached later.
        FragmentTransaction panelTransaction = getFragmentManager().beginTransaction();
        panelFragment = new PanelFragment();
        panelTransaction.replace(ViewIds.j3, panelFragment);
        panelTransaction.commit();

        FragmentTransaction detailTransaction = getFragmentManager().beginTransaction();
        detailFragment = new DeviceDetailFragment();
        detailTransaction.replace(ViewIds.S2, detailFragment);
        detailTransaction.commit();

        FragmentTransaction summaryTransaction = getFragmentManager().beginTransaction();
        summaryFragment = new SummaryFragment();
        summaryTransaction.replace(ViewIds.b3, summaryFragment);
        summaryTransaction.commit();

        FragmentTransaction firmwareTransaction = getFragmentManager().beginTransaction();
        firmwareFragment = new FirmwareFragment();
        firmwareTransaction.replace(ViewIds.U2, firmwareFragment);
        firmwareTransaction.commit();

        FragmentTransaction menuTransaction = getFragmentManager().beginTransaction();
        menuFragment = new MenuFragment();
        menuTransaction.replace(ViewIds.P5, menuFragment);
        menuTransaction.commit();

        FragmentTransaction controlTransaction = getFragmentManager().beginTransaction();
        controlFragment = new ControlFragment();
        controlTransaction.replace(ViewIds.r2, controlFragment);
        controlTransaction.commit();

        // findViewById finds nothing unless the layout from initContentView has already been set.
        detailRowsContainer = (LinearLayout) findViewById(ViewIds.D3);

    }


    @Override
    protected void initLayout() {
        // The presenter is created and stored in navigator in one step, so getController and
        // onBackPressed use the instance registered with the base class.
        setPresenter(navigator = new DeviceControllerPresenter());
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.t);
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so the presenter alone decides what Back does; the
        // activity does not finish by default.
        navigator.handleBackPressed();

    }

    @Override
    public void onItemClick() {
        // Item click, remove, select-all and deselect-all each open a fresh progress dialog with
        // their own message.
        showProgress(AppUtils.getResString(StringIds2.ab));
    }

    @Override
    public void onItemRemove() {
        showProgress(AppUtils.getResString(StringIds2.Da));
    }

    @Override
    public void onSelectAll() {
        showProgress(AppUtils.getResString(StringIds2.ya));
    }

    @Override
    public void onDeselectAll() {
        showProgress(AppUtils.getResString(StringIds2.ja));
    }

    @Override
    public void onItemAdd() {
        // onItemAdd is the only item callback that closes the dialog, and it posts the close to
        // the UI thread.
        runOnUiThread(this::dismissProgress);
    }

}
