/*
 * Builds the labelled rows of a device information screen for the currently associated device and
 * hands them to the view in five sections. On each resume it clears all five row lists, looks up
 * the connected device description, and picks a populate method by device variant. Those methods
 * read values from the device's value registry, the Bluetooth manager and the firmware details,
 * appending rows in display order. Every list is then pushed to the activity. For two variants it
 * also starts a DHCP settings reader whose completion callback rebuilds only the IP rows and
 * re-shows that section; pause cancels and drops that reader.
 */
package app.deviceinfo;

import app.config.save.DhcpSettingsReader;
import app.config.save.DeviceValueRegistry;
import app.config.save.PeriodicValueReader;

import app.res.ids.StringIds2;

import app.nfc3.DeviceConfigParser;

import android.bluetooth.BluetoothDevice;

import com.callenex.mytoollib.activities.deviceManagement.deviceInformation.DeviceInfoRow;
import com.callenex.mytoollib.activities.deviceManagement.deviceInformation.DeviceInformationActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.DhcpDynamicIpNotSupportedByDeviceException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.configs.DeviceDetails;
import com.callenex.mytoollib.models.configs.FirmwareVersions;
import com.callenex.mytoollib.models.device.descriptions.NfcCallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import app.device.util.DeviceDataUtils;

import app.devicevalues.DeviceValueStore;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.device.wireless.DeviceIdentifier;
import app.env.AppChecks;
import app.nfc.config.ResourceTable;
import app.strings.AppUtils;
import logging.Logger;
import app.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import app.ble.gatt.BluetoothConnectionManager;
import app.ble.gatt.ConnectionStatus;

/**
 * Presenter for the device information screen. Wherever rows are shown, the view from getView() is
 * cast to DeviceInformationActivity, so the view must be that activity.
 */
public class DeviceInformationPresenter extends MvpPresenter {

    /**
     * Set by initIpController only for the full control unit and wireless base unit variants, and
     * null again after pause(). addIpRows reads from it directly, so addIpRows may only run once
     * this is set.
     */
    private DhcpSettingsReader ipController;


    /**
     * Called when the DHCP reader finishes a read. It clears the IP list before rebuilding, so
     * each completion replaces the rows instead of appending a second copy. Only the hardware
     * section, which displays ipRows, is shown again.
     */
    private class IpRefreshListener implements PeriodicValueReader.ReadCallback {

        @Override
        public void onComplete() {
            ipRows.clear();
            // Uses the description stored by the latest populateFromAssociatedDevice call rather
            // than looking the device up again.
            addIpRows(deviceDescription);
            ((DeviceInformationActivity) getView()).showHardwareSection(ipRows);
        }
    }

    /**
     * Device found on the latest resume. The IP refresh callback reads it after the initial
     * population has finished.
     */
    private CallenexDeviceDescription deviceDescription;


    /**
     * Nothing is prepared here; all rows are built in onResume.
     */
    @Override
    public void onCreate() {

    }

    /**
     * No work on start; rows depend on the device found at resume time.
     */
    @Override
    public void onStart() {

    }

    /**
     * Rebuilds every section on each resume. The add helpers only append, so without the clears
     * below a second resume would show each row twice.
     */
    @Override
    public void onResume() {

        deviceRows.clear();
        summaryRows.clear();
        firmwareRows.clear();
        ipRows.clear();
        nfcRows.clear();

        // If no device is associated, the exception is logged inside and every list stays empty.
        // The push below then shows five empty sections.
        populateFromAssociatedDevice();

        // Runs after population, so the IP rows shown now reflect the reader state at this moment.
        // Later reads arrive through IpRefreshListener.
        pushRowsToActivity();
    }

    /**
     * No work on stop; the reader is already handled in pause().
     */
    @Override
    public void stop() {

    }

    /**
     * Cancels the DHCP reader and clears the field, so the next resume starts from no reader. For
     * variants that never started one, the field is already null and nothing happens.
     */
    @Override
    public void pause() {
        if (ipController != null) {
            ipController.cancel();
            ipController = null;
        }
    }

    /**
     * Nothing to release here beyond what pause() already drops.
     */
    @Override
    public void destroy() {

    }


    /**
     * Rows for the general section, in the order they are added.
     */
    private List deviceRows = new ArrayList<>();
    /**
     * Rows for the identity section. Their labels are upper-cased by the callers.
     */
    private List summaryRows = new ArrayList<>();
    /**
     * Rows for the firmware section: counts first, then per-slot detail rows.
     */
    private List firmwareRows = new ArrayList<>();
    /**
     * Filled only on the MLB path and shown in the network section.
     */
    private List nfcRows = new ArrayList<>();
    /**
     * Filled by addIpRows and shown in the hardware section, both at resume and from the refresh
     * callback.
     */
    private List ipRows = new ArrayList<>();


    private void addSummaryRow(String label, String value) {
        summaryRows.add(new DeviceInfoRow(label, value));
    }


    private void addIpRow(String label, String value) {
        ipRows.add(new DeviceInfoRow(label, value));
    }


    private void addFirmwareRow(String label, String value) {
        firmwareRows.add(new DeviceInfoRow(label, value));
    }


    private void addDeviceRow(DeviceInfoRow row) {
        deviceRows.add(row);
    }


    private void addDeviceInfo(String label, String value) {
        addDeviceRow(new DeviceInfoRow(label, value));
    }


    /**
     * Same as addDeviceInfo, but limits how many lines the value may take. Every caller passes 2
     * for the device type and variant rows.
     */
    private void addIndentedDeviceInfo(String label, String value, int maxLines) {
        DeviceInfoRow row = new DeviceInfoRow(label, value);
        row.setMaxLines(maxLines);
        deviceRows.add(row);
    }


    private void addNfcRow(String label, String value) {
        nfcRows.add(new DeviceInfoRow(label, value));
    }


    /**
     * The device must be an NfcCallenexDeviceDescription. Each NFC record field the parser lacks is
     * shown as not available instead of being left out.
     */
    private void addNfcRecordRows(CallenexDeviceDescription device) {

        // The enable value is taken from the device's value registry, while the rows below come
        // from the NFC text record.
        DeviceValueRegistry valueHandler = device.getDeviceValueHandler().getValueStore();
        ResourceTable tableEntries = ((NfcCallenexDeviceDescription) device).getNfcTextRecord();
        DeviceConfigParser nfcRecordParser = new DeviceConfigParser(tableEntries);

        // Device enable setting
        String enabled = "" + valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(new ValueTypeIdentifier("ELVACO_DEVICE_ENABLE"), ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_LORAWAN_SETTINGS)))
                .getPendingValueStringPresentationWithUnit(App.getDefaultLanguage(), true);
        // Concatenating with "" turns a null presentation into the text "null" instead of failing.
        addNfcRow(AppUtils.getResString(StringIds2.device_enable), enabled);

        // Nj flag
        if (nfcRecordParser.hasNjFlag()) {
            // The flag is shown as the localized yes or no text rather than as true or false.
            Boolean nj = nfcRecordParser.getNjFlag().getValue();
            if (nj) {
                addNfcRow(AppUtils.getResString(StringIds2.nj_flag), AppUtils.getResString(StringIds2.yes));
            } else {
                addNfcRow(AppUtils.getResString(StringIds2.nj_flag), AppUtils.getResString(StringIds2.no));
            }
        } else {
            addNfcRow(AppUtils.getResString(StringIds2.nj_flag), AppUtils.getResString(StringIds2.not_available));
        }

        // JE field
        if (nfcRecordParser.hasJeText()) {
            String je = nfcRecordParser.getJeText().getValue();
            addNfcRow(AppUtils.getResString(StringIds2.je_text), je);
        } else {
            addNfcRow(AppUtils.getResString(StringIds2.je_text), AppUtils.getResString(StringIds2.not_available));
        }

        // RS count
        if (nfcRecordParser.hasRsCount()) {
            Integer rsCount = nfcRecordParser.getRsCount().getValue();
            // The count goes through the rs_count_format string resource. For example, a count of
            // 3 is passed in as "3". The DR count below is shown as a bare number.
            addNfcRow(AppUtils.getResString(StringIds2.rs_count), AppUtils.getFormattedString(StringIds2.rs_count_format, Integer.toString(rsCount)));
        } else {
            addNfcRow(AppUtils.getResString(StringIds2.rs_count), AppUtils.getResString(StringIds2.not_available));
        }

        // DR count
        if (nfcRecordParser.hasDrCount()) {
            Integer drCount = nfcRecordParser.getDrCount().getValue();
            addNfcRow(AppUtils.getResString(StringIds2.dr_count), Integer.toString(drCount));
        } else {
            addNfcRow(AppUtils.getResString(StringIds2.dr_count), AppUtils.getResString(StringIds2.not_available));
        }
    }


    /**
     * Creates and starts a new reader on each call. Its completions feed IpRefreshListener until
     * pause() cancels it.
     */
    private void initIpController() {
        ipController = new DhcpSettingsReader(deviceDescription, new IpRefreshListener());
        ipController.start();
    }


    /**
     * Chooses the row builders from the device variant. The light hardware variants share the
     * control unit rows but get no reader and no IP rows. Any variant not listed throws
     * RuntimeException, which populateFromAssociatedDevice does not catch, so onResume fails for
     * it.
     */
    private void populateForDeviceType(CallenexDeviceDescription deviceDescription) {
        switch (deviceDescription.getDeviceTypeVariant().getType()) {

            case PROXIMA_CONTROL_UNIT:
                populateControlUnitRows(deviceDescription);
                // The reader has to exist before addIpRows, which reads from it directly. The
                // first IP rows therefore come from the reader right after start, before any
                // completion callback.
                initIpController();
                addIpRows(deviceDescription);
                break;

            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE:
            // No reader is started for these variants, so ipController stays null and the hardware
            // section is empty.
            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET:
                populateControlUnitRows(deviceDescription);
                break;

            case PROXIMA_MLB:
                // The only path that fills the NFC rows, through addNfcRecordRows.
                populateProximaMlbRows(deviceDescription);
                break;

            case PROXIMA_WIRELESS_BASE_UNIT:
                // Same steps as the full control unit. populateControlUnitRows also checks for
                // this variant to call addWirelessBaseExtras.
                populateControlUnitRows(deviceDescription);
                initIpController();
                addIpRows(deviceDescription);
                break;

            case PROXIMA_WIRELESS_TRANSMITTER:
            case PROXIMA_WIRELESS_TRANSMITTER_IM:
                // Both transmitter variants share one builder. They get no reader and no IP rows.
                populateWirelessTransmitterRows(deviceDescription);
                break;

            case HK_INSTRUMENTS_AVT:
            case HK_INSTRUMENTS_DPI:
                // Both instrument variants share one builder. They get no firmware rows.
                populateHkInstrumentRows(deviceDescription);
                break;

            default:
                throw new RuntimeException("Unhandled device type!");
        }
    }


    /**
     * The section names differ from the list names: the hardware section receives the IP rows and
     * the network section the NFC rows. Lists are passed as the presenter's own objects, so the
     * refresh callback can clear and refill ipRows and show it again.
     */
    private void pushRowsToActivity() {
        ((DeviceInformationActivity) getView()).showGeneralSection(deviceRows);
        ((DeviceInformationActivity) getView()).showIdentitySection(summaryRows);
        ((DeviceInformationActivity) getView()).showFirmwareSection(firmwareRows);
        ((DeviceInformationActivity) getView()).showHardwareSection(ipRows);

        ((DeviceInformationActivity) getView()).showNetworkSection(nfcRows);
    }


    /**
     * Stores the description in the field before dispatching, so the IP refresh callback later
     * works with the same device. Only NotAssociatedWithDeviceException is caught here; exceptions
     * thrown by the populate methods themselves pass through.
     */
    private void populateFromAssociatedDevice() {
        try {
            deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            populateForDeviceType(deviceDescription);
        } catch (NotAssociatedWithDeviceException e) {
            Logger.error(e, "Not associated with a device, this shouldn't happen.");
        }

    }


    /**
     * All steps run in one try block. The first exception stops population, keeps the rows already
     * added and is only logged, so later rows are simply missing from the screen.
     */
    private void populateControlUnitRows(CallenexDeviceDescription deviceDescription) {
        try {
            BluetoothConnectionManager bluetoothManager = App.getInstance().getBluetoothConnectionManager();

            StaticCallenexDeviceVariant type = deviceDescription.getDeviceTypeVariant().getType();
            DeviceValueRegistry valueHandler = deviceDescription.getDeviceValueHandler().getValueStore();
            DeviceValueStore deviceValueStore = deviceDescription.getDeviceValueHandler().getModbusValueHandler();

            ConnectionStatus btConnStatus = bluetoothManager.getConnectionStatus();

            addDeviceInfo(AppUtils.getResString(StringIds2.connection_status), btConnStatus.toString());

            // The major type and revision values feed both the display-name lookup and the serial
            // number formatting below.
            DeviceValue productManufacturingQualifierRomValue = valueHandler.getDeviceTypeMajor();
            DeviceValue wirelessDeviceTypeRomValue = valueHandler.getDeviceTypeRevision();

            // Built from the physical data instance, while the serial number below uses the raw
            // device value of the same two values.
            DeviceIdentifier deviceId = DeviceIdentifier.fromCodes(
                    (UInt16) productManufacturingQualifierRomValue.getPhysicalDataInstance().getCurrentData().getNumericData(),
                    (UInt16) wirelessDeviceTypeRomValue.getPhysicalDataInstance().getCurrentData().getNumericData()
            );

            // The display name comes from the connection manager's lookup by identifier. The
            // transmitter and MLB paths use DeviceDataUtils.getDisplayName instead.
            String typePresentation = App.getInstance().getDeviceConnectionManager().getDisplayNameFor(deviceId, App.getDefaultLanguage());

            addIndentedDeviceInfo(AppUtils.getResString(StringIds2.device_type), typePresentation, 2);

            DeviceValue deviceNameValue = valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER)));

            // A missing name value gives a not-available row instead of an exception.
            if (deviceNameValue != null) {
                addDeviceInfo(AppUtils.getResString(StringIds2.device_name), deviceNameValue.getRawDeviceValue().getStringData());
            } else {
                addDeviceInfo(AppUtils.getResString(StringIds2.device_name), AppUtils.getResString(StringIds2.not_available));
            }

            // If this lookup returns null, the serial formatting below throws and the catch ends
            // population at that point.
            DeviceValue snValue = valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.SERIAL_NUMBER, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION)));


            // The casts need the major and revision data to be UInt16 and the serial data to be
            // UInt32. Any other type raises ClassCastException, which the catch below logs.
            String sn = AppUtils.formatDeviceSerial((UInt16) productManufacturingQualifierRomValue.getRawDeviceValue().getNumericData(),
                    (UInt16) wirelessDeviceTypeRomValue.getRawDeviceValue().getNumericData(),
                    (UInt32) snValue.getRawDeviceValue().getNumericData());

            addDeviceInfo(AppUtils.getResString(StringIds2.serial_number), sn);

            // With no connected device, the row shows the fixed text N/A rather than the localized
            // not-available string.
            BluetoothDevice mBluetoothDevice = bluetoothManager.getConnectedDevice();
            String address;
            if (mBluetoothDevice != null) {
                address = mBluetoothDevice.getAddress();
            } else {
                address = "N/A";
            }

            addDeviceInfo(AppUtils.getResString(StringIds2.bluetooth_address), "" + address);

            DeviceValue mac = valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.MAC_ADDRESS_ETHERNET, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION)));
            // The MAC is read as a number from the pending data. longValue keeps values wider than
            // int before formatMacAddress turns it into text.
            long macNumber = mac.getPendingDataInstance().getCurrentData().getNumericData().longValue();
            String macInHex = AppUtils.formatMacAddress(macNumber);

            addDeviceInfo(AppUtils.getResString(StringIds2.mac_address), "" + macInHex);

            String backupAutoIncrementValue = "" + valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.BACKUP_AUTO_INCREMENT, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION))).getPendingValueStringPresentationWithUnit(App.getDefaultLanguage(), true);
            // Identity labels are upper-cased after localization, so the localized text decides
            // what is shown.
            addSummaryRow(AppUtils.getResString(StringIds2.backup_auto_increment).toUpperCase(), backupAutoIncrementValue);

            String configCompatValue = "" + valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.CONFIG_COMPATIBILITY_NUMBER, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION))).getPendingValueStringPresentationWithUnit(App.getDefaultLanguage(), true);
            addSummaryRow(AppUtils.getResString(StringIds2.config_compatibility_number).toUpperCase(), configCompatValue);

            // These firmware labels are fixed English text, not string resources.
            addFirmwareRow("# CPUS", "" + deviceValueStore.getCpuCount().intValue());
            addFirmwareRow("# PBUS DEVICES", "" + deviceValueStore.getPbusDeviceCount().intValue());
            addFirmwareRow("# WIRELESS DEVICES", "" + deviceValueStore.getWirelessDeviceCount().intValue());

            if (type.equals(StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT)) {
                addWirelessBaseExtras(deviceDescription);
            }

            // The per-slot rows follow the three counts in a fixed order: CPU, then PBUS, then
            // wireless. This order is how the firmware section lists them.
            addCpuRows(deviceDescription);
            addPbusRows(deviceDescription);
            addWirelessRows(deviceDescription);

            // The main processor version row is added only outside production. Since it is added
            // last, it ends the identity section.
            if (AppChecks.isNotProductionEnv()) {
                // add versionstring
                UInt32 mainVersion = deviceDescription.getDeviceType().getDeviceVersionIdentifier().getMainProcessorVersion();
                addSummaryRow(AppUtils.getResString(StringIds2.main_processor_version).toUpperCase(), AppUtils.formatVersion(mainVersion));
            }


        } catch (Exception e) {
            // Any failure above is logged, and the rows collected so far are still pushed by
            // onResume.
            Logger.error(e, "Error when trying to initialize info rows");
        }
    }

    private void addWirelessBaseExtras(CallenexDeviceDescription deviceDescription) {

    }


    /**
     * Unlike the other populate methods, this one has no catch. Any exception here leaves
     * onResume. The cast requires the associated device to be an NfcCallenexDeviceDescription. No
     * connection status or Bluetooth address rows are added for this type.
     */
    private void populateProximaMlbRows(CallenexDeviceDescription device) {
        DeviceValueRegistry valueHandler = device.getDeviceValueHandler().getValueStore();
        ResourceTable tableEntries = ((NfcCallenexDeviceDescription) device).getNfcTextRecord();
        DeviceConfigParser nfcRecordParser = new DeviceConfigParser(tableEntries);

        // The display name comes from DeviceDataUtils rather than from the identifier lookup used
        // by the control unit path.
        String typePresentation = DeviceDataUtils.getDisplayName(device);
        addIndentedDeviceInfo(AppUtils.getResString(StringIds2.device_type), typePresentation, 2);


        DeviceValue deviceNameValue = valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER)));
        // A missing name value gives a not-available row instead of an exception.
        if (deviceNameValue != null) {
            addDeviceInfo(AppUtils.getResString(StringIds2.device_name), deviceNameValue.getRawDeviceValue().getStringData());
        } else {
            addDeviceInfo(AppUtils.getResString(StringIds2.device_name), AppUtils.getResString(StringIds2.not_available));
        }

        DeviceValue snValue = valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.SERIAL_NUMBER, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION)));

        DeviceValue productManufacturingQualifierRomValue = valueHandler.getDeviceTypeMajor();
        DeviceValue wirelessDeviceTypeRomValue = valueHandler.getDeviceTypeRevision();
        // The serial is formatted the same way as on the other paths. Here a missing serial value
        // or a wrong data type stops onResume before any section is shown.
        String sn = AppUtils.formatDeviceSerial((UInt16) productManufacturingQualifierRomValue.getRawDeviceValue().getNumericData(),
                (UInt16) wirelessDeviceTypeRomValue.getRawDeviceValue().getNumericData(),
                (UInt32) snValue.getRawDeviceValue().getNumericData());

        addDeviceInfo(AppUtils.getResString(StringIds2.serial_number), sn);

        // The DE text comes from the NFC record, but it is placed in the general section, unlike
        // the other record fields.
        if (nfcRecordParser.hasDeText()) {
            String de = nfcRecordParser.getDeText().getValue();
            addDeviceInfo(AppUtils.getResString(StringIds2.de_text), de);
        } else {
            addDeviceInfo(AppUtils.getResString(StringIds2.de_text), AppUtils.getResString(StringIds2.not_available));
        }


        String backupAutoIncrementValue = "" + valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.BACKUP_AUTO_INCREMENT, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION))).getPendingValueStringPresentationWithUnit(App.getDefaultLanguage(), true);
        addSummaryRow(AppUtils.getResString(StringIds2.backup_auto_increment).toUpperCase(), backupAutoIncrementValue);


        // Same development-only version row as the other paths.
        if (AppChecks.isNotProductionEnv()) {
            UInt32 mainVersion = device.getDeviceType().getDeviceVersionIdentifier().getMainProcessorVersion();
            addSummaryRow(AppUtils.getResString(StringIds2.main_processor_version).toUpperCase(), AppUtils.formatVersion(mainVersion));
        }

        // This path adds CPU rows to the firmware section but no count, PBUS or wireless rows. The
        // NFC rows come last and are the only source of the network section.
        addCpuRows(device);
        addNfcRecordRows(device);
    }


    /**
     * Builds a FirmwareVersions from the device on every call. Each CPU detail adds two rows
     * labelled by slot; slot 1, for example, gives "CPU (1) SW ID" and "CPU (1) SW VERSION".
     */
    private void addCpuRows(CallenexDeviceDescription device) {
        FirmwareVersions firmwareVersions = new FirmwareVersions(device);

        for (DeviceDetails details : firmwareVersions.getCpuDetails()) {
            // The software ID is formatted with formatHex8, and the version on the next line with
            // formatVersion.
            addFirmwareRow("CPU (" + details.getSlot() + ") SW ID", AppUtils.formatHex8(details.getSoftwareId()));
            addFirmwareRow("CPU (" + details.getSlot() + ") SW VERSION", AppUtils.formatVersion(details.getSoftwareVersion()));
        }
    }


    /**
     * Each PBUS detail adds three rows: type, SW ID and SW VERSION. The type is shown by plain
     * string concatenation.
     */
    private void addPbusRows(CallenexDeviceDescription device) {
        FirmwareVersions firmwareVersions = new FirmwareVersions(device);

        for (DeviceDetails details : firmwareVersions.getPbusDetails()) {
            addFirmwareRow("PBUS (" + details.getSlot() + ") type", "" + details.getDeviceType());
            addFirmwareRow("PBUS (" + details.getSlot() + ") SW ID", AppUtils.formatHex8(details.getSoftwareId()));
            addFirmwareRow("PBUS (" + details.getSlot() + ") SW VERSION", AppUtils.formatVersion(details.getSoftwareVersion()));
        }
    }


    /**
     * Same three-row pattern as the PBUS rows, but with a WIRELESS label prefix.
     */
    private void addWirelessRows(CallenexDeviceDescription device) {
        FirmwareVersions firmwareVersions = new FirmwareVersions(device);

        for (DeviceDetails details : firmwareVersions.getWirelessDetails()) {
            addFirmwareRow("WIRELESS (" + details.getSlot() + ") type", "" + details.getDeviceType());
            addFirmwareRow("WIRELESS (" + details.getSlot() + ") SW ID", AppUtils.formatHex8(details.getSoftwareId()));
            addFirmwareRow("WIRELESS (" + details.getSlot() + ") SW VERSION", AppUtils.formatVersion(details.getSoftwareVersion()));
        }
    }


    /**
     * Builds the hardware section from the DHCP reader and four status-register values. When the
     * method completes, the section holds one to five rows: the address row, then any of mask,
     * gateway and DNS values that exist.
     */
    private void addIpRows(CallenexDeviceDescription device) {
        DeviceValueRegistry valueHandler = device.getDeviceValueHandler().getValueStore();


        try {
            DeviceValue ipAddress = ipController.readIpAddress();
            // The label depends only on whether the reader reports DHCP as enabled, even when the
            // value is later replaced by a status text.
            String ipAddressLabel = AppUtils.getResString(ipController.isDhcpEnabled() ? StringIds2.ip_address_dhcp : StringIds2.ip_address_static);
            String ipAddressValue = ipAddress.getPendingValueStringPresentationWithUnit(App.getDefaultLanguage(), true);

            // Annotate the value with what its status bits have indicated
            if (ipController.isDhcpEnabled() &&
                    ipController.readStatusBit1().hasValue() && !ipController.readStatusBit1().getValue()) {
                // The hasValue check comes first, so a bit that has not been read leaves the
                // address as read.
                ipAddressValue = AppUtils.getResString(StringIds2.dhcp_not_ready);
            }

            // Checked after the DHCP test, so it wins. With DHCP on and both bits read as false,
            // the row ends up showing the inactive text.
            if (ipController.readStatusBit0().hasValue() && !ipController.readStatusBit0().getValue()) {
                ipAddressValue = AppUtils.getResString(StringIds2.ip_status_inactive);
            }

            addIpRow(ipAddressLabel, ipAddressValue);

        } catch (DhcpDynamicIpNotSupportedByDeviceException e) {
            // A device without dynamic IP support gets one explanatory row in place of the
            // address. The mask, gateway and DNS lookups below still run.
            addIpRow(AppUtils.getResString(StringIds2.ip_address_dhcp), AppUtils.getResString(StringIds2.dhcp_not_supported));
        }

        // Each of the four status-register values below is optional. A null lookup simply leaves
        // out that row.
        DeviceValue ipSubnetAddress = valueHandler.getValueByIdentifier(
                new ValueUniqueIdentifier(ValueTypeIdentifier.IPV4_MASK_STATUS_DHCP,
                        ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER)));
        if (ipSubnetAddress != null) {
            String subnetValue = ipSubnetAddress.getPendingValueStringPresentationWithUnit(App.getDefaultLanguage(), true);
            addIpRow(AppUtils.getResString(StringIds2.subnet_mask), subnetValue);
        }

        DeviceValue ipGateway = valueHandler.getValueByIdentifier(
                new ValueUniqueIdentifier(ValueTypeIdentifier.IPV4_GATEWAY_ADDR_STATUS_DHCP,
                        ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER)));
        if (ipGateway != null) {
            String gatewayValue = ipGateway.getPendingValueStringPresentationWithUnit(App.getDefaultLanguage(), true);
            addIpRow(AppUtils.getResString(StringIds2.gateway_address), gatewayValue);
        }

        DeviceValue ipDns1 = valueHandler.getValueByIdentifier(
                new ValueUniqueIdentifier(ValueTypeIdentifier.IPV4_DNS1_STATUS_DHCP,
                        ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER)));
        if (ipDns1 != null) {
            String dns1Value = ipDns1.getPendingValueStringPresentationWithUnit(App.getDefaultLanguage(), true);
            addIpRow(AppUtils.getResString(StringIds2.dns_server_1), dns1Value);
        }

        DeviceValue ipDns2 = valueHandler.getValueByIdentifier(
                new ValueUniqueIdentifier(ValueTypeIdentifier.IPV4_DNS2_STATUS_DHCP,
                        ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.STATUS_REGISTER)));
        if (ipDns2 != null) {
            String dns2Value = ipDns2.getPendingValueStringPresentationWithUnit(App.getDefaultLanguage(), true);
            addIpRow(AppUtils.getResString(StringIds2.dns_server_2), dns2Value);
        }
    }

    /**
     * Like the control unit rows, but the type comes from DeviceDataUtils and there is no MAC row.
     * It adds wireless network and transmitter IDs. The firmware section gets only the CPU count
     * and CPU rows. All steps share one try, so the first failure is logged and the rest are
     * skipped.
     */
    private void populateWirelessTransmitterRows(CallenexDeviceDescription deviceDescription) {
        try {
            BluetoothConnectionManager bluetoothManager = App.getInstance().getBluetoothConnectionManager();

            DeviceValueRegistry valueHandler = deviceDescription.getDeviceValueHandler().getValueStore();
            DeviceValueStore deviceValueStore = deviceDescription.getDeviceValueHandler().getModbusValueHandler();

            ConnectionStatus btConnStatus = bluetoothManager.getConnectionStatus();

            addDeviceInfo(AppUtils.getResString(StringIds2.connection_status), btConnStatus.toString());

            String typePresentation = DeviceDataUtils.getDisplayName(deviceDescription);
            addIndentedDeviceInfo(AppUtils.getResString(StringIds2.device_type), typePresentation, 2);

            DeviceValue deviceNameValue = valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER)));
            if (deviceNameValue != null) {
                addDeviceInfo(AppUtils.getResString(StringIds2.device_name), deviceNameValue.getRawDeviceValue().getStringData());
            } else {
                addDeviceInfo(AppUtils.getResString(StringIds2.device_name), AppUtils.getResString(StringIds2.not_available));
            }

            DeviceValue snValue = valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.SERIAL_NUMBER, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION)));

            DeviceValue productManufacturingQualifierRomValue = valueHandler.getDeviceTypeMajor();
            DeviceValue wirelessDeviceTypeRomValue = valueHandler.getDeviceTypeRevision();


            String sn = AppUtils.formatDeviceSerial((UInt16) productManufacturingQualifierRomValue.getRawDeviceValue().getNumericData(),
                    (UInt16) wirelessDeviceTypeRomValue.getRawDeviceValue().getNumericData(),
                    (UInt32) snValue.getRawDeviceValue().getNumericData());

            addDeviceInfo(AppUtils.getResString(StringIds2.serial_number), sn);

            BluetoothDevice mBluetoothDevice = bluetoothManager.getConnectedDevice();
            String address;
            if (mBluetoothDevice != null) {
                address = mBluetoothDevice.getAddress();
            } else {
                address = "N/A";
            }

            addDeviceInfo(AppUtils.getResString(StringIds2.bluetooth_address), "" + address);

            // The network ID is read as raw bytes from the pending data and turned into a hex
            // string by bytesToHex.
            byte[] wirelessNetworkId = valueHandler.getValueByIdentifier(
                    new ValueUniqueIdentifier(ValueTypeIdentifier.WIRELESS_NETWORK_ID,
                            ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION)))
                    .getPendingDataInstance().getCurrentData().getByteArrayData();

            addDeviceInfo(AppUtils.getResString(StringIds2.wireless_network_id), "" + AppUtils.bytesToHex(wirelessNetworkId));


            // Masking with 0xFF keeps only the low byte. For example, an integer value of 0x1234
            // is shown as 52, which is 0x34.
            int wirelessTransId = valueHandler.getValueByIdentifier(
                    new ValueUniqueIdentifier(ValueTypeIdentifier.WIRELESS_TRANSMITTER_ID,
                            ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION)))
                    .getRawDeviceValue().getIntegerData() & 0x000000FF;

            addDeviceInfo(AppUtils.getResString(StringIds2.wireless_transmitter_id), "" + wirelessTransId);

            String backupAutoIncrementValue = "" + valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.BACKUP_AUTO_INCREMENT, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION))).getPendingValueStringPresentationWithUnit(App.getDefaultLanguage(), true);
            addSummaryRow(AppUtils.getResString(StringIds2.backup_auto_increment).toUpperCase(), backupAutoIncrementValue);

            String configCompatValue = "" + valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.CONFIG_COMPATIBILITY_NUMBER, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION))).getPendingValueStringPresentationWithUnit(App.getDefaultLanguage(), true);
            addSummaryRow(AppUtils.getResString(StringIds2.config_compatibility_number).toUpperCase(), configCompatValue);

            // Only the CPU count is added here. The PBUS and wireless counts appear only on the
            // control unit path.
            addFirmwareRow("# CPUS", "" + deviceValueStore.getCpuCount().intValue());

            addCpuRows(deviceDescription);

            // Development-only version row, added last so it ends the identity section.
            if (AppChecks.isNotProductionEnv()) {
                // add versionstring
                UInt32 mainVersion = deviceDescription.getDeviceType().getDeviceVersionIdentifier().getMainProcessorVersion();
                addSummaryRow(AppUtils.getResString(StringIds2.main_processor_version).toUpperCase(), AppUtils.formatVersion(mainVersion));
            }


        } catch (Exception e) {
            Logger.error(e, "Error when trying to initialize info rows");
        }
    }

    /**
     * Shows two type rows: the name from the identifier lookup as the device type, and the
     * DeviceDataUtils name as the device variant. No firmware rows are added, so the firmware
     * section stays empty for these variants.
     */
    private void populateHkInstrumentRows(CallenexDeviceDescription deviceDescription) {
        try {
            BluetoothConnectionManager bluetoothManager = App.getInstance().getBluetoothConnectionManager();

            StaticCallenexDeviceVariant type = deviceDescription.getDeviceTypeVariant().getType();
            DeviceValueRegistry valueHandler = deviceDescription.getDeviceValueHandler().getValueStore();
            DeviceValueStore deviceValueStore = deviceDescription.getDeviceValueHandler().getModbusValueHandler();

            ConnectionStatus btConnStatus = bluetoothManager.getConnectionStatus();

            addDeviceInfo(AppUtils.getResString(StringIds2.connection_status), btConnStatus.toString());

            DeviceValue productManufacturingQualifierRomValue = valueHandler.getDeviceTypeMajor();
            DeviceValue wirelessDeviceTypeRomValue = valueHandler.getDeviceTypeRevision();

            // Uses the physical data instance for the lookup identifier, while the serial
            // formatting below uses the raw device values.
            DeviceIdentifier deviceId = DeviceIdentifier.fromCodes(
                    (UInt16) productManufacturingQualifierRomValue.getPhysicalDataInstance().getCurrentData().getNumericData(),
                    (UInt16) wirelessDeviceTypeRomValue.getPhysicalDataInstance().getCurrentData().getNumericData()
            );

            String typePresentation = App.getInstance().getDeviceConnectionManager().getDisplayNameFor(deviceId, App.getDefaultLanguage());

            addIndentedDeviceInfo(AppUtils.getResString(StringIds2.device_type), typePresentation, 2);

            String deviceType = DeviceDataUtils.getDisplayName(deviceDescription);
            addIndentedDeviceInfo(AppUtils.getResString(StringIds2.device_variant), deviceType, 2);

            DeviceValue deviceNameValue = valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER)));

            // A missing name value gives a not-available row instead of an exception.
            if (deviceNameValue != null) {
                addDeviceInfo(AppUtils.getResString(StringIds2.device_name), deviceNameValue.getRawDeviceValue().getStringData());
            } else {
                addDeviceInfo(AppUtils.getResString(StringIds2.device_name), AppUtils.getResString(StringIds2.not_available));
            }

            DeviceValue snValue = valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.SERIAL_NUMBER, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION)));


            // The casts need UInt16 major and revision data and UInt32 serial data. A missing
            // serial value or a wrong type ends population through the catch below.
            String sn = AppUtils.formatDeviceSerial((UInt16) productManufacturingQualifierRomValue.getRawDeviceValue().getNumericData(),
                    (UInt16) wirelessDeviceTypeRomValue.getRawDeviceValue().getNumericData(),
                    (UInt32) snValue.getRawDeviceValue().getNumericData());

            addDeviceInfo(AppUtils.getResString(StringIds2.serial_number), sn);

            BluetoothDevice mBluetoothDevice = bluetoothManager.getConnectedDevice();
            String address;
            // With no connected device, the fixed text N/A is shown.
            if (mBluetoothDevice != null) {
                address = mBluetoothDevice.getAddress();
            } else {
                address = "N/A";
            }

            addDeviceInfo(AppUtils.getResString(StringIds2.bluetooth_address), "" + address);


            DeviceValue mac = valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.MAC_ADDRESS_ETHERNET, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION)));
            // The MAC is read as a number from the pending data and formatted by formatMacAddress.
            long macNumber = mac.getPendingDataInstance().getCurrentData().getNumericData().longValue();
            String macInHex = AppUtils.formatMacAddress(macNumber);

            addDeviceInfo(AppUtils.getResString(StringIds2.mac_address), "" + macInHex);

            String backupAutoIncrementValue = "" + valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.BACKUP_AUTO_INCREMENT, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION))).getPendingValueStringPresentationWithUnit(App.getDefaultLanguage(), true);
            addSummaryRow(AppUtils.getResString(StringIds2.backup_auto_increment).toUpperCase(), backupAutoIncrementValue);

            String configCompatValue = "" + valueHandler.getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.CONFIG_COMPATIBILITY_NUMBER, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION))).getPendingValueStringPresentationWithUnit(App.getDefaultLanguage(), true);
            addSummaryRow(AppUtils.getResString(StringIds2.config_compatibility_number).toUpperCase(), configCompatValue);

            // The main processor version row is added only outside production.
            if (AppChecks.isNotProductionEnv()) {
                UInt32 mainVersion = deviceDescription.getDeviceType().getDeviceVersionIdentifier().getMainProcessorVersion();
                addSummaryRow(AppUtils.getResString(StringIds2.main_processor_version).toUpperCase(), AppUtils.formatVersion(mainVersion));
            }

        } catch (Exception e) {
            // Any failure is logged, and the rows added before it are still shown.
            Logger.error(e, "Error when trying to initialize info rows");
        }

    }


}
