/*
 * Builds the button list of the device configure screen from the connected device and sends each
 * button click to the navigator. onStart always adds a header and six common buttons, two more
 * firmware buttons once the firmware update manager is resolved, and extra buttons chosen by the
 * device variant. The list reaches the view only while one is attached. Clicks come back through
 * onValueChanged, keyed by the same int ids the buttons were built with.
 */
package presenters;

import com.callenex.mytoollib.R;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.device.screen.DeviceConfigurePresenter;
import app.device.screen.ListCallback;
import app.elements.ButtonElement;
import app.elements.Element;
import app.elements.HeaderElement;
import app.importsettings.ImportSettingsListener;
import app.strings.AppUtils;
import device.firmware.FirmwareUpdateManager;
import parameters.ui.ParameterEditScreen;

/**
 * The list half of the device configure screen: the screens of the connected device as buttons,
 * each opening its screen when clicked.
 */
public class ScreenPresenter {
    /**
     * Button ids, stored in each ButtonElement and matched again in onValueChanged; they must stay
     * distinct or a click opens the wrong screen. The list order is set by onStart, not by these
     * numbers: LOAD_CONFIGURATION (5) is added before FIRMWARE_UPDATE (4).
     */
    private static final int IO_SELECTION = 1;
    private static final int MEASUREMENTS = 2;
    private static final int INFORMATION = 3;
    private static final int FIRMWARE_UPDATE = 4;
    private static final int LOAD_CONFIGURATION = 5;
    private static final int RELEASE_NOTES = 6;
    private static final int UPDATE_DETAILS = 7;
    private static final int CHOOSE_FIRMWARE = 8;
    private static final int MLB_DEVICE_LIST = 9;
    private static final int MLB_PAYLOAD = 10;
    private static final int MLB_AUTOMATIC_SLAVE_ID = 11;
    private static final int TEST_INSTALLATION = 12;
    private static final int TRANSMITTER_REMOVAL = 13;
    private static final int PRE_INSTALLATION = 14;

    /**
     * Not final, because release sets it to null; onStart checks it before handing over the list.
     */
    private ListCallback view;
    private final ImportSettingsListener navigator;

    public ScreenPresenter(DeviceConfigurePresenter parent, ListCallback view, ImportSettingsListener navigator) {
        this.view = view;
        this.navigator = navigator;
    }

    /**
     * The label is resolved from the string resource id at build time; notificationCount is the
     * badge number, 0 for most buttons.
     */
    private Element button(int id, int textId, int notificationCount) {
        return new Element(new ButtonElement(id, AppUtils.getResString(textId), notificationCount, true));
    }

    /**
     * The firmware button counts the updates found for the device, once they are known.
     */
    private int countUpdates() {
        FirmwareUpdateManager updates = App.getInstance().getFirmwareUpdateManager();
        // Returns 0 until the manager is resolved, so the requirements are read only once they are
        // known.
        return updates.isResolved() ? updates.getRequirements().numTotalUpdates() : 0;
    }

    public void onStart() {
        List items = new ArrayList();
        items.add(new Element(new HeaderElement(AppUtils.getResString(R.string.configure_section_header),
                HeaderElement.HeaderSpacing.SMALL, HeaderElement.HeaderSpacing.SMALL)));
        items.add(button(IO_SELECTION, R.string.configure_io_button, 0));
        items.add(button(MEASUREMENTS, R.string.configure_measurements_button, 0));
        items.add(button(INFORMATION, R.string.configure_information_button, 0));
        items.add(button(LOAD_CONFIGURATION, R.string.configure_load_button, 0));
        items.add(button(FIRMWARE_UPDATE, R.string.configure_firmware_button, countUpdates()));
        // Release notes and update details read the updates found, so they show once those are known.
        if (App.getInstance().getFirmwareUpdateManager().isResolved()) {
            items.add(button(RELEASE_NOTES, R.string.configure_release_notes_button, 0));
            items.add(button(UPDATE_DETAILS, R.string.configure_update_details_button, 0));
        }
        items.add(button(CHOOSE_FIRMWARE, R.string.configure_choose_firmware_button, 0));
        // The test installation screen serves control units, gateways and transmitters.
        if (isVariant(StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT, StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE,
                StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET, StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT,
                StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER, StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER_IM)) {
            items.add(button(TEST_INSTALLATION, R.string.configure_test_installation_button, 0));
        }
        // Each isVariant call looks up the connected description again. A
        // PROXIMA_WIRELESS_BASE_UNIT gets three extra buttons: test installation from the check
        // above, then transmitter removal and pre-installation from this one.
        if (isVariant(StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT)) {
            items.add(button(TRANSMITTER_REMOVAL, R.string.configure_transmitter_removal_button, 0));
            items.add(button(PRE_INSTALLATION, R.string.configure_pre_installation_button, 0));
        }
        // A PROXIMA_MLB matches none of the test installation variants, so it gets only these
        // three MLB buttons after choose firmware.
        if (isVariant(StaticCallenexDeviceVariant.PROXIMA_MLB)) {
            items.add(button(MLB_DEVICE_LIST, R.string.configure_mlb_device_list_button, 0));
            items.add(button(MLB_PAYLOAD, R.string.configure_mlb_payload_button, 0));
            items.add(button(MLB_AUTOMATIC_SLAVE_ID, R.string.configure_mlb_slave_id_button, 0));
        }
        // The list is built even without a view; after release it is dropped here.
        if (view != null) {
            view.onItemsLoaded(items);
        }
    }

    public void onValueChanged(ButtonElement buttonElement) {
        // No default case: an id that matches none of the constants does nothing.
        switch (buttonElement.getId()) {
            case IO_SELECTION:
                // The I/O selection edits the screen the session names: the inputs.
                App.getInstance().getConfigSession().setLocalStore(ParameterEditScreen.CU_INPUT_PARAMETER_EDIT);
                // setLocalStore runs before navigation, so the session already names the input
                // screen when the I/O selection opens.
                navigator.openIoSelection();
                break;
            case MEASUREMENTS:
                navigator.openDeviceMeasurements();
                break;
            case INFORMATION:
                navigator.openDeviceInformation();
                break;
            case LOAD_CONFIGURATION:
                navigator.openMyCloudConfigs();
                break;
            case FIRMWARE_UPDATE:
                navigator.openFirmwareUpdate();
                break;
            case RELEASE_NOTES:
                navigator.openFirmwareReleaseNotes();
                break;
            case UPDATE_DETAILS:
                navigator.openUpdateDetails();
                break;
            case CHOOSE_FIRMWARE:
                navigator.openChooseUpdate();
                break;
            case MLB_DEVICE_LIST:
                navigator.openMlbDeviceList();
                break;
            case MLB_PAYLOAD:
                navigator.openLoraPayloadConfigure();
                break;
            case MLB_AUTOMATIC_SLAVE_ID:
                navigator.openMlbAutomaticSlaveId();
                break;
            case TEST_INSTALLATION:
                navigator.openTestInstallation();
                break;
            case TRANSMITTER_REMOVAL:
                navigator.openTransmitterRemoval();
                break;
            case PRE_INSTALLATION:
                navigator.openPreInstallationDeviceSelect();
                break;
        }
    }

    /**
     * A LoRa bridge has its device list, payload and automatic slave ID screens besides these; a
     * wireless gateway its transmitter removal and pre-installation screens.
     */
    private boolean isVariant(StaticCallenexDeviceVariant... variants) {
        try {
            // Compares the connected variant's type with each given variant using List.contains,
            // so one or several variants can be passed; with PROXIMA_MLB connected,
            // isVariant(PROXIMA_MLB) is true.
            return Arrays.asList(variants).contains(App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceTypeVariant().getType());
        } catch (NotAssociatedWithDeviceException e) {
            // Without an associated device no variant matches, so only the common buttons are
            // listed.
            return false;
        }
    }

    /**
     * The screen is gone: later list loads are dropped.
     */
    public void release() {
        view = null;
    }

    /**
     * Detaching the screen ends the same way as release: the view reference is cleared.
     */
    public void onDetach() {
        release();
    }
}
