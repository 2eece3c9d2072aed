package nfc.scan;

import app.ui.progress.ProgressFragment;

/**
 * Pairing step of the NFC scan screen: its progress shows while a tag is being read.
 */
public class NfcPairingStep extends ProgressFragment
{
    public void pause()
    {
        hideProgress();
    }

    public void resume()
    {
        showProgress();
    }
}
