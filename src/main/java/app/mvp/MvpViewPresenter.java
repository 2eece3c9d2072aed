/*
 * Lifecycle and resource calls that MvpActivity makes on its presenter; MvpPresenter gives each
 * one a default.
 */
package app.mvp;

/**
 * Interface of MVP pattern home-brewn Activity
 */
public interface MvpViewPresenter {

    void onCreate();

    void pause();

    void attachView(BaseView v);

    void detachView(BaseView v);

    void onStart();

    void stop();

    void onResume();

    void cancelPendingRequests();

    void closeDatabase();

    void openDatabase();

    void destroy();
}
