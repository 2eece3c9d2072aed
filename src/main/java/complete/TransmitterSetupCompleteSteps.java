package complete;

import app.mvp.MvpPresenter;

/**
 * Presenter of the last transmitter setup screen. The transmitter's connection is already closed
 * there, so both the back key and the continue button return to the transmitter scan.
 */
public class TransmitterSetupCompleteSteps extends MvpPresenter {

    public void onBack() {
        getAppNavigator().navigateUpToTransmitterScan();
    }

    public void onContinue() {
        getAppNavigator().navigateUpToTransmitterScan();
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
