/*
 * Turns the app's navigation requests into Android activity launches, always starting from the
 * screen App reports as current at the moment of the call. Three private helpers cover the common
 * launch styles: a plain start, a start that clears the whole task, and a start that brings back
 * an existing instance with single-top and clear-top. Other methods build their own intents to add
 * extras, ask for a result, stack several screens with TaskStackBuilder, or finish the calling
 * screen after the launch. The class keeps no fields. Shared state lives in App (the current
 * activity and the activities it tracks) and in a static save target on SaveNamedConfigPresenter.
 */
package app.importsettings;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NavUtils;

import com.callenex.mytoollib.activities.accountManagement.changePasswordScreen.ChangePasswordActivity;
import com.callenex.mytoollib.activities.accountManagement.editMyProfile.MyProfileEditActivity;
import com.callenex.mytoollib.activities.accountManagement.myConfigurationsScreen.MyConfigurationsActivity;
import com.callenex.mytoollib.activities.accountManagement.myProfileScreen.MyProfileActivity;
import com.callenex.mytoollib.activities.authentication.createAccountScreen.CreateAccountActivity;
import com.callenex.mytoollib.activities.authentication.offlineModeDisclaimer.OfflineModeDisclaimerActivity;
import com.callenex.mytoollib.activities.authentication.resetPasswordScreen.ResetPasswordActivity;
import com.callenex.mytoollib.activities.authentication.signInScreen.SignInActivity;
import com.callenex.mytoollib.activities.authentication.updateRequired.UpdateRequiredActivity;
import com.callenex.mytoollib.activities.deviceManagement.configLoad.chooseLocalFile.ChooseLocalConfigFileActivity;
import com.callenex.mytoollib.activities.deviceManagement.configLoad.deviceSpecificMyCloudConfigsList.DeviceSpecificMyCloudConfigsActivity;
import com.callenex.mytoollib.activities.deviceManagement.configLoad.importSettings.ConfigImportSettingsActivity;
import com.callenex.mytoollib.activities.deviceManagement.configSave.chooseConfigSaveMethod.ChooseConfigSaveMethodActivity;
import com.callenex.mytoollib.activities.deviceManagement.configSave.saveNamedConfiguration.SaveNamedConfigurationActivity;
import com.callenex.mytoollib.activities.deviceManagement.deviceConfigureSelection.DeviceConfigureSelectionActivity;
import com.callenex.mytoollib.activities.deviceManagement.deviceConnectionWait.DeviceConnectionWaitActivity;
import com.callenex.mytoollib.activities.deviceManagement.deviceConnectionWait.nfc.NfcDeviceConnectionWaitActivity;
import com.callenex.mytoollib.activities.deviceManagement.deviceInformation.DeviceInformationActivity;
import com.callenex.mytoollib.activities.deviceManagement.deviceMainScreen.DeviceMainScreenParentActivity;
import com.callenex.mytoollib.activities.deviceManagement.deviceMeasurements.DeviceMeasurementsActivity;
import com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.FirmwareUpdateActivity;
import com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.chooseManually.ChooseUpdateActivity;
import com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.releaseNotes.FirmwareReleaseNotesActivity;
import com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.updateDetails.UpdateDetailsActivity;
import com.callenex.mytoollib.activities.deviceManagement.ioParameterConfigure.parameterEdit.ParameterEditActivity;
import com.callenex.mytoollib.activities.deviceManagement.ioParameterConfigure.selection.IOSelectionActivity;
import com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.addDevice.MlbAddDeviceActivity;
import com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.automaticSlaveId.MlbAutomaticSlaveIdActivity;
import com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.deviceList.MlbDeviceListConfigureActivity;
import com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.factoryReset.NfcFactoryResetActivity;
import com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.loraPayloadConfigure.LoraPayloadConfigureActivity;
import com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.loraPayloadRegisterSelect.LoraPayloadRegisterSelectActivity;
import com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.removeDevice.MlbRemoveDeviceActivity;
import com.callenex.mytoollib.activities.deviceManagement.renlaNex.InstallExistingNfcConfigActivity;
import com.callenex.mytoollib.activities.deviceManagement.nfcWriteScreen.NfcWriteActivity;
import com.callenex.mytoollib.activities.deviceManagement.testInstallationScreen.TestInstallationActivity;
import com.callenex.mytoollib.activities.deviceManagement.torleFen.DeviceTorleFenActivity;
import com.callenex.mytoollib.activities.deviceManagement.garleNor.GarleNorActivity;
import com.callenex.mytoollib.activities.deviceManagement.transmitterSetupComplete.TransmitterSetupCompleteActivity;
import com.callenex.mytoollib.activities.deviceManagement.transmitterSetupWizard.TransmitterSetupWizardActivity;
import com.callenex.mytoollib.activities.deviceManagement.mineToComplete.MineToCompleteActivity;
import com.callenex.mytoollib.activities.deviceManagement.mineToReopen.MineToReopenActivity;
import com.callenex.mytoollib.activities.deviceManagement.mineToWizard.MineToWizardActivity;
import com.callenex.mytoollib.activities.deviceManagement.wtrVelriRa.VelriRaActivity;
import com.callenex.mytoollib.activities.deviceSelection.deviceScan.backupDeviceScan.BackupDeviceScanActivity;
import com.callenex.mytoollib.activities.deviceSelection.deviceScan.normalDeviceScan.NormalDeviceScanActivity;
import com.callenex.mytoollib.activities.deviceSelection.nfcDeviceScan.NfcDeviceScanActivity;
import com.callenex.mytoollib.activities.deviceSelection.virtualDeviceSelect.VirtualDeviceSelectActivity;
import com.callenex.mytoollib.activities.deviceSelection.virtualDeviceSelect.VirtualNfcDeviceSelectActivity;
import com.callenex.mytoollib.activities.misc.applicationInfo.ApplicationInfoActivity;
import com.callenex.mytoollib.activities.misc.applicationInfo.licenses.ApplicationLicensesActivity;
import com.callenex.mytoollib.activities.misc.applicationInfo.terms.ApplicationTermsActivity;
import com.callenex.mytoollib.activities.misc.applicationInfo.updateDetails.MyToolUpdateDetailsActivity;
import com.callenex.mytoollib.activities.misc.backupRecovery.BackupRecoveryActivity;
import com.callenex.mytoollib.activities.misc.bluetoothEnable.BluetoothEnableActivity;
import com.callenex.mytoollib.activities.misc.bluetoothScanFailure.BluetoothScanFailureActivity;
import com.callenex.mytoollib.activities.misc.bluetoothScanTimeout.BluetoothScanTimeoutActivity;
import com.callenex.mytoollib.activities.misc.chooseLocalDirectory.ChooseLocalDirectoryActivity;
import com.callenex.mytoollib.activities.misc.configurationsMenu.ConfigurationsMenuActivity;
import com.callenex.mytoollib.activities.misc.mainScreen.MainScreenActivity;
import com.callenex.mytoollib.activities.misc.nfcEnable.NfcEnableActivity;
import com.callenex.mytoollib.activities.cyriLin.existingWirelessDeviceData.ExistingWirelessDeviceDataActivity;
import com.callenex.mytoollib.activities.cyriLin.existingWirelessInstallationScan.ExistingWirelessInstallationScanActivity;
import com.callenex.mytoollib.activities.cyriLin.fotaUpdateOverview.FotaUpdateOverviewActivity;
import com.callenex.mytoollib.activities.cyriLin.preInstallationDeviceSelect.PreInstallationDeviceSelectActivity;
import com.callenex.mytoollib.activities.cyriLin.preInstallationScanner.PreInstallationSignalActivity;
import com.callenex.mytoollib.activities.cyriLin.routingMap.RoutingMapActivity;
import com.callenex.mytoollib.activities.cyriLin.saveReportNameInput.ChooseWirelessReportNameInputActivity;
import com.callenex.mytoollib.activities.cyriLin.signalScanner.SignalScanActivity;
import com.callenex.mytoollib.activities.cyriLin.wirelessInstallationOverview.WirelessInstallationOverviewActivity;
import com.callenex.mytoollib.activities.cyriLin.cyriLin.CyriLinActivity;
import com.callenex.mytoollib.activities.cyriLin.wirelessTransmitterScan.TransmitterScanActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.configs.importFiltering.ConfigImportSettings;

import java.util.UUID;

import app.device.wireless.BluetoothDeviceInfo;
import app.nfc2.NfcScreenType;
import bluetooth.ScanActivityType;
import app.configsave.ConfigSaveTarget;
import app.configsave.SaveNamedConfigPresenter;
import firmwareupdate.FirmwareRow;

/**
 * Implements the app's screen navigation. Every launch resolves the activity from
 * App.getCurrentActivity() at call time, so the launch always goes from whatever screen is current
 * at that moment, not from the screen that created this object.
 */
public class AppNavigator implements
        ImportSettingsListener {
    /**
     * Every other method calls this again instead of caching the result. The value can change
     * between calls, and a null current activity makes both the Intent constructor and
     * startActivity throw NullPointerException.
     */
    private Activity currentActivity() {
        return App.getInstance().getCurrentActivity();
    }

    /**
     * The flags are NEW_TASK, CLEAR_TOP and CLEAR_TASK. NEW_TASK with CLEAR_TASK empties the
     * target's task before the launch, so the new screen becomes its only activity. Example: with
     * the task [MainScreen, X, Y], opening MainScreenActivity here leaves [MainScreen], and that
     * MainScreen is a fresh instance. Back from it then leaves the task.
     */
    private void startActivityNewTaskClearTop(Class activityClass) {
        Intent intent = new Intent(currentActivity(), activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        currentActivity().startActivity(intent);
    }

    /**
     * The flags are SINGLE_TOP and CLEAR_TOP, and despite the name no new task is requested. If an
     * instance of the target is already in the task, the screens above it are finished and that
     * instance gets the intent through onNewIntent. Example: [MainScreen, X, Y] becomes
     * [MainScreen], with the existing MainScreen kept. If no instance exists, a new one is pushed
     * on top.
     */
    private void startActivityNewTaskClearTask(Class activityClass) {
        Intent intent = new Intent(currentActivity(), activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity().startActivity(intent);
    }

    /**
     * A standard push on top of the current screen. The caller stays in the back stack, and no
     * extras or flags are added.
     */
    private void startActivity(Class activityClass) {
        Intent intent = new Intent(currentActivity(), activityClass);
        currentActivity().startActivity(intent);
    }

    /**
     * Delegates to App, which decides which open instances of the given class to finish. This
     * method is public and also used internally before launches that end a flow.
     */
    public void finishActivities(Class activityClass) {
        App.getInstance().finishActivities(activityClass);
    }

    @Override
    public void applyImportSettings(ConfigImportSettings settings) {
        // These five screens of the config load/save flow are handed to finishActivities before the
        // next screen starts. The same list appears in openConfigSelectionWithApply, so change
        // both together.
        finishActivities(ChooseLocalConfigFileActivity.class);
        finishActivities(DeviceSpecificMyCloudConfigsActivity.class);
        finishActivities(ConfigImportSettingsActivity.class);
        finishActivities(BackupDeviceScanActivity.class);
        finishActivities(ChooseConfigSaveMethodActivity.class);
        // ConfigImportSettings must be Parcelable or Serializable for this putExtra overload. The
        // install screen can only see the value under the exact key string used here.
        Intent intent = new Intent(currentActivity(), InstallExistingNfcConfigActivity.class);
        intent.putExtra("INTENT_EXTRA_IMPORT_SETTINGS", settings);
        currentActivity().startActivity(intent);
    }

    @Override
    public void openNfcEnableForScan() {
        // Same target as launchNfcEnableAndFinish, but the scan type is fixed to NORMAL_NFC_SCAN
        // and the caller is not finished. putInto receives the intent before the launch, so
        // whatever it adds is there when the enable screen starts.
        NfcScreenType scanType = NfcScreenType.NORMAL_NFC_SCAN;
        Intent intent = new Intent(currentActivity(), NfcEnableActivity.class);
        scanType.putInto(intent);
        currentActivity().startActivity(intent);
    }

    @Override
    public void openBluetoothEnableForScan() {
        // This is the Bluetooth counterpart of openNfcEnableForScan. The type is fixed to
        // NORMAL_BT_SCAN and written into the intent by putInIntent before the launch.
        ScanActivityType btScanType = ScanActivityType.NORMAL_BT_SCAN;
        Intent intent = new Intent(currentActivity(), BluetoothEnableActivity.class);
        btScanType.putInIntent(intent);
        currentActivity().startActivity(intent);
    }

    @Override
    public void openVirtualDeviceSelect() {
        startActivity(VirtualDeviceSelectActivity.class);
    }

    @Override
    public void openVirtualNfcDeviceSelect() {
        startActivity(VirtualNfcDeviceSelectActivity.class);
    }

    @Override
    public void openMainScreen() {
        // Uses the task-clearing helper, so every screen on the back stack is dropped and
        // MainScreen starts as a fresh root.
        startActivityNewTaskClearTop(MainScreenActivity.class);
    }

    @Override
    public void openMainScreenNewTask() {
        // Unlike openMainScreen, this keeps an existing MainScreen instance and only finishes the
        // screens above it.
        startActivityNewTaskClearTask(MainScreenActivity.class);
    }

    @Override
    public void openSignInScreen() {
        // A plain push. This is the only sign-in entry point that keeps the calling screens below
        // the sign-in screen.
        startActivity(SignInActivity.class);
    }

    @Override
    public void openSignInClearTop() {
        // openSignInClearTop, openSignInDefault, openSignInFromAuth and openSignInFromSession all
        // clear the task the same way. Changing one of them does not change the others.
        startActivityNewTaskClearTop(SignInActivity.class);
    }

    @Override
    public void openSignInDefault() {
        startActivityNewTaskClearTop(SignInActivity.class);
    }

    @Override
    public void openSignInFromAuth() {
        startActivityNewTaskClearTop(SignInActivity.class);
    }

    @Override
    public void openSignInFromSession() {
        startActivityNewTaskClearTop(SignInActivity.class);
    }

    @Override
    public void openCreateAccount() {
        startActivity(CreateAccountActivity.class);
    }

    @Override
    public void openChangePassword() {
        startActivity(ChangePasswordActivity.class);
    }

    @Override
    public void openResetPassword() {
        startActivity(ResetPasswordActivity.class);
    }

    @Override
    public void openBluetoothScanFailure(ScanActivityType btScanType) {
        // The failure and timeout screens both get the scan type written into the intent. They can
        // only learn which scan to retry through that value.
        Intent intent = new Intent(currentActivity(), BluetoothScanFailureActivity.class);
        btScanType.putInIntent(intent);
        currentActivity().startActivity(intent);
        // The launch is requested first and the caller is finished second. The failing scan screen
        // therefore leaves the back stack, and Back from the failure screen does not return to it.
        finishCurrentActivity();
    }

    @Override
    public void launchBtScanTypeAndFinish(ScanActivityType btScanType) {
        // The target class comes from the scan type itself. Unlike the failure, timeout and enable
        // screens, no extras are added here. The caller is finished after the launch.
        Intent intent = new Intent(currentActivity(), btScanType.getActivityClass());
        currentActivity().startActivity(intent);
        finishCurrentActivity();
    }

    @Override
    public void openBluetoothScanTimeout(ScanActivityType btScanType) {
        // Built the same way as openBluetoothScanFailure; only the target screen differs.
        Intent intent = new Intent(currentActivity(), BluetoothScanTimeoutActivity.class);
        btScanType.putInIntent(intent);
        currentActivity().startActivity(intent);
        finishCurrentActivity();
    }

    @Override
    public void launchBtEnableAndFinish(ScanActivityType btScanType) {
        // Unlike openBluetoothEnableForScan, the scan type is passed in by the caller, and the
        // calling screen is finished once the enable screen has been requested.
        Intent intent = new Intent(currentActivity(), BluetoothEnableActivity.class);
        btScanType.putInIntent(intent);
        currentActivity().startActivity(intent);
        finishCurrentActivity();
    }

    @Override
    public void launchNfcScanTypeAndFinish(NfcScreenType scanType) {
        // Takes the target from getScreenClass and adds no extras, matching
        // launchBtScanTypeAndFinish on the Bluetooth side.
        Intent intent = new Intent(currentActivity(), scanType.getScreenClass());
        currentActivity().startActivity(intent);
        finishCurrentActivity();
    }

    @Override
    public void launchNfcEnableAndFinish(NfcScreenType scanType) {
        // The type passed in is written to the intent with putInto, which lets the enable screen
        // act on it later, and then the caller is finished.
        Intent intent = new Intent(currentActivity(), NfcEnableActivity.class);
        scanType.putInto(intent);
        currentActivity().startActivity(intent);
        finishCurrentActivity();
    }

    @Override
    public void openDeviceConnectionWait(BluetoothDeviceInfo deviceInfo) {
        Intent intent = new Intent(currentActivity(), DeviceConnectionWaitActivity.class);
        // CLEAR_TOP without SINGLE_TOP: if a wait screen is already in the task, it and everything
        // above it are finished. For a standard launch mode, a new instance is then created with
        // the new device, rather than the old one being reused.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // BluetoothDeviceInfo must be Parcelable or Serializable for this overload. The receiving
        // screen finds it only under this exact key.
        intent.putExtra("INTENT_EXTRA_DEVICE_TO_CONNECT_TO", deviceInfo);
        currentActivity().startActivity(intent);
    }

    @Override
    public void openNfcDeviceConnectionWait() {
        Intent intent = new Intent(currentActivity(), NfcDeviceConnectionWaitActivity.class);
        // NO_HISTORY keeps the wait screen out of the back stack once the user leaves it. Back
        // from the following screen does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        currentActivity().startActivity(intent);
    }

    @Override
    public void openMyProfile() {
        startActivity(MyProfileActivity.class);
    }

    @Override
    public void openMyConfigurations() {
        startActivity(MyConfigurationsActivity.class);
    }

    @Override
    public void openMyProfileEdit() {
        startActivity(MyProfileEditActivity.class);
    }

    @Override
    public void openNfcWrite() {
        startActivity(NfcWriteActivity.class);
    }

    @Override
    public void openNfcWriteNewTask() {
        // Reuses an NfcWriteActivity already in the task and finishes the screens above it.
        // openNfcWrite always pushes a new one.
        startActivityNewTaskClearTask(NfcWriteActivity.class);
    }

    @Override
    public void openFirmwareReleaseNotes() {
        startActivity(FirmwareReleaseNotesActivity.class);
    }

    @Override
    public void openMlbAddDevice() {
        startActivity(MlbAddDeviceActivity.class);
    }

    @Override
    public void openMlbDeviceList() {
        startActivity(MlbDeviceListConfigureActivity.class);
    }

    @Override
    public void openMlbRemoveDevice() {
        startActivity(MlbRemoveDeviceActivity.class);
    }

    @Override
    public void openChooseUpdate() {
        startActivity(ChooseUpdateActivity.class);
    }

    @Override
    public void openUpdateDetails() {
        startActivity(UpdateDetailsActivity.class);
    }

    @Override
    public void openTransmitterScan() {
        startActivity(TransmitterScanActivity.class);
    }

    @Override
    public void openWirelessSetupWizard() {
        startActivity(MineToWizardActivity.class);
    }

    @Override
    public void openWirelessSetupComplete() {
        startActivity(MineToCompleteActivity.class);
        // The wizard screen that called this is finished after the completion screen is requested,
        // so Back from completion skips the wizard.
        finishCurrentActivity();
    }

    @Override
    public void openWirelessSetupReopen() {
        startActivity(MineToReopenActivity.class);
    }

    @Override
    public void openTransmitterRemoval() {
        // Same target as openTransmitterRemovalScreen. Both are plain pushes with no extras.
        startActivity(GarleNorActivity.class);
    }

    @Override
    public void openInstallExistingNfcConfig() {
        startActivity(InstallExistingNfcConfigActivity.class);
    }

    @Override
    public void openMlbAutomaticSlaveId() {
        startActivity(MlbAutomaticSlaveIdActivity.class);
    }

    @Override
    public void openMlbAutomaticSlaveIdClearTask() {
        // Returns to an existing MlbAutomaticSlaveIdActivity in the task if there is one.
        // openMlbAutomaticSlaveId always pushes a new instance.
        startActivityNewTaskClearTask(MlbAutomaticSlaveIdActivity.class);
    }

    @Override
    public void openIoSelection() {
        startActivity(IOSelectionActivity.class);
    }

    @Override
    public void openParameterEdit() {
        startActivity(ParameterEditActivity.class);
    }

    @Override
    public void openDeviceMeasurements() {
        startActivity(DeviceMeasurementsActivity.class);
    }

    @Override
    public void openPreInstallationDeviceSelect() {
        startActivity(PreInstallationDeviceSelectActivity.class);
    }

    @Override
    public void openExistingWirelessDeviceData() {
        startActivity(ExistingWirelessDeviceDataActivity.class);
    }

    @Override
    public void openDeviceInformation() {
        startActivity(DeviceInformationActivity.class);
    }

    @Override
    public void returnToMainScreen() {
        // Delegates to openMainScreen so that both entry points clear the task in exactly the same
        // way.
        openMainScreen();
    }

    @Override
    public void openFirmwareUpdate() {
        startActivity(FirmwareUpdateActivity.class);
    }

    @Override
    public void openOfflineModeDisclaimer() {
        startActivity(OfflineModeDisclaimerActivity.class);
    }

    @Override
    public void openApplicationLicenses() {
        startActivity(ApplicationLicensesActivity.class);
    }

    @Override
    public void openApplicationTerms() {
        startActivity(ApplicationTermsActivity.class);
    }

    @Override
    public void openPlayStoreListing() {
        // The application context supplies the package name, so the store listing opened is always
        // this app's own.
        String packageName = App.getAppContext().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW with a market: URI needs an installed app that handles that scheme. If none
        // is present, startActivity throws ActivityNotFoundException, and the store's web page
        // is opened instead.
        intent.setData(Uri.parse("market://details?id=" + packageName));
        try {
            currentActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            // The fallback is not wrapped in a try. If no app can view https links either, the
            // ActivityNotFoundException reaches the caller.
            currentActivity().startActivity(intent);
        }
    }

    @Override
    public void openUpdateRequired() {
        // Clears the task, so after this the user cannot go Back into the app's earlier screens.
        startActivityNewTaskClearTop(UpdateRequiredActivity.class);
    }

    @Override
    public void openDeviceMainScreenNewTask() {
        // This one reuses an existing device main screen instance. If that instance sits below the
        // caller, CLEAR_TOP already finishes the caller, and the explicit finish covers the case
        // where none existed.
        startActivityNewTaskClearTask(DeviceMainScreenParentActivity.class);
        finishCurrentActivity();
    }

    @Override
    public void openDeviceMainScreenAndFinish() {
        // A new instance is pushed and the caller finished, so the device main screen replaces the
        // calling screen in the back stack.
        startActivity(DeviceMainScreenParentActivity.class);
        finishCurrentActivity();
    }

    @Override
    public void openDeviceMainScreen() {
        startActivity(DeviceMainScreenParentActivity.class);
    }

    @Override
    public void openNfcFactoryReset() {
        startActivity(NfcFactoryResetActivity.class);
    }

    @Override
    public void openNfcFactoryResetNewTask() {
        // Reuses a factory reset screen already in the task. openNfcFactoryReset always pushes a
        // new one.
        startActivityNewTaskClearTask(NfcFactoryResetActivity.class);
    }

    @Override
    public void openBackupCfgRecovery() {
        startActivity(BackupRecoveryActivity.class);
    }

    @Override
    public void openBackupCfgRecoveryClearTop() {
        // Returns to the backup list of the recovery screen below, finishing the screens above it.
        startActivityNewTaskClearTask(BackupRecoveryActivity.class);
    }

    @Override
    public void openLoraPayloadConfigure() {
        startActivity(LoraPayloadConfigureActivity.class);
    }

    @Override
    public void openLoraPayloadRegisterSelect(String profileDbId, UUID uuid, boolean is32BitAllowed) {
        Intent intent = new Intent(currentActivity(), LoraPayloadRegisterSelectActivity.class);
        intent.putExtra("BUNDLE_EXTRA_SELECTED_PROFILE_DB_ID", profileDbId);
        // uuid must be non-null: toString is called on it directly. It is passed as a string, not
        // a UUID object.
        intent.putExtra("BUNDLE_EXTRA_SELECTED_REGISTER_UUID", uuid.toString());
        intent.putExtra("BUNDLE_EXTRA_32_BIT_REGISTERS_ALLOWED", is32BitAllowed);
        // Started for a result with request code 2. The result comes back to the current
        // activity's onActivityResult with that code, so the caller must be the screen that
        // handles it.
        currentActivity().startActivityForResult(intent, 2);
    }

    @Override
    public void openNfcDeviceScanAndFinish() {
        startActivityNewTaskClearTask(NfcDeviceScanActivity.class);
        // As with openDeviceMainScreenNewTask, the explicit finish matters only when the scan
        // screen was not already below the caller in the task.
        finishCurrentActivity();
    }

    @Override
    public void openNfcDeviceScan() {
        // Returns to an existing NfcDeviceScanActivity and finishes the screens above it, keeping
        // the caller only when no instance was found.
        startActivityNewTaskClearTask(NfcDeviceScanActivity.class);
    }

    @Override
    public void openMeasurementCapabilities() {
        startActivity(VelriRaActivity.class);
    }

    @Override
    public void openDeviceTransmitters() {
        startActivity(DeviceTorleFenActivity.class);
    }

    @Override
    public void openSignalScan() {
        startActivity(SignalScanActivity.class);
    }

    @Override
    public void openTransmitterSetupWizard() {
        startActivity(TransmitterSetupWizardActivity.class);
    }

    @Override
    public void openTransmitterSetupComplete() {
        startActivity(TransmitterSetupCompleteActivity.class);
        finishCurrentActivity();
    }

    @Override
    public void openTransmitterRemovalScreen() {
        startActivity(GarleNorActivity.class);
    }

    @Override
    public void openWirelessProjects() {
        startActivity(CyriLinActivity.class);
    }

    @Override
    public void openWirelessProjectsClearTop() {
        // Reuses an existing CyriLinActivity in the task. openWirelessProjects always pushes a new
        // instance.
        startActivityNewTaskClearTask(CyriLinActivity.class);
    }

    @Override
    public void openFotaUpdateOverview() {
        startActivity(FotaUpdateOverviewActivity.class);
    }

    @Override
    public void openLocalDirectoryPicker(String inputFileName) {
        Intent intent = new Intent(currentActivity(), ChooseLocalDirectoryActivity.class);
        intent.putExtra("BUNDLE_EXTRA_INPUT_FILE_NAME", inputFileName);
        // Request code 1 here and 2 in openLoraPayloadRegisterSelect let one onActivityResult tell
        // the two results apart.
        currentActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void openTestInstallation() {
        startActivity(TestInstallationActivity.class);
    }

    @Override
    public void openRoutingMap() {
        startActivity(RoutingMapActivity.class);
    }

    @Override
    public void openPreInstallationSignal() {
        startActivity(PreInstallationSignalActivity.class);
    }

    @Override
    public void openApplicationInfo() {
        startActivity(ApplicationInfoActivity.class);
    }

    @Override
    public void openConfigurationsMenu() {
        startActivity(ConfigurationsMenuActivity.class);
    }

    @Override
    public void openMyToolUpdateDetails() {
        startActivity(MyToolUpdateDetailsActivity.class);
    }

    @Override
    public void navigateBackToScan() {
        // App is asked whether a TransmitterScanActivity is being tracked. If so, navigation goes
        // up to it; otherwise it falls back to the normal device scan. Either branch builds the
        // same single-top, clear-top intent.
        if (App.getInstance().hasActivity(TransmitterScanActivity.class)) {
            Intent intent = new Intent(currentActivity(), TransmitterScanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // navigateUpTo finishes the current screen as part of the navigation. If the target is
            // already in the task history, the screens above it are finished too.
            NavUtils.navigateUpTo(currentActivity(), intent);
        } else {
            Intent intent = new Intent(currentActivity(), NormalDeviceScanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NavUtils.navigateUpTo(currentActivity(), intent);
        }
    }

    @Override
    public void navigateUpToTransmitterScan() {
        Intent intent = new Intent(currentActivity(), TransmitterScanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Unlike navigateBackToScan, there is no fallback. The target is always the transmitter
        // scan screen.
        NavUtils.navigateUpTo(currentActivity(), intent);
    }

    @Override
    public void navigateToNormalDeviceScan() {
        Intent intent = new Intent(currentActivity(), NormalDeviceScanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Always goes up to the normal device scan, without checking first for a transmitter scan.
        NavUtils.navigateUpTo(currentActivity(), intent);
    }

    @Override
    public void finishCurrentActivity() {
        // Finishes whatever App reports as current when this runs. The AndFinish methods call it
        // right after startActivity returns.
        currentActivity().finish();
    }

    @Override
    public void openDeviceConfigureSelection() {
        // The flags let this return to an existing configure selection screen instead of stacking
        // a second one. openDeviceConfigure always pushes a new one.
        startActivityNewTaskClearTask(DeviceConfigureSelectionActivity.class);
    }

    @Override
    public void openConfigSelectionWithApply(boolean applyDirectly) {
        finishActivities(ChooseLocalConfigFileActivity.class);
        finishActivities(DeviceSpecificMyCloudConfigsActivity.class);
        finishActivities(ConfigImportSettingsActivity.class);
        finishActivities(BackupDeviceScanActivity.class);
        finishActivities(ChooseConfigSaveMethodActivity.class);
        Intent intent = new Intent(currentActivity(), DeviceConfigureSelectionActivity.class);
        // The key here is INTENT_EXTRA_APPLY_CONFIGURATION_DIRECTLY. It differs from the
        // INTENT_EXTRA_APPLY_SETTINGS_DIRECTLY key used by openConfigImportSettings, and each
        // screen finds only its own key.
        intent.putExtra("INTENT_EXTRA_APPLY_CONFIGURATION_DIRECTLY", applyDirectly);
        currentActivity().startActivity(intent);
    }

    @Override
    public void openDeviceConfigure() {
        startActivity(DeviceConfigureSelectionActivity.class);
    }

    @Override
    public void openNfcSetupBackStack() {
        // The intents are stacked in the order added: MainScreen at the bottom, then NFC scan,
        // configure selection, and the slave id screen, which is shown. Back walks down that
        // order. The builder marks the first intent to start a new, cleared task, so earlier
        // screens are replaced.
        Intent intent1 = new Intent(currentActivity(), MainScreenActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent intent2 = new Intent(currentActivity(), NfcDeviceScanActivity.class);
        Intent intent3 = new Intent(currentActivity(), DeviceConfigureSelectionActivity.class);
        Intent intent4 = new Intent(currentActivity(), MlbAutomaticSlaveIdActivity.class);
        TaskStackBuilder.create(currentActivity()).addNextIntent(intent1)
                .addNextIntent(intent2)
                .addNextIntent(intent3)
                .addNextIntent(intent4).startActivities();
    }

    @Override
    public void openWirelessProjectsStack() {
        // Builds the stack MainScreen, CyriLinActivity, TransmitterScanActivity, with the scan
        // screen visible. Back leads to the wireless projects screen and then to the main screen.
        Intent intent1 = new Intent(currentActivity(), MainScreenActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent intent2 = new Intent(currentActivity(), CyriLinActivity.class);
        Intent intent3 = new Intent(currentActivity(), TransmitterScanActivity.class);
        TaskStackBuilder.create(currentActivity()).addNextIntent(intent1)
                .addNextIntent(intent2)
                .addNextIntent(intent3).startActivities();
    }

    @Override
    public void openMyCloudConfigs() {
        startActivity(DeviceSpecificMyCloudConfigsActivity.class);
    }

    @Override
    public void openMyCloudConfigsForBulkInstall() {
        Intent intent = new Intent(currentActivity(), DeviceSpecificMyCloudConfigsActivity.class);
        // The same bulk-install key is read under the same name by the import settings screen
        // opened through openConfigImportSettings.
        intent.putExtra("INTENT_EXTRA_FOR_BULKINSTALL", true);
        // With SINGLE_TOP and CLEAR_TOP, an existing instance gets this intent through onNewIntent
        // rather than onCreate. The bulk flag must be read there too for it to take effect.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity().startActivity(intent);
    }

    @Override
    public void openChooseConfigSaveMethod() {
        startActivity(ChooseConfigSaveMethodActivity.class);
    }

    @Override
    public void openSaveNamedConfiguration(ConfigSaveTarget target) {
        // The target is passed through a static setter, not an intent extra. It is set before the
        // launch so it is already in place when the save screen is created.
        SaveNamedConfigPresenter.setSaveTarget(target);
        startActivity(SaveNamedConfigurationActivity.class);
    }

    @Override
    public void openConfigImportSettings(boolean applySettingsDirectly, boolean forBulkInstall) {
        Intent intent = new Intent(currentActivity(), ConfigImportSettingsActivity.class);
        // Both flags are written on every call, so the receiving screen always sees explicit
        // values rather than relying on defaults.
        intent.putExtra("INTENT_EXTRA_APPLY_SETTINGS_DIRECTLY", applySettingsDirectly);
        intent.putExtra("INTENT_EXTRA_FOR_BULKINSTALL", forBulkInstall);
        currentActivity().startActivity(intent);
    }

    @Override
    public void openFirmwareUpdateWithPreselection(FirmwareRow firmwareItem) {
        Intent intent = new Intent(currentActivity(), FirmwareUpdateActivity.class);
        // FirmwareRow must stay Parcelable or Serializable for this overload to resolve. The
        // current screen is finished after the launch, so Back from the update screen skips it.
        intent.putExtra("EXTRA_PRESELECTED_FIRMWARE_UPDATE", firmwareItem);
        currentActivity().startActivity(intent);
        finishCurrentActivity();
    }

    @Override
    public void handleIntent(Intent intent) {
        // The caller's intent is launched unchanged, with request code 1123. The result returns to
        // the current activity's onActivityResult under that code.
        currentActivity().startActivityForResult(intent, 1123);
    }

    @Override
    public void openWirelessInstallationOverview() {
        startActivity(WirelessInstallationOverviewActivity.class);
    }

    @Override
    public void openWirelessReportNameInput() {
        startActivity(ChooseWirelessReportNameInputActivity.class);
    }

    @Override
    public void openExistingWirelessInstallationScan() {
        startActivity(ExistingWirelessInstallationScanActivity.class);
    }

    @Override
    public void openBackupDeviceScan() {
        Intent intent = new Intent(currentActivity(), BackupDeviceScanActivity.class);
        // SINGLE_TOP and CLEAR_TOP bring back a backup scan screen already in the task, finishing
        // the screens above it, instead of pushing a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        currentActivity().startActivity(intent);
    }
}
