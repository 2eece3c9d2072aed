/*
 * Lets the user re-edit an existing wireless installation project and write it to the connected
 * device. onCreate takes the connected description, wraps it in a WirelessProjectManager and
 * builds a hidden naming-template value filled from the stored project. startConfigSave writes the
 * project values through the shared config save session. On completion the Bluetooth connection is
 * closed, and only after a successful close is the project saved to the local Realm database and
 * the setup-complete screen opened. The view is cast to MineToReopenActivity throughout.
 */
package mineto;

import app.config.save.ConfigSaveSession;
import app.connection.BluetoothCloser;
import app.connection.CloseListener;
import app.database.WirelessProjectStore;
import logging.Logger;
import network.MacAddress;
import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import app.mvp.MvpPresenter;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.transmitter.wizard.TransmitterSetupWizardPresenter;

import com.callenex.mytoollib.activities.deviceManagement.mineToReopen.MineToReopenActivity;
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
import com.callenex.mytoollib.models.device.values.ValueUnit;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import network.WirelessProjectManager;

import org.apache.commons.lang3.NotImplementedException;

/**
 * Edits an existing wireless installation config
 */
public class WirelessSetupReopenPresenter extends MvpPresenter {

    /**
     * Rebuilt from the connected description in both onCreate and onResume; it supplies the values
     * to write and the project key used for the database lookup.
     */
    private WirelessProjectManager descriptionHelper;
    private CallenexDeviceDescription deviceDescription;

    /**
     * Naming-template value created once in onCreate; its pending string is what gets saved as the
     * transmitter naming pattern.
     */
    private DeviceValue namingValue;

    public void finishActivity() {
        if (getView() != null) {
            ((MineToReopenActivity)getView()).finish();
        }
    }

    //region pressed buttons
    public void startConfigSave(){
        try {
            ConfigSaveSession session = App.getInstance().getConfigSaveSession();
            ConfigSaveTask task = new ConfigSaveTask(descriptionHelper.getProjectValues(), false);
            session.start(task, new ConfigSaveListener());
            // Read after start, so a count of 0 means nothing needed writing and only a message is
            // shown; otherwise progress starts at the full pending count with 0 as the second
            // value.
            int pendingSize = session.getPendingWrites().size();
            if (pendingSize > 0) {
                ((MineToReopenActivity)getView()).showProgress();
                ((MineToReopenActivity)getView()).updateProgress(pendingSize,0);
            } else {
                App.getInstance().showMessage(AppUtils.getResString(StringIds2.noPendingChanges));
            }
        } catch (ConfigSaveHandlerBusyException e) {
            ((MineToReopenActivity)getView()).showError(AppUtils.getResString(StringIds2.configSaveBusy));
        }
    }

    //endregion

    //region Config save callback
    private class ConfigSaveListener implements ConfigSaveSession.ConfigSaveView {

        @Override
        public void onValuesWritten() {
            // Each view-dependent callback here returns early when no view is attached.
            if (getView() != null) {
                ((MineToReopenActivity) getView()).showProgressMessage();
            }
        }

        @Override
        public void onProgress(int pendingSize, int secondWindowSize) {
            if (getView() != null) {
                ((MineToReopenActivity) getView()).updateProgress(pendingSize, secondWindowSize);
            }
        }

        @Override
        public void onComplete() {
            // With no view attached the connection is left open and the project is not saved.
            if (getView() == null) {
                return;
            }
            closeConnectionAndSave();
        }

        @Override
        public void showError(String s) {
            if (getView() == null) {
                return;
            }
            ((MineToReopenActivity)getView()).showError(s);
            ((MineToReopenActivity)getView()).hideProgress();
        }

        @Override
        public void onRebootStarted() {
            // Throws if the session reports a reboot or a fatal error, since neither is handled in
            // this flow.
            throw new NotImplementedException("Device reboot should not be part of wireless setup!");
        }

        @Override
        public void showFatalError(String s) {
            throw new NotImplementedException("Device reboot should not be part of wireless setup!");
        }
    }
    //endregion

    //region starting wizard after config save
    private void closeConnectionAndSave() {
        // Back navigation is disabled while the connection closes and is re-enabled only on a
        // close failure or a database error.
        BluetoothCloser closer = new BluetoothCloser(new ConnectionCloseCallbacks());
        ((MineToReopenActivity)getView()).setBackEnabled(false);
        ((MineToReopenActivity)getView()).showProgressMessage();
        closer.close();
    }

    private class ConnectionCloseCallbacks implements CloseListener {
        @Override
        public void onSuccess() {
            // Saving runs before progress is hidden, and saveWirelessProject itself opens the
            // complete screen on success.
            saveWirelessProject();
            ((MineToReopenActivity)getView()).hideProgress();
        }

        @Override
        public void onFailure() {
            ((MineToReopenActivity)getView()).showError(AppUtils.getResString(StringIds2.mineToFailed));
            ((MineToReopenActivity)getView()).hideProgress();
            ((MineToReopenActivity)getView()).setBackEnabled(true);
        }

        @Override
        public void onError() {
            ((MineToReopenActivity)getView()).showError(AppUtils.getResString(StringIds2.mineToFailed));
            ((MineToReopenActivity)getView()).hideProgress();
            ((MineToReopenActivity)getView()).setBackEnabled(true);
        }
    }

    private void saveWirelessProject() {
        // The Realm is closed by try-with-resources even when saving fails.
        try(Realm realm = App.getInstance().getDatabaseManager().getRealm()) {
            WirelessInstallationProject project = descriptionHelper.saveProject(realm);
            WirelessProjectStore projectStore = App.getInstance().getDatabaseManager().getProfileRepository();
            // The naming pattern is stored apart from the project values, taken from namingValue's
            // pending raw string.
            String namingPattern = namingValue.getRawPendingValue().getStringData();

            projectStore.updateTransmitterNamingPattern(realm, project, namingPattern);
            // The saved project becomes the active one before navigation.
            projectStore.setCurrentActiveProject(realm, project.getUniqueId());

            getAppNavigator().openWirelessSetupComplete();
        } catch (LocalDatabaseException e) {
            ((MineToReopenActivity)getView()).showError(AppUtils.getResString(StringIds2.projectSaveFailed));
            ((MineToReopenActivity)getView()).setBackEnabled(true);
            // On failure the error is shown and logged, and the complete screen is not opened.
            Logger.exception(e);
        }
    }

    //endregion

    @Override
    public void onCreate() {
        try {
            this.deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            this.descriptionHelper = new WirelessProjectManager(deviceDescription);
            // Must follow the helper assignment, since loadNamingPattern reads the project key
            // from descriptionHelper; if no device is connected, all three fields stay unset and
            // the error is only logged.
            this.namingValue = createNamingValue();
        } catch (NotAssociatedWithDeviceException e) {
            Logger.error(e, "Not connected to a device?");
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        try {
            this.deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            // Refreshes description and helper on each resume but keeps the naming value built in
            // onCreate and shows it again.
            this.descriptionHelper = new WirelessProjectManager(deviceDescription);
            ((MineToReopenActivity)getView()).applyDeviceValue(namingValue);
        } catch (NotAssociatedWithDeviceException e) {
            Logger.error(e, "Not connected to a device?");
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stop() {
    }

    public void onValueUpdated(DeviceValue value) {
    }

    //region init
    private DeviceValue createNamingValue() {
        List<ModbusRegister> registers = new ArrayList<>();
        // Sixteen holding registers at protocol addresses 0 to 15; at 16 bits each they hold 32
        // bytes, matching the string length range of 0 to 32 set below.
        for (int i = 0; i < 16; i++) {
            registers.add(new ModbusRegister(new ModbusAddress(
                    ModbusType.HOLDING_REGISTER,
                    new ProtocolAddress(i))));
        }

        BasicDeviceValueType namingValueType = BasicDeviceValueType.instatiateWithExplicitRange(
                new ValueTypeIdentifier("__TRANSMITTER_NAMING_TEMPLATE"),
                ValueDataType.STRING,
                ValuePresentationType.STRING,
                new ValueScale(ValueScale.Type.SCALE_1_PER_1),
                new ValueUnit(ValueUnit.Type.UNITLESS),
                new ValueRange(ValueRange.Type.STRING_LENGTH, ValueRawData.instantiateUnsigned16(0), ValueRawData.instantiateUnsigned16(32)));
        ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.DEVICE_INFORMATION);
        DeviceValue templateValue = new DeviceValue(ioSpecifier, namingValueType);
        for (ModbusRegister register : registers) {
            templateValue.addModbusRegisterLinkage(register);
        }
        // Marked hidden and seeded with the stored or default pattern as its pending value.
        templateValue.setHidden(true);
        templateValue.updatePendingValue(ValueRawData.instantiateString(loadNamingPattern()));
        return templateValue;
    }

    private String loadNamingPattern() {
        try(Realm realm = App.getInstance().getDatabaseManager().getRealm()) {
            MacAddress address = descriptionHelper.getProjectKey();
            WirelessProjectStore projectStore = App.getInstance().getDatabaseManager().getProfileRepository();
            // The project is found by the gateway MAC that serves as project key.
            WirelessInstallationProject project = projectStore.findProjectByGatewayMac(realm, address);

            if (project != null) {
                String namingPattern = project.getTransmitterNamePattern();
                if (namingPattern != null) {
                    return namingPattern;
                }
            }

        } catch (LocalDatabaseException e) {
            Logger.error(e, "Could not get naming pattern from old project!");
        }
        // Reached when no project matches, the project has no pattern, or the database fails; the
        // wizard's default pattern is used then.
        return new TransmitterSetupWizardPresenter.NamePatternHelper().defaultNamePattern();
    }

    //endregion
}
