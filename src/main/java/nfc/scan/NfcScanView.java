package nfc.scan;

import app.mvp.BaseView;

/**
 * The NFC scan screen as its presenter sees it.
 */
public interface NfcScanView extends BaseView
{
    void closeScreen();
}
