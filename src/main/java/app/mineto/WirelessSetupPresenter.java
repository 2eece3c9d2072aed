package app.mineto;

import app.config.save.CloudBackupUploader;
import app.config.save.ConfigSaveSession;

import app.database.WirelessProjectStore;

import com.callenex.mytoollib.activities.deviceManagement.mineToWizard.MineToWizardActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.ConfigSaveHandlerBusyException;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.ConfigSaveTask;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueDataType;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueRange;
import com.callenex.mytoollib.models.device.values.ValueScale;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueTypes.BasicDeviceValueType;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import app.strings.AppUtils;
import app.res.ids.StringIds;

import logging.Logger;

import network.NetworkIdGenerator;
import network.WirelessProjectManager;

import io.realm.Realm;

import app.connection.BluetoothCloser;
import app.connection.CloseListener;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

import app.mvp.MvpPresenter;

import app.transmitter.wizard.TransmitterSetupWizardPresenter;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the wireless setup wizard. It creates the network id and encryption key and writes
 * project and transmitter values through the config save session. After that it closes Bluetooth
 * and stores the project in the local database.
 */
public class WirelessSetupPresenter extends MvpPresenter<MineToWizardActivity> {

    private WirelessProjectManager wirelessConfig;
    private CallenexDeviceDescription deviceDescription;

    private DeviceValue transmitterNameValue;

    @Override
    public void onCreate() {
        // Created once here, so every resume reuses the same instance. onValueChanged compares
        // against it, and saveWirelessProject reads its pending string.
        transmitterNameValue = createNamingTemplateValue();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

        // The description and manager are fetched again on every resume. If the device is not
        // associated, the exception is only logged and the fields keep their previous values,
        // which are null before the first successful resume.
        try {
            // retrieve the DeviceDescription
            deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();

            // fetch the wireless configuration
            wirelessConfig = new WirelessProjectManager(deviceDescription);

            // generate a network id upon starting wireless setup if none exists yet
            refreshGeneratedKey();

            // apply our values which are presented to the view
            getView().applyDeviceValue(transmitterNameValue);

        } catch (NotAssociatedWithDeviceException e) {
            Logger.logException(e);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    public void discardChanges() {

        // Callbacks can arrive after the view has detached, so nothing is done without a view.
        if (getView() != null) {

            // Discard our pending changes
            for (DeviceValue val : wirelessConfig.getProjectValues()) {
                val.resetPendingToDevice();
            }

            // Navigate back to the default dashboard
            getAppNavigator().openDeviceMainScreen();
        }
    }

    public void showWirelessPrompt() {

        // proceed to the next step which will ask the user transmitter names
        getView().showStepFragment();
    }

    /**
     * Only reached from ConfigSaveListener.onComplete, after all values have been written. The
     * progress message is shown before close() so that SetupStepCallback's hideProgress always has
     * something to hide.
     */
    private void closeConnectionAndSave() {

        BluetoothCloser closer = new BluetoothCloser(new SetupStepCallback());

        // Close the connection at the end
        getView().setBackEnabled(false);
        getView().showProgressMessage();
        closer.close();
    }

    public void onValueChanged(DeviceValue value) {

        // refresh the current step when the naming template changes
        if (value.equals(transmitterNameValue)) {
            // Only the naming template refreshes the step. Changes to any other value are ignored
            // here.
            getView().refreshStep();
        }
    }

    /**
     * Builds a hidden, local-only string value over 16 holding registers at protocol addresses 0
     * to 15. Sixteen 16-bit registers give 32 bytes, which matches the 0..32 string length range.
     */
    private DeviceValue createNamingTemplateValue() {

        // create successive holding registers for the packed value
        List<ModbusRegister> packedRegisters = new ArrayList<>();
        for (int i = 0; i < 16; i++) {

            ModbusAddress registerAddress = new ModbusAddress(
                    ModbusType.HOLDING_REGISTER,
                    new ProtocolAddress(i));

            ModbusRegister register = new ModbusRegister(registerAddress);

            packedRegisters.add(register);
        }

        ValueTypeIdentifier uniqueTypeId = new ValueTypeIdentifier("__TRANSMITTER_NAMING_TEMPLATE");

        // create a type for the packed value
        BasicDeviceValueType type = BasicDeviceValueType.instatiateWithExplicitRange(
                uniqueTypeId,
                ValueDataType.STRING,
                ValuePresentationType.STRING,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(
                        ValueRange.Type.STRING_LENGTH,
                        ValueRawData.instantiateUnsigned16(0),
                        ValueRawData.instantiateUnsigned16(32)));


        ValueIOSpecifier valueIdentity = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);

        // construct the new packed register
        DeviceValue myPackedValue = new DeviceValue(valueIdentity, type);

        // link the new packed register to the built modbus registers
        for (ModbusRegister reg : packedRegisters) {
            myPackedValue.addModbusRegisterLinkage(reg);
        }

        myPackedValue.setHidden(true);

        TransmitterSetupWizardPresenter.NamePatternHelper namePatternHelper = new TransmitterSetupWizardPresenter.NamePatternHelper();
        // Pre-filled with the default pattern, so saveWirelessProject always finds a pending
        // string even if the user never edits the name.
        myPackedValue.updatePendingValue(ValueRawData.instantiateString(namePatternHelper.defaultNamePattern()));

        return myPackedValue;
    }

    /**
     * An existing network id is never overwritten here, so repeated resumes keep it. The view
     * reloads its step only when a new id was generated.
     */
    private void refreshGeneratedKey() {

        if (wirelessConfig.hasNetworkId()) {
            // we already have network id; early return
            return;
        }

        // generate a random network id
        // TODO secure random?
        // TODO guarantee key is unique
        wirelessConfig.getNetworkIdValue().updatePendingValue(ValueRawData.instantiateByteArray(NetworkIdGenerator.generate().toBytesBigEndian()));
        getView().reloadStep();
    }

    public void showSetupComplete() {

        if (getView() != null) {
            getView().promptDiscard();
        }
    }

    /**
     * Unlike refreshGeneratedKey, this always replaces the id. It goes through the device value
     * registry rather than wirelessConfig.
     */
    public void regenerateNetworkId() {

        try {

            // generate new network id
            // TODO secure random?
            getWirelessNetworkIdValue().updatePendingValue(ValueRawData.instantiateByteArray(NetworkIdGenerator.generate().toBytesBigEndian()));

            // reload the current step to show the new id
            getView().reloadStep();

        } catch (NotAssociatedWithDeviceException e) {
            Logger.logException(e);
        }
    }

    /**
     * Every call draws a fresh 16-byte key from SecureRandom, so each save sends a new encryption
     * key.
     */
    public void startConfigSave() {

        try {

            List<DeviceValue> values = new ArrayList<>();

            // use securerandom for encryption key
            byte[] encryptionKey = new byte[16];
            new SecureRandom().nextBytes(encryptionKey);
            wirelessConfig.getEncryptionKeyValue().updatePendingValue(
                    ValueRawData.instantiateByteArray(encryptionKey));

            wirelessConfig.resetValues();

            // retrieve our managed values
            values.addAll(wirelessConfig.getTransmitterValues());
            values.addAll(wirelessConfig.getProjectValues());

            // retrieve the config save session
            ConfigSaveSession session = App.getInstance().getConfigSaveSession();

            // load our data into the session
            session.start(new ConfigSaveTask(values, false), new ConfigSaveListener());

            // The progress bar is sized by the session's pending writes, not by the number of
            // collected values.
            int writeCount = session.getPendingWrites().size();

            if (writeCount > 0) {

                // show progress screen
                getView().showProgress();

                // Update progress bar so we know how many values we need to write
                getView().updateProgress(writeCount, 0);
            }
            else {

                // When no write is needed the re-configuration is completed
                // TODO Show update status in case new values should be saved to project and not only be sent to the receiver
                App.getInstance().showMessage(AppUtils.getResString(StringIds.reconfiguration_completed));
            }

        } catch (ConfigSaveHandlerBusyException e) {
            // The session is busy and nothing is written, but the newly generated key stays as the
            // pending value.
            Logger.logException(e);
            getView().showErrorMessage(AppUtils.getResString(StringIds.config_save_busy));
        }
    }

    /**
     * The project is stored only after the connection closed successfully. Failure and error are
     * handled identically.
     */
    private class SetupStepCallback implements CloseListener {

        @Override
        public void onSuccess() {

            // Save config
            saveWirelessProject();
            getView().hideProgress();
        }

        @Override
        public void onFailure() {

            // Show error
            getView().showErrorDialog(AppUtils.getResString(StringIds.wireless_setup_failed));
            getView().hideProgress();
            getView().setBackEnabled(true);
        }

        @Override
        public void onError() {

            // Show error
            getView().showErrorDialog(AppUtils.getResString(StringIds.wireless_setup_failed));
            getView().hideProgress();
            getView().setBackEnabled(true);
        }
    }

    /**
     * The Realm is closed by try-with-resources. saveProject runs first because its result
     * supplies the project and unique id used by the following calls. On LocalDatabaseException
     * the top bar is not refreshed.
     */
    private void saveWirelessProject() {

        // Store the wireless project in the local database
        try ( Realm realm = App.getInstance().getDatabaseManager().getRealm() ) {

            // Save project
            WirelessInstallationProject currentProject = wirelessConfig.saveProject(realm);
            WirelessProjectStore projectStore = App.getInstance().getDatabaseManager().getProfileRepository();
            projectStore.updateTransmitterNamingPattern(realm, currentProject,
                    transmitterNameValue.getRawPendingValue().getStringData());
            projectStore.setCurrentActiveProject(realm, currentProject.getUniqueId());

            // Show the completed setup with the saved project
            getAppNavigator().openWirelessSetupComplete();
        }
        catch (LocalDatabaseException e) {
            getView().showErrorDialog(AppUtils.getResString(StringIds.project_save_failed));
            getView().setBackEnabled(true);
        }
    }

    /**
     * Relays session events to the view, skipping them when the view is gone. Fatal errors and
     * reboots are not expected during reconfiguration, so they throw.
     */
    private class ConfigSaveListener implements ConfigSaveSession.ConfigSaveView
    {
        @Override
        public void showError(String mainError) {

            if (getView() == null) {
                return;
            }

            getView().showErrorDialog(mainError);
            getView().hideProgress();
        }

        @Override
        public void showFatalError(String mainError) {

            // Fatal errors should never happen while reconfiguring a receiver
            // TODO Provide better error message to clarify, that it is not necessary to forget/recreate nodes
            throw new RuntimeException("Device reboot should not be part of wireless setup!");
        }

        @Override
        public void onValuesWritten() {

            // show an indeterminate progress bar until the write process is complete
            if (getView() != null) {
                getView().showProgressMessage();
            }
        }

        @Override
        public void onProgress(int current, int total) {

            // update the progress bar while it's being written
            if (getView() != null) {
                getView().updateProgress(current, total);
            }
        }

        @Override
        public void onRebootStarted() {

            // Reboot should not be necessary while reconfiguring a receiver
            throw new RuntimeException("Device reboot should not be part of wireless setup!");
        }

        @Override
        public void onComplete() {

            if (getView() == null) {
                return;
            }

            // Save used settings to the cloud
            new CloudBackupUploader().uploadBackup(deviceDescription);

            // proceed with wireless setup
            closeConnectionAndSave();
        }
    }

    /**
     * Throws when no device is associated. The value is looked up by its network id type and
     * wireless network information specifier.
     */
    private DeviceValue getWirelessNetworkIdValue() throws NotAssociatedWithDeviceException {

        return App.getInstance()
                .getDeviceConnectionManager()
                .getConnectedDescription()
                .getDeviceValueHandler()
                .getValueStore()
                .getValueByIdentifier(new ValueUniqueIdentifier(
                        ValueTypeIdentifier.WIRELESS_NETWORK_ID,
                        ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION)));
    }
}
