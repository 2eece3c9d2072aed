package update;

import app.mvp.BaseView;
import app.mvp.MvpPresenter;

/**
 * Shown when the backend no longer serves this app's API version: the button opens the app's
 * store listing.
 */
public class UpdateRequiredPresenter extends MvpPresenter<BaseView> {

    public void continueUpdate() {
        getAppNavigator().openPlayStoreListing();
    }

    @Override public void onCreate() {}
    @Override public void pause() {}
    @Override public void onStart() {}
    @Override public void stop() {}
    @Override public void onResume() {}
    @Override public void destroy() {}
}
