package configs;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.DocumentsContract;

import com.callenex.mytool.Launcher;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.DeviceVirtualizationSetup;
import com.callenex.mytoollib.models.device.descriptions.BluetoothCallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersionFactory;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.network.callbacks.ListConfigurationsCallbackInterface;
import com.callenex.mytoollib.models.network.replies.listeners.volley.ListConfigurationsVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ListConfigurations.ListConfigurationsConfigEntry;
import com.callenex.mytoollib.models.network.replies.objects.ListConfigurations.ListConfigurationsReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.ListConfigurationsVolleyRequest;

import java.util.ArrayList;
import java.util.List;

import app.modbus2.ModbusAddress;
import bits.BitFields;

/**
 * Configurations for the tests: the values of a control unit as read from one (the stand-in
 * device's type and version), values changed on it, the configurations stored in the cloud, and
 * the app's storage as the system's document picker shows it.
 */
public final class Configurations {
    /** The app's own document provider, which the system's document picker and creator show. */
    public static final String DOCUMENTS = "com.callenex.mytool.localstorage";

    private Configurations() {
    }

    /** The document id of the app's storage, the one root of its document provider. */
    public static String documentsRoot(ContentResolver resolver) {
        try (Cursor roots = resolver.query(DocumentsContract.buildRootsUri(DOCUMENTS), null, (Bundle) null, null)) {
            roots.moveToFirst();
            return roots.getString(roots.getColumnIndexOrThrow(DocumentsContract.Root.COLUMN_DOCUMENT_ID));
        }
    }

    /** A control unit's values as read from the device, every one at its default. */
    public static CallenexDeviceDescription controlUnit() throws Exception {
        CallenexDeviceVersion version = StaticCallenexDeviceVersionFactory.createDevice(StaticCallenexDeviceVersion.PROXIMA_CU_AUG_2021);
        CallenexDeviceDescription description = new BluetoothCallenexDeviceDescription(DeviceVirtualizationSetup.initializeVirtualDevice(version));
        description.initComponents();
        description.initFirmwareInfoForOffline(version);
        description.initModbusMapsFor(version);
        description.initDeviceTypeForOffline(version);
        List<DeviceValue> all = new ArrayList<>(values(description));
        all.addAll(description.getDeviceValueHandler().getModbusValueHandler().getValues());
        for (DeviceValue value : all) {
            value.getPendingDataInstance().setData(value.getDefaultValue());
            value.setDeviceValueToMatchPendingValue();
        }
        description.getFirmwareVersionHandler().update(null);
        return description;
    }

    @SuppressWarnings("unchecked")
    private static List<DeviceValue> values(CallenexDeviceDescription description) {
        return description.getDeviceValueHandler().getValueStore().getAllValues();
    }

    /**
     * Gives the first writable value of the kind (communication or not) a new value on the device,
     * as a write to its first register would; returns that register's address.
     */
    public static ModbusAddress changeOnDevice(CallenexDeviceDescription description, boolean communication) {
        for (DeviceValue value : values(description)) {
            boolean isCommunication = value.getIOSpecifier().getSpecifierType() == ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER;
            List<ModbusRegister> registers = value.getPhysicalDataInstance().getRegisterCompositionList();
            if (isCommunication != communication || value.isReadOnlyValue() || value.isHiddenValue() || registers.isEmpty()) {
                continue;
            }
            ModbusAddress address = registers.get(0).getModbusAddress();
            ValueRawData before = value.getRawDeviceValue();
            for (int data = 1; data < 8; data++) {
                value.updatePendingValueWithModbusData(address, BitFields.fromInt(data));
                if (!value.getRawPendingValue().equals(before) && description.getDeviceValueHandler().getValueStore().getValuesAtAddress(address).size() == 1) {
                    value.setDeviceValueToMatchPendingValue();
                    return address;
                }
            }
            value.resetPendingToDevice();
        }
        throw new AssertionError("no writable value to change");
    }

    /** The only value at the address. */
    public static DeviceValue valueAt(CallenexDeviceDescription description, ModbusAddress address) {
        return (DeviceValue) description.getDeviceValueHandler().getValueStore().getValuesAtAddress(address).get(0);
    }

    /** The signed-in user's configurations in the cloud, as the app lists them. */
    public static List<ListConfigurationsConfigEntry> cloudConfigurations(Launcher launcher) {
        List<List<ListConfigurationsConfigEntry>> reply = new ArrayList<>();
        App.getInstance().getRequestQueue().add(new ListConfigurationsVolleyRequest(App.getInstance().getAnalytics().getLoginSession(),
                new ListConfigurationsVolleyListener(new ListConfigurationsCallbackInterface() {
                    @Override
                    public void onSuccess(ListConfigurationsReplyObject list) {
                        reply.add(list.getList());
                    }

                    @Override
                    public void onForbidden() {
                    }

                    @Override
                    public void onGenericFailure() {
                    }
                })).buildRequest());
        launcher.waitUntil("the list of cloud configurations", () -> !reply.isEmpty());
        return reply.get(0);
    }
}
