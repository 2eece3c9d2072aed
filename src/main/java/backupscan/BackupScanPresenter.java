/*
 * Runs the device scan in backup-restore mode and checks a tapped device against the backup being
 * restored. The variant decoded from the backup's unit type is compared with the one decoded from
 * the device's scan result. A match, a null device or a missing backup goes on to the base
 * selection. A mismatch opens the mismatch dialog, and unavailable scan information opens the
 * error dialog.
 */
package backupscan;

import com.callenex.mytoollib.activities.deviceSelection.deviceScan.backupDeviceScan.BackupDeviceScanActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.bluetooth.ScanInformationNotAvailableException;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;
import com.callenex.mytoollib.models.network.replies.objects.deviceBackupRestore.BackupEntry;

import bluetooth.ScanActivityType;
import devicescan.BaseScanPresenter;
import devicescan.DeviceItem;
import devicescan.ScanView;

/**
 * Scan for the device a cloud backup is restored onto: a device of another variant than the
 * backup's is refused with the mismatch dialog.
 */
public class BackupScanPresenter extends BaseScanPresenter {

    @Override
    protected ScanActivityType getScanMode() {
        return ScanActivityType.BACKUP_DEVICE_SCAN;
    }

    @Override
    public void onDeviceSelected(DeviceItem device) {
        // Taken from the app-wide config session; with no backup there is nothing to compare
        // against.
        BackupEntry backup = App.getInstance().getConfigSession().getBackupEntry();
        if (device != null && backup != null) {
            try {
                StaticCallenexDeviceVariant expected = StaticCallenexDeviceVariantFactory.fromVersionIdentifier(backup.getUnitType()).getType();
                StaticCallenexDeviceVariant found = StaticCallenexDeviceVariantFactory.fromVersionIdentifier(device.getScanResult().decode()).getType();
                if (expected != found) {
                    ((BackupDeviceScanActivity) getView()).showMismatchDialog(expected, found);
                    // Returning skips the base selection, so a refused device is not taken.
                    return;
                }
            } catch (ScanInformationNotAvailableException e) {
                ((ScanView) getView()).showErrorDialog();
                return;
            }
        }
        super.onDeviceSelected(device);
    }
}
