package sessionexpired;

import app.mvp.BaseView;
import app.mvp.MvpPresenter;

import com.callenex.mytoollib.logic.App;

/**
 * Shown when the backend refuses the session's token: OK ends the session and goes back to the
 * sign-in screen.
 */
public class SessionExpiredPresenter extends MvpPresenter<BaseView> {

    public void onOk() {
        App.getInstance().getAnalytics().endSession();
        getAppNavigator().openSignInFromSession();
    }

    @Override public void onCreate() {}
    @Override public void pause() {}
    @Override public void onStart() {}
    @Override public void stop() {}
    @Override public void onResume() {}
    @Override public void destroy() {}
}
