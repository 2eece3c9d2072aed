package standin;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersionFactory;

import java.time.Duration;

import app.res.ids.ViewIds;

/**
 * The steps a user takes to reach a Bluetooth device: from the main screen's scan to the device in
 * range; and a control unit stand-in to connect to.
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

    /**
     * From the launcher to the main screen without an account, then chooses the device in range
     * and lets the connection run.
     */
    public static Activity connect(Launcher launcher) {
        UserActions.mainScreen(launcher);
        chooseDevice(launcher);
        return launcher.runFor(Duration.ofSeconds(20));
    }

    /** Scans from the main screen and chooses the first device found. */
    public static void chooseDevice(Launcher launcher) {
        Activity scan = UserActions.click(launcher, ViewIds.x0, 3000);
        RecyclerView list = scan.findViewById(ViewIds.device_list);
        connect(launcher, list.findViewHolderForAdapterPosition(0).itemView);
    }

    /** Opens a scan row by its header, as a user does, and taps its Connect button. */
    public static void connect(Launcher launcher, View row) {
        UserActions.open(launcher, row.findViewById(ViewIds.device_header), row.findViewById(ViewIds.expandable_layout));
        UserActions.press(row.findViewById(ViewIds.connect_button));
    }
}
