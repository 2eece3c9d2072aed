package app.mvp;

/**
 * Interface of MVP pattern home-brewn Activity
 */
public interface MvpViewPresenter {

    void onCreate();

    /**
     * Invoked from MvpActivity's onPause and onStop respectively.
     */
    void onPause2();

    void attachView(BaseView v);

    void detachView(BaseView v);

    void onStart();

    void onStop2();

    void onResume();

    void cancelPendingRequests();

    void closeDatabase();

    void openDatabase();

    void destroy();
}
