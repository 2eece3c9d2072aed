/*
 * Maps each NFC screen to its activity class and carries the choice through an Intent as the
 * constant's ordinal, keyed by this enum's class name.
 */
package app.nfc2;

import android.content.Intent;

import com.callenex.mytoollib.activities.deviceManagement.nfcWriteScreen.NfcWriteActivity;
import com.callenex.mytoollib.activities.deviceSelection.nfcDeviceScan.NfcDeviceScanActivity;

public enum NfcScreenType
{
    NORMAL_NFC_SCAN(NfcDeviceScanActivity.class),
    NFC_WRITE_SCREEN(NfcWriteActivity.class);


    private static final String EXTRA_SCREEN_CLASS_NAME = NfcScreenType.class.getName();

    public Class getScreenClass()
    {
        return screenClass;
    }

    private Class screenClass;

    NfcScreenType(Class screenClass)
    {
        this.screenClass = screenClass;
    }

    public static NfcScreenType fromIntent(Intent intent){
        if(!intent.hasExtra(EXTRA_SCREEN_CLASS_NAME))
        {
            throw new IllegalStateException();
        }

        // The index is the ordinal written by putInto, so reordering or inserting constants
        // changes which screen an existing intent resolves to; the -1 default is not reached
        // because the extra's presence is checked first.
        int index = intent.getIntExtra(EXTRA_SCREEN_CLASS_NAME, -1);
        return values()[index];
    }

    public void putInto(Intent intent)
    {
        intent.putExtra(EXTRA_SCREEN_CLASS_NAME, ordinal());
    }
}
