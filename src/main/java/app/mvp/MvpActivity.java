/*
 * Base activity that binds one presenter to the Android lifecycle. onCreate runs the subclass
 * hooks initLayout and initContent, which must pass a presenter to setPresenter, then attaches
 * this view, opens the presenter's database and calls its onCreate. onStart, onResume, onPause and
 * onStop forward to the presenter, and onDestroy closes the database, cancels queued requests,
 * detaches and destroys the presenter before dropping it.
 */
package app.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public abstract class MvpActivity extends Activity implements BaseView {

    private MvpViewPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initLayout or initContent must call setPresenter, or the check below throws.
        initLayout();
        initContent();

        if (presenter == null) {
            throw new RuntimeException("MVPView presenter not initialized in onCreate!");
        }

        // Attaching comes before openDatabase and onCreate, so the presenter's onCreate can
        // already reach both the view and the realm.
        presenter.attachView(this);
        presenter.openDatabase();
        presenter.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.closeDatabase();
        presenter.cancelPendingRequests();
        presenter.detachView(this);
        presenter.destroy();
        presenter = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    public void showToast(final CharSequence text) {
        // Posting to the UI thread lets callers on other threads show a toast, which must be
        // created on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text,
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

    protected abstract void initLayout();

    /**
     * Runs after initLayout, before the presenter is attached: the content view and its views.
     */
    protected void initContent() {
    }

    protected void setPresenter(MvpViewPresenter presenter) {
        this.presenter = presenter;
    }
}
