/*
 * Checks, on a virtual bridge, how the slot manager hands out the 16 device slots, and how two
 * written slots are encoded into the slot record and decoded from it again. Setup connects to a
 * baseline bridge version, resets every pending value to its default and builds a fresh manager
 * over that description, so each test starts with all slots empty. One test fills and clears slots
 * to watch the lowest free index. The other builds a write record from the changed slot values,
 * compares the slot TLV byte for byte, then feeds the same TLV back as a bridge reply.
 */
package app.mlb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.mlb.NoFreeMlbDeviceSlotsException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersionFactory;
import com.callenex.mytoollib.models.device.values.DeviceValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.failure.FailureReason;
import app.nfc.NfcValueHandler;
import app.nfc.config.ConfigSnapshot;
import app.nfc.config.ConfigTarget;
import app.nfc.config.NdefConfigRecord;
import app.nfc.config.RecordInfo;
import app.nfc.config.Tlv;
import app.nfc.config.TransferDirection;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt8;
import callbacks.NfcCallback;
import device.types.DeviceIdentity;
import device.types.DevicePool;

/**
 * The bridge's 16 device slots: which one a new device takes, and how the slots travel in the
 * bridge's slot record (tag 0x4D, 8 bytes a slot: slave ID, pool, device type and firmware
 * version, little endian).
 */
@RunWith(RobolectricTestRunner.class)
public class MlbSlotManagerTest
{
    private CallenexDeviceDescription bridge;
    private MlbSlotManager slots;

    @Before
    public void virtualBridge() throws Exception
    {
        // A failure reported while connecting is thrown as an AssertionError, so setup fails and
        // no test runs on a half-connected bridge.
        App.getInstance().getDeviceConnectionManager().connectToVersion(StaticCallenexDeviceVersionFactory.createDevice(StaticCallenexDeviceVersion.PROXIMA_MLB_BASELINE), new NfcCallback()
        {
            @Override
            public void onNfcReady()
            {
            }

            @Override
            public void onNfcEvent(FailureReason reason)
            {
                throw new AssertionError(reason);
            }
        });
        bridge = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        // App is a shared instance, so every value of the description is reset to its default
        // before each test; the first assertion relies on slot 0 starting free.
        for (Object value : bridge.getDeviceValueHandler().getValueStore().getAllValues())
        {
            ((DeviceValue) value).resetPendingToDefault();
        }
        slots = new MlbSlotManager(bridge);
    }

    private static DeviceIdentity device(int slaveId, DevicePool pool, int type, long firmware)
    {
        // The clamped widths are 8 bits for the slave ID, 16 for the type and 32 for the firmware;
        // with the pool byte they fill the 8-byte slot layout.
        return new DeviceIdentity(0, UInt8.clamped(slaveId), pool, UInt16.clamped(type), UInt32.clamped(firmware));
    }

    @Test
    public void aNewDeviceTakesTheLowestFreeOfTheSixteenSlots() throws Exception
    {
        assertEquals(0, slots.findFreeSlot());
        slots.writeSlot(0, device(5, DevicePool.CALLENEX_DEVICE, 0x0A01, 0));
        slots.writeSlot(2, device(7, DevicePool.GENERIC_MB_DEVICE, 1, 0));
        assertEquals(1, slots.findFreeSlot());
        slots.clearSlot(0);
        // Slot 0 is the lowest free index again as soon as it is cleared, even though slot 1 was
        // free before it.
        assertEquals(0, slots.findFreeSlot());

        for (int i = 0; i < 16; i++)
        {
            // Every index is written, including the two already used; sixteen devices afterwards
            // shows that overwriting a slot does not count it twice.
            slots.writeSlot(i, device(i + 1, DevicePool.GENERIC_MB_DEVICE, 1, 0));
        }
        assertEquals(16, slots.getAllDevices().size());
        try
        {
            // With all 16 slots taken, the search throws instead of returning an index.
            slots.findFreeSlot();
            fail("a seventeenth device found a slot");
        }
        catch (NoFreeMlbDeviceSlotsException expected)
        {
        }
        try
        {
            // Index 16 is one past the last slot; the test accepts any RuntimeException, not one
            // particular type.
            slots.writeSlot(16, device(17, DevicePool.GENERIC_MB_DEVICE, 1, 0));
            fail("slot 16 written");
        }
        catch (RuntimeException expected)
        {
        }
    }

    @Test
    public void slotsTravelInTheBridgesSlotRecordAndBack() throws Exception
    {
        // Firmware 0x00010203 has four distinct bytes, so the expected array shows their
        // little-endian order.
        slots.writeSlot(0, device(5, DevicePool.CALLENEX_DEVICE, 0x0A01, 0x00010203L));
        slots.writeSlot(1, device(7, DevicePool.GENERIC_MB_DEVICE, 1, 0));
        List<DeviceValue> changed = new ArrayList<>(slots.getSlotValues(0));
        changed.addAll(slots.getSlotValues(1));
        NfcValueHandler handler = (NfcValueHandler) bridge.getDeviceValueHandler();
        // Only the values of slots 0 and 1 are passed, so the record is built from these changes
        // alone.
        NdefConfigRecord written = handler.buildWriteConfig(changed);

        byte[] expected = new byte[32];
        // Slot 0 reads 5 (slave ID), 1 (pool), 0x01 0x0A (type 0x0A01) and 3 2 1 0 (firmware
        // 0x00010203). Slot 1 reads 7, 0, 1 0 and four zero bytes. The rest of the 32-byte value
        // stays zero.
        System.arraycopy(new byte[]{5, 1, 0x01, 0x0A, 3, 2, 1, 0, 7, 0, 1, 0, 0, 0, 0, 0}, 0, expected, 0, 16);
        Tlv slotRecord = null;
        for (Tlv tlv : written.getTlvs())
        {
            // The last TLV with tag 0x4D is kept; if none appears, slotRecord stays null and the
            // array comparison fails.
            if (tlv.getType().getTagByte() == 0x4D)
            {
                slotRecord = tlv;
            }
        }
        assertArrayEquals(expected, slotRecord.getValue());

        // the bridge's reply carrying the same slot record, read into emptied slots
        slots.clearSlot(0);
        slots.clearSlot(1);
        // The TLV is wrapped in an embedded-to-app record, the direction of a device reply, and
        // applied as a scan; the snapshot's first argument is null.
        handler.applyScanRecord(new ConfigSnapshot(null, new NdefConfigRecord(ConfigTarget.CMI4190,
                new RecordInfo(false, TransferDirection.EMBEDDED_TO_APP), new HashSet<>(Collections.singleton(slotRecord)))));
        for (DeviceValue value : changed)
        {
            // Clearing the slots changed their pending values; copying the applied device values
            // into the pending ones is what brings the two devices back for getAllDevices.
            value.setPendingValueToMatchDeviceValue();
        }
        List<DeviceIdentity> read = slots.getAllDevices();
        assertEquals(2, read.size());
        // getTypeValue gives back the slave ID, getSwId gives the device type and getSwVersion
        // gives the firmware that were written to slot 0.
        assertEquals(5, read.get(0).getTypeValue().intValue());
        assertEquals(DevicePool.CALLENEX_DEVICE, read.get(0).getPool());
        assertEquals(0x0A01, read.get(0).getSwId().intValue());
        assertEquals(0x00010203L, read.get(0).getSwVersion().longValue());
        assertEquals(7, read.get(1).getTypeValue().intValue());
        assertEquals(DevicePool.GENERIC_MB_DEVICE, read.get(1).getPool());
    }
}
