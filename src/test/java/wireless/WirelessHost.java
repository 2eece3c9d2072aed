package wireless;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.WirelessTransmitterIdMode;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersionFactory;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.NetworkInformation;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;
import com.callenex.mytoollib.models.localdata.realm.fotaupdates.FotaTransmitterInformation;
import com.callenex.mytoollib.models.localdata.realm.fotaupdates.OngoingFotaUpdate;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;

import app.database.DatabaseManager;
import app.res.ids.ViewIds;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt48;
import network.MacAddress;
import standin.StandInDevice;

/**
 * The user's part for the wireless screens: projects and FOTA updates as the app keeps them in its
 * Realm, the stand-in gateway and transmitter, and the way from the main screen to the project
 * list.
 */
final class WirelessHost {
    static final String GATEWAY_ADDRESS = "00:11:22:33:44:66";
    static final String TRANSMITTER_ADDRESS = "00:11:22:33:44:99";

    private WirelessHost() {
    }

    /**
     * A project as the network wizard stores it (naming pattern "Sensor ###"), with the given
     * number of transmitters, ids 1...
     */
    static WirelessInstallationProject project(String id, String name, long gatewayMac, int transmitters) throws Exception {
        WirelessInstallationProject project = new WirelessInstallationProject(id, name,
                new NetworkInformation(name, UInt32.clamped(0x1A2B3C4DL), new byte[16], UInt48.clamped(gatewayMac)));
        for (int i = 1; i <= transmitters; i++) {
            project.addTransmitter(new TransmitterInformation("T" + i, UInt48.clamped(gatewayMac + 0x100L * i),
                    UInt16.clamped(i), WirelessTransmitterIdMode.ASSIGN_IF_FREE));
        }
        DatabaseManager db = App.getInstance().getDatabaseManager();
        db.getProfileRepository().addProject(db.getRealm(), project);
        db.getProfileRepository().updateTransmitterNamingPattern(db.getRealm(), project, "Sensor ###");
        return project;
    }

    /** An ongoing FOTA update of a gateway with two of its transmitters. */
    static OngoingFotaUpdate fotaUpdate(String id, String networkName, long gatewayMac) throws Exception {
        DatabaseManager db = App.getInstance().getDatabaseManager();
        OngoingFotaUpdate update = new OngoingFotaUpdate(id, networkName, new MacAddress(UInt48.clamped(gatewayMac)),
                UInt32.clamped(0x00040101L), UInt32.clamped(0x00020000L));
        db.getFotaUpdateRepository().addOngoingUpdate(db.getRealm(), update);
        for (int i = 1; i <= 2; i++) {
            db.getFotaUpdateRepository().addTransmitter(db.getRealm(), update, new FotaTransmitterInformation("T" + i, i,
                    new MacAddress(UInt48.clamped(gatewayMac + 0x100L * i)), UInt32.clamped(0x00040101L), UInt32.clamped(0x00010000L)));
        }
        return update;
    }

    static StandInDevice gateway() {
        return new StandInDevice(StaticCallenexDeviceVersionFactory.createDevice(StaticCallenexDeviceVersion.PROXIMA_GW_JUN_2021),
                GATEWAY_ADDRESS, "GW-TEST", 0x00012345L);
    }

    /** A gateway that already runs a wireless network. */
    static StandInDevice gatewayWithNetwork() {
        StandInDevice gateway = gateway();
        gateway.setValues(ValueTypeIdentifier.WIRELESS_NETWORK_ID, ValueRawData.instantiateByteArray(new byte[]{0x1A, 0x2B, 0x3C, 0x4D}));
        return gateway;
    }

    /** A gateway whose network has transmitters 1 and 2 installed. */
    static StandInDevice gatewayWithTransmitters() {
        return withTransmitters(gatewayWithNetwork());
    }

    /**
     * A gateway as gatewayWithTransmitters whose mesh never takes over: it keeps its Bluetooth link
     * when it starts a FOTA update.
     */
    static StandInDevice gatewayThatKeepsItsLink() {
        StandInDevice gateway = new StandInDevice(StaticCallenexDeviceVersionFactory.createDevice(StaticCallenexDeviceVersion.PROXIMA_GW_JUN_2021),
                GATEWAY_ADDRESS, "GW-TEST", 0x00012345L) {
            @Override
            public boolean takeRestart() {
                return false;
            }
        };
        gateway.setValues(ValueTypeIdentifier.WIRELESS_NETWORK_ID, ValueRawData.instantiateByteArray(new byte[]{0x1A, 0x2B, 0x3C, 0x4D}));
        return withTransmitters(gateway);
    }

    private static StandInDevice withTransmitters(StandInDevice gateway) {
        byte[] installed = new byte[14];
        // Bits 0..7 are the low byte of the first register.
        installed[1] = 0x03;
        gateway.setValues(ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS_BITFIELD, ValueRawData.instantiateBitField(installed));
        gateway.setValues(ValueTypeIdentifier.GATEWAY_INSTALLED_TRANSMITTERS, ValueRawData.instantiateUnsigned16(2));
        return gateway;
    }

    /** A transmitter out of the box: in no network yet. */
    static StandInDevice transmitter() {
        StandInDevice transmitter = new StandInDevice(StaticCallenexDeviceVersionFactory.createDevice(StaticCallenexDeviceVersion.PROXIMA_WTR30_JUN_2021),
                TRANSMITTER_ADDRESS, "WTR-TEST", 0x00054321L);
        transmitter.setValues(ValueTypeIdentifier.WIRELESS_TRANSMITTER_ID, ValueRawData.instantiateUnsigned16(0));
        return transmitter;
    }

    /** From the launcher to the main screen, then its wireless projects button. */
    static Activity projectList(Launcher launcher) {
        UserActions.mainScreen(launcher);
        return UserActions.click(launcher, ViewIds.R0, 1000);
    }

    /** Opens the list's first row by its header unless it is open, as a user does; returns the row. */
    static View openFirstRow(Launcher launcher, RecyclerView list) {
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        UserActions.open(launcher, row.findViewById(ViewIds.header), row.findViewById(ViewIds.expandable_layout));
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
