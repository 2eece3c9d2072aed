package app.importsettings;

import android.content.Intent;

import com.callenex.mytoollib.models.configs.importFiltering.ConfigImportSettings;

import java.util.UUID;

import app.device.wireless.BluetoothDeviceInfo;
import app.configsave.ConfigSaveTarget;
import app.nfc2.NfcScreenType;
import bluetooth.ScanActivityType;
import firmwareupdate.FirmwareItem2;

/**
 * Any non-abstract class implementing this must define every method here. Adding an abstract
 * method breaks each implementer until it is added there too, unless the new method has a default
 * body.
 */
public interface ImportSettingsListener {
    void openSensorSettings();
    void openImportSettings(ConfigImportSettings item);
    void openRestore();
    void openNotifications();
    void openFeedback();
    void openDisplaySettings();
    void openCommunicationSettings();
    void openConfigTemplates();
    void openLocationSettings();
    void openConfigEditor();
    void openAlarmSettings();
    void openBarcodeScanner();
    void openTrends();
    void openPermissions();
    void openReports();
    void openDeveloperOptions();
    void openPrivacyPolicy();
    void openFavorites();
    void openDeviceStatus();
    void openOfflineMode();
    void openTimeSettings();
    void openProjectDetails();
    void openRegistration();
    void openEventLog();
    void handleIntent(Intent intent);
    void openCalibration();
    void openInputSettings();
    void openProductDetails();
    void openDemoMode();
    void openLogin();
    /**
     * This method, startScanActivity, openScanActivity and showScanActivity all take a
     * ScanActivityType. Only the implementing class tells them apart.
     */
    void launchScanActivity(ScanActivityType type);
    void openNfcSettings();
    void openProductCatalog();
    void openPasswordReset();
    void openBackup();
    void openProjects();
    void openQrScanner();
    void openConfigImport();
    void openSettings();
    void openFirmwareList();
    void openWhatsNew();
    void openMainMenu();
    void onDeviceSelected(BluetoothDeviceInfo device);
    void openAccount();
    void openDeviceDetails();
    void openTestMode();
    void openRecentDevices();
    void openFirmwareDownload();
    void openSupport();
    void openDeviceSettings();
    void openBluetoothPairing();
    void openServiceMenu();
    void openConfigCompare();
    void openDeviceDiagnostics();
    void openTutorial();
    void startScanActivity(ScanActivityType type);
    void openSiteDetails();
    void openBluetoothPairingHelp();
    void openFirmwareInstall();
    void openConfigDefaults(boolean isDefault);
    void openContactForm();
    void openUserProfile();
    void openDeviceInfo();
    void openConfigDetails();
    void onNameEntered(String name);
    void openFactoryReset();
    void openDeviceList();
    void openAlarms();
    void openPasswordSettings();
    void openLicenses();
    void openAdvancedSettings();
    void openScanActivity(ScanActivityType type);
    void connectToDevice(String address, UUID uuid, boolean isActivationRequested);
    void openOnboarding();
    /**
     * Shares its signature with startNfcScreen; the interface gives no distinction between the
     * two.
     */
    void openNfcScreen(NfcScreenType type);
    void openBluetoothScan();
    void openConfigSave(ConfigSaveTarget saveTarget);
    void openCalibrationHistory();
    void openConfigExport();
    void openLanguageSettings();
    void openTermsOfUse();
    void openNetworkSettings();
    void openBluetoothSettings();
    void openNfcRead();
    void openStorageSettings();
    void openNfcWrite();
    void openHelp();
    void openAbout();
    void openFirmwareDetails();
    void openConfigList();
    void startNfcScreen(NfcScreenType type);
    void showScanActivity(ScanActivityType type);
    /**
     * Both parameters are booleans, so the compiler cannot catch swapped arguments at a call site;
     * keep the order: live view first, preserved state second.
     */
    void openLiveView(boolean isLiveView, boolean isStatePreserved);
    void openFirmwareUpdate(FirmwareItem2 firmwareInfo);
    void openSearch();
    void openRestart();
    void openDocumentation();
    void openConfigShare();
    void openDebugMenu();
    void openSyncStatus();
    void openOutputSettings();
}
