/*
 * Callbacks the change-password presenter uses to show progress, per-field validation errors, a
 * general error and the success event.
 */
package changepassword;

import app.mvp.BaseView;

/**
 * Interface for showing events from Presenters.
 */
public interface ChangePasswordView extends BaseView
{
    void hideProgress();

    void showProgress();

    void showError(String errorMessage);

    void showNewPasswordError(String errorText);

    void onPasswordChanged();

    void showConfirmError(String errorText);

    void showCurrentPasswordError(String errorText);
}
