/*
 * Validates the change-password form and, when every check passes, sends a change request and
 * reports the outcome to a ChangePasswordView. The view pushes field contents in through the three
 * setters and then calls submit. onCreate must run first to load the login session; without it,
 * submit only shows a generic failure. The inner listener receives the server reply. A "changed"
 * status refreshes the logged-in user with the new password and tells the view. Each other
 * callback shown shows a generic error and hides the progress that sendChangeRequest displayed.
 */
package changepassword;

import logging.Logger;
import app.mvp.MvpPresenter;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import auth.session.LoginSession;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotLoggedInException;
import com.callenex.mytoollib.models.network.callbacks.ChangePasswordCallbackInterface;
import com.callenex.mytoollib.models.network.parameters.ChangePasswordParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.ChangePasswordVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ChangePasswordReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.ChangePasswordVolleyRequest;

/**
 * Handles logic of the Change password flow.
 */
public class ChangePasswordPresenter extends MvpPresenter
{
    /**
     * The fields start empty so submit can call equals and length without null checks; a null new
     * or current password passed through a setter would make submit throw.
     */
    private String currentPassword = "";
    private String newPassword = "";
    private String confirmPassword = "";

    /**
     * Set only in onCreate and left null when no session is available, which submit reports as a
     * change failure.
     */
    private LoginSession user = null;

    public ChangePasswordPresenter()
    {
        super();
    }

    @Override
    public void onCreate()
    {
        try
        {
            // When requireToken throws NotLoggedInException, the exception is only logged and user
            // stays null.
            user = App.getInstance().getAnalytics().requireToken();
        }
        catch (NotLoggedInException ex)
        {
            Logger.logException(ex);
        }
    }

    public void submit()
    {
        // Checks do not stop at the first failure, so several field errors can be shown in one
        // submit; hasError only decides whether the request is sent.
        boolean hasError = false;

        // Password equals confirmPassword?
        if (!newPassword.equals(confirmPassword))
        {
            String errorText = AppUtils.getResString(StringIds2.error_password_mismatch);
            ((ChangePasswordView) getView()).showConfirmError(errorText);
            hasError = true;
        }

        // Valid plain password?
        if (newPassword.length() <= 0)
        {
            String errorText = AppUtils.getResString(StringIds2.error_password_empty);
            ((ChangePasswordView) getView()).showNewPasswordError(errorText);
            hasError = true;
        }

        // Password min length check
        final int MINIMUM_PASSWORD_LENGTH = 8;
        // An empty new password fails both this and the previous check; the too-short text is the
        // last one passed to showNewPasswordError.
        if (newPassword.length() < MINIMUM_PASSWORD_LENGTH)
        {
            String errorText = AppUtils.getFormattedString(StringIds2.error_password_too_short, MINIMUM_PASSWORD_LENGTH);
            ((ChangePasswordView) getView()).showNewPasswordError(errorText);
            hasError = true;
        }

        // Existing password is valid
        LoginSession loginSession = user;
        // A missing session ends submit before the current-password check and before any request.
        if (loginSession == null)
        {
            String errorText = AppUtils.getResString(StringIds2.error_password_change_failed);
            ((ChangePasswordView) getView()).showError(errorText);
            return;
        }
        // The current password is compared locally against the password held in the session, not
        // checked by the server here.
        String existingUserPassword = loginSession.toLoginParameters().getPassword();
        if (!currentPassword.equals(existingUserPassword))
        {
            // Not same password
            String errorText = AppUtils.getResString(StringIds2.error_current_password_wrong);
            ((ChangePasswordView) getView()).showCurrentPasswordError(errorText);
            hasError = true;
        }
        else if (!hasError)
        {
            // Reached only when the current password matches and none of the earlier checks set
            // hasError.
            sendChangeRequest();
        }
    }

    private class ChangePasswordListener implements ChangePasswordCallbackInterface
    {
        @Override
        public void onSuccess(ChangePasswordReplyObject reply)
        {
            // Only the exact status string "changed" counts as success; any other status is
            // treated like a failure callback.
            if (!reply.getStatus().equals("changed"))
            {
                showFailure();
            }
            else
            {
                // The new password is handed to refreshLoggedInUser before the view is told, so
                // the session reflects the change when the view reacts.
                App.getInstance().getAnalytics().refreshLoggedInUser(newPassword);

                ((ChangePasswordView) getView()).onPasswordChanged();
            }
        }

        @Override
        public void onAuthUserMismatch()
        {
            showFailure();
        }

        @Override
        public void onGenericFailure()
        {
            showFailure();
        }

        /**
         * Shared by all failure paths; it hides the progress shown by sendChangeRequest. The
         * success path does not hide it here.
         */
        private void showFailure()
        {
            String errorMessage = AppUtils.getResString(StringIds2.error_password_change_failed);
            ((ChangePasswordView) getView()).showError(errorMessage);
            ((ChangePasswordView) getView()).hideProgress();
        }

        @Override
        public void onInvalidUsername()
        {
            showFailure();
        }
    }

    private void sendChangeRequest()
    {
        // The parameters carry only the new password; the session goes separately into the request
        // builder.
        ChangePasswordParameters parameters = new ChangePasswordParameters(newPassword);
        ChangePasswordVolleyListener responseListener = new ChangePasswordVolleyListener(new ChangePasswordPresenter.ChangePasswordListener());
        ChangePasswordVolleyRequest requestBuilder = new ChangePasswordVolleyRequest(user, parameters, responseListener);

        // Progress is shown after the request is queued, and stays until a failure callback hides
        // it or the view handles onPasswordChanged.
        enqueueRequest(requestBuilder.buildRequest());

        ((ChangePasswordView) getView()).showProgress();
    }

    // Setters

    public void setNewPassword(String newPasswordInput)
    {
        newPassword = newPasswordInput;
    }

    public void setConfirmPassword(String newConfirmPassword)
    {
        confirmPassword = newConfirmPassword;
    }

    public void setCurrentPassword(String newCurrentPassword)
    {
        currentPassword = newCurrentPassword;
    }

    public void goBack()
    {
        getAppNavigator().finishCurrentActivity();
    }

    // Mandatory overrides

    @Override
    public void onResume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void stop() {
    }
}
