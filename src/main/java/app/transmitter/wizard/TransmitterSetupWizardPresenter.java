/*
 * Drives a wizard that installs a wireless transmitter into the currently active installation
 * project. It proposes the lowest free transmitter ID and a name built from the project's naming
 * pattern, reacts to user edits of name and ID, and then writes the configuration to the connected
 * device. Name, ID, network ID and network key are values from the connected device's value store;
 * their pending data is edited here and handed to the config save session. That save reports to
 * ConfigSaveCallback, which on completion uploads a backup and closes the connection;
 * InstallCallback then records the transmitter in the project and navigates on. The forceIdAssign
 * flag, set by enableForceAssign and cleared whenever the ID is reassessed, chooses between
 * ASSIGN_IF_FREE and ASSIGN_FORCE for both the device write and the project update.
 */
package app.transmitter.wizard;

import app.config.save.CloudBackupUploader;
import app.config.save.ConfigSaveSession;

import app.util.bits.UInt16;
import app.util.bits.UInt32;
import app.util.bits.UInt48;
import app.util.bits.UInt8;

import app.database.WirelessProjectStore;

import app.res.ids.StringIds;

import app.strings.AppUtils;

import app.connection.BluetoothCloser;
import app.connection.CloseListener;

import app.mvp.MvpPresenter;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;

import logging.Logger;

import com.callenex.mytoollib.activities.deviceManagement.transmitterSetupWizard.TransmitterSetupWizardActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.ConfigSaveHandlerBusyException;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.ConfigSaveTask;
import com.callenex.mytoollib.models.device.TransmitterWizardIdAssignMode;
import com.callenex.mytoollib.models.device.WirelessTransmitterIdMode;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.modbus.ModbusRegister;
import com.callenex.mytoollib.models.device.values.Adjustments.NormalValueAdjustmentStrategy;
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
import com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import io.realm.Realm;

import network.MacAddress;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.NotImplementedException;

public class TransmitterSetupWizardPresenter extends MvpPresenter<TransmitterSetupWizardActivity> {

    /**
     * Hidden string value built once in onCreate and handed to the view on every resume; it
     * carries the project's naming template on holding registers 0..15.
     */
    private DeviceValue namingTemplateValue;
    /**
     * True once the user has typed a name that differs from the generated default; while it is
     * true and the name is non-empty, setDefaultNameIfNeeded leaves the name alone.
     */
    private boolean nameChanged = false;
    /**
     * Set by enableForceAssign and reset by applyIdAssignMode; getIdAssignMode and
     * onNameValueChanged read it to decide whether the ID is assigned by force.
     */
    private boolean forceIdAssign = false;

    @Override
    public void onStart() {
    }


    @Override
    public void onCreate() {
        // The template value is built first, then the next free ID is written to the device's ID
        // value, which also resets the force flag through applyIdAssignMode.
        namingTemplateValue = createNamingTemplateValue();
        setNextFreeId();
    }


    /**
     * Creates a hidden string value linked to the holding registers 0..15 that carries the
     * transmitter naming template of the active project.
     *
     * @return The naming template value.
     */
    private DeviceValue createNamingTemplateValue() {
        // Link the naming template value to the holding registers 0..15
        List<ModbusRegister> modbusRegisters = new ArrayList<>();
        // Sixteen 16-bit registers hold 32 bytes, which matches the 0..32 string-length range
        // declared for the value type below.
        for (int i = 0; i < 16; i++) {
            ModbusAddress ma = new ModbusAddress(ModbusType.HOLDING_REGISTER, new ProtocolAddress(i));
            modbusRegisters.add(new ModbusRegister(ma));
        }
        BasicDeviceValueType templateValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("__TRANSMITTER_NAMING_TEMPLATE"),
                ValueDataType.STRING,
                ValuePresentationType.STRING,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32))
        );
        ValueIOSpecifier valueSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
        DeviceValue namingTempValue = new DeviceValue(valueSpecifier, templateValueType);
        for (ModbusRegister mr : modbusRegisters) {
            namingTempValue.addModbusRegisterLinkage(mr);
        }
        namingTempValue.setHidden(true);
        // The pending value is seeded with the project's pattern, so the view already gets a
        // filled-in template in onResume.
        namingTempValue.updatePendingValue(ValueRawData.instantiateString(getNamePatternFromProject()));
        return namingTempValue;
    }

    /**
     * Returns the naming pattern of the currently active WirelessInstallationProject. If the
     * local database cannot be read, the default naming pattern is returned.
     *
     * @return Naming pattern from the project or the default naming pattern.
     */
    private String getNamePatternFromProject() {
        String pattern = null;
        // The Realm is opened just for this lookup and closed by try-with-resources before the
        // pattern is returned; with no active project the helper's default pattern is used
        // instead.
        try (Realm currentRealm = App.getInstance().getDatabaseManager().getRealm()) {
            WirelessInstallationProject project = App.getInstance().getDatabaseManager().getProfileRepository().getCurrentActiveProject(currentRealm);
            pattern = project != null ? project.getTransmitterNamePattern() : new NamePatternHelper().defaultNamePattern();
        } catch (LocalDatabaseException e) {
            // A database failure does not stop creation of the template value; the default pattern
            // takes the project's place.
            Logger.error(e,"Could not get naming pattern from old project!");
            pattern = new NamePatternHelper().defaultNamePattern();
        }
        return pattern;
    }

    @Override
    public void onResume() {
        // The same template instance is handed over on every resume, so its pending value survives
        // a pause and resume.
        getView().setDeviceValue(namingTemplateValue);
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

    /**
     * Looks up the Bluetooth MAC address by identifier with a generic DEVICE_INFORMATION
     * specifier; like the getters below, it declares NotAssociatedWithDeviceException, which
     * callers treat as no device being connected.
     */
    private DeviceValue getMacAddressValue() throws NotAssociatedWithDeviceException {
        return App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore()
                .getValueByIdentifier( new ValueUniqueIdentifier(ValueTypeIdentifier.MAC_ADDRESS_BLUETOOTH, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION)));
    }

    private DeviceValue getIdValue() throws NotAssociatedWithDeviceException {
        return App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore().getTransmitterId();
    }

    private DeviceValue getNameValue() throws NotAssociatedWithDeviceException {
        return App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore().getDeviceName();
    }

    private DeviceValue getNetworkIdValue() throws NotAssociatedWithDeviceException {
        return App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore().getNetworkId();
    }

    private DeviceValue getNetworkKeyValue() throws NotAssociatedWithDeviceException {
        return App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore().getNetworkEncryptionKey();
    }

    private List<DeviceValue> getValuesWithPendingChanges() {
        // Collects the four values this wizard edits, in the order name, ID, network ID, network
        // key; they are saved together in saveConfiguration and reset together in
        // discardPendingChanges.
        List<DeviceValue> valuesWithPendingChanges = new ArrayList<>();
        try {
            valuesWithPendingChanges.add(getNameValue());
            valuesWithPendingChanges.add(getIdValue());
            valuesWithPendingChanges.add(getNetworkIdValue());
            valuesWithPendingChanges.add(getNetworkKeyValue());
        } catch (NotAssociatedWithDeviceException e) {
            // If a lookup fails partway, the list keeps the values added before the failure, so
            // callers may get fewer than four entries, or none.
            Logger.error(e, "getValuesWithPendingChanges(): Not associated with any device. This shouldn't happen?");
        }
        return valuesWithPendingChanges;
    }

    /**
     * Writes the next free target ID to the <code>transmitterIdValue</code>. The ID is read
     * from the associated {@link WirelessInstallationProject}.
     */
    private void setNextFreeId() {
        try {
            WirelessInstallationProject currentProject = App.getInstance().getDatabaseManager().getProfileRepository().getCurrentActiveProject(getRealm());
            if (currentProject == null) {
                Logger.warn("modifyTransmitterNameToNextOrdered(): No active project found!");

                return;
            }

            // A value of -1 means no free ID was found; it stays negative only if every ID from 1
            // to MAX_WIRELESS_TRANSMITTER_COUNT is taken.
            int nextFreeId = -1;
            // Find the lowest ID from 1 to 100 that no installed transmitter uses
            outer:
            for (int i = 1; i <= CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i++) {
                // Example: with installed IDs 1, 2 and 4, candidates 1 and 2 find a match and jump
                // to the next candidate, and 3 finds none, so 3 is chosen. Each candidate rescans
                // the whole installed list.
                for (TransmitterInformation transmitter : currentProject.getInstalledTransmitters()) {
                    if (transmitter.getAssignedIdFull().intValue() == i) {
                        // The current ID is already taken
                        continue outer;
                    }
                }
                nextFreeId = i;
                break;
            }

            if (nextFreeId < 0) {
                Logger.warn("No free index found when requesting new index for transmitter!");
                return;
            }


            DeviceValue transmitterIdValue = getIdValue();
            if (transmitterIdValue == null) {
                Logger.warn("modifyTransmitterIdToNextOrdered(): transmitterIdValue == null");
                return;
            }

            // Stores the plain ID as unsigned 16-bit pending data; the function code is added to
            // the high byte only later, in saveConfiguration.
            transmitterIdValue.updatePendingValue(ValueRawData.instantiateUnsigned16(nextFreeId));
            // Passing false leaves the view's confirmed state off, because a freshly chosen ID is
            // free; the call also clears any force flag.
            applyIdAssignMode(false);

        } catch (LocalDatabaseException e) {
            Logger.error(e, " Could not fetch next free ID for WTR");
        } catch (NotAssociatedWithDeviceException e) {
            Logger.error(e, "No WTR device when adjusting ID?");
        }
    }

    private void setDefaultName() {
        try {
            DeviceValue transmitterNameValue = getNameValue();
            if (transmitterNameValue == null) {
                Logger.warn("modifyTransmitterNameToNextOrdered(): transmitterNameValue == null");
                return;
            }
            // Replaces the pending name, through the normal adjustment strategy, with the name
            // generated from the current pending ID, then asks the view to redraw the step.
            transmitterNameValue.updatePendingValueWithStringData(new NormalValueAdjustmentStrategy(),buildDefaultName());
            getView().refreshStep();
        } catch (NotAssociatedWithDeviceException e) {
            // Without a device there is no name to update
        }
    }

    /**
     * Builds the name for the current transmitter ID.
     *
     * @return Name of the current transmitter or <code>"N/A"</code> if no device is available at
     * the moment.
     */
    private String buildDefaultName() {
        try {
            // Only the low byte is the transmitter ID, because saveConfiguration may have put a
            // function code in the high byte. Example: a pending value of 263 (0x0107) gives 263 &
            // 0xFF = 7.
            int currentIdValue = (getIdValue().getPendingDataInstance().getCurrentData().getIntegerData() & 0xFF);
            return new NamePatternHelper().getTransmitterName(currentIdValue);
        } catch (NotAssociatedWithDeviceException e) {
            return "N/A";
        }
    }

    private void onIdValueChanged(DeviceValue deviceValue) {
        // Masks to the low byte as buildDefaultName does, then has the view ask for confirmation
        // only if the project already has a transmitter with this ID.
        int valueToTest = deviceValue.getPendingDataInstance().getCurrentData().getIntegerData()&0xFF;
        applyIdAssignMode(isIdInstalled(valueToTest));
        // A new ID also produces a new default name, unless the user has typed a non-empty name of
        // their own.
        setDefaultNameIfNeeded();
    }

    private void onNameValueChanged(DeviceValue deviceValue) throws NotAssociatedWithDeviceException {
        String targetName = deviceValue.getPendingDataInstance().getCurrentData().getStringData();
        // A name already used in the project must be acknowledged. In force mode that requirement
        // is dropped again when the project holds the same name and ID pair, because the entry
        // with that ID is removed on install.
        if (isNameInstalled(targetName)) {
            getView().setAcknowledged(true);

            int targetId = (getIdValue().getPendingDataInstance().getCurrentData().getIntegerData() & 0xFF);
            if (forceIdAssign) {
                if (isNameAndIdInstalled(targetName, targetId)) {
                    getView().setAcknowledged(false);
                }
            }
        } else {
            getView().setAcknowledged(false);
        }

        // The name counts as user-changed only while it differs from the generated default; an
        // empty name counts as unchanged, and the default is generated again.
        nameChanged = !targetName.equals(buildDefaultName());
        if (targetName.length() == 0) {
            nameChanged = false;
            setDefaultName();
            getView().refreshStep();
        }
    }

    /**
     * Regenerates the default name unless the user set a name of their own that is still
     * non-empty; without a device, the name is left as it is.
     */
    public void setDefaultNameIfNeeded() {
        if (nameChanged) {
            int nameLength;
            try {
                nameLength = getNameValue().getRawPendingValue().getStringData().length();
            } catch (NotAssociatedWithDeviceException e) {
                Logger.exception(e);
                return;
            }
            if (nameLength > 0) {
                return;
            }
        }
        setDefaultName();
    }

    private void applyIdAssignMode(boolean useForce) {
        // The argument drives only the view's confirmed state. The force flag is cleared every
        // time, so any change of the ID drops forced assignment until enableForceAssign is called
        // again.
        getView().setConfirmed(useForce);
        forceIdAssign = false;
    }

    public void discardPendingChanges() {
        // Returns before any value or navigation is touched if the view is already gone.
        if (getView() == null) {
            // The view may already be gone
            return;
        }

        // Reverts pending edits of the wizard's values to what the device reports, then leaves the
        // wizard for the scan screen.
        for (DeviceValue value : getValuesWithPendingChanges()) {
            value.resetPendingToDevice();
        }
        getAppNavigator().navigateBackToScan();
    }

    private void storeIdAssignModeToProject() {
        // Records MANUAL_ID as the project's wizard assign mode, whether the ID was assigned
        // freely or by force; a database failure is only logged.
        try (Realm realm = App.getInstance().getDatabaseManager().getRealm()) {
            WirelessProjectStore projectsHandler = App.getInstance().getDatabaseManager().getProfileRepository();
            WirelessInstallationProject project = projectsHandler.getCurrentActiveProject(realm);
            if (project == null) {
                Logger.warn("storeIdAssignModeToWirelessProject(): No active project found!");
                return;
            }
            projectsHandler.updateWizardIdAssignMode(realm, project, TransmitterWizardIdAssignMode.MANUAL_ID);
        } catch (LocalDatabaseException e) {
            Logger.error(e, "Cannot store assigned ID mode to the wireless project!");

        }
    }

    private WirelessTransmitterIdMode getIdAssignMode() {
        // Gives ASSIGN_IF_FREE unless the user has chosen to force the ID through
        // enableForceAssign since the last change of the ID.
        WirelessTransmitterIdMode idAssignMode = WirelessTransmitterIdMode.ASSIGN_IF_FREE;
        if (forceIdAssign) {
            idAssignMode = WirelessTransmitterIdMode.ASSIGN_FORCE;
        }
        return idAssignMode;
    }

    /**
     * Checks if the given WTR <code>targetId</code> is already installed in the
     * {@link WirelessInstallationProject}.
     *
     * @param transmitterTargetId ID to check from the device
     * @return <code>true</code>, if the ID is present in the project and <code>false</code>, if
     * not.
     */
    private boolean isIdInstalled(int transmitterTargetId) {
        try {
            WirelessInstallationProject currentProject = App.getInstance().getDatabaseManager().getProfileRepository().getCurrentActiveProject(getRealm());
            if (currentProject == null) {
                return false;
            }

            // Compares against each installed transmitter's full assigned ID; a database failure
            // or a missing active project counts as not installed.
            for (TransmitterInformation transmitter : currentProject.getInstalledTransmitters()) {
                if (transmitter.getAssignedIdFull().intValue() == transmitterTargetId) {
                    return true;
                }
            }

        } catch (LocalDatabaseException e) {
            Logger.exception(e);
        }
        return false;
    }

    /**
     * Checks if the given transmitter name is already installed in the
     * {@link WirelessInstallationProject}.
     *
     * @param transmitterName Name to look for
     * @return <code>true</code>, if the name is present in the project and <code>false</code>, if
     * not.
     */
    private boolean isNameInstalled(String transmitterName) {
        try {
            WirelessInstallationProject currentProject = App.getInstance().getDatabaseManager().getProfileRepository().getCurrentActiveProject(getRealm());
            if (currentProject == null) {
                return false;
            }

            for (TransmitterInformation transmitter : currentProject.getInstalledTransmitters()) {
                // Uses equals, so only an exact, case-sensitive match counts.
                if (transmitter.getName().equals(transmitterName)) {
                    return true;
                }
            }

        } catch (LocalDatabaseException e) {
            Logger.exception(e);
        }
        return false;
    }

    /**
     * Checks if the given transmitter name AND id are already installed in the
     * {@link WirelessInstallationProject}.
     *
     * @param transmitterName Name  to look for
     * @param transmitterID   Transmitter ID
     * @return <code>true</code>, if the name AND ID is present in the project and
     * <code>false</code>, if not.
     */
    private boolean isNameAndIdInstalled(String transmitterName, int transmitterID) {
        try {
            WirelessInstallationProject currentProject = App.getInstance().getDatabaseManager().getProfileRepository().getCurrentActiveProject(getRealm());
            if (currentProject == null) {
                return false;
            }
            for (TransmitterInformation transmitter : currentProject.getInstalledTransmitters()) {
                // Name and ID must both match on the same transmitter; a matching name on one
                // entry and a matching ID on another do not count.
                boolean nameIsEqual = transmitter.getName().equals(transmitterName);
                boolean idIsEqual = (transmitter.getAssignedIdFull().intValue() == transmitterID);
                if (nameIsEqual && idIsEqual) {
                    return true;
                }
            }

        } catch (LocalDatabaseException e) {
            Logger.exception(e);
        }
        return false;
    }

    private void writeNetworkIdToDevice() throws LocalDatabaseException, NotAssociatedWithDeviceException {
        // Write the project's network ID to the device value
        UInt32 networkId = App.getInstance().getDatabaseManager().getProfileRepository().getCurrentActiveProject(getRealm()).getNetworkInfo().getNetworkId();
        // Converts the project's 32-bit network ID to big-endian bytes and stores them as the
        // pending byte array; this relies on an active project, which saveConfiguration checks
        // before calling it.
        getNetworkIdValue().updatePendingValue(ValueRawData.instantiateByteArray(networkId.toBytesBigEndian()));
    }

    private void writeNetworkKeyToDevice() throws LocalDatabaseException, NotAssociatedWithDeviceException {
        // Write the project's network encryption key to the device value
        byte[] networkEncryptionKey = App.getInstance().getDatabaseManager().getProfileRepository().getCurrentActiveProject(getRealm()).getNetworkInfo().getNetworkEncryptionKey();
        // Copies the project's encryption key bytes into the pending value, so the key is written
        // in the same save task as the other values.
        getNetworkKeyValue().updatePendingValue(ValueRawData.instantiateByteArray(networkEncryptionKey));
    }

    /**
     * Receives progress and results of the save session started in saveConfiguration; most
     * callbacks check the view first, because the session may report after the view is gone.
     */
    private class ConfigSaveCallback implements ConfigSaveSession.ConfigSaveView {

        @Override
        public void showError(String error) {
            if (getView() == null) {
                return;
            }

            getView().showErrorDialog(error);
            // The progress dialog is hidden after an error so the user can act on the error
            // dialog.
            getView().hideProgressDialog();
        }

        @Override
        public void showFatalError(String error) {
            throw new NotImplementedException("Should not happen in WTR installation wizard!");
        }

        @Override
        public void onValuesWritten() {
            if (getView() != null) {
                getView().showLoadingMessage();
            }
        }

        @Override
        public void onProgress(int current, int total) {
            if (getView() != null) {
                getView().updateProgress(current, total);
            }
        }

        @Override
        public void onRebootStarted() {
            throw new NotImplementedException("Should not happen in WTR installation wizard!");
        }

        @Override
        public void onComplete() {
            if (getView() == null) {
                return;
            }

            try {
                CallenexDeviceDescription device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
                // A backup of the configuration just written is uploaded before the connection
                // closes; without a device only the backup is skipped, and installation still goes
                // on.
                new CloudBackupUploader().uploadBackup(device);
            } catch (NotAssociatedWithDeviceException e) {
                Logger.warn("Not associated with a device any more, cannot save WTR backup.");
            }

            startInstallation();
        }
    }

    /**
     * Closes the device connection; the result is handled by {@link InstallCallback}.
     */
    private void startInstallation() {
        // Back navigation is turned off while the connection closes; InstallCallback turns it back
        // on after a failure or error, and on success the wizard navigates away.
        BluetoothCloser bluetoothCloser = new BluetoothCloser(new TransmitterSetupWizardPresenter.InstallCallback());
        getView().setBackEnabled(false);
        getView().showLoadingMessage();
        bluetoothCloser.close();
    }

    /**
     * Handles the result of closing the connection: success stores the transmitter in the project,
     * while failure and error show install_failed and let the user go back.
     */
    private class InstallCallback implements CloseListener {
        @Override
        public void onSuccess() {
            // Saves before hiding the dialog; saveTransmitterAndFinish shows its own error dialogs
            // if storing fails.
            saveTransmitterAndFinish();
            getView().hideProgressDialog();
        }

        @Override
        public void onFailure() {
            getView().showErrorDialog(AppUtils.getResString(StringIds.install_failed));
            getView().hideProgressDialog();
            getView().setBackEnabled(true);
        }

        @Override
        public void onError() {
            getView().showErrorDialog(AppUtils.getResString(StringIds.install_failed));
            getView().hideProgressDialog();
            getView().setBackEnabled(true);
        }
    }

    private void saveTransmitterAndFinish() {

        try {
            String targetTransmitterName = getNameValue().getPendingDataInstance().getCurrentData().getStringData();
            // The casts expect the ID value to hold UInt16 numeric data and the MAC value to hold
            // UInt48 data.
            UInt16 idValue = (UInt16) getIdValue().getPendingDataInstance().getCurrentData().getNumericData();
            // The low byte is the plain ID used to find an entry to replace in force mode, while
            // the new project entry stores the full 16-bit value, including the function code
            // written by saveConfiguration.
            UInt8 transmitterId = UInt8.clamped(idValue.intValue()&0xFF);
            UInt48 macAddressValue = (UInt48) getMacAddressValue().getPendingDataInstance().getCurrentData().getNumericData();
            MacAddress transmitterMac = new MacAddress(macAddressValue);
            WirelessTransmitterIdMode idAssignMode = getIdAssignMode();


            TransmitterInformation newInformation = new TransmitterInformation(targetTransmitterName, macAddressValue, idValue, idAssignMode);

            try (Realm currentRealm = App.getInstance().getDatabaseManager().getRealm()) {
                WirelessProjectStore projectStore = App.getInstance().getDatabaseManager().getProfileRepository();
                WirelessInstallationProject currentProject = projectStore.getCurrentActiveProject(currentRealm);
                if (null == currentProject) {
                    String noActiveProjectErrorMessage = AppUtils.getResString(StringIds.no_active_project);
                    getView().showErrorDialog(noActiveProjectErrorMessage);
                    return;
                }

                // In force mode, the transmitter holding the target ID is removed first
                if (idAssignMode.equals(WirelessTransmitterIdMode.ASSIGN_FORCE)) {
                    projectStore.removeTransmitterWithId(currentRealm, currentProject, transmitterId);
                }

                // Example: reinstalling at ID 8 a transmitter whose MAC is already listed under ID
                // 5 removes the ID-5 entry, so the project lists the MAC only once.
                TransmitterInformation oldTransmitterInfo = currentProject.getTransmitterWithMac(transmitterMac);
                if (null != oldTransmitterInfo) {
                    // Remove the old entry, if a transmitter sharing the same MAC is found
                    projectStore.removeTransmitter(currentRealm, currentProject, oldTransmitterInfo);
                }

                projectStore.addTransmitter(currentRealm, currentProject, newInformation);
            }



            // Runs after the Realm above is closed; it opens a Realm of its own.
            storeIdAssignModeToProject();
            // Hands the MAC to the Bluetooth connection manager before moving to the completion
            // screen.
            App.getInstance().getBluetoothConnectionManager().submitMacAddress(transmitterMac);
            getAppNavigator().openTransmitterSetupComplete();

        } catch (NotAssociatedWithDeviceException e) {
            Logger.error(e, "Not associated with device when ending WTR install wizard?");
            getView().showErrorDialog(AppUtils.getResString(StringIds.install_failed));
            getView().setBackEnabled(true);
        } catch (LocalDatabaseException e) {
            Logger.error(e, "DB exception when ending WTR install wizard?");
            // Database failures here are reported to the user with the no_active_project message.
            getView().showErrorDialog(AppUtils.getResString(StringIds.no_active_project));
            getView().setBackEnabled(true);
        }
    }

    /**
     * Helper class for building the ID's name according to the WirelessInstallationProject.
     */
    public static class NamePatternHelper {

        /**
         * Uses the project's pattern when it can; if no name can be built, it formats the
         * default_transmitter_name string with the ID.
         */
        public String getTransmitterName(int id) {
            String name = buildNameForId(id);
            if (null == name) {
                name = AppUtils.getFormattedString(StringIds.default_transmitter_name, id);
            }
            return name;
        }

        /**
         * Applies the <code>pattern</code> to the given <code>id</code> by replacing the
         * {@link #WILDCARD} with the target ID in decimal format. Under normal
         * circumstances this will return a proper name. However, if the <code>pattern</code> is
         * malformed this method returns <code>null</code>. If the pattern is {@code null}, this
         * method also returns <code>null</code>
         *
         * @param pattern {@link String} containing the wildcard WILDCARD
         * @param id      value of the id
         * @return Pattern with WILDCARD replaced with <code>id</code> or <code>null</code>, if the
         * pattern is malformed.
         */
        public String applyNamePattern(String pattern, int id) {
            if (null == pattern) {
                return null;
            }

            if (!pattern.contains(WILDCARD)) {
                Logger.warnFormat("Invalid naming pattern in project '%s', no wildcard '%s' found!",
                        pattern, WILDCARD);
                return null;
            }

            // replaceFirst takes a regular expression, but the wildcard has no regex
            // metacharacters, so it matches literally, and only the first occurrence is replaced.
            // Example: "Sensor ###" with id 5 gives "Sensor 5", while "### / ###" gives "5 / ###".
            return pattern.replaceFirst(WILDCARD, id + "");
        }

        public String buildNameForId(int id) {
            // Returns null when there is no active project, when the pattern is null or has no
            // wildcard, or when the database fails; any of these makes getTransmitterName use its
            // fallback.
            try (Realm realm = App.getInstance().getDatabaseManager().getRealm()) {
                WirelessInstallationProject currentProject = App.getInstance().getDatabaseManager().getProfileRepository().getCurrentActiveProject(realm);
                if (currentProject == null) {
                    return null;
                }
                String pattern = currentProject.getTransmitterNamePattern();
                return applyNamePattern(pattern, id);
            } catch (LocalDatabaseException e) {
                // null tells the caller that no name could be built
                return null;
            }
        }

        public String defaultNamePattern() {
            // Formats the default_name_pattern string resource with the wildcard as its argument.
            return AppUtils.getFormattedString(StringIds.default_name_pattern, WILDCARD);
        }

        /**
         * Placeholder that every project pattern must contain; applyNamePattern rejects patterns
         * that lack it.
         */
        private static final String WILDCARD = "###";
    }

    public void enableForceAssign() {
        // Forcing lasts only until the next applyIdAssignMode call, which happens whenever the ID
        // value changes.
        forceIdAssign = true;
        getView().moveToNextStep();
    }

    public void onValueChanged(DeviceValue deviceValue) {
        try {
            // Identifies the changed value with equals against the store's name and ID values;
            // changes to any other value are ignored.
            if (deviceValue.equals(getNameValue())) {
                onNameValueChanged(deviceValue);
            }

            if (deviceValue.equals(getIdValue())) {
                onIdValueChanged(deviceValue);
            }
        } catch (NotAssociatedWithDeviceException e) {
            Logger.error(e,"no device handle?");
        }
    }

    public void saveConfiguration() {
        try {
            // Checked first because writeNetworkIdToDevice and writeNetworkKeyToDevice read the
            // active project without a null check.
            if (App.getInstance().getDatabaseManager().getProfileRepository().getCurrentActiveProject(getRealm()) == null) {
                App.getInstance().showMessage("No wireless project!");
                return;
            }
            WirelessTransmitterIdMode idAssignMode = getIdAssignMode();
            DeviceValue idValue = getIdValue();
            // Masking to the low byte removes a function code left by an earlier attempt, so it is
            // not added twice.
            int idToAssignWithoutFunctionCode = (((UInt16) idValue.getPendingDataInstance().getCurrentData().getNumericData()).intValue()&0xFF);
            // Puts the assign mode's function code in the high byte and the ID in the low byte.
            // Example: function code 1 and ID 7 give (1 << 8) + 7 = 263. The result can exceed the
            // value's declared range, which is why the update skips the boundary check.
            idValue.updatePendingValueWithoutBoundaryCheck(ValueRawData.instantiateUnsigned16((idAssignMode.getFunctionCode() << 8) + idToAssignWithoutFunctionCode));

            writeNetworkIdToDevice();
            writeNetworkKeyToDevice();

            ConfigSaveSession configSaver = App.getInstance().getConfigSaveSession();
            // Hands all four wizard values to one save task; results then arrive through
            // ConfigSaveCallback.
            configSaver.start(new ConfigSaveTask(getValuesWithPendingChanges(), false), new ConfigSaveCallback());
            // The session's count of pending writes decides whether a progress dialog is shown or
            // the user is told that nothing has changed.
            int pendingWriteCount = configSaver.getPendingWrites().size();
            if (pendingWriteCount > 0) {
                getView().showProgressDialog();
                getView().updateProgress(pendingWriteCount, 0);
            } else {
                App.getInstance().showMessage(AppUtils.getResString(StringIds.no_pending_changes));
            }

        } catch (NotAssociatedWithDeviceException e) {
            App.getInstance().showMessage("No device connection");
            Logger.exception(e);
        } catch (LocalDatabaseException e) {
            App.getInstance().showMessage("No wireless project!");
            Logger.exception(e);
        } catch (ConfigSaveHandlerBusyException e) {
            // If another save is still running, config_save_busy is shown, and the values updated
            // above stay pending.
            getView().showErrorDialog(AppUtils.getResString(StringIds.config_save_busy));
            Logger.exception(e);
        }
    }

    public void showInstallHint() {
        // Asks the view to show its confirmation question before installation.
        getView().showConfirmationQuestion();
    }

    public void showIdChangeWarning() {
        // Returns early if the view is already gone, as discardPendingChanges does.
        if (null == getView()) {
            return;
        }
        getView().showFinishPrompt();
    }
}
