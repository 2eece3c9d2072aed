package standin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytool.Launcher;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersionFactory;

import java.time.Duration;

import app.res.ids.ViewIds;

/**
 * The steps a user takes to reach the Bluetooth screens: start the app from its launcher, go on
 * without an account and arrive at the main screen; and a control unit stand-in to connect to.
 */
public final class BleHost {
    public static final String ADDRESS = "00:11:22:33:44:55";

    private BleHost() {
    }

    /** A control unit of the August 2021 release, in range of the phone. */
    public static StandInDevice controlUnit() {
        return new StandInDevice(StaticCallenexDeviceVersionFactory.createDevice(StaticCallenexDeviceVersion.PROXIMA_CU_AUG_2021),
                ADDRESS, "CU-TEST", 0x00012345L);
    }

    /** From the launcher through the sign-in screen's offline way to the main screen. */
    public static Activity mainScreen(Launcher launcher) {
        launcher.runFor(Duration.ofMillis(3200));
        click(launcher, ViewIds.secondaryButton, 200);
        return click(launcher, ViewIds.disclaimerContinueButton, 500);
    }

    /**
     * Scans from the main screen, chooses the device in range and waits for its main screen.
     */
    public static Activity connect(Launcher launcher) {
        mainScreen(launcher);
        Activity scan = click(launcher, ViewIds.x0, 3000);
        RecyclerView list = scan.findViewById(ViewIds.device_list);
        press(list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.connect_button));
        return launcher.runFor(Duration.ofSeconds(20));
    }

    /** Clicks the view of the current screen that shows the text and lets the app run. */
    public static Activity clickText(Launcher launcher, String text, long millis) {
        press(withText(launcher.current().getWindow().getDecorView(), text));
        return launcher.runFor(Duration.ofMillis(millis));
    }

    /** Clicks a view of the current screen and lets the app run. */
    public static Activity click(Launcher launcher, int viewId, long millis) {
        press(launcher.current().findViewById(viewId));
        return launcher.runFor(Duration.ofMillis(millis));
    }

    /** Clicks the view, or the first view inside it that takes clicks (a button in a layout). */
    public static boolean press(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (press(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view inside root that shows the given text, or null. */
    public static View withText(View root, CharSequence text) {
        if (root instanceof TextView && text.toString().equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
