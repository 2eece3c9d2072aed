/*
 * Presenter that shows either the QR scanner or a fallback view, depending on whether the app
 * already holds camera permission. It checks on every resume and whenever camera access is asked
 * for.
 */
package app.ui.scan;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.mvp.MvpPresenter;

import com.callenex.mytoollib.activities.misc.backupRecovery.qrscan.DeviceSerialQrScanActivity;
import com.callenex.mytoollib.logic.App;

public class DeviceSerialQrScanPresenter extends MvpPresenter {

    /**
     * The view is cast to DeviceSerialQrScanActivity, so this presenter works only with that
     * activity as its view.
     */
    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(App.getAppContext(),
                android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            // Permission granted, show the scanner
            ((DeviceSerialQrScanActivity) getView()).showScanner();
        } else {
            ((DeviceSerialQrScanActivity) getView()).showFallbackView();
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        checkCameraPermission();
    }

    @Override
    public void pause() {

    }

    /**
     * Only re-checks the current permission and updates the view; it does not ask the user for
     * permission itself.
     */
    public void requestCameraAccess() {
        checkCameraPermission();
    }

    @Override
    public void stop() {

    }

}
