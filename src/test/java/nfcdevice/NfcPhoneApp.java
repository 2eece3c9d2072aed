package nfcdevice;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.callenex.mytoollib.logic.App;

/**
 * The app on a phone with NFC hardware: Robolectric's package manager lists no NFC feature, so
 * without it NfcAdapter.getDefaultAdapter gives none. The feature is there before the app starts,
 * as on the phone.
 */
public class NfcPhoneApp extends App
{
    @Override
    public void onCreate()
    {
        shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        super.onCreate();
    }
}
