package app.mvp;

import com.android.volley.Request;
import com.callenex.mytoollib.logic.App;

import app.importsettings.ImportSettingsListener;

import io.realm.Realm;

/**
 * Presenter for MVP pattern home-brewn Activity
 */
public abstract class MvpPresenter<V extends BaseView> implements MvpViewPresenter {

    private V view = null;
    private String tag;
    protected Realm realm;

    public MvpPresenter() {
        // All presenters of one class share this tag, so cancelAll(tag) also cancels requests
        // queued by other instances of that class.
        this.tag = getClass().getSimpleName();
    }

    /**
     * Must be called on Activity's onDestroy()!
     */
    @Override
    public void closeDatabase() {
        // realm is only assigned in openDatabase. Calling this first fails on null.
        realm.close();
    }

    @Override
    public void openDatabase() {
        realm = App.getInstance().getDatabaseManager().getRealm();
    }

    /**
     * Lifecycle steps that MvpActivity hands on; a presenter overrides the ones it needs.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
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
    public void destroy() {
    }

    @Override
    public void detachView(BaseView v) {
        // The argument is ignored; whatever view is attached gets cleared.
        view = null;
    }

    /**
     * Must be called on Activity's onDestroy()!
     */
    @Override
    public void cancelPendingRequests() {
        App.getInstance().getRequestQueue().cancelAll(tag);
    }

    protected ImportSettingsListener getAppNavigator() {
        return App.getInstance().getAppNavigator();
    }

    protected Realm getRealm() {
        return realm;
    }

    public V getView() {
        return view;
    }

    public boolean isAnalyticsEnabled() {
        return App.getInstance().getAnalytics().isLoggedIn();
    }

    /**
     * Offline mode: the app is used without a signed-in cloud account.
     */
    protected boolean isOfflineMode() {
        return !App.getInstance().getAnalytics().isLoggedIn();
    }

    public boolean hasView() {
        return view != null;
    }

    /**
     * Tagging each request lets cancelPendingRequests drop it when the activity is destroyed.
     */
    public void enqueueRequest(Request request) {
        request.setTag(tag);
        App.getInstance().getRequestQueue().add(request);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(BaseView view) {
        this.view = (V) view;
    }

}
