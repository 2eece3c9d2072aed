/*
 * Declares one callback contract of void methods that a caller uses to ask for screens or actions,
 * with no return values and no state of its own. Most members take no arguments. A few carry
 * context: a scan type, Bluetooth device info, identifiers, a save target, a firmware row or an
 * Android Intent. Nothing here fixes the order of calls. The implementer decides what each request
 * does.
 */
package app.importsettings;

import android.content.Intent;

import com.callenex.mytoollib.models.configs.importFiltering.ConfigImportSettings;

import java.util.UUID;

import app.device.wireless.BluetoothDeviceInfo;
import app.configsave.ConfigSaveTarget;
import app.nfc2.NfcScreenType;
import bluetooth.ScanActivityType;
import firmwareupdate.FirmwareRow;

/**
 * Every method is abstract and returns void, so the caller gets no result back from any request
 * through this contract.
 */
public interface ImportSettingsListener {
    /**
     * This is the only member that takes the import settings object itself. The other import
     * member, openConfigImportSettings, takes only two flags.
     */
    void applyImportSettings(ConfigImportSettings settings);
    void openNfcEnableForScan();
    void openBluetoothEnableForScan();
    void openVirtualDeviceSelect();
    void openVirtualNfcDeviceSelect();
    void openMainScreen();
    void openMainScreenNewTask();
    void openSignInScreen();
    void openSignInClearTop();
    void openSignInDefault();
    void openSignInFromAuth();
    void openSignInFromSession();
    void openCreateAccount();
    void openChangePassword();
    void openResetPassword();
    /**
     * This and the next three methods take the same ScanActivityType argument, so the implementer
     * can tell which Bluetooth scan flow hit a failure or timeout, or is being relaunched.
     */
    void openBluetoothScanFailure(ScanActivityType btScanType);
    void launchBtScanTypeAndFinish(ScanActivityType btScanType);
    void openBluetoothScanTimeout(ScanActivityType btScanType);
    void launchBtEnableAndFinish(ScanActivityType btScanType);
    /**
     * These two mirror the Bluetooth launch methods above but take an NfcScreenType instead.
     */
    void launchNfcScanTypeAndFinish(NfcScreenType scanType);
    void launchNfcEnableAndFinish(NfcScreenType scanType);
    void openDeviceConnectionWait(BluetoothDeviceInfo deviceInfo);
    void openNfcDeviceConnectionWait();
    void openMyProfile();
    void openMyConfigurations();
    void openMyProfileEdit();
    void openNfcWrite();
    void openNfcWriteNewTask();
    void openFirmwareReleaseNotes();
    void openMlbAddDevice();
    void openMlbDeviceList();
    void openMlbRemoveDevice();
    void openChooseUpdate();
    void openUpdateDetails();
    void openTransmitterScan();
    void openWirelessSetupWizard();
    void openWirelessSetupComplete();
    void openWirelessSetupReopen();
    void openTransmitterRemoval();
    void openInstallExistingNfcConfig();
    void openMlbAutomaticSlaveId();
    void openMlbAutomaticSlaveIdClearTask();
    void openIoSelection();
    void openParameterEdit();
    void openDeviceMeasurements();
    void openPreInstallationDeviceSelect();
    void openExistingWirelessDeviceData();
    void openDeviceInformation();
    void returnToMainScreen();
    void openFirmwareUpdate();
    void openOfflineModeDisclaimer();
    void openApplicationLicenses();
    void openApplicationTerms();
    void openPlayStoreListing();
    void openUpdateRequired();
    void openDeviceMainScreenNewTask();
    void openDeviceMainScreenAndFinish();
    void openDeviceMainScreen();
    void openNfcFactoryReset();
    void openNfcFactoryResetNewTask();
    void openBackupCfgRecovery();
    void openBackupCfgRecoveryClearTop();
    void openLoraPayloadConfigure();
    /**
     * Takes a string id, a UUID and a boolean flag. The interface sets no rule on null or empty
     * values, so implementers must check them.
     */
    void openLoraPayloadRegisterSelect(String profileDbId, UUID uuid, boolean is32BitAllowed);
    void openNfcDeviceScanAndFinish();
    void openNfcDeviceScan();
    void openMeasurementCapabilities();
    void openDeviceTransmitters();
    void openSignalScan();
    void openTransmitterSetupWizard();
    void openTransmitterSetupComplete();
    void openTransmitterRemovalScreen();
    void openWirelessProjects();
    void openWirelessProjectsClearTop();
    void openFotaUpdateOverview();
    /**
     * The file name is the only context given to the directory picker. Whether it may be null or
     * empty is not stated here.
     */
    void openLocalDirectoryPicker(String inputFileName);
    void openTestInstallation();
    void openRoutingMap();
    void openPreInstallationSignal();
    void openApplicationInfo();
    void openConfigurationsMenu();
    void openMyToolUpdateDetails();
    void navigateBackToScan();
    void navigateUpToTransmitterScan();
    void navigateToNormalDeviceScan();
    void finishCurrentActivity();
    void openDeviceConfigureSelection();
    /**
     * The boolean is the only argument. openConfigImportSettings below takes a like flag plus a
     * second flag for bulk install.
     */
    void openConfigSelectionWithApply(boolean applyDirectly);
    void openDeviceConfigure();
    void openNfcSetupBackStack();
    void openWirelessProjectsStack();
    void openMyCloudConfigs();
    void openMyCloudConfigsForBulkInstall();
    void openChooseConfigSaveMethod();
    /**
     * The ConfigSaveTarget argument lets one method serve each save destination, rather than one
     * method per target.
     */
    void openSaveNamedConfiguration(ConfigSaveTarget target);
    void openConfigImportSettings(boolean applySettingsDirectly, boolean forBulkInstall);
    void openFirmwareUpdateWithPreselection(FirmwareRow firmwareItem);
    /**
     * Unlike the other members, this one receives a raw Intent. The implementer has to read its
     * action and extras.
     */
    void handleIntent(Intent intent);
    void openWirelessInstallationOverview();
    void openWirelessReportNameInput();
    void openExistingWirelessInstallationScan();
    void openBackupDeviceScan();
}
