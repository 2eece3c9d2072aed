/*
 * Checks the firmware rules with the real database and app singletons under Robolectric. The rules
 * covered are the local lookup over stored FirmwareItem rows, the saving of an update requirement,
 * the resolver's offer when the phone already holds a newer file, and the order and language
 * choice of ChangeLogBuilder. Each test writes rows through store into the default Realm and then
 * queries them through the production classes, so the helper and the lookup share that database.
 * The offline test must connect the virtual device first, because the row it stores is built from
 * the connected device's installed version, firmware id and type.
 */
package device.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersionFactory;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareChangeLog;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateFile;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;
import com.callenex.mytoollib.models.device.firmwareUpdate.LocalFirmareUpdateRequirement;
import com.callenex.mytoollib.models.localdata.realm.firmwares.FirmwareItem;
import com.callenex.mytoollib.models.localization.LanguageCode;
import com.callenex.mytoollib.models.network.replies.objects.FirmwareReleaseNoteObject;
import com.callenex.mytoollib.models.network.replies.objects.FirmwareUpdate.FirmwareUpdateAPIEntry;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.firmware.releasenotes.ChangeLogBuilder;
import app.ui.items.ExpandableHeaderItem;
import app.ui.items.HtmlTextItem;
import app.ui.items.SmallHeaderItem;
import app.util.bits.UInt32;
import callbacks.NfcCallback;
import devices.DeviceType;
import io.realm.Realm;

/**
 * The rules the firmware jobs rest on: which stored firmware the local check offers, that an
 * offline check looks there, and how release notes are ordered and which language they show in.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareRulesTest {
    /**
     * Two device types with different codes. Rows stored for GATEWAY let the lookup test check
     * that a lookup keeps to the type it is asked for.
     */
    private static final DeviceType CONTROL_UNIT = new DeviceType(UInt32.clamped(0x00120001L));
    private static final DeviceType GATEWAY = new DeviceType(UInt32.clamped(0x00140001L));
    /**
     * Unit type shared by most stored rows; FIRMWARE + 1 gives the lookup test a row with a
     * different unit type.
     */
    private static final long FIRMWARE = 0x0101;

    /**
     * Inserts one firmware row in its own Realm transaction and closes the instance afterwards.
     * The file is 256 zero bytes with the four bytes of "PDFW" at offsets 4 to 7. Its path is
     * "files/fw" plus the version in decimal. An expired row gets an expiry one second before now,
     * so it is already past when the lookup runs.
     */
    private static void store(DeviceType type, long unitType, long version, boolean expired) {
        byte[] file = new byte[256];
        System.arraycopy("PDFW".getBytes(), 0, file, 4, 4);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            FirmwareItem item = new FirmwareItem(type, "fw", "files/fw" + version, file, file.length, unitType, version, true);
            if (expired) {
                item.realmSet$expiresAt(new Date(System.currentTimeMillis() - 1000));
            }
            realm.insertOrUpdate(item);
            realm.commitTransaction();
        }
    }

    @Test
    public void localLookupOffersTheNewestUnexpiredFirmwareNewerThanTheInstalledOne() {
        // Six rows, but only two can win. 0x01000000 is below the installed 0x01010000, 0x01030000
        // is expired, the 0x02000000 row has another unit type and the 0x01040000 row another
        // device type. That leaves 0x01020000 and 0x01010500, and the higher one is expected.
        store(CONTROL_UNIT, FIRMWARE, 0x01000000L, false);
        store(CONTROL_UNIT, FIRMWARE, 0x01020000L, false);
        store(CONTROL_UNIT, FIRMWARE, 0x01010500L, false);
        store(CONTROL_UNIT, FIRMWARE, 0x01030000L, true);
        store(CONTROL_UNIT, FIRMWARE + 1, 0x02000000L, false);
        store(GATEWAY, FIRMWARE, 0x01040000L, false);

        FirmwareLookup lookup = new FirmwareLookup();
        assertEquals(0x01020000L, lookup.findFirmware(CONTROL_UNIT, FIRMWARE, 0x01010000L).getFirmwareVersion());
        // Asked from 0x01020000, no unexpired row of this type and unit type is higher, so the
        // lookup must yield null rather than the expired 0x01030000.
        assertNull(lookup.findFirmware(CONTROL_UNIT, FIRMWARE, 0x01020000L));
    }

    /**
     * The pre-stored gateway row at 0x01000000 was made with true as its last constructor flag.
     * The requirement for 0x01010000, saved through the repository, must come back from the lookup
     * with isMyToolCompatible false, keeping its own value.
     */
    @Test
    public void aSavedFirmwareKeepsItsOwnCompatibilityOverTheEntryItReplaces() throws Exception {
        store(GATEWAY, FIRMWARE, 0x01000000L, false);
        byte[] file = new byte[256];
        System.arraycopy("PDFW".getBytes(), 0, file, 4, 4);
        // Same file shape as store, attached with setMatchingFile before the save.
        FirmwareUpdateRequirement requirement = new LocalFirmareUpdateRequirement(Arrays.asList(GATEWAY), null,
                new FirmwareUpdateAPIEntry(FIRMWARE, 0x01010000L, 256L, "files/fw2", "fw2", 0));
        requirement.setMatchingFile(new FirmwareUpdateFile(file));
        App.getInstance().getDatabaseManager().getFirmwareRepository().saveFirmwareRequirement(requirement);

        // Looking up from 0x01000000 finds the saved 0x01010000 entry, the only higher gateway
        // row.
        FirmwareItem saved = new FirmwareLookup().findFirmware(GATEWAY, FIRMWARE, 0x01000000L);
        assertEquals(0x01010000L, saved.getFirmwareVersion());
        assertFalse(saved.isMyToolCompatible());
    }

    /**
     * The row written is for the connected device's own type and CPU 0 firmware id, one above its
     * installed version, so the resolver's single offer must come from the phone's store.
     */
    @Test
    public void offlineTheCheckOffersTheFirmwareStoredOnThePhone() throws NotAssociatedWithDeviceException {
        // Any failure reported to the callback throws, so a failed connection stops the test right
        // there.
        App.getInstance().getDeviceConnectionManager().connectToVersion(
                StaticCallenexDeviceVersionFactory.createDevice(StaticCallenexDeviceVersion.PROXIMA_CU_AUG_2021), new NfcCallback() {
                    @Override
                    public void onNfcReady() {
                    }

                    @Override
                    public void onNfcEvent(app.failure.FailureReason reason) {
                        throw new AssertionError(reason.toString());
                    }
                });
        CallenexDeviceDescription device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        // Both values are read from the connected description, so the stored row fits whatever
        // version the factory creates; installed + 1 is the smallest newer version.
        long installed = device.getFirmwareVersionHandler().getFirmwareVersion(new CpuIndex(0)).longValue();
        store(device.getFirmwareVersionHandler().getDeviceType(), device.getFirmwareVersionHandler().getFirmwareId(new CpuIndex(0)).longValue(),
                installed + 1, false);

        // A one-element array lets the anonymous listener set a flag the test can read, since
        // captured locals must be effectively final.
        boolean[] resolved = new boolean[1];
        FirmwareUpdateManager updates = App.getInstance().getFirmwareUpdateManager();
        updates.initResolver(device, new FirmwareUpdateManager.ResolverListener() {
            @Override
            public void onResolveFailed() {
            }

            @Override
            public void onResolved() {
                resolved[0] = true;
            }
        }, false);
        // Checked straight after initResolver returns, so onResolved must already have run by
        // then.
        assertTrue(resolved[0]);
        // Exactly one requirement is expected: new version installed + 1, CPU index 0, and its
        // binary already counted as downloaded.
        List<FirmwareUpdateRequirement> found = updates.getRequirements().getItems();
        assertEquals(1, found.size());
        assertEquals(installed + 1, found.get(0).getNewFirmwareDetails().getFirmwareVersion().longValue());
        assertEquals(0, found.get(0).getSlot().getCpuIndex().getInt());
        assertTrue(found.get(0).isBinaryDownloaded());
    }

    /**
     * Builds a change log for FIRMWARE from flat language/text pairs, each parsed through Gson
     * from a JSON string. For example, log(3, "ENGLISH", "three", "GERMAN", "drei") gives version
     * 3 with two notes. An odd count throws ArrayIndexOutOfBoundsException on the missing text.
     */
    private static FirmwareChangeLog log(long version, String... notes) {
        List<FirmwareReleaseNoteObject> parsed = new ArrayList<>();
        for (int i = 0; i < notes.length; i += 2) {
            parsed.add(new Gson().fromJson("{\"lang\":\"" + notes[i] + "\",\"text\":\"" + notes[i + 1] + "\"}", FirmwareReleaseNoteObject.class));
        }
        return new FirmwareChangeLog(UInt32.clamped(FIRMWARE), UInt32.clamped(version), parsed);
    }

    @Test
    public void releaseNotesComeNewestFirstInTheUsersLanguageElseInEnglish() {
        // Versions are given out of order (1, 3, 2). Version 3 has German, version 2 only English,
        // and version 1 only French.
        List<FirmwareChangeLog> logs = new ArrayList<>(Arrays.asList(
                log(1, "FRENCH", "un"),
                log(3, "ENGLISH", "three", "GERMAN", "drei"),
                log(2, "ENGLISH", "two")));
        List items = new ChangeLogBuilder(logs, LanguageCode.GERMAN).buildItems();

        // Five items in newest-first order: header, version 3, header, version 2, version 1. The
        // last expandable has no header of its own.
        assertEquals(5, items.size());
        assertTrue(items.get(0) instanceof SmallHeaderItem);
        // Version 3 shows its German text, and only this newest entry is expanded.
        assertEquals(new HtmlTextItem(3, "drei", false), ((ExpandableHeaderItem) items.get(1)).getSubItems().get(0));
        assertTrue(((ExpandableHeaderItem) items.get(1)).isExpanded());
        assertTrue(items.get(2) instanceof SmallHeaderItem);
        // Version 2 has no German note, so its English text is used.
        assertEquals(new HtmlTextItem(2, "two", false), ((ExpandableHeaderItem) items.get(3)).getSubItems().get(0));
        assertFalse(((ExpandableHeaderItem) items.get(3)).isExpanded());
        // Version 1 has neither German nor English, so its item carries an empty text.
        assertEquals(new HtmlTextItem(1, "", false), ((ExpandableHeaderItem) items.get(4)).getSubItems().get(0));
    }
}
