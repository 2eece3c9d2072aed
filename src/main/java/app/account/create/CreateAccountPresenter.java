/*
 * Drives the sign-up form: the view pushes field values through the setters, and submit validates
 * them. Only when every check passes does it send a create-account request through the inherited
 * request queue. The result comes back on the inner callback. On success it records the email as
 * the login username and tells the view the account exists; on failure it shows an error and
 * unlocks the form. Every view call casts getView() to CreateAccountView, so the attached view
 * must implement that interface.
 */
package app.account.create;

import app.res.ids.StringIds2;

import android.text.TextUtils;
import android.util.Patterns;

import com.callenex.mytoollib.models.network.callbacks.CreateAccountCallbackInterface;
import com.callenex.mytoollib.models.network.parameters.CreateAccountParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.CreateAccountVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.CreateAccountReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.CreateAccountVolleyRequest;

import app.login.LoginPresenter;

import app.strings.AppUtils;

import app.mvp.MvpPresenter;

public class CreateAccountPresenter extends MvpPresenter {

    /**
     * Fields start empty rather than null because submit calls equals and length on them before
     * any setter may have run; passing null to a setter would make submit throw.
     */
    private String email = "";
    private String password = "";
    private String confirmPassword = "";
    private boolean termsAccepted = false;

    /**
     * Sends the request with the current email and password, then shows the spinner and locks the
     * form; in this presenter only the failure callbacks unlock it again.
     */
    private void createAccount() {
        CreateAccountParameters parameters = new CreateAccountParameters(email, password);
        CreateAccountVolleyListener listener = new CreateAccountVolleyListener(new CreateAccountCallback());
        enqueueRequest(new CreateAccountVolleyRequest(parameters, listener).buildRequest());
        ((CreateAccountView) getView()).showProgress();
        ((CreateAccountView) getView()).setFormEnabled(false);
    }

    @Override
    public void destroy() {

    }

    /**
     * Closes this screen, then opens sign-in through the navigator's clear-top variant.
     */
    public void cancel() {
        getAppNavigator().finishCurrentActivity();
        getAppNavigator().openSignInClearTop();
    }

    /**
     * Runs every check rather than stopping at the first, so all field errors show at once. An
     * empty password fails both the missing and the too-short checks, and the too-short message,
     * set second, is the one the field ends up with. The email format check blocks the request
     * through its own branch instead of setting formError.
     */
    public void submit() {
        boolean formError = false;

        if (!termsAccepted) {
            String errorMessage = AppUtils.getResString(StringIds2.terms_not_accepted);
            ((CreateAccountView) getView()).showTermsError(errorMessage);
            formError = true;
        }

        if (!password.equals(confirmPassword)) {
            String errorMessage = AppUtils.getResString(StringIds2.passwords_not_matching);
            ((CreateAccountView) getView()).showConfirmPasswordError(errorMessage);
            formError = true;
        }

        if (password.length() <= 0) {
            String errorMessage = AppUtils.getResString(StringIds2.password_missing);
            ((CreateAccountView) getView()).showPasswordError(errorMessage);
            formError = true;
        }

        if (password.length() < 8){
            String errorMessage = AppUtils.getFormattedString(StringIds2.password_too_short, 8);
            ((CreateAccountView) getView()).showPasswordError(errorMessage);
            formError = true;
        }

        if (email.length() <= 0){
            String errorMessage = AppUtils.getResString(StringIds2.email_missing);
            ((CreateAccountView) getView()).showEmailError(errorMessage);
            formError = true;
        }

        // An empty email skips the format check, but the missing-email case already set formError,
        // so the else branch still sends nothing.
        if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            String errorMessage = AppUtils.getResString(StringIds2.email_invalid);
            ((CreateAccountView) getView()).showEmailError(errorMessage);
        } else {
            if (!formError){
                createAccount();
            }
        }
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    public void goBack() {
        getAppNavigator().finishCurrentActivity();
    }

    public void openTerms() {
        getAppNavigator().openApplicationTerms();
    }

    @Override
    public void pause() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void stop() {

    }

    private class CreateAccountCallback implements CreateAccountCallbackInterface {

        @Override
        public void onSuccess(CreateAccountReplyObject replyObject) {
            // Stores the submitted email through the login presenter's static setter before
            // notifying the view.
            LoginPresenter.setUsername(email);

            ((CreateAccountView) getView()).onAccountCreated();
        }

        @Override
        public void onGenericFailure() {
            // Each failure shows its message on the matching field or as a server error, then
            // hides the spinner and re-enables the form so the user can submit again.
            String errorMessage = AppUtils.getResString(StringIds2.account_creation_failed);
            ((CreateAccountView) getView()).showServerError(errorMessage);
            ((CreateAccountView) getView()).hideProgress();
            ((CreateAccountView) getView()).setFormEnabled(true);
        }

        @Override
        public void onInvalidUsername() {
            String errorMessage = AppUtils.getResString(StringIds2.username_invalid);
            ((CreateAccountView) getView()).showEmailError(errorMessage);
            ((CreateAccountView) getView()).hideProgress();
            ((CreateAccountView) getView()).setFormEnabled(true);
        }

        @Override
        public void onUsernameTaken() {
            String errorMessage = AppUtils.getResString(StringIds2.username_taken);
            ((CreateAccountView) getView()).showEmailError(errorMessage);
            ((CreateAccountView) getView()).hideProgress();
            ((CreateAccountView) getView()).setFormEnabled(true);
        }
    }
}
