/*
 * Presenter for a Bluetooth scan screen that holds the chosen scan type and hands it to the app
 * navigator. On each resume it opens the enable-Bluetooth screen when the default adapter is
 * missing or off. If the shared scanner is running, it also relaunches the scan screen for the
 * current type. restartScan stops the scanner first, then relaunches.
 */
package app.bluetooth3;

import android.bluetooth.BluetoothAdapter;

import com.callenex.mytoollib.logic.App;

import app.mvp.MvpPresenter;

import bluetooth.ScanActivityType;

/**
 * Controller that takes care of {@link ScanActivityType} related operations
 */
public class BluetoothScanController extends MvpPresenter
{
    /**
     * Read only when a navigation happens, so a type set by setScanType before onResume or
     * restartScan is the one passed on.
     */
    private ScanActivityType scanType = ScanActivityType.NORMAL_BT_SCAN;

    private boolean isBluetoothEnabled()
    {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // A null default adapter means the device has no Bluetooth, so it counts the same as a
        // disabled adapter.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled())
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /********************************************
     *
     * Setter Methods
     *
     ********************************************/


    public void setScanType(ScanActivityType scanType)
    {
        this.scanType = scanType;
    }

    /********************************************
     *
     * Lifecycle Methods
     *
     ********************************************/


    @Override
    public void onCreate()
    {

    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onResume()
    {
        // Request Bluetooth
        if (!isBluetoothEnabled())
        {
            // Nothing returns after this launch, so the scanner check below still runs on the same
            // resume.
            getAppNavigator().launchBtEnableAndFinish(scanType);
        }

        // Restart scanning
        if (App.getInstance().getBluetoothConnectionManager().getScanner().isScanning())
        {
            applyScanType();
        }
    }

    @Override
    public void pause(){}

    @Override
    public void stop()
    {

    }

    @Override
    public void destroy(){}

    /********************************************
     *
     * Important Business Logic
     *
     ********************************************/

    private void applyScanType()
    {
        getAppNavigator().launchBtScanTypeAndFinish(scanType);
    }

    /**
     * Stops the current Bluetooth scan and starts it again with the current scan type.
     */
    public void restartScan()
    {
        // The scanner is stopped before relaunching, so the new screen starts from a stopped scan.
        App.getInstance().getBluetoothConnectionManager().getScanner().stopScan();

        applyScanType();
    }
}
