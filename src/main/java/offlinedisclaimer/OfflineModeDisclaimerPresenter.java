package offlinedisclaimer;

import app.mvp.BaseView;
import app.mvp.MvpPresenter;

/**
 * The offline-mode disclaimer, opened from the sign-in screen: continuing goes on to the main
 * screen without a cloud session.
 */
public class OfflineModeDisclaimerPresenter extends MvpPresenter<BaseView> {

    public void onContinue() {
        getAppNavigator().openMainScreen();
    }

    @Override public void onCreate() {}
    @Override public void pause() {}
    @Override public void onStart() {}
    @Override public void stop() {}
    @Override public void onResume() {}
    @Override public void destroy() {}
}
