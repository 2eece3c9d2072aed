package nfc.scan;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callenex.mytoollib.R;

/**
 * First step of the NFC scan screen: tells the user how to bring the phone to the device.
 */
public class NfcIntroStep extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        TextView text = new TextView(inflater.getContext());
        text.setText(R.string.nfc_intro_step);
        return text;
    }
}
