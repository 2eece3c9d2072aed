package app.menu;

import app.mvp.BaseView;
import app.mvp.MvpPresenter;

/**
 * The configurations menu of the main screen: the user's cloud configurations, and the backup
 * recovery.
 */
public class ConfigurationsMenuPresenter extends MvpPresenter<BaseView> {

    public void openFirst() {
        getAppNavigator().openMyConfigurations();
    }

    public void openSecond() {
        getAppNavigator().openBackupCfgRecovery();
    }

    @Override public void onCreate() {}
    @Override public void pause() {}
    @Override public void onStart() {}
    @Override public void stop() {}
    @Override public void onResume() {}
    @Override public void destroy() {}
}
