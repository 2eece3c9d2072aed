package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.network.AuthStatusListener;

import app.mvp.MvpActivity;

/**
 * Base of the app's screens. It keeps App's list of open activities and its current one, and sets
 * a screen up in this order: initLayout (presenter), initContentView (content view), initPresenter and
 * initViews (views), then the presenter's onCreate.
 */
public abstract class BaseActivity extends MvpActivity implements AuthStatusListener {

    /**
     * The screens that the auth failures open, named so that this base builds before them.
     */
    private static final String SESSION_EXPIRED_SCREEN =
            "com.callenex.mytoollib.activities.authentication.sessionExpiredScreen.SessionExpiredActivity";
    private static final String UPDATE_REQUIRED_SCREEN =
            "com.callenex.mytoollib.activities.authentication.updateRequired.UpdateRequiredActivity";

    private boolean backEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.getInstance().registerActivity(this);
        // Current before the presenter starts, so that it can navigate and show messages.
        App.getInstance().setCurrentActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        App.getInstance().setCurrentActivity(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().unregisterActivity(this);
        if (App.getInstance().getCurrentActivity() == this) {
            App.getInstance().setCurrentActivity(null);
        }
    }

    @Override
    protected void initContent() {
        initContentView();
        initPresenter();
        initViews();
    }

    @Override
    protected void initLayout() {
    }

    protected void initContentView() {
    }

    protected void initPresenter() {
    }

    protected void initViews() {
    }

    public void setBackEnabled(boolean enabled) {
        this.backEnabled = enabled;
    }

    @Override
    public void onBackPressed() {
        goBackIfEnabled();
    }

    public void goBackIfEnabled() {
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    /**
     * A short message that any thread may send, e.g. through App.showMessage.
     */
    public void showMessage(String message) {
        showToast(message);
    }

    public void showMessage(final String title, final CharSequence message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(BaseActivity.this)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }

    public void showError(String message) {
        showMessage(null, message);
    }

    @Override
    public void onInvalidLoginTokenError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent().setClassName(BaseActivity.this, SESSION_EXPIRED_SCREEN));
            }
        });
    }

    @Override
    public void onInvalidAPIVersion() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent().setClassName(BaseActivity.this, UPDATE_REQUIRED_SCREEN));
            }
        });
    }
}
