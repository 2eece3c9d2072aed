/*
 * Callbacks the sign-up presenter uses to show progress, field and server errors, lock or unlock
 * the form, and report success.
 */
package app.account.create;

import app.mvp.BaseView;

public interface CreateAccountView extends BaseView {

    void onAccountCreated();

    void hideProgress();

    void showProgress();

    void showServerError(String errorMessage);

    void showEmailError(String errorMessage);

    void showPasswordError(String errorMessage);

    void showTermsError(String errorMessage);

    void showConfirmPasswordError(String errorMessage);

    void setFormEnabled(boolean b);
}
