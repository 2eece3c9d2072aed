/*
 * Shows a camera QR scanner whose frame decoding and camera lifecycle are run by the barcode
 * library's CaptureManager, alongside a fallback view and a cancel button. initPresenter binds the
 * views and builds the manager, onCreate then starts one decode, and each lifecycle callback is
 * passed on so the camera opens and closes with the activity.
 */
package com.callenex.mytoollib.activities.misc.backupRecovery.qrscan;

import app.ui.scan.DeviceSerialQrScanPresenter;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.View;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.Decoder;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.callenex.mytoollib.customui.CallenexButton;

import qrcode.QrCodeDecoder;

public class DeviceSerialQrScanActivity extends BaseActivity
{
    private DeviceSerialQrScanPresenter presenter;

    /**
     * Created in initPresenter; onCreate uses it right after super.onCreate, so that hook must run
     * inside super.onCreate.
     */
    private CaptureManager captureManager;
    private DecoratedBarcodeView scannerView;
    private View fallbackView;
    private ViewfinderView viewfinderView;
    private CallenexButton cancelButton;

    @Override
    protected void initLayout() {
        presenter = new DeviceSerialQrScanPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activity_qr_scan);
    }

    @Override
    protected void initPresenter() {
        fallbackView = findViewById(ViewIds.error_layout);

        scannerView = (DecoratedBarcodeView)findViewById(ViewIds.barcode_scanner);
        viewfinderView = (ViewfinderView)findViewById(ViewIds.barcode_viewfinder);

        captureManager = new CaptureManager(this, scannerView);

        cancelButton = (CallenexButton)findViewById(ViewIds.cancel_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
            }
        });

        showScanner();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        captureManager.initializeFromIntent(getIntent(), savedState);
        // The project's own QR reader decodes the camera frames.
        scannerView.getBarcodeView().setDecoderFactory(hints -> new Decoder(new QrCodeDecoder()));
        // decode() starts a single decode with the decoder factory set just above, so the factory
        // has to be replaced before this call.
        captureManager.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the camera is released while the activity is not in front.
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not read; the presenter is asked for camera access again and
        // decides what to show.
        presenter.requestCameraAccess();
    }

    /**
     * Exactly one of the scanner and the fallback view is visible at a time; GONE also frees the
     * hidden view's layout space.
     */
    public void showScanner() {
        scannerView.setVisibility(View.VISIBLE);
        fallbackView.setVisibility(View.GONE);
    }

    public void showFallbackView() {
        scannerView.setVisibility(View.GONE);
        fallbackView.setVisibility(View.VISIBLE);
    }
}
