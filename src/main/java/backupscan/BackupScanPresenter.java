package backupscan;

import app.ble.scan.ScanResult2;
import app.connection.ConnectionStateListener;
import app.device.wireless.BluetoothDeviceInfo;
import app.device.wireless.DeviceIdentifier;
import app.failure2.Failure;
import app.status.ConnectionInfo;
import bluetooth.ScanActivityType;
import devicescan.BaseScanPresenter;
import devicescan.DeviceItem;

import com.callenex.mytoollib.activities.deviceSelection.deviceScan.backupDeviceScan.BackupDeviceScanActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.bluetooth.ScanInformationNotAvailableException;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;

import logging.Logger;

/**
 * Scan for the device that the chosen backup is restored onto. Only a device of the backup's
 * variant is connected; its import settings are chosen next.
 */
public class BackupScanPresenter extends BaseScanPresenter {

    @Override
    protected ScanActivityType getScanMode() {
        return ScanActivityType.BACKUP_DEVICE_SCAN;
    }

    @Override
    public void onDeviceSelected(DeviceItem device) {
        if (device == null) {
            return;
        }

        BackupDeviceScanActivity view = (BackupDeviceScanActivity) getView();
        try {
            ScanResult2 result = device.getScanResult();
            DeviceIdentifier identifier = result.decode();
            StaticCallenexDeviceVariant found = StaticCallenexDeviceVariantFactory.getMatchingVariant(identifier);
            StaticCallenexDeviceVariant expected = StaticCallenexDeviceVariantFactory.getMatchingVariant(
                    App.getInstance().getNetworkState().getBackupEntry().getUnitType());

            if (found != expected) {
                view.showMismatchDialog(expected, found);
                return;
            }

            App.getInstance().getDeviceSession().stopScan();
            view.setLoading(true);
            App.getInstance().getNavigator().openSessionByAddress(new BluetoothDeviceInfo(result.getDevice(), identifier), new RestoreConnectionListener());
        } catch (ScanInformationNotAvailableException e) {
            view.showErrorDialog();
        }
    }

    private class RestoreConnectionListener implements ConnectionStateListener {
        @Override
        public void onStatus(ConnectionInfo info) {
        }

        @Override
        public void onReady() {
            if (getView() != null) {
                getAppService().openConfigImportSettings(false, false);
            }
        }

        @Override
        public void onFailure(Failure failure) {
            Logger.error("Backup device connection failed: %s", failure.toString());
            if (getView() != null) {
                ((BackupDeviceScanActivity) getView()).setLoading(false);
                ((BackupDeviceScanActivity) getView()).showErrorDialog();
            }
        }
    }
}
