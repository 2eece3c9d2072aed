package nfcdevice;

import static org.robolectric.Shadows.shadowOf;

import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/**
 * The host's part for the NFC stand-in device: turns the phone's NFC on and brings a device's tag
 * into the field, as a Tag whose tag service reads and writes the stand-in, handed to the reader
 * mode callback that the app registered on Robolectric's NfcAdapter shadow.
 */
public final class NfcTags
{
    private NfcTags()
    {
    }

    private static NfcAdapter adapter()
    {
        return NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
    }

    public static void setEnabled(boolean enabled)
    {
        shadowOf(adapter()).setEnabled(enabled);
    }

    /** Holds the device's tag to the phone. */
    public static void touch(NfcTagDevice device)
    {
        shadowOf(adapter()).dispatchTagDiscovered(tagOf(device));
    }

    private static Tag tagOf(NfcTagDevice device)
    {
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class},
                (proxy, method, args) -> {
                    switch (method.getName())
                    {
                        case "isNdef":
                        case "isPresent":
                        case "isTagUpToDate":
                        case "ndefIsWritable":
                            return true;
                        case "ndefRead":
                            return device.read();
                        case "ndefWrite":
                            device.write((NdefMessage) args[1]);
                            return 0;
                        case "getTechList":
                            return new int[]{TagTechnology.NDEF};
                        case "connect":
                        case "reconnect":
                        case "setTimeout":
                        case "getTimeout":
                        case "getMaxTransceiveLength":
                            return 0;
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        Bundle ndef = new Bundle();
        ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, device.read());
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 8192);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        Tag tag = new Tag(new byte[]{0x04, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66}, new int[]{TagTechnology.NDEF},
                new Bundle[]{ndef}, 1, System.nanoTime(), service);
        // Robolectric's BasicTagTechnology shadow only flags connect(); the tag records it here.
        tag.setConnectedTechnology(TagTechnology.NDEF);
        return tag;
    }
}
