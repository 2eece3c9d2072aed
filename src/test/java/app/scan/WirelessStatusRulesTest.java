/*
 * Exercises the packet parser on hand-built 18-byte advert frames, and the device objects that
 * gather those frames into messages. The frames of a message are applied one by one. The tests
 * show that a multi-frame message yields values only after every frame index has arrived, and that
 * a later complete round replaces them. The cache tests use one fixed Bluetooth address, so all
 * frames land on the same entry, and the last two tests read the battery debug card of the
 * transmitter selected in the app's own scan cache.
 */
package app.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Proxy;

import network.MacAddress;
import optional.OptionalValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.callenex.mytoollib.logic.App;

import app.ble.DeviceCache;
import app.ble.DeviceScanner;
import app.packets.WtrTransmitterDataMessage;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.ui.devicedetail.DeviceDetailViewHolder;
import app.util.bits.UInt32;
import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WbuDevice;
import app.wireless.wtr.WtrDevice;

/**
 * The rules the wireless screens rest on once a status advert is decrypted: how each message's
 * frames are read, how a device collects the frames of a message, and the FOTA status report that
 * four frames make.
 */
@RunWith(RobolectricTestRunner.class)
public class WirelessStatusRulesTest {
    /**
     * Every frame carries this device, so the cache files all of them under one address.
     */
    private static final BluetoothDevice DEVICE = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");

    /**
     * Bytes that are not given stay zero, so frame(i) on its own is an all-zero frame with index
     * i.
     */
    private static AdvertPacket frame(int index, int... bytes) {
        byte[] data = new byte[18];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        return new AdvertPacket((byte) index, data, -60, DEVICE);
    }

    private static AdvertPacket filled(int index, int value) {
        int[] bytes = new int[18];
        java.util.Arrays.fill(bytes, value);
        return frame(index, bytes);
    }

    @Test
    public void transmitterDataFrameGivesItsFieldsAndTheNetRateOneBelowTheRawValue() {
        // Bytes 0 and 1 hold the mode in little endian (0x34 0x12 gives 0x1234), byte 4 holds the
        // signal, byte 5 the battery and byte 14 the raw net rate. The raw rate here is 5,
        // reported as 4. Bytes 2 and 3 are not checked.
        WtrTransmitterDataMessage data = (WtrTransmitterDataMessage) PacketParser.parseWirelessTransmitterInfo(
                frame(0, 0x34, 0x12, 2, 7, 80, 55, 0, 0, 0, 0, 0, 0, 0, 0, 5));
        assertEquals(0x1234, data.getMode().intValue());
        assertEquals(80, data.getSignalLevel().intValue());
        assertEquals(55, data.getBatteryLevel().intValue());
        assertEquals(4, ((app.util.bits.UInt8) data.getNetRate().get()).intValue());

        // A raw net rate of 0 leaves the net rate absent.
        WtrTransmitterDataMessage noRate = (WtrTransmitterDataMessage) PacketParser.parseWirelessTransmitterInfo(frame(0));
        assertFalse(noRate.getNetRate().isPresent());
        // Index 9 yields null rather than a message.
        assertNull(PacketParser.parseWirelessTransmitterInfo(frame(9)));
    }

    @Test
    public void commonInfoIsKeptOnlyOnceAllFourFramesArrived() {
        WtrDevice transmitter = new WtrDevice(PacketParser.parseWirelessTransmitterInfo(frame(0)));
        // Each 32-bit value is two reversed 16-bit halves: 11 22 33 44 reads 0x22114433.
        transmitter.applyValues(PacketParser.parseCommonWirelessInfo(frame(0, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, 0x08)));
        transmitter.applyValues(PacketParser.parseCommonWirelessInfo(frame(1)));
        // Frames 0, 1 and 3 are in but frame 2 is missing, so nothing is exposed yet.
        transmitter.applyValues(PacketParser.parseCommonWirelessInfo(frame(3)));
        assertFalse(transmitter.getDeviceSuffix().isPresent());

        transmitter.applyValues(PacketParser.parseCommonWirelessInfo(frame(2, 0, 0, 0, 0, 0x02, 0x01, 0x04, 0x03, 0, 0, 0, 0, 0, 0xFF, 0xFF, 0xFF)));

        assertEquals(UInt32.clamped(0x22114433L), transmitter.getOptionalIdentifier().get());
        // The same reversed-halves rule gives the other values. Frame 0 bytes 4 to 7 (55 66 77 08)
        // give 0x66550877. Frame 2 bytes 4 to 7 (02 01 04 03) give 0x01020304. Frame 2 bytes 12 to
        // 15 (00 FF FF FF) give 0xFF00FFFF.
        assertEquals(UInt32.clamped(0x66550877L), transmitter.getDeviceSuffix().get());
        assertEquals(UInt32.clamped(0x01020304L), transmitter.getFirmwareId().get());
        assertEquals(UInt32.clamped(0xFF00FFFFL), transmitter.getFirmwareVersion().get());
        // Common info has frames 0 to 3; index 4 yields null.
        assertNull(PacketParser.parseCommonWirelessInfo(frame(4)));
    }

    @Test
    public void anEntryFirstSeenAsCommonTakesTheTransmitterKindAndItsFiveDataFramesTogether() {
        DeviceCache cache = new DeviceCache();
        MacAddress address = new MacAddress(DEVICE.getAddress());
        DeviceScanner.ScanEventListener listener = (DeviceScanner.ScanEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DeviceScanner.ScanEventListener.class}, (proxy, method, args) -> null);
        // A common frame alone gives an entry of kind COMMON.
        cache.updateDevice(PacketParser.parseCommonWirelessInfo(frame(1)), listener);
        assertEquals(StatusDevice.DeviceKind.COMMON, cache.getEntry(address).getKind());

        // The first transmitter data frame makes the entry a transmitter and counts towards its
        // message, so one round brings the five frames of its message together.
        for (int index = 0; index < 5; index++) {
            cache.updateDevice(PacketParser.parseWirelessTransmitterInfo(frame(index)), listener);
        }
        BaseDevice entry = cache.getEntry(address);
        assertEquals(StatusDevice.DeviceKind.WTR, entry.getKind());
        // The first primary type and the ID info are both present once frames 0 to 4 have been
        // applied to the entry.
        assertTrue(((OptionalValue) ((WtrDevice) entry).getPrimaryTypes().get(0)).isPresent());
        assertTrue(((WtrDevice) entry).getWtrIdInfo().isPresent());
    }

    @Test
    public void fotaStatusReportTakesStateVersionsAndTransmitterFlagsAcrossItsFrames() {
        // The gateway is created from frame 1 of a FOTA message; the round below starts again at
        // frame 0.
        WbuDevice gateway = new WbuDevice(PacketParser.parseFotaStatusInfo(frame(1)));
        // Byte 0 is the update state (3, in progress). Bytes 4 to 7 (04 00 01 01) give firmware ID
        // 0x00040101 and bytes 8 to 11 (02 00 00 00) give version 0x00020000, by reversed 16-bit
        // halves. Byte 12 (0x81) is the first permission-mask byte.
        gateway.applyValues(PacketParser.parseFotaStatusInfo(frame(0, 3, 0, 0, 0, 0x04, 0x00, 0x01, 0x01, 0x02, 0x00, 0x00, 0x00, 0x81)));
        gateway.applyValues(PacketParser.parseFotaStatusInfo(filled(1, 0x0F)));
        gateway.applyValues(PacketParser.parseFotaStatusInfo(filled(2, 0xF0)));
        // With three of the four frames in, there is no report yet and the received flag stays
        // false.
        assertFalse(gateway.getFotaStatus().isPresent());
        assertFalse(gateway.isFotaUpdateReceived());
        gateway.applyValues(PacketParser.parseFotaStatusInfo(filled(3, 0x55)));
        assertTrue(gateway.isFotaUpdateReceived());

        DeviceStatusReport report = (DeviceStatusReport) gateway.getFotaStatus().get();
        assertEquals(DeviceStatusReport.UpdateState.TRANSFER_IN_PROGRESS, report.getState());
        assertEquals(UInt32.clamped(0x00040101L), report.getFirmwareId());
        assertEquals(UInt32.clamped(0x00020000L), report.getFirmwareVersion());
        // The mask runs from frame 0 into frame 1, and its byte 6 is the 0x0F that fills frame 1.
        // Consumption byte 9 comes from frame 1 and byte 10 from frame 2. The CRC-complete bits
        // start with frame 3's 0x55.
        byte[] permissionMask = report.getPermissionMaskRaw().getBitFieldData();
        assertEquals((byte) 0x81, permissionMask[0]);
        assertEquals((byte) 0x0F, permissionMask[6]);
        byte[] consumption = report.getConsumptionRaw().getBitFieldData();
        assertEquals((byte) 0x0F, consumption[9]);
        assertEquals((byte) 0xF0, consumption[10]);
        assertArrayEquals(new byte[]{0x55, 0x55}, java.util.Arrays.copyOf(report.getCrcCompleteRaw().getBitFieldData(), 2));

        // A second complete round replaces the report, and state byte 9 maps to UNKNOWN.
        gateway.applyValues(PacketParser.parseFotaStatusInfo(frame(0, 9)));
        gateway.applyValues(PacketParser.parseFotaStatusInfo(frame(1)));
        gateway.applyValues(PacketParser.parseFotaStatusInfo(frame(2)));
        gateway.applyValues(PacketParser.parseFotaStatusInfo(frame(3)));
        assertEquals(DeviceStatusReport.UpdateState.UNKNOWN, ((DeviceStatusReport) gateway.getFotaStatus().get()).getState());
    }

    /** The battery debug card of the selected transmitter after it sent the given battery debug frame. */
    private View batteryDebugCard(AdvertPacket batteryFrame) {
        // The frames go into the app's own scanner cache, not a new one, and the address is
        // selected there before the card's view holder is made.
        DeviceCache cache = App.getInstance().getBluetoothConnectionManager().getScanner().getResultHandler().getCache();
        DeviceScanner.ScanEventListener listener = (DeviceScanner.ScanEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{DeviceScanner.ScanEventListener.class}, (proxy, method, args) -> null);
        // A data frame first creates the entry as a transmitter, so the cast below holds.
        cache.updateDevice(PacketParser.parseWirelessTransmitterInfo(frame(0)), listener);
        MacAddress address = new MacAddress(DEVICE.getAddress());
        ((WtrDevice) cache.getEntry(address)).handleBatteryDebugInfo(PacketParser.parseCalibrationInfo(batteryFrame));
        cache.setSelectedAddress(address);

        View card = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(LayoutIds.item_wtr_battery_debug, null);
        // The view holder is made and unbound on the inflated card, and the tests then read the
        // card's text views.
        new DeviceDetailViewHolder(card).unbind();
        return card;
    }

    @Test
    public void batteryDebugCardShowsTheBatteryTemperatureAsReceived() {
        // Byte 0 of the battery frame is the temperature, shown as the plain number.
        View card = batteryDebugCard(frame(0, 25));
        assertEquals("25", ((TextView) card.findViewById(ViewIds.temperatureRow).findViewById(ViewIds.detailValue)).getText().toString());
    }

    @Test
    public void batteryDebugCardShowsTheMaximumCurrentAsACurrent() {
        // byte 11 of the frame is the maximum current
        View card = batteryDebugCard(frame(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 20));
        // The value 20 is shown with the microampere unit.
        assertEquals("20 \u00B5A", ((TextView) card.findViewById(ViewIds.powerRow).findViewById(ViewIds.detailValue)).getText().toString());
    }
}
