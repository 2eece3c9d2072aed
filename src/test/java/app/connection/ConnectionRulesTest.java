/*
 * Three unrelated checks on the connection layer, run under Robolectric. Version choice calls
 * findBestVersion on the app's DeviceConnectionManager with two catalog versions of one device
 * type and firmware numbers set at, between and below their requirements. Packet splitting wraps a
 * 20-register write in a ModbusBTTransaction and inspects the types and sizes of the packets. The
 * listener test attaches two Hearing listeners to one request, fires notifySuccess through a
 * transaction, and uses a shared list to see who was called and in what order.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.DeviceVersionIdentifier;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersionFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.save.DeviceConnectionManager;
import app.device.wireless.DeviceIdentifier;
import app.modbus.bluetooth.ModbusBTPacket;
import app.modbus.bluetooth.ModbusBTTransaction;
import app.modbus2.ProtocolAddress;
import app.util.bits.UInt32;
import bits.BitFields;
import modbus.listener.RecurringRequestListener;
import modbus.request.ModbusRequest;
import modbus.request.WriteMultipleRegistersRequest;
import results.RequestResult;

/**
 * Which catalog version a device's firmware selects, how a request is cut into the link's packets,
 * and who hears its reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionRulesTest {

    private static CallenexDeviceVersion version(StaticCallenexDeviceVersion id) {
        return StaticCallenexDeviceVersionFactory.createDevice(id);
    }

    @Test
    public void theNewestVersionTheFirmwareMeetsIsChosenAndAnOlderFirmwareGetsNone() {
        DeviceConnectionManager manager = App.getInstance().getDeviceConnectionManager();
        CallenexDeviceVersion older = version(StaticCallenexDeviceVersion.PROXIMA_CU_AUG_2020);
        CallenexDeviceVersion newer = version(StaticCallenexDeviceVersion.PROXIMA_CU_AUG_2021);
        List<CallenexDeviceVersion> versions = Arrays.asList(newer, older);
        DeviceIdentifier device = newer.getTypeVariant().getVariantBytes();
        // The midpoint of the two firmware requirements meets the older one but not the newer one;
        // for example, requirements of 100 and 200 give 150.
        long between = (older.getFirmwareVersionRequirement().longValue() + newer.getFirmwareVersionRequirement().longValue()) / 2;

        // Firmware exactly equal to the newer requirement selects the newer version, so meeting a
        // requirement is inclusive.
        assertSame(newer, manager.findBestVersion(versions, new DeviceVersionIdentifier(device, newer.getFirmwareVersionRequirement()), false));
        assertSame(older, manager.findBestVersion(versions, new DeviceVersionIdentifier(device, UInt32.clamped(between)), false));
        // Firmware 0 meets neither requirement, so the result is null rather than the oldest
        // version in the list.
        assertNull(manager.findBestVersion(versions, new DeviceVersionIdentifier(device, UInt32.clamped(0)), false));
    }

    @Test
    public void aLongRequestIsCutIntoBeginContinueAndEndPackets() {
        // Twenty registers of 0x1234, at two bytes each, give the 40 data bytes of the request.
        BitFields[] values = new BitFields[20];
        Arrays.fill(values, BitFields.fromInt(0x1234));
        ModbusBTTransaction transaction = new ModbusBTTransaction(new WriteMultipleRegistersRequest(new ProtocolAddress(100), values));

        List packets = transaction.splitIntoPackets();
        // Unit id, function code, address, count, byte count, 40 data bytes and the CRC: 49 bytes.
        assertEquals(3, packets.size());
        // The first packet has type 3, the middle one type 2 and the last type 6, matching begin,
        // continue and end in the test's name.
        assertEquals(3, ((ModbusBTPacket) packets.get(0)).getType());
        assertEquals(2, ((ModbusBTPacket) packets.get(1)).getType());
        assertEquals(6, ((ModbusBTPacket) packets.get(2)).getType());
        // With 19 bytes in the first packet and 11 in the last, 49 - 19 - 11 = 19 bytes are left
        // for the middle packet.
        assertEquals(19, ((ModbusBTPacket) packets.get(0)).getData().length);
        assertEquals(11, ((ModbusBTPacket) packets.get(2)).getData().length);
    }

    /**
     * Each instance adds its name to a list that all listeners share, so the list records who
     * heard a reply and in what order.
     */
    private static class Hearing implements RecurringRequestListener {
        final List<String> heard;
        final String name;

        Hearing(List<String> heard, String name) {
            this.heard = heard;
            this.name = name;
        }

        @Override public void onSuccess(ModbusRequest request, RequestResult result) { heard.add(name); }
        @Override public void onUnsupported(ModbusRequest request) {}
        @Override public void onFailure(ModbusRequest request) {}
    }

    @Test
    public void aListenerThatLetsGoOfItsRequestOnTheReplyLeavesTheOthersHearingIt() {
        WriteMultipleRegistersRequest request = new WriteMultipleRegistersRequest(new ProtocolAddress(100), new BitFields[]{BitFields.fromInt(1)});
        List<String> heard = new ArrayList<>();
        // This listener removes itself from the request inside its own onSuccess, so notifying
        // must cope with the listener list changing while it is walked.
        request.addListener(new Hearing(heard, "tracker") {
            @Override public void onSuccess(ModbusRequest request, RequestResult result) {
                super.onSuccess(request, result);
                request.removeListener(this);
            }
        });
        request.addListener(new Hearing(heard, "screen"));

        // A null result is enough here, because the Hearing listeners never read it.
        new ModbusBTTransaction(request).notifySuccess(null);
        // Both names in the order the listeners were added show that the self-removal did not stop
        // the screen listener from being called.
        assertEquals(Arrays.asList("tracker", "screen"), heard);
    }
}
