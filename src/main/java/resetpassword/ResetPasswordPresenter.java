/*
 * Handles the reset-password form: it holds the email typed into the view, checks it, and sends a
 * reset request over Volley. Once validateAndSubmit passes, resetPassword enqueues the request and
 * locks the form behind a progress indicator. The inner ResetCallback receives the reply and
 * unlocks the form again. On success it clears the form, and on each error it shows a message. The
 * lifecycle hooks do nothing.
 */
package resetpassword;

import app.mvp.MvpPresenter;
import app.res.ids.StringIds2;
import app.strings.AppUtils;

import android.text.TextUtils;
import android.util.Patterns;

import com.callenex.mytoollib.logic.App;

import com.callenex.mytoollib.models.network.callbacks.ResetPasswordCallbackInterface;
import com.callenex.mytoollib.models.network.parameters.ResetPasswordParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.ResetPasswordVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ResetPasswordReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.ResetPasswordVolleyRequest;

public class ResetPasswordPresenter extends MvpPresenter<ResetPasswordView>
{
    /**
     * Starts empty, so submitting before any setEmail call reports the empty-email error.
     */
    private String email = "";

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void destroy() {

    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Hides the keyboard of the current activity before that activity is closed.
     */
    public void navigateBack() {
        AppUtils.hideKeyboardFromActivity(App.getInstance().getCurrentActivity());
        getAppNavigator().finishCurrentActivity();
    }

    /**
     * Each outcome hides the progress indicator and re-enables input, which undoes what
     * resetPassword set before sending. Forbidden, one-request-only and generic failures each show
     * their own error text.
     */
    private class ResetCallback implements ResetPasswordCallbackInterface {
        @Override
        public void onSuccess(ResetPasswordReplyObject reply) {
            // Clear the form
            getView().clearForm();

            getView().hideProgress();
            getView().setInputEnabled(true);
        }

        @Override
        public void onForbidden() {
            String errorText = AppUtils.getResString(StringIds2.resetForbiddenError);
            getView().showError(errorText);

            getView().hideProgress();

            // Enable input fields again
            getView().setInputEnabled(true);
        }

        @Override
        public void onOnlyOneResetRequestAllowed() {
            String errorText = AppUtils.getResString(StringIds2.onlyOneResetRequestError);
            getView().showError(errorText);

            getView().hideProgress();

            // Enable input fields again
            getView().setInputEnabled(true);
        }

        @Override
        public void onGenericFailure() {
            String errorText = AppUtils.getResString(StringIds2.resetGenericError);
            getView().showError(errorText);

            getView().hideProgress();

            // Enable input fields again
            getView().setInputEnabled(true);
        }
    }

    public void validateAndSubmit() {
        boolean submissionError = false;

        // Validate email address
        if (this.email.length() <= 0) {
            String errorText = AppUtils.getResString(StringIds2.emptyEmailError);
            getView().showValidationError(errorText);

            submissionError = true;
        }

        if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            String errorText = AppUtils.getResString(StringIds2.invalidEmailError);
            getView().showValidationError(errorText);
        }
        else if (!submissionError) {
            // If form passed all validation,
            // then we can safely proceed with form submission
            resetPassword();
        }
    }

    /**
     * Wraps a new ResetCallback in the Volley listener so the reply reaches this presenter's view.
     * After the request is enqueued, inputs are disabled so the form cannot be sent again while
     * the request is pending.
     */
    private void resetPassword() {
        // Create new reset password parameters;
        ResetPasswordParameters params = new ResetPasswordParameters(email);

        // Create a new Volley listener
        ResetPasswordVolleyListener listener = new ResetPasswordVolleyListener(new
                ResetPasswordPresenter.ResetCallback());

        // Create a new instance of Volley request
        ResetPasswordVolleyRequest request = new ResetPasswordVolleyRequest(params, listener);

        // Enqueue request
        enqueueRequest(request.buildRequest());

        getView().showProgress(); // Show progress
        getView().setInputEnabled(false); // Disable inputs
    }
}
