/*
 * Drives a screen that writes a stored bulk-install configuration onto NFC tags, switching between
 * a configuration-selection step and an NFC-write step. onCreate connects to the one device
 * version of a fixed variant, and NfcSessionListener then loads the stored configuration, imports
 * its JSON into the connected virtual device's value handler and picks the starting step.
 * onResume, importConfigFromUri and setImportSettings keep the session config, the import settings
 * and the repository's stored configuration in step before the write step is shown. The write step
 * builds an NDEF record from the device's writable values minus the join EUI and hands it to an
 * NfcTagWriter, whose callbacks drive the view; pause and restartNfcWrite tear that writer down.
 */
package app.renlanex;

import app.config.save.DeviceConnectionManager;

import errors.NfcErrorType;

import app.nfc.NfcValueHandler;

import app.database.BulkInstallRepository;

import app.res.ids.StringIds;

import app.nfc2.NfcScreenType;

import app.nfc3.NfcManager;

import app.nfc3.NfcTagWriter;

import callbacks.NfcCallback;

import app.failure.FailureReason;

import logging.Logger;

import app.mvp.MvpPresenter;

import app.nfc.config.NdefConfigRecord;

import app.device.wireless.DeviceIdentifier;

import app.strings.AppUtils;

import configs.ConfigFactory;

import java.util.Objects;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Vibrator;
import android.provider.OpenableColumns;

import com.callenex.mytoollib.activities.deviceManagement.renlaNex.InstallExistingNfcConfigActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.configs.ConfigChecksumException;
import com.callenex.mytoollib.misc.exceptions.configs.InvalidDeviceForThisConfigException;
import com.callenex.mytoollib.misc.exceptions.configs.NonMigrateableConfigFileVersionException;
import com.callenex.mytoollib.misc.exceptions.configs.NotConfigFileException;
import com.callenex.mytoollib.models.configs.CallenexConfig;
import com.callenex.mytoollib.models.configs.importFiltering.ConfigImportSettings;
import com.callenex.mytoollib.models.configs.importFiltering.implementations.MlbDeviceConfigImportSettings;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import com.callenex.mytoollib.models.localdata.realm.nfcbulkinstallconfig.BulkInstallConfiguration;
import com.callenex.mytoollib.models.localization.LanguageCode;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InstallExistingNfcConfigPresenter extends MvpPresenter
{
    /**
     * The two screens this presenter can show; navigateTo adds the matching fragment to the view
     * and records the choice in state.
     */
    private enum NavigationState
    {
        NFC_WRITE, CONFIGURATION_SELECT
    }

    private NavigationState initialState = NavigationState.CONFIGURATION_SELECT;
    /**
     * Starts at configuration selection; onNextPressed reads it to decide between finishing the
     * activity and moving on to writing.
     */
    private NavigationState state = initialState;
    private NfcManager nfcManager;
    /**
     * configuration to write to the tag
     */
    private BulkInstallConfiguration bulkConfig;
    /**
     * Set by NfcSessionListener.onNfcReady; left null when no device is associated, in which case
     * the selection screen is shown without a device name.
     */
    private CallenexDeviceDescription deviceDescription;
    /**
     * Non-null only from startNfcWrite until pause or restartNfcWrite clears it; startNfcWrite
     * uses that to avoid starting a second writer.
     */
    private NfcTagWriter nfcWriter;
    /**
     * config import settings for the mlb
     */
    MlbDeviceConfigImportSettings importSettings =  new MlbDeviceConfigImportSettings();
    @Override
    public void onCreate()
    {
        // The device version list must hold exactly one entry so no version choice is needed; any
        // other count logs and throws before a connection is attempted.
        nfcManager = App.getInstance().getNfcManager();
        DeviceConnectionManager connectionManager = App.getInstance().getDeviceConnectionManager();
        List<CallenexDeviceVersion> versions = connectionManager.getVersionsForVariant(StaticCallenexDeviceVariantFactory.getVariant(StaticCallenexDeviceVariant.PROXIMA_MLB));
        if (versions.size() != 1)
        {
            Logger.logError("Expecting only one device version for NFC/MLB for now to ease user interactions...");
            throw new RuntimeException("Expecting only one device version for NFC/MLB!");
        }

        BulkInstallRepository repository = App.getInstance().getDatabaseManager().getBulkInstallRepository();
        // The connection outcome is delivered to NfcSessionListener, which decides the first
        // screen.
        connectionManager.connectToVersion(versions.get(0), new NfcSessionListener());
    }

    /**
     * Callback for connectToVersion: onNfcReady chooses the starting step from the stored
     * configuration, and onNfcEvent clears stored configurations and asks the user to discard.
     */
    private class NfcSessionListener implements NfcCallback
    {
        @Override
        public void onNfcReady()
        {
            try
            {
                // A physical device is rejected by throwing, while a missing association is
                // tolerated by nulling the description so the check below routes to selection.
                deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
                if (deviceDescription.isPhysicalDevice())
                    throw new RuntimeException("Existing nfc installation assumes that current device is a virtual device");
            }
            catch (NotAssociatedWithDeviceException e)
            {
                deviceDescription = null;
            }

            BulkInstallRepository bulkInstallRepository = App.getInstance().getDatabaseManager().getBulkInstallRepository();
            bulkConfig = bulkInstallRepository.getConfiguration(App.getInstance().getDatabaseManager().getRealm());


            // Writing can start only with a device, a stored configuration and its JSON; any
            // missing piece falls back to selection. The initialized status is reset before each
            // import, in the same order used by onResume and setImportSettings.
            if (deviceDescription != null && bulkConfig != null && bulkConfig.getConfigJson() != null)
            {
                deviceDescription.getDeviceValueHandler().resetInitializedStatus();
                deviceDescription.getDeviceValueHandler().importConfigJson(bulkConfig.getConfigJson(), importSettings);
                navigateTo(NavigationState.NFC_WRITE);
            }
            else
                navigateTo(NavigationState.CONFIGURATION_SELECT);
        }


        @Override
        public void onNfcEvent(FailureReason reason)
        {
            if (getView() == null)
                return; // Don't handle if the View is not alive

            BulkInstallRepository bulkInstallRepository = App.getInstance().getDatabaseManager().getBulkInstallRepository();
            // Any failure deletes every stored bulk configuration before the discard prompt, so a
            // later repository lookup in onNfcReady or navigateTo finds none.
            bulkInstallRepository.deleteAllConfigurations();

            // every failure type ends with the same prompt
            reason.getType().ordinal();
            showViewNotDefinedError();
        }
    }
    /**
     * Loads a config file picked through a content URI, checks its device against the connected
     * one, makes it the session config and opens the import-settings screen. Each known failure
     * maps to its own view error; any other exception is logged and shown as a generic error.
     */
    public void importConfigFromUri(Uri configUri)
    {
        Cursor cursor = App.getAppContext().getContentResolver().query(configUri, null, null, null, null, null);
        ParcelFileDescriptor parcelFileDescriptor = null;
        try
        {
            // Stays empty when the provider returns no row, and is passed to the loader as the
            // file name in that case.
            String displayName = "";
            if (cursor != null && cursor.moveToFirst())
            {
                int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                displayName = cursor.getString(displayNameIndex);

            }


            // Opened read-only; the descriptor is closed in the finally block whether loading
            // succeeded or not.
            parcelFileDescriptor = App.getAppContext().getContentResolver().openFileDescriptor(configUri, "r");
            CallenexConfig config = ConfigFactory.loadLocalConfigFromDescriptor(parcelFileDescriptor.getFileDescriptor(), displayName);

            // The expected identifier comes from the connected device's major and minor type
            // codes, the actual one from the file's codes.
            DeviceIdentifier expectedDevice = DeviceIdentifier.fromCodes(deviceDescription.getDeviceTypeMajor(), deviceDescription.getDeviceTypeMinor());
            DeviceIdentifier actualDevice = DeviceIdentifier.fromCodes(config.getDeviceTypeMajor(), config.getDeviceTypeMinor());

            // Only the main codes of the two identifiers are compared; other parts of the
            // identifiers may differ and the file is still accepted.
            if (!expectedDevice.getMainCode().equals(actualDevice.getMainCode()))
                throw new InvalidDeviceForThisConfigException(actualDevice, expectedDevice);
            // set this config as the current config
            App.getInstance().getConfigSession().setDeviceConfig(config);
            getAppNavigator().openConfigImportSettings(false, true);
        }
        catch (NotConfigFileException e)
        {
            ((InstallExistingNfcConfigActivity)getView()).showNoConfigError();
        }
        catch (NonMigrateableConfigFileVersionException e)
        {
            ((InstallExistingNfcConfigActivity)getView()).showReadError();
        }
        catch (InvalidDeviceForThisConfigException e)
        {
            ((InstallExistingNfcConfigActivity)getView()).showCompareError(e.getActualDevice(), e.getExpectedDevice());
        }
        catch (Exception ex)
        {
            Logger.logException(ex);
            ((InstallExistingNfcConfigActivity)getView()).showGenericError();
        }
        finally
        {
            // Closing failures are only printed and logged, since the import result has already
            // been shown.
            try
            {
                if (parcelFileDescriptor != null)
                    parcelFileDescriptor.close();
                if (cursor != null)
                    cursor.close();

            }
            catch (IOException e)
            {
                e.printStackTrace();
                Logger.logError("Error closing ParcelFile Descriptor"); // don't show a message to the user
            }
        }
    }
    @Override
    public void onStart()
    {

    }
    /**
     * Persists the session's current config as the bulk configuration first; a runtime or checksum
     * error from that shows selection and stops. Otherwise it reloads the stored configuration,
     * restores the import settings from its copy flags and re-imports before showing the write
     * step.
     */
    @Override
    public void onResume()
    {
        try
        {
            saveCurrentConfig();
        }
        catch (RuntimeException | ConfigChecksumException e)
        {
            // no current config: let the user select one
            navigateTo(NavigationState.CONFIGURATION_SELECT);
            return;
        }

        BulkInstallRepository bulkInstallRepository = App.getInstance().getDatabaseManager().getBulkInstallRepository();
        bulkConfig = bulkInstallRepository.getConfiguration(App.getInstance().getDatabaseManager().getRealm());

        // before calling importConfigJson method to run initialization, we have to update the importsettings with the ones saved with the config
        if (bulkConfig != null && bulkConfig.getConfigJson() != null)
        {

            // A null copy flag counts as enabled, so a configuration saved without flags imports
            // that section; for example copyPayloadSettings null gives ENABLED, true gives
            // ENABLED, false gives DISABLED.
            importSettings.setSettingState(ConfigImportSettings.SettingType.MLB_PAYLOAD_SETTINGS, bulkConfig.getCopyPayloadSettings() == null || bulkConfig.getCopyPayloadSettings() ? ConfigImportSettings.SettingState.ENABLED : ConfigImportSettings.SettingState.DISABLED);
            importSettings.setSettingState(ConfigImportSettings.SettingType.MLB_RS485_SETTINGS, bulkConfig.getCopySerialSettings() == null || bulkConfig.getCopySerialSettings() ? ConfigImportSettings.SettingState.ENABLED : ConfigImportSettings.SettingState.DISABLED);
            importSettings.setSettingState(ConfigImportSettings.SettingType.MLB_LORAWAN_SETTINGS, bulkConfig.getCopyLorawanSettings() == null || bulkConfig.getCopyLorawanSettings() ? ConfigImportSettings.SettingState.ENABLED : ConfigImportSettings.SettingState.DISABLED);
            importSettings.setSettingState(ConfigImportSettings.SettingType.MLB_DEVICENAME_SETTINGS, bulkConfig.getCopyCommunicationSettings() == null || bulkConfig.getCopyCommunicationSettings() ? ConfigImportSettings.SettingState.ENABLED : ConfigImportSettings.SettingState.DISABLED); // MLB_DEVICENAME_SETTINGS is stored as copyCommunicationSettings

            // The settings must be restored above before this import, because importConfigJson
            // receives importSettings.
            deviceDescription.getDeviceValueHandler().resetInitializedStatus();
            deviceDescription.getDeviceValueHandler().importConfigJson(bulkConfig.getConfigJson(), importSettings);

            navigateTo(NavigationState.NFC_WRITE);
        }
        else
            navigateTo(NavigationState.CONFIGURATION_SELECT);
    }
    @Override
    public void stop()
    {

    }
    @Override
    public void destroy()
    {

    }
    public void goToConfigSelect()
    {
        navigateTo(NavigationState.CONFIGURATION_SELECT);
    }

    /**
     * From the write step, or from selection with nothing stored, Next finishes the activity; from
     * selection with a stored configuration it moves to the write step, e.g. state
     * CONFIGURATION_SELECT and bulkConfig set goes to NFC_WRITE.
     */
    public void onNextPressed()
    {
        if (state == NavigationState.NFC_WRITE || (state == NavigationState.CONFIGURATION_SELECT && bulkConfig == null))
        {
            getAppNavigator().finishCurrentActivity();
        }
        else
        {
            navigateTo(NavigationState.NFC_WRITE);
        }
    }

    /**
     * Back opens the cloud configuration list for bulk install instead of returning to a previous
     * step of this screen.
     */
    public void navigateBack()
    {
        getAppNavigator().openMyCloudConfigsForBulkInstall();
    }

    @Override
    public void pause()
    {
        // A pause before any write step has started has no writer to stop.
        if (nfcWriter == null)
            return; // Might have just been UI related

        nfcWriter.stopNfcListening();
        // Clearing the field lets the next startNfcWrite, from navigateTo or restartNfcWrite,
        // create a fresh writer.
        nfcWriter = null;
    }

    private void startNfcWrite()
    {
        if (nfcWriter != null)
            return; // Already started

        // The handler must be an NfcValueHandler holding a LoRaWAN config value; otherwise the
        // cast fails or requireNonNull throws NullPointerException before anything is written.
        NfcValueHandler nfcHandler = (NfcValueHandler)deviceDescription.getDeviceValueHandler();
        Objects.requireNonNull(nfcHandler.getValueStore().getLorawanConfigValue());

        List<DeviceValue> deviceValues = deviceDescription.getAllWritableDeviceValues();
        List<DeviceValue> modifiedDeviceValues = new ArrayList<>(); // create a modified device value list for writing
        // Identifier of the join EUI value under the MLM LoRaWAN specifier; the loop drops every
        // writable value equal to it and keeps all others in their original order.
        ValueUniqueIdentifier joinEuiId = new ValueUniqueIdentifier(new ValueTypeIdentifier("ELVACO_LORAWAN_JOIN_EUI"), ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_LORAWAN_SETTINGS));
        // filter out join eui from the old list
        for (DeviceValue current : deviceValues)
        {
            if (current.getUniqueIdentifier().equals(joinEuiId))
                continue;

            modifiedDeviceValues.add(current);
        }

        // The tag record is built only from the filtered list, so the join EUI is never part of
        // what is written.
        NdefConfigRecord config = nfcHandler.buildWriteConfig(modifiedDeviceValues);

        // The activity is held through a WeakReference, so the writer does not keep a closed
        // activity reachable.
        nfcWriter = new NfcTagWriter(new WeakReference<>((Activity) getView()), config, new NfcTagWriter.NfcWriteCallback()
        {
            @Override
            public void onNfcUnavailable()
            {
                // Not supported, but we shouldn't be trying to write anyway. This shouldn't happen
                throw new RuntimeException("NFC not supported, but we are accessing NFC functionality. This means we somehow got past the NFC scan screen. This shouldn't happen?");
            }
            // Treated as completion: vibrate, tell the view the import is complete and close the
            // activity.
            @Override
            public void onUnexpectedError()
            {
                vibrateFeedback();
                ((InstallExistingNfcConfigActivity)getView()).onImportComplete();
                getAppNavigator().finishCurrentActivity();
            }
            @Override
            public void onNfcReady()
            {
                // No user feedback
            }
            // Stops the loading indicator and shows a retry prompt whose text depends on the error
            // type.
            @Override
            public void onError(NfcErrorType error)
            {
                ((InstallExistingNfcConfigActivity)getView()).stopLoading();
                showNfcError(error);
            }
            // Loading is shown once the first write succeeds and ends on finish, cancel or error.
            @Override
            public void onInitialWriteSuccess()
            {
                ((InstallExistingNfcConfigActivity)getView()).startLoading();
            }

            @Override
            public void onCancelled()
            {
                ((InstallExistingNfcConfigActivity)getView()).stopLoading();
            }

            // NFC switched off: opens the enable-NFC screen for the write screen type and finishes
            // this one.
            @Override
            public void onNfcDisabled()
            {
                getAppNavigator().launchNfcEnableAndFinish(NfcScreenType.NFC_WRITE_SCREEN);
            }

            @Override
            public void onWriteFinished()
            {
                ((InstallExistingNfcConfigActivity)getView()).stopLoading();
                ((InstallExistingNfcConfigActivity)getView()).showInfoPrompt(AppUtils.getResString(StringIds.NFC_WRITE_FINISHED));
            }
        }, true);

        nfcWriter.startNfc();
    }

    /**
     * Used when an NFC session event fails; with no view attached it throws, otherwise it shows
     * the discard prompt.
     */
    private void showViewNotDefinedError()
    {
        if (getView() == null)
            throw new RuntimeException("View not defined");

        ((InstallExistingNfcConfigActivity)getView()).showDiscardPrompt();

    }
    /**
     * Builds a new bulk configuration from the session config plus the current import settings and
     * replaces the stored one; when the session has no config nothing is stored. Runtime errors
     * from building are logged here, so only ConfigChecksumException reaches callers.
     */
    private void saveCurrentConfig() throws ConfigChecksumException
    {
        BulkInstallConfiguration bulkConfig = new BulkInstallConfiguration();
        BulkInstallRepository bulkInstallRepository = App.getInstance().getDatabaseManager().getBulkInstallRepository();
        try
        {
            CallenexConfig currentConfig = App.getInstance().getConfigSession().buildConfig();
            if (currentConfig != null)
            {
                bulkConfig.setConfigName(currentConfig.getName());
                // Location records the concrete config class's simple name, later shown through
                // the "location" argument.
                bulkConfig.setConfigLocation(currentConfig.getClass().getSimpleName());
                bulkConfig.setConfigJson(currentConfig.getConfigJson());
                bulkConfig.setConfigComment(currentConfig.getComment());

                // Each flag is true only for ENABLED; any other setting state stores false.
                bulkConfig.setCopyPayloadSettings(importSettings.getSettingState(ConfigImportSettings.SettingType.MLB_PAYLOAD_SETTINGS)==ConfigImportSettings.SettingState.ENABLED);
                bulkConfig.setCopySerialSettings(importSettings.getSettingState(ConfigImportSettings.SettingType.MLB_RS485_SETTINGS)==ConfigImportSettings.SettingState.ENABLED);
                bulkConfig.setCopyLorawanSettings(importSettings.getSettingState(ConfigImportSettings.SettingType.MLB_LORAWAN_SETTINGS)==ConfigImportSettings.SettingState.ENABLED);
                bulkConfig.setCopyCommunicationSettings(importSettings.getSettingState(ConfigImportSettings.SettingType.MLB_DEVICENAME_SETTINGS)==ConfigImportSettings.SettingState.ENABLED); // MLB_DEVICENAME_SETTINGS is stored as copyCommunicationSettings

                bulkInstallRepository.setConfiguration(bulkConfig);
            }
        }
        catch (RuntimeException e)
        {
            Logger.logException(e);
        }
    }
    /**
     * Adds the fragment for the target state and only then records it in state; an unhandled state
     * throws before state changes.
     */
    private void navigateTo(NavigationState state)
    {
        Bundle arguments = new Bundle();
        switch (state)
        {
            case NFC_WRITE:
                // Re-reads the stored configuration so the field and the displayed details match
                // what the repository holds.
                bulkConfig = App.getInstance().getDatabaseManager().getBulkInstallRepository().getConfiguration(App.getInstance().getDatabaseManager().getRealm());
                arguments.putString("location", bulkConfig.getConfigLocation());
                arguments.putString("name", bulkConfig.getConfigName());
                arguments.putString("comment", bulkConfig.getConfigComment());
                // A missing modification date shows a fixed placeholder string instead of a
                // formatted date.
                arguments.putString("modificationdate", bulkConfig.getModificationDate() == null ? AppUtils.getResString(StringIds.NO_MODIFICATION_DATE) : AppUtils.formatDateTime(bulkConfig.getModificationDate()));
                // The import settings are passed along so the write fragment can show which
                // sections are copied.
                arguments.putSerializable("importsettings", importSettings);
                ((InstallExistingNfcConfigActivity)getView()).addConfigFragment(arguments);
                // Writing starts as soon as the write fragment is added; a writer already running
                // makes startNfcWrite return at once.
                startNfcWrite();
                break;

            case CONFIGURATION_SELECT:
                // The device name is added, in English, only when a device description is known.
                if (deviceDescription != null)
                    arguments.putString("devicename", deviceDescription.getDeviceTypeVariant().getDisplayName(LanguageCode.ENGLISH));
                ((InstallExistingNfcConfigActivity)getView()).addSelectionFragment(arguments);
                break;

            default:
                throw new RuntimeException("Unhandled navigation state!");
        }
        this.state = state;
    }
    /**
     * Only the four tag error types below have a message; any other type throws instead of
     * prompting.
     */
    private void showNfcError(NfcErrorType errorType)
    {
        String message;

        switch (errorType)
        {
            case TAG_WRITE_TIMEOUT:
                message = AppUtils.getResString(StringIds.NFC_WRITE_TIMEOUT);
                break;

            case TAG_VALIDATE_TIMEOUT:
                message = AppUtils.getResString(StringIds.NFC_VALIDATE_TIMEOUT);
                break;

            case TAG_VALIDATE_FAILURE:
                message = AppUtils.getResString(StringIds.NFC_VALIDATE_FAILURE);
                break;

            case TAG_VALIDATE_UNEXPECTED_ERROR:
                message = AppUtils.getResString(StringIds.NFC_VALIDATE_UNEXPECTED_ERROR);
                break;

            default:
                throw new RuntimeException("Unhandled error type!");
        }

        ((InstallExistingNfcConfigActivity)getView()).showRetryPrompt(message);
    }
    private void vibrateFeedback()
    {
        // The pattern 0, 100, 75, 100, 75, 100 gives three 100 ms pulses with 75 ms gaps and no
        // start delay, 450 ms in all.
        final long indicateVibrateLen = 100;
        final long indicateInterval = 75;
        final long[] pattern = new long[] // alternating between pause and vibration lengths in milliseconds, starting without delay
                {
                        0, indicateVibrateLen, indicateInterval, indicateVibrateLen, indicateInterval, indicateVibrateLen
                };
        Vibrator vibrator = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        // Repeat index -1 plays the pattern once.
        vibrator.vibrate(pattern, -1);
    }
    /**
     * Unlike pause, always ends with a new writer running: an existing one is stopped and dropped
     * so startNfcWrite's guard does not skip the start.
     */
    public void restartNfcWrite()
    {
        if (nfcWriter != null)
        {
            nfcWriter.stopNfcListening();
            nfcWriter = null;
        }

        startNfcWrite();
    }
    /**
     * Ignores null. The cast means any other settings implementation throws ClassCastException.
     * With a stored configuration holding JSON, a new record copies its name, location, JSON and
     * comment with the new flags, is saved, re-imported and shown as the write step.
     */
    public void setImportSettings(ConfigImportSettings settings)
    {
        if (settings == null)
            return;

        importSettings = (MlbDeviceConfigImportSettings) settings;

        BulkInstallConfiguration bulkConfig = new BulkInstallConfiguration();
        BulkInstallRepository bulkInstallRepository = App.getInstance().getDatabaseManager().getBulkInstallRepository();
        // The field is reloaded here so the check below uses the repository's current
        // configuration.
        this.bulkConfig = bulkInstallRepository.getConfiguration(App.getInstance().getDatabaseManager().getRealm());

        if (this.bulkConfig != null && this.bulkConfig.getConfigJson() != null)
        {
            bulkConfig.setConfigName(this.bulkConfig.getConfigName());
            bulkConfig.setConfigLocation(this.bulkConfig.getConfigLocation());
            bulkConfig.setConfigJson(this.bulkConfig.getConfigJson());
            bulkConfig.setConfigComment(this.bulkConfig.getConfigComment());

            bulkConfig.setCopyPayloadSettings(importSettings.isSettingEnabled(ConfigImportSettings.SettingType.MLB_PAYLOAD_SETTINGS));
            bulkConfig.setCopySerialSettings(importSettings.isSettingEnabled(ConfigImportSettings.SettingType.MLB_RS485_SETTINGS));
            bulkConfig.setCopyLorawanSettings(importSettings.isSettingEnabled(ConfigImportSettings.SettingType.MLB_LORAWAN_SETTINGS));
            bulkConfig.setCopyCommunicationSettings(importSettings.isSettingEnabled(ConfigImportSettings.SettingType.MLB_DEVICENAME_SETTINGS)); // MLB_DEVICENAME_SETTINGS is stored as copyCommunicationSettings

            bulkInstallRepository.setConfiguration(bulkConfig);
            this.bulkConfig = bulkConfig;

            deviceDescription.getDeviceValueHandler().resetInitializedStatus();
            deviceDescription.getDeviceValueHandler().importConfigJson(bulkConfig.getConfigJson(), importSettings);

            navigateTo(NavigationState.NFC_WRITE);
        }
        // Runs in every non-null case, storing a record built from the session config with the
        // same import settings.
        try
        {
            saveCurrentConfig();
        }
        catch (ConfigChecksumException e)
        {
            // A checksum failure here is only printed; the screen already shown stays as it is.
            e.printStackTrace();
        }

    }

}
