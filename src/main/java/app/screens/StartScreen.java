/*
 * Presenter for the start screen whose only behavior is navigation: startScan opens the
 * transmitter scan, while pauseScan and stopScan both navigate back to the scan. Every lifecycle
 * hook is empty.
 */
package app.screens;

import app.mvp.MvpPresenter;

public class StartScreen extends MvpPresenter {

    public void startScan() {
        getAppNavigator().openTransmitterScan();
    }

    /**
     * Performs the same navigation as stopScan.
     */
    public void pauseScan() {
        getAppNavigator().navigateBackToScan();
    }

    public void stopScan() {
        getAppNavigator().navigateBackToScan();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void destroy() {

    }
}
