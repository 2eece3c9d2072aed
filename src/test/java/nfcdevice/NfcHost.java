package nfcdevice;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.mlb.MlbConstants;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.res.ids.ResourceIds;
import app.res.ids.ViewIds;

/**
 * The steps a user takes to reach the NFC screens, and a LoRa bridge stand-in to hold to the phone.
 */
public final class NfcHost
{
    public static final String DEVICE_EUI = "70B3D5E75E000123";

    private NfcHost()
    {
    }

    /**
     * A LoRa bridge as it leaves the factory (the MLB map's defaults), with the given name, or with
     * its configuration changed by the given tags.
     */
    public static NfcTagDevice bridge(String name, Map<Byte, byte[]> changes)
    {
        Map<Byte, byte[]> configuration = new LinkedHashMap<>(MlbConstants.tlvDefaults);
        configuration.putAll(changes);
        Map<String, String> text = new LinkedHashMap<>();
        text.put("DE", DEVICE_EUI);
        text.put("JE", "70B3D5E75E000001");
        text.put("DR", "5");
        text.put("RS", "2");
        text.put("NJ", "Y");
        // variant 11 (MLB), version 1.1, serial 0x07654321; firmware id 1.2, version 0.1.0.3
        return new NfcTagDevice((byte) 44, new byte[]{11, 0, 1, 1, 0x21, 0x43, 0x65, 0x07},
                new byte[]{1, 0, 2, 0, 0, 1, 0, 3}, 0, configuration, text, name);
    }

    /** From the launcher and the main screen's NFC button through the scan, holding the device to the phone. */
    public static Activity connect(Launcher launcher, NfcTagDevice device)
    {
        UserActions.mainScreen(launcher);
        return scan(launcher, device);
    }

    /** From the main screen's NFC button through the scan, holding the device to the phone. */
    public static Activity scan(Launcher launcher, NfcTagDevice device)
    {
        NfcTags.setEnabled(true);
        UserActions.click(launcher, ViewIds.K1, 500);
        NfcTags.touch(device);
        return waitFor(launcher, () -> !launcher.current().getClass().getSimpleName().startsWith("Nfc"));
    }

    /**
     * Lets the app run (its NFC requests run on their own thread) until the condition holds or 60
     * seconds of app time have passed.
     */
    public static Activity waitFor(Launcher launcher, BooleanSupplier condition)
    {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++)
        {
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                throw new IllegalStateException(e);
            }
            launcher.runFor(Duration.ofMillis(200));
        }
        return launcher.current();
    }

    /** The connected device's value of the given type (e.g. MLM_PAYLOAD_SLAVE_ID_SLOT_1_1). */
    public static DeviceValue value(String typeName) throws NotAssociatedWithDeviceException
    {
        for (Object value : App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore().getAllValues())
        {
            if (((DeviceValue) value).getUniqueIdentifier().toString().startsWith(typeName + " "))
            {
                return (DeviceValue) value;
            }
        }
        throw new AssertionError("no value " + typeName);
    }

    /** On the LoRa payload screen, opens the row of the list that offers the option by its header, and taps the option. */
    public static void choose(Launcher launcher, int listId, String option)
    {
        RecyclerView list = launcher.current().findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++)
        {
            View row = list.getChildAt(i);
            View label = UserActions.withText(row, option);
            if (label != null)
            {
                UserActions.open(launcher, row.findViewById(ViewIds.expandButton), row.findViewById(ViewIds.expandableLayout));
                while (!label.hasOnClickListeners())
                {
                    label = (View) label.getParent();
                }
                UserActions.press(label);
                launcher.runFor(Duration.ofMillis(300));
                return;
            }
        }
        throw new AssertionError("no row offers " + option);
    }

    /** On the LoRa payload screen, turns the register's slave ID on (1) and steps it up to the ID. */
    public static void slaveId(Launcher launcher, int id)
    {
        choose(launcher, ViewIds.k7, "default_option_label");
        for (int i = 1; i < id; i++)
        {
            View row = ((RecyclerView) launcher.current().findViewById(ViewIds.k7)).getChildAt(0);
            UserActions.touch(launcher, row.findViewById(ResourceIds.ViewIds.second_adjust_button), 200);
        }
    }
}
