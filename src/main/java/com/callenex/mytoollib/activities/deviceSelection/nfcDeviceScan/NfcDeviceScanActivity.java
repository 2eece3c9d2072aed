/*
 * NFC pairing screen that swaps step fragments in a single container. initLayout registers an
 * NfcScanActivityPresenter and also creates a separate BluetoothScanController, whose results the
 * scan button clears; the cancel button finishes the activity. Only the pairing step is kept in
 * currentStep, so resume, stop and the pause on scan failure reach that step alone. They do
 * nothing while the intro step or no step is shown. These public step controls check currentStep
 * on the calling thread and run the step call on the UI thread.
 */
package com.callenex.mytoollib.activities.deviceSelection.nfcDeviceScan;

import app.bluetooth.BluetoothScanController;

import nfc.scan.NfcIntroStep;
import nfc.scan.NfcPairingStep;
import nfc.scan.NfcScanActivityPresenter;
import nfc.scan.NfcScanView;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.logic.App;

import app.strings.AppUtils;

public class NfcDeviceScanActivity extends BaseActivity implements NfcScanView {

    private CallenexButton scanButton;
    private CallenexButton cancelButton;

    private int containerId;
    private NfcScanActivityPresenter nfcPresenter;
    private BluetoothScanController scanPresenter;
    /**
     * Only showPairingStep sets this field. showIntroStep, onDestroy and each step switch set it
     * back to null.
     */
    private NfcPairingStep currentStep;

    @Override
    protected void initLayout(){

        nfcPresenter = new NfcScanActivityPresenter();

        setPresenter(nfcPresenter);

        scanPresenter = new BluetoothScanController();

    }
    @Override
    protected void initContentView() {
        //inflate layout
        setContentView(LayoutIds.activity_nfc_device_scan);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    protected void onDestroy() {
       super.onDestroy();
       clearCurrentStep();
    }
    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initPresenter() {
        // Both show methods replace the fragment in this container, so they rely on initPresenter
        // having run first.
        containerId = ViewIds.fragment_container;

        scanButton = (CallenexButton) findViewById(ViewIds.scan_button);
        scanButton.setOnClickListener(v -> onScanClicked(v));
        cancelButton = (CallenexButton) findViewById(ViewIds.cancel_button);
        cancelButton.setOnClickListener(v -> onCancelClicked(v));


    }

    private void onScanClicked(View v) {
        scanPresenter.clearScanResults();
    }

    private void onCancelClicked(View v) {
        closeScreen();
    }


    private void pauseCurrentStep(){
        currentStep.pause();
    }

    private void resumeCurrentStep(){
        currentStep.resume();
    }

    private void stopCurrentStep(){
        currentStep.pause();
    }

    private void clearCurrentStep(){
        currentStep = null;
    }

    public void reportScanFailure() {
        // The failure message is always shown; only the pause depends on a pairing step being
        // present.
        App.getInstance().showMessage(AppUtils.getResString(StringIds2.nfc_scan_failed));
        if (currentStep == null){
            return;
        }
        runOnUiThread(() -> pauseCurrentStep());
    }


    /**
     * currentStep is cleared but the intro fragment is not stored there, so the step controls
     * ignore the intro.
     */
    public void showIntroStep() {
        clearCurrentStep();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        NfcIntroStep introStep = new NfcIntroStep();
        // replace removes whatever fragment the container holds, so only one step is shown at a
        // time.
        transaction.replace(containerId, introStep);
        transaction.commit();
    }

    public void showPairingStep() {
        clearCurrentStep();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        currentStep = new NfcPairingStep();
        transaction.replace(containerId, currentStep );
        transaction.commit();
    }

    public void resumeStepOnUiThread() {
        if (currentStep == null){
            return;
        }
        runOnUiThread(() -> resumeCurrentStep());
    }

    public void stopStepOnUiThread() {
        if (currentStep == null){
            return;
        }
        runOnUiThread(() -> stopCurrentStep());
    }

    public void reportPairingError() {
        App.getInstance().showMessage(AppUtils.getResString(StringIds2.nfc_pairing_failed));
    }

    @Override
    public void closeScreen() {
        finish();
    }

}
