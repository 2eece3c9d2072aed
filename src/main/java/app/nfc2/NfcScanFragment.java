/*
 * Presenter that decides on resume whether to stay on the current screen or forward to the NFC
 * screen chosen by its scan mode. The scan mode defaults to the normal scan and must be set before
 * onResume to change where it forwards; forwarding also finishes the current screen.
 */
package app.nfc2;

import app.mvp.MvpPresenter;
import app.nfc3.NfcManager;

import com.callenex.mytoollib.activities.misc.nfcEnable.NfcEnableActivity;
import com.callenex.mytoollib.logic.App;

public class NfcScanFragment extends MvpPresenter
{
    private NfcScreenType scanMode = NfcScreenType.NORMAL_NFC_SCAN;

    public void setScanMode(NfcScreenType scanMode)
    {
        this.scanMode = scanMode;
    }

    @Override
    public void onCreate()
    {

    }

    @Override
    public void onResume()
    {
        NfcManager nfcManager = App.getInstance().getNfcManager();

        boolean hasStateChange = nfcManager.hasPendingWrite();
        // It stays put only when a tag is present and no write is pending; every other case
        // forwards.
        if(nfcManager.isTagPresent() && !hasStateChange)
        {
        } else
        {
            applyScanMode();
        }
    }

    @Override
    public void onStart()
    {

    }

    private void applyScanMode()
    {
        getAppNavigator().launchNfcScanTypeAndFinish(scanMode);
    }

    /**
     * Requires the view to be an NfcEnableActivity; any other view fails the cast with a
     * ClassCastException.
     */
    public void openNfcSettings()
    {
        ((NfcEnableActivity) getView()).showNfcDialog();
    }

    public void resetState()
    {

    }

    @Override
    public void pause()
    {

    }

    @Override
    public void stop()
    {

    }

    @Override
    public void destroy()
    {

    }
}
