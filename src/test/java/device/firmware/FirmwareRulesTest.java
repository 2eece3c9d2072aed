package device.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.callenex.mytoollib.models.localdata.realm.firmwares.FirmwareItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import app.util.bits.UInt32;
import devices.DeviceType;
import io.realm.Realm;

/**
 * The rules the firmware jobs rest on: which stored firmware the local check offers.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareRulesTest {
    private static final DeviceType CONTROL_UNIT = new DeviceType(UInt32.clamped(0x00120001L));
    private static final DeviceType GATEWAY = new DeviceType(UInt32.clamped(0x00140001L));
    private static final long FIRMWARE = 0x0101;

    private static void store(DeviceType type, long unitType, long version, boolean expired) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            FirmwareItem item = new FirmwareItem(type, "fw", "files/fw" + version, new byte[256], 256, unitType, version, true);
            if (expired) {
                item.realmSet$expiresAt(new Date(System.currentTimeMillis() - 1000));
            }
            realm.insertOrUpdate(item);
            realm.commitTransaction();
        }
    }

    @Test
    public void localLookupOffersTheNewestUnexpiredFirmwareNewerThanTheInstalledOne() {
        store(CONTROL_UNIT, FIRMWARE, 0x01000000L, false);
        store(CONTROL_UNIT, FIRMWARE, 0x01020000L, false);
        store(CONTROL_UNIT, FIRMWARE, 0x01010500L, false);
        store(CONTROL_UNIT, FIRMWARE, 0x01030000L, true);
        store(CONTROL_UNIT, FIRMWARE + 1, 0x02000000L, false);
        store(GATEWAY, FIRMWARE, 0x01040000L, false);

        FirmwareLookup lookup = new FirmwareLookup();
        assertEquals(0x01020000L, lookup.findFirmware(CONTROL_UNIT, FIRMWARE, 0x01010000L).getFirmwareVersion());
        assertNull(lookup.findFirmware(CONTROL_UNIT, FIRMWARE, 0x01020000L));
    }
}
