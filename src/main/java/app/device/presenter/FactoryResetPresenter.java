/*
 * Presenter for the factory reset screen, which also imports a config file picked by URI.
 * onUriReceived loads the file, checks its main device code against the connected device, stores
 * it in the config session and opens the import settings. Each failure kind maps to its own view
 * callback. startReset dispatches by connectivity: NFC opens a separate screen, while Bluetooth
 * runs a DeviceSyncController. After a successful Bluetooth reset, the device is removed from its
 * stored wireless installation project using the Realm passed to the constructor.
 * refreshDeviceInfo sets the title and the virtual-device and login notices.
 */
package app.device.presenter;

import app.database.WirelessProjectStore;
import app.device.control.DeviceCallbacks;
import app.device.control.DeviceController;
import app.device.control.UriActions;
import app.device.wireless.DeviceIdentifier;
import app.importsettings.ImportSettingsListener;
import network.WirelessProjectManager;
import app.nfc.DeviceSyncController;
import app.res.ids.StringIds2;
import app.strings.AppUtils;

import logging.Logger;

import android.bluetooth.BluetoothDevice;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.configs.InvalidDeviceForThisConfigException;
import com.callenex.mytoollib.misc.exceptions.configs.NonMigrateableConfigFileVersionException;
import com.callenex.mytoollib.misc.exceptions.configs.NotConfigFileException;
import com.callenex.mytoollib.models.configs.CallenexConfig;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import configs.ConfigFactory;

import io.realm.Realm;

import network.MacAddress;

import java.io.IOException;

import org.apache.commons.lang3.NotImplementedException;

public class FactoryResetPresenter implements UriActions {
    private final DeviceCallbacks view;
    private final ImportSettingsListener navigator;
    /**
     * Used only to signal onResetStart after a successful Bluetooth reset.
     */
    private final DeviceController helper;
    /**
     * Passed to every project repository call made during network cleanup.
     */
    private final Realm realm;

    public FactoryResetPresenter(DeviceController helper, DeviceCallbacks view, Realm realm, ImportSettingsListener navigator) {
        this.helper = helper;
        this.view = view;
        this.realm = realm;
        this.navigator = navigator;
    }

    @Override
    public void onUriReceived(Uri uri) {
        // The cursor is used only to read the display name, and it may be null.
        Cursor cursor = App.getAppContext().getContentResolver().query(uri, null, null, null, null, null);
        ParcelFileDescriptor fileDescriptor = null;
        try {
            // The name keeps this initial value when the cursor is null or has no row.
            String displayName = "";
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                }
            }
            // The file is opened read-only. Any failure here, including an open error, falls to
            // the generic catch and onConnect.
            fileDescriptor = App.getAppContext().getContentResolver().openFileDescriptor(uri, "r");
            CallenexConfig config = ConfigFactory.loadLocalConfigFromDescriptor(fileDescriptor.getFileDescriptor(), displayName);
            // With no associated device, getDeviceDescription returns null. The resulting
            // NullPointerException also ends in the generic catch.
            DeviceIdentifier deviceIdentifier = DeviceIdentifier.fromCodes(getDeviceDescription().getDeviceTypeMajor(), getDeviceDescription().getDeviceTypeMinor());
            DeviceIdentifier configIdentifier = DeviceIdentifier.fromCodes(config.getDeviceTypeMajor(), config.getDeviceTypeMinor());
            // Only the main codes are compared, so other parts of the identifiers do not block the
            // import.
            if (!deviceIdentifier.getMainCode().equals(configIdentifier.getMainCode())) {
                throw new InvalidDeviceForThisConfigException(configIdentifier, deviceIdentifier);
            }
            // The config is stored before navigating, so it is already set when the import
            // settings screen opens.
            App.getInstance().getConfigSession().setDeviceConfig(config);
            navigator.openConfigImportSettings(false, false);
        } catch (NotConfigFileException e) {
            view.onUnbind();
        } catch (NonMigrateableConfigFileVersionException e) {
            view.onBind();
        } catch (InvalidDeviceForThisConfigException e) {
            view.onValuesSwapped(e.getExpectedDevice(), e.getActualDevice());
        } catch (Exception e) {
            Logger.logException(e);
            view.onConnect();
        } finally {
            // Both resources are closed whichever path the try took.
            try {
                if (fileDescriptor != null) {
                    fileDescriptor.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Logger.logError("Error closing ParcelFile Descriptor");
            }
        }
    }

    @Override
    public void requestReset() {
        // Only notifies the view. The reset itself starts in startReset.
        view.onInit();
    }

    @Override
    public void startReset() {
        final CallenexDeviceDescription currentDescription = getDeviceDescription();

        // With no associated device the reset is abandoned silently.
        if (currentDescription == null) {
            return;
        }

        CallenexDeviceDescription.DeviceConnectivityType connectivity = currentDescription.getConnectivityType();

        if (connectivity == CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH) {
            // The view is notified before the Bluetooth reset begins.
            view.onSelectAll();
            resetViaBluetooth();
        } else if (connectivity == CallenexDeviceDescription.DeviceConnectivityType.NFC) {
            resetNfcDevice();
        } else {
            // Connectivity types other than Bluetooth and NFC throw an unchecked exception to the
            // caller.
            throw new NotImplementedException("Unknown device type! No factory defaults reset implementation!");
        }
    }

    @Override
    public void onPrepare() {
        navigator.openMyCloudConfigs();
    }

    public void refreshDeviceInfo() {
        // The title is set first, even when no device is associated.
        refreshTitle();
        handleDeviceDetected();
    }

    private void handleDeviceDetected() {
        final CallenexDeviceDescription currentDescription = getDeviceDescription();

        if (currentDescription == null) {
            return;
        }

        // Virtual devices get onSync. showVirtualNotice still runs for every device that has a
        // description.
        if (currentDescription.isVirtualDevice()) {
            view.onSync();
        }

        showVirtualNotice();
    }

    private void refreshTitle() {
        final CallenexDeviceDescription currentDescription = getDeviceDescription();

        if (currentDescription == null) {
            // Without a device the title falls back to the no_device string.
            final String params = AppUtils.getResString(StringIds2.no_device);
            view.onTitleChanged(params);
            return;
        }

        // The variant type's abbreviation resource is formatted into device_title_format by
        // showDeviceTypeMessage.
        final int nameResId = currentDescription.getDeviceTypeVariant().getType().getNameAbbreviationResourceId();
        showDeviceTypeMessage(nameResId);
    }

    private void showVirtualNotice() {
        // Notified only when the analytics login state is true.
        if (isConnectedToDevice()) {
            view.onDisconnect();
        }
    }

    public void onDestroy() {
    }

    private CallenexDeviceDescription getDeviceDescription() {
        try {
            return App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            return null;
        }
    }

    private boolean isConnectedToDevice() {
        return App.getInstance().getAnalytics().isLoggedIn();
    }

    private void resetNfcDevice() {
        navigator.openNfcFactoryReset();
    }

    /**
     * WirelessProjectManager derives the project key from the description, and the key is looked
     * up as a gateway MAC. A project that is found is removed by its unique id, and none found
     * means no change. Database errors are logged and not rethrown.
     */
    private void removeFromWirelessProject(CallenexDeviceDescription description) {
        try {
            final MacAddress associatedProjectKey = new WirelessProjectManager((description)).getProjectKey();
            final WirelessProjectStore projectController = App.getInstance().getDatabaseManager().getProfileRepository();
            final WirelessInstallationProject project = projectController.findProjectByGatewayMac(realm, associatedProjectKey);
            if (project != null) {
                projectController.removeProject(realm, project.getUniqueId());
            }
        } catch (LocalDatabaseException e) {
            Logger.logException(e, "DB Error when trying to remove associated wireless project.");
        }
    }

    /**
     * The transmitter's MAC comes from the currently connected Bluetooth device. The project
     * holding that MAC loses only that transmitter entry. resetNetworkAssociation calls this only
     * for the two transmitter types, so the RuntimeException branch covers any other caller.
     */
    private void removeTransmitterFromProject(CallenexDeviceDescription description) {
        final StaticCallenexDeviceVariant staticDeviceType = description.getDeviceTypeVariant().getType();

        if (staticDeviceType == StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER
                || staticDeviceType == StaticCallenexDeviceVariant.PROXIMA_WIRELESS_TRANSMITTER_IM) {
            final BluetoothDevice device = App.getInstance().getBluetoothConnectionManager().getConnectedDevice();
            final MacAddress mac = new MacAddress(device.getAddress());

            try {
                final WirelessProjectStore projectController = App.getInstance().getDatabaseManager().getProfileRepository();
                final WirelessInstallationProject project = projectController.findProjectByTransmitterMac(realm, mac);
                if (project != null) {
                    final TransmitterInformation transmitter = project.getTransmitterWithMac(mac);
                    projectController.removeTransmitter(realm, project, transmitter);
                }
            } catch (LocalDatabaseException e) {
                Logger.logException(e, "DB Error when trying to remove WTR from existing wireless project.");
            }
        } else {
            throw new RuntimeException("removeWtrFromWirelessProject(), but not a WTR device?");
        }
    }


    /**
     * Reads the description again when called. If the device is no longer associated after the
     * reset, this logs an error and leaves the database unchanged.
     */
    private void resetNetworkAssociation() {
        final CallenexDeviceDescription currentDescription = getDeviceDescription();

        if (currentDescription == null) {
            Logger.logError("Current device == null when trying to reset network installation association!");
            return;
        }

        switch (currentDescription.getDeviceTypeVariant().getType()) {
            // A base unit removes its whole project. Both transmitter variants remove only their
            // own entry, and other types change nothing.
            case PROXIMA_WIRELESS_BASE_UNIT:
                removeFromWirelessProject(currentDescription);
                break;
            case PROXIMA_WIRELESS_TRANSMITTER_IM:
            case PROXIMA_WIRELESS_TRANSMITTER:
                removeTransmitterFromProject(currentDescription);
                break;
            default:
                break;
        }
    }

    /**
     * On success the view is updated first, then project data is cleaned up, then the helper is
     * told, and onPostResult comes last. onFailure does not call onPostResult, while showError
     * does.
     */
    private void resetViaBluetooth() {
        final DeviceSyncController resetter = new DeviceSyncController(new DeviceSyncController.SyncListener() {
            @Override
            public void onSuccess() {
                view.onVerify();
                view.onItemAdd();
                resetNetworkAssociation();
                helper.onResetStart();
                view.onPostResult();
            }

            @Override
            public void onFailure() {
                view.onRetry();
                view.onItemAdd();
            }

            @Override
            public void showError(String string) {
                view.onMessage(string);
                view.onItemAdd();
                view.onPostResult();
            }
        });

        // The view is notified before the sync controller starts.
        view.onItemClick();
        resetter.start();
    }

    private void showDeviceTypeMessage(int deviceTypeStringId) {
        // The resource id comes from the device variant, and the name is inserted into the
        // device_title_format string.
        final String deviceTypeName = AppUtils.getResString(deviceTypeStringId);
        final String message = AppUtils.getFormattedString(StringIds2.device_title_format, deviceTypeName);
        view.onTitleChanged(message);
    }

    @Override
    public void onFinish() {
        // Closes the current screen through the navigator.
        navigator.finishCurrentActivity();
    }
}
