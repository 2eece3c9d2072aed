package backupscan;

import bluetooth.ScanActivityType;
import devicescan.BaseScanPresenter;
import devicescan.DeviceItem;

import com.callenex.mytoollib.activities.deviceSelection.deviceScan.backupDeviceScan.BackupDeviceScanActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.bluetooth.ScanInformationNotAvailableException;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;

/**
 * Scan for the device that the chosen backup is restored onto. Only a device of the backup's
 * variant is connected; the device screen then opens the backup's import settings.
 */
public class BackupScanPresenter extends BaseScanPresenter {

    @Override
    protected ScanActivityType getScanMode() {
        return ScanActivityType.BACKUP_DEVICE_SCAN;
    }

    @Override
    public void onDeviceSelected(DeviceItem device) {
        if (device != null) {
            try {
                StaticCallenexDeviceVariant found = StaticCallenexDeviceVariantFactory.getMatchingVariant(device.getScanResult().decode());
                StaticCallenexDeviceVariant expected = StaticCallenexDeviceVariantFactory.getMatchingVariant(
                        App.getInstance().getNetworkState().getBackupEntry().getUnitType());

                if (found != expected) {
                    ((BackupDeviceScanActivity) getView()).showMismatchDialog(expected, found);
                    return;
                }
            } catch (ScanInformationNotAvailableException e) {
                ((BackupDeviceScanActivity) getView()).showErrorDialog();
                return;
            }
        }
        super.onDeviceSelected(device);
    }
}
