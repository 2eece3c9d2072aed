/*
 * Presents the NFC device scan screen and steers it through NFC manager events. On create and on
 * resume, startNfcScan picks a step depending on whether a tag is present and whether a write is
 * pending. NfcScanListener turns tag events into view updates, vibration and navigation. The
 * handled flag lets a successful read open the connection-wait screen only once until
 * stopListening clears it.
 */
package nfc.scan;

import app.mvp.MvpPresenter;
import app.nfc.config.ConfigSnapshot;
import app.nfc2.NfcScreenType;
import app.nfc3.NfcManager;
import app.nfc3.NfcWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.callenex.mytoollib.activities.deviceSelection.nfcDeviceScan.NfcDeviceScanActivity;
import com.callenex.mytoollib.logic.App;

public class NfcScanActivityPresenter extends MvpPresenter
{
    private NfcScanListener listener;
    /**
     * Set by the first acted-on read so repeated reads do not navigate again; stopListening clears
     * it.
     */
    private boolean handled = false;

    //---------------------------------------------------------------------------------------------

    private class NfcScanListener implements NfcWrapper.TagListener
    {
        /**
         * A direction mismatch leaves the screen unchanged.
         */
        @Override
        public void onDirectionMismatch()
        {

        }

        @Override
        public void onNoPower()
        {
            // A tag without power ends the scan: the view reports a failure and the activity is
            // closed.
            vibrateSuccess();

            ((NfcDeviceScanActivity)getView()).reportScanFailure();

            getAppNavigator().finishCurrentActivity();
        }

        @Override
        public void onReadIoError()
        {
            ((NfcDeviceScanActivity)getView()).stopStepOnUiThread();
        }

        @Override
        public void onReadSuccess(ConfigSnapshot snapshot)
        {
            // A read is acted on only while handled is false.
            if (!handled)
            {
                vibrateFailure();
                onTagRead(snapshot);
            }
        }

        @Override
        public void onReadFailed()
        {
            ((NfcDeviceScanActivity)getView()).reportPairingError();
        }

        @Override
        public void onReadError()
        {
            ((NfcDeviceScanActivity)getView()).reportPairingError();
        }

        @Override
        public void onTagDetected()
        {
            ((NfcDeviceScanActivity)getView()).resumeStepOnUiThread();
        }
    }

    //---------------------------------------------------------------------------------------------

    private void onTagRead(ConfigSnapshot snapshot)
    {
        // Navigation happens first, then the flag is set, so any read arriving afterwards is
        // ignored.
        getAppNavigator().openNfcDeviceConnectionWait();

        handled = true;
    }

    //---------------------------------------------------------------------------------------------

    private void stopListening()
    {
        App.getInstance().getNfcManager().resumeListening((Activity) getView(), listener);
        handled = false;
    }

    //---------------------------------------------------------------------------------------------

    private void startNfcScan()
    {
        NfcManager nfcManager = App.getInstance().getNfcManager();

        // Three cases: with no tag the intro step shows; a tag with no pending write opens the NFC
        // enable screen and finishes this one; a tag with a pending write re-arms the listener and
        // shows the pairing step.
        if (!nfcManager.isTagPresent())
        {
            ((NfcDeviceScanActivity) getView()).showIntroStep();
        } else
        {
            if (!nfcManager.hasPendingWrite())
            {
                getAppNavigator().launchNfcEnableAndFinish(NfcScreenType.NORMAL_NFC_SCAN);
            } else
            {
                stopListening();
                ((NfcDeviceScanActivity) getView()).showPairingStep();
            }
        }
    }

    //---------------------------------------------------------------------------------------------

    private void vibrateSuccess()
    {
        Vibrator vibrator = (Vibrator)App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        // Android timings alternate off and on durations in milliseconds from a zero delay, and -1
        // means no repeat: three 100 ms pulses separated by 75 ms gaps.
        long[] timings = new long[]{0, 100, 75, 100, 75, 100};
        vibrator.vibrate(timings ,  -1);
    }

    //---------------------------------------------------------------------------------------------

    private void vibrateFailure()
    {
        Vibrator vibrator = (Vibrator)App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        // Two 100 ms pulses with a 50 ms gap, played once.
        long[] timings = new long[]{0, 100, 50, 100};
        vibrator.vibrate(timings ,  -1);
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public void pause()
    {
        App.getInstance().getNfcManager().startListening((Activity)getView(), listener);
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public void stop()
    {

    }

    //---------------------------------------------------------------------------------------------

    @Override
    public void destroy()
    {

    }

    //---------------------------------------------------------------------------------------------

    @Override
    public void onCreate()
    {
        // The listener must exist before startNfcScan, which can hand it to the NFC manager.
        listener = new NfcScanListener();
        startNfcScan();
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public void onResume()
    {
        // The step is chosen again because tag state may have changed while the screen was paused.
        startNfcScan();
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public void onStart()
    {

    }
}
