/*
 * Opens a scan screen only when Bluetooth is on and the scan permissions are granted, both read
 * through BleScanHelper. refreshState caches the two flags. checkAndStart, onResume and
 * onEnableRequested use them to choose between prompting the view and calling startScan, which
 * hands the current scanType to the app navigator. Every view access casts to
 * BluetoothEnableActivity, so the attached view must be one.
 */
package bluetooth;

import com.callenex.mytoollib.activities.misc.bluetoothEnable.BluetoothEnableActivity;

import app.device.util.BleScanHelper;
import app.mvp.MvpPresenter;

public class BluetoothEnablePresenter extends MvpPresenter
{
    /**
     * Set only by refreshState. Both start false, so a handler that reads them before any refresh
     * sees neither Bluetooth nor permissions.
     */
    private boolean bluetoothEnabled;
    private boolean permissionsGranted;
    private boolean scanPending = false;

    private ScanActivityType scanType = ScanActivityType.NORMAL_BT_SCAN;

    private void refreshState()
    {
        bluetoothEnabled = BleScanHelper.isBluetoothEnabled();
        permissionsGranted = BleScanHelper.hasRequiredPermissions();
    }

    private void checkAndStart()
    {
        refreshState();
        // Bluetooth is checked first: with it off, the enable prompt shows even when permissions
        // are also missing.
        if (bluetoothEnabled == false)
        {
            ((BluetoothEnableActivity)getView()).showEnableBluetoothPrompt();
        }
        else if (permissionsGranted == false)
        {
            ((BluetoothEnableActivity)getView()).showLocationPrompt();
        }
        else
        {
            startScan();
        }
    }

    private void startScan()
    {
        getAppNavigator().launchBtScanTypeAndFinish(scanType);
    }


    private void launchScanScreen()
    {
        // Only NORMAL_BT_SCAN shows the secondary button; other types leave its visibility as it
        // was.
        switch (scanType)
        {
            case NORMAL_BT_SCAN:
                ((BluetoothEnableActivity)getView()).setSecondaryButtonVisible(true);
                break;
        }
    }

    @Override
    public void destroy()
    {
    }

    public void onScanReady()
    {
        checkAndStart();
    }

    public void onEnableCancelled()
    {
    }

    public void onEnableRequested()
    {
        // Reads the flag cached by the last refresh without querying again, so it relies on
        // onResume or onScanReady having run first.
        if (permissionsGranted == false)
        {
            ((BluetoothEnableActivity)getView()).showLocationPrompt();
        }
        else
        {
            startScan();
        }
    }

    public void markScanPending()
    {
        scanPending = true;
    }

    public void onPermissionGranted()
    {
        startScan();
    }

    public void onScanCancelled()
    {
        getAppNavigator().finishCurrentActivity();
    }

    public void setScanType(ScanActivityType scanType)
    {
        this.scanType = scanType;
        launchScanScreen();
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void onCreate()
    {
    }

    @Override
    public void onResume()
    {
        refreshState();
        if (bluetoothEnabled == true && permissionsGranted == true)
        {
            startScan();
        }
        else
        {
            // Reached when either flag is false; if Bluetooth is off but permissions are granted,
            // no prompt is shown here.
            permissionsGranted = BleScanHelper.hasRequiredPermissions();
            if (permissionsGranted == false)
            {
                ((BluetoothEnableActivity)getView()).showLocationPrompt();
            }
        }
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void stop()
    {
    }
}
