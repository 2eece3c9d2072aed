/*
 * Lists the UI operations that ResetPasswordPresenter drives for the reset-password form.
 */
package resetpassword;

import app.mvp.BaseView;

public interface ResetPasswordView extends BaseView {
    void showError(String errorMessage);
    void showProgress();
    void hideProgress();
    void setInputEnabled(boolean val);
    void showValidationError(String val);
    void clearForm();
}
