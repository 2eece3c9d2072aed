/*
 * Names each screen a scan flow can open and maps it to that screen's activity class, so the
 * choice can travel between activities inside an Intent. putInIntent stores the constant's ordinal
 * under a key equal to this enum's fully qualified class name. fromIntent turns that int back into
 * a constant through values(). Because the ordinal is the stored form, the order of the constants
 * is part of the encoding.
 */
package bluetooth;

import android.content.Intent;

import com.callenex.mytoollib.activities.deviceSelection.deviceScan.backupDeviceScan.BackupDeviceScanActivity;
import com.callenex.mytoollib.activities.deviceSelection.deviceScan.normalDeviceScan.NormalDeviceScanActivity;
import com.callenex.mytoollib.activities.cyriLin.existingWirelessDeviceData.ExistingWirelessDeviceDataActivity;
import com.callenex.mytoollib.activities.cyriLin.existingWirelessInstallationScan.ExistingWirelessInstallationScanActivity;
import com.callenex.mytoollib.activities.cyriLin.fotaUpdateOverview.FotaUpdateOverviewActivity;
import com.callenex.mytoollib.activities.cyriLin.preInstallationDeviceSelect.PreInstallationDeviceSelectActivity;
import com.callenex.mytoollib.activities.cyriLin.preInstallationScanner.PreInstallationSignalActivity;
import com.callenex.mytoollib.activities.cyriLin.routingMap.RoutingMapActivity;
import com.callenex.mytoollib.activities.cyriLin.signalScanner.SignalScanActivity;
import com.callenex.mytoollib.activities.cyriLin.wirelessInstallationOverview.WirelessInstallationOverviewActivity;
import com.callenex.mytoollib.activities.cyriLin.wirelessTransmitterScan.TransmitterScanActivity;

/**
 * Enumerates all of the {@code ScanActivityType}'s for starting the correct activity.
 *
 */
public enum ScanActivityType
{
    /**
     * Declaration order fixes each ordinal: NORMAL_BT_SCAN is 0 and BACKUP_DEVICE_SCAN is 10.
     * Moving or inserting a constant changes which type a stored number reads back as.
     */
    NORMAL_BT_SCAN(NormalDeviceScanActivity.class),
    TRANSMITTER_SCAN(TransmitterScanActivity.class),
    EXISTING_WIRELESS_SCAN(ExistingWirelessInstallationScanActivity.class),
    WTR_SIGNAL_SCAN(SignalScanActivity.class),
    WIRELESS_INSTALLATION_OVERVIEW(WirelessInstallationOverviewActivity.class),
    WTR_ROUTING_MAP(RoutingMapActivity.class),
    FOTA_UPDATE_STATUS(FotaUpdateOverviewActivity.class),
    EXISTING_WIRELESS_SCAN_DATA_ACTIVITY(ExistingWirelessDeviceDataActivity.class),
    PRE_INSTALLATION_SCAN(PreInstallationDeviceSelectActivity.class),
    PRE_INSTALLATION_SIGNAL_SCAN(PreInstallationSignalActivity.class),
    BACKUP_DEVICE_SCAN(BackupDeviceScanActivity.class);




    private final static String EXTRA_KEY = ScanActivityType.class.getName();
    private Class activityClass;

    ScanActivityType(Class aClass) {
        activityClass = aClass;
    }

    public static ScanActivityType fromIntent(Intent intent)
    {
        // An intent without the extra throws IllegalStateException and gets no default. The -1
        // default applies only when the extra exists but holds no int, and then values()[-1]
        // throws ArrayIndexOutOfBoundsException.
        if (intent.hasExtra(EXTRA_KEY))
        {
            return values()[intent.getIntExtra(EXTRA_KEY, -1)];
        }
        throw new IllegalStateException();
    }

    /**
     * Puts this scan type in an intent.
     *
     * @param intent the intent to load scan type in.
     */
    public void putInIntent(Intent intent)
    {
        intent.putExtra(EXTRA_KEY, ordinal());
    }

    public Class getActivityClass()
    {
        return activityClass;
    }
}
