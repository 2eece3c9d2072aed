/*
 * Fills a device information screen. load() and reload() read the connected device description,
 * then send the display name, serial number, Bluetooth or Ethernet MAC address, or NFC text to the
 * view according to the device type. Some types also start a DhcpSettingsReader and a
 * StatusRegisterTask, whose completion callbacks re-run updateNetworkState and updateErrors. Those
 * methods rebuild the network value update and a shared error list and push them to the view.
 * release() cancels both tasks, and reload() calls it before loading again.
 */
package app.device.presenter;

import android.bluetooth.BluetoothDevice;

import app.ble.gatt.BluetoothConnectionManager;
import app.config.save.DeviceValueRegistry;
import app.config.save.DhcpSettingsReader;
import app.config.save.PeriodicValueReader;
import app.config.save.StatusRegisterTask;
import app.device.control.DeviceCallbacks;
import app.device.control.DeviceController;
import app.device.control.ValueUpdate;
import device.firmware.TransmitterValueReader;
import app.device.util.DeviceDataUtils;
import app.device.wireless.DeviceIdentifier;
import logging.Logger;
import app.mvp.DeviceFirmwarePair;
import app.nfc.config.ResourceTable;
import app.nfc3.DeviceConfigParser;
import optional.OptionalValue;
import app.res.ids.PluralIds;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.util.bits.UInt16;
import app.util.bits.UInt32;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.DhcpDynamicIpNotSupportedByDeviceException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.NfcCallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoPresenter {

    private final DeviceController app;
    private final DeviceCallbacks view;

    /**
     * Created only for control-unit and wireless-base-unit types; updateNetworkState dereferences
     * it, so it must be set before that method runs.
     */
    private DhcpSettingsReader controlUnitController;
    /**
     * Created for the control-unit, light-hardware and base-unit types; addStatusErrors and
     * addDeviceTypeError read it without a null check.
     */
    private StatusRegisterTask wirelessController;
    /**
     * Set by loadDevice and read by updateErrors and addChannelCountError; if the lookup throws,
     * the previous value stays.
     */
    private CallenexDeviceDescription deviceDescription;

    /**
     * A single list reused for every update: updateErrors clears and refills it, then passes the
     * same instance to the view.
     */
    private List<DeviceFirmwarePair> errorMessages = new ArrayList<>();

    public DeviceInfoPresenter(DeviceController app, DeviceCallbacks view) {
        this.app = app;
        this.view = view;
    }


    /**
     * Does not cancel tasks started by an earlier load; reload() is the variant that releases them
     * first.
     */
    public void load() {


        loadDevice();
    }

    /**
     * Counts true flags among the first 100 battery alarm entries. The array must hold at least
     * 100 non-null entries, since each is unboxed. For example, true flags at indexes 3 and 7 give
     * a count of 2, so one pair is added with the plural detail formatted for 2. A count of 0 adds
     * nothing.
     */
    private void addChannelCountError(){
        if (deviceDescription == null) return;

        DeviceValueRegistry deviceValueRegistry = deviceDescription.getDeviceValueHandler().getValueStore();

        TransmitterValueReader deviceValues = new TransmitterValueReader(deviceValueRegistry);
        Boolean[] transmitterBatteryAlarms = deviceValues.getBatteryAlarmFlags();

        int unassociatedTransmitterCount = 0;

        for (int i = 0; i < 100; i++) {

            Boolean transmitterBatteryAlarm = transmitterBatteryAlarms[i];

            if (transmitterBatteryAlarm) {
                ++unassociatedTransmitterCount;
            }
        }

        if (unassociatedTransmitterCount > 0) {

            String errorType = AppUtils.getResString(
                    StringIds2.transmitter_error_title
            );
            String errorDetail = AppUtils.getQuantityFormatted(
                    PluralIds.transmitter_error_count, unassociatedTransmitterCount, unassociatedTransmitterCount
            );
            DeviceFirmwarePair error = new DeviceFirmwarePair(errorType, errorDetail);
            errorMessages.add(error);
        }
    }

    /**
     * Each status bit that is present and true adds one pair with the same title, with its detail
     * formatted with the bit number. An absent value counts as no error, so both bits set give two
     * entries, bit 1 first.
     */
    private void addStatusErrors(){

        OptionalValue<Boolean> bit1Flag = wirelessController.getBitOneFlag();
        if (bit1Flag.isPresent() && bit1Flag.get()) {

            String errorType = AppUtils.getResString(StringIds2.status_error_title);
            String errorDetail = AppUtils.getFormattedString(StringIds2.status_error_detail, 1);
            DeviceFirmwarePair error = new DeviceFirmwarePair(errorType, errorDetail);
            errorMessages.add(error);
        }

        OptionalValue<Boolean> bit2Flag = wirelessController.getBitTwoFlag();
        if (bit2Flag.isPresent() && bit2Flag.get()) {

            String errorType = AppUtils.getResString(StringIds2.status_error_title);
            String errorDetail = AppUtils.getFormattedString(StringIds2.status_error_detail, 2);
            DeviceFirmwarePair error = new DeviceFirmwarePair(errorType, errorDetail);
            errorMessages.add(error);
        }
    }

    /**
     * Bit zero marks an incompatible device.
     */
    private void addDeviceTypeError(){
        // add error type for device type

        OptionalValue<Boolean> deviceTypeFlag = wirelessController.getBitZeroFlag();
        if (deviceTypeFlag.isPresent() && deviceTypeFlag.get()) {

            String errorType = AppUtils.getResString(StringIds2.incompatible_device_title);

            // Follows the type variant to its name abbreviation resource id, which is resolved to
            // text and inserted into the detail string.
            int detail = deviceDescription.getDeviceType().getTypeVariant().getType().getNameAbbreviationResourceId();
            String detailReplaced = AppUtils.getResString(detail);

            String errorDetail = AppUtils.getFormattedString(StringIds2.incompatible_device_detail, detailReplaced);
            DeviceFirmwarePair error = new DeviceFirmwarePair(errorType, errorDetail);
            errorMessages.add(error);
        }
    }



    /**
     * Caches the description before branching so the later error updates can use it; when no
     * device is associated, the error is only logged and the view receives nothing.
     */
    private void loadDevice() {
        try {
            CallenexDeviceDescription device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();

            this.deviceDescription = device;

            if (device.isPhysicalDevice()) {

                updateForDeviceType(device);
            } else {

                showNonPhysicalInfo(device);
            }
        } catch (NotAssociatedWithDeviceException e) {
            Logger.logError(e, "Not associated with a device, this shouldn't happen.");
        }
    }


    /**
     * Only reached for PROXIMA_MLB. The cast below requires that description to be an
     * NfcCallenexDeviceDescription, or it throws ClassCastException.
     */
    private void showProximaMlbInfo(CallenexDeviceDescription deviceDescription) {
        DeviceValueRegistry deviceValueRegistry = deviceDescription.getDeviceValueHandler().getValueStore();

        NfcCallenexDeviceDescription nfcDevice = (NfcCallenexDeviceDescription) deviceDescription;
        ResourceTable resourceTable = nfcDevice.getNfcTextRecord();

        DeviceConfigParser parsedNfcData = new DeviceConfigParser(resourceTable);


        DeviceValue majorCodeValue = deviceValueRegistry.getDeviceTypeMajor();
        DeviceValue revisionCodeValue = deviceValueRegistry.getDeviceTypeRevision();

        // The display-name identifier uses the current physical data of the major and revision
        // values, while the serial string below uses their raw values.
        DeviceIdentifier deviceIdentifier = DeviceIdentifier.fromCodes(
                (UInt16)majorCodeValue.getPhysicalDataInstance().getCurrentData().getNumericData(),
                (UInt16)revisionCodeValue.getPhysicalDataInstance().getCurrentData().getNumericData()
        );

        App docoCommonLogic = App.getInstance();
        String deviceDisplayName = docoCommonLogic.getDeviceConnectionManager().getDisplayNameFor(
                deviceIdentifier, App.getDefaultLanguage()
        );
        this.view.onChannelChanged(deviceDisplayName);

        // Looks up the SERIAL_NUMBER value under the device-information specifier.
        ValueUniqueIdentifier macAddressValAddress = new ValueUniqueIdentifier(
                ValueTypeIdentifier.SERIAL_NUMBER, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION)
        );
        DeviceValue devSerialNum = deviceValueRegistry.getValueByIdentifier(macAddressValAddress);

        // The casts require the raw numbers to be UInt16, UInt16 and UInt32; any other type throws
        // ClassCastException.
        String serialNumberFormatted = AppUtils.formatDeviceSerial(
                (UInt16)(majorCodeValue.getRawDeviceValue().getNumericData()),
                (UInt16)(revisionCodeValue.getRawDeviceValue().getNumericData()),
                (UInt32) devSerialNum.getRawDeviceValue().getNumericData()
        );
        this.view.onWirelessNameChanged(serialNumberFormatted);

        // Shows the parsed NFC text when present, otherwise a placeholder resource string.
        if (parsedNfcData.hasDeText()) {
            String deText = parsedNfcData.getDeText().get();
            this.view.onPasswordChanged(deText);
        } else {
            this.view.onPasswordChanged(AppUtils.getResString(StringIds2.nfc_text_unavailable));
        }
    }

    /**
     * Reads the Ethernet MAC value from its pending data instance, not the physical one, as a
     * long, and formats it for display.
     */
    private void showMacAddress(CallenexDeviceDescription deviceDescription) {
        DeviceValueRegistry deviceValueRegistry = deviceDescription.getDeviceValueHandler().getValueStore();

        ValueUniqueIdentifier macAddressValAddress = new ValueUniqueIdentifier(
                ValueTypeIdentifier.MAC_ADDRESS_ETHERNET, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION)
        );

        DeviceValue macValue = deviceValueRegistry.getValueByIdentifier(macAddressValAddress);

        long macAddress = macValue.getPendingDataInstance().getCurrentData().getNumericData().longValue();
        String displayedMacAddress = AppUtils.formatMacAddress(macAddress);

        this.view.onNameChanged(displayedMacAddress);
    }

    private void showBluetoothInfo(CallenexDeviceDescription deviceDescription) {
        App docoCommonLogic = App.getInstance();
        BluetoothConnectionManager connectionSession = docoCommonLogic.getBluetoothConnectionManager();
        DeviceValueRegistry deviceValueRegistry = deviceDescription.getDeviceValueHandler().getValueStore();

        // getConnectedDevice can return null, in which case "N/A" is shown instead of an address.
        BluetoothDevice device = connectionSession.getConnectedDevice();

        String macAddress = device != null ? device.getAddress() : "N/A";
        this.view.onSsidChanged(macAddress);

        String deviceDisplayName = DeviceDataUtils.getDisplayName(deviceDescription);
        this.view.onChannelChanged(deviceDisplayName);

        DeviceValue majorCodeValue = deviceValueRegistry.getDeviceTypeMajor();
        DeviceValue revisionCodeValue = deviceValueRegistry.getDeviceTypeRevision();

        ValueUniqueIdentifier macAddressValAddress = new ValueUniqueIdentifier(
                ValueTypeIdentifier.SERIAL_NUMBER, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION)
        );
        DeviceValue devSerialNum = deviceValueRegistry.getValueByIdentifier(macAddressValAddress);

        String serialNumberFormatted = AppUtils.formatDeviceSerial(
                (UInt16)(majorCodeValue.getRawDeviceValue().getNumericData()),
                (UInt16)(revisionCodeValue.getRawDeviceValue().getNumericData()),
                (UInt32) devSerialNum.getRawDeviceValue().getNumericData()
        );
        this.view.onWirelessNameChanged(serialNumberFormatted);
    }



    /**
     * Control-unit and base-unit types show Bluetooth info and the MAC address, and start both
     * tasks. The light-hardware variants start only the status task. The transmitter types show
     * Bluetooth info only. The NFC type uses its own info method, and any other type throws.
     */
    private void updateForDeviceType(CallenexDeviceDescription deviceDescription) {
        switch (deviceDescription.getDeviceTypeVariant().getType()) {

            case PROXIMA_CONTROL_UNIT: {

                showBluetoothInfo(deviceDescription);
                showMacAddress(deviceDescription);

                controlUnitController = new DhcpSettingsReader(deviceDescription, new NetworkStateListener());
                controlUnitController.start();

                // Called once right after start(), so the view is filled without waiting for the
                // first onComplete callback.
                updateNetworkState();

                wirelessController = new StatusRegisterTask(deviceDescription, new ErrorStateListener());
                wirelessController.start();

                updateErrors();

                break;
            }

            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE:
            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET: {

                showBluetoothInfo(deviceDescription);


                wirelessController = new StatusRegisterTask(deviceDescription, new ErrorStateListener());
                wirelessController.start();

                updateErrors();

                break;
            }

            case PROXIMA_WIRELESS_BASE_UNIT: {

                showBluetoothInfo(deviceDescription);
                showMacAddress(deviceDescription);


                controlUnitController = new DhcpSettingsReader(deviceDescription, new NetworkStateListener());
                controlUnitController.start();

                updateNetworkState();

                wirelessController = new StatusRegisterTask(deviceDescription, new ErrorStateListener());
                wirelessController.start();

                updateErrors();

                break;
            }

            case PROXIMA_WIRELESS_TRANSMITTER:
            case HK_INSTRUMENTS_AVT:
            case HK_INSTRUMENTS_DPI:
            case PROXIMA_WIRELESS_TRANSMITTER_IM: {

                showBluetoothInfo(deviceDescription);
                break;
            }

            case PROXIMA_MLB: {

                showProximaMlbInfo(deviceDescription);
                break;
            }

            default: throw new RuntimeException("Unhandled device type!");
        }
    }

    /**
     * Shows only the display name with a non-physical suffix appended; no addresses, serial number
     * or tasks are involved.
     */
    private void showNonPhysicalInfo(CallenexDeviceDescription deviceDescription) {
        DeviceValueRegistry deviceValueRegistry = deviceDescription.getDeviceValueHandler().getValueStore();

        DeviceValue majorCodeValue = deviceValueRegistry.getDeviceTypeMajor();
        DeviceValue revisionCodeValue = deviceValueRegistry.getDeviceTypeRevision();

        DeviceIdentifier deviceIdentifier = DeviceIdentifier.fromCodes(
                (UInt16)majorCodeValue.getPhysicalDataInstance().getCurrentData().getNumericData(),
                (UInt16)revisionCodeValue.getPhysicalDataInstance().getCurrentData().getNumericData()
        );

        App docoCommonLogic = App.getInstance();
        String deviceDisplayName = docoCommonLogic.getDeviceConnectionManager().getDisplayNameFor(
                deviceIdentifier, App.getDefaultLanguage()
                ) + " " + AppUtils.getResString(StringIds2.non_physical_device_suffix);
        this.view.onChannelChanged(deviceDisplayName);
    }



    /*
     * Listener Implementations
     */


    private class NetworkStateListener implements PeriodicValueReader.ReadCallback {
        /**
         * Each completed periodic read re-renders the network state; ErrorStateListener below does
         * the same for errors.
         */
        @Override
        public void onComplete() {
            updateNetworkState();
        }
    }

    private class ErrorStateListener implements PeriodicValueReader.ReadCallback {
        @Override
        public void onComplete() {
            updateErrors();
        }
    }




    /*
     * Updates
     */

    private void updateErrors() {
        // Returns without touching the view when no description is cached. Clearing first keeps
        // repeated polls from stacking duplicate entries.
        if (deviceDescription == null) return;

        errorMessages.clear();

        // Control-unit variants collect type and status errors, and the base unit also adds the
        // battery alarm count. The transmitter types listed here get an empty list, and any type
        // without a case is logged and also receives an empty list.
        switch (deviceDescription.getDeviceTypeVariant().getType()) {

            case PROXIMA_CONTROL_UNIT:
            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE:
            case PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET: {
                addDeviceTypeError();
                addStatusErrors();

                break;
            }

            case PROXIMA_WIRELESS_TRANSMITTER:
            case HK_INSTRUMENTS_AVT:
            case HK_INSTRUMENTS_DPI: {

                break;
            }

            case PROXIMA_WIRELESS_BASE_UNIT: {

                addDeviceTypeError();
                addStatusErrors();
                addChannelCountError();

                break;
            }

            default: {
                Logger.log("Unhandled device type for device error printing!");
                break;
            }

        }

        this.view.onListLoaded(errorMessages);
    }

    private void updateNetworkState() {

        ValueUpdate valueUpdate;

        DeviceValue deviceValue;
        boolean staticIpSupported = false;

        // If readIpAddress throws because dynamic IP is unsupported, the update carries a null
        // value and staticIpSupported stays false; otherwise it carries the value with true.
        try {
            deviceValue = controlUnitController.readIpAddress();
            staticIpSupported = true;

        } catch (DhcpDynamicIpNotSupportedByDeviceException e) {

            deviceValue = null;
        }

        boolean dhcpEnabled = controlUnitController.isDhcpEnabled();

        // The status bits are passed on as optionals, so the view can tell an unread bit from a
        // false one.
        OptionalValue<Boolean> bit0 = controlUnitController.readStatusBit0();
        OptionalValue<Boolean> bit1 = controlUnitController.readStatusBit1();


        valueUpdate = new ValueUpdate(dhcpEnabled, staticIpSupported, bit0, bit1, deviceValue);
        this.view.onValueUpdated(valueUpdate);
    }


    /*
     * Lifecycle
     */

    public void release() {
        // Cancelling and nulling each task makes repeated release calls do nothing and lets the
        // next load create fresh tasks.
        if (controlUnitController != null) {
            controlUnitController.cancel();
            controlUnitController = null;
        }
        if (wirelessController != null) {
            wirelessController.cancel();
            wirelessController = null;
        }
    }



    /**
     * Cancels the running tasks before loading again, so only the newly started pair keeps calling
     * back.
     */
    public void reload() {
        release();
        loadDevice();
    }





}
