/*
 * Drives the login screen: it fills in saved credentials, shows or hides a network warning,
 * validates the entered email and code, and runs the login. validateInput starts the chain, first
 * an API version request, then, for an accepted service version, a login request whose callbacks
 * update the view, save credentials and navigate. onCreate must run before onResume and pause,
 * because it sets up the session store, network monitor and listener they use. onResume registers
 * that listener and pause removes it.
 */
package app.login;

import app.res.ids.StringIds2;

import app.strings.AppUtils;

import app.device.util.CredentialStore;

import app.mvp.MvpPresenter;

import app.network.NetworkMonitor;

import logging.Logger;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Patterns;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.network.AbstractVolleyRequest;
import com.callenex.mytoollib.models.network.callbacks.ApiVersionRequestCallbackInterface;
import com.callenex.mytoollib.models.network.callbacks.LoginRequestCallbackInterface;
import com.callenex.mytoollib.models.network.parameters.LoginParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.ApiVersionRequestVolleyListener;
import com.callenex.mytoollib.models.network.replies.listeners.volley.LoginRequestVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ApiVersionReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.LoginReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.ApiVersionVolleyRequest;
import com.callenex.mytoollib.models.network.requests.volley.LoginVolleyRequest;

public class LoginPresenter extends MvpPresenter<LoginView> {

  /**
   * Static, so the entered username is shared by all presenter instances and by callers of
   * setUsername.
   */
  private static String username = "";

  private NetworkMonitor networkMonitor;
  private NetworkMonitor.NetworkStatusListener networkListener;

  private CredentialStore session;

  private String code = "";
  /**
   * Counts onCodeEntered calls. Only when the count exceeds 1 is the typed code sent and saved, so
   * after a single call the login uses the password stored in the session.
   */
  private int codeCount = 0;

  private boolean codeRequired = false;

  /**
   * Returns without effect when no view is attached. Any status other than CONNECTED, including
   * unknown ones, shows the warning.
   */
  private void updateNetworkStatus() {
    if (getView() == null) {
      return;
    }
    NetworkMonitor.NetworkStatus networkStatus = networkMonitor.getNetworkStatus();
    switch (networkStatus) {
      case CONNECTED:  getView().setNetworkWarningVisible(false); break;
      case NOT_CONNECTED: getView().setNetworkWarningVisible(true); break;
      default:
        Logger.f("Unknown network status %s", networkStatus);
        getView().setNetworkWarningVisible(true);
    }
  }

  private void resetSession() {
    session.clearCredentials();
    session.clearPassword();
  }

  private void onNetworkStatusChanged(NetworkMonitor.NetworkStatus networkStatus) { updateNetworkStatus(); }

  /**
   * Disables input and shows loading while the request runs; the failure callbacks below undo
   * both.
   */
  private void requestApiVersion() {
    ApiVersionRequestVolleyListener listener = new ApiVersionRequestVolleyListener(new ApiVersionCallback());
    ApiVersionVolleyRequest versionRequest = new ApiVersionVolleyRequest(listener);
    enqueueRequest(versionRequest.buildRequest());

    getView().showLoading();
    getView().setInputEnabled(false);
  }

  public static void setUsername(String username) { LoginPresenter.username = username; }

  /**
   * Always stores the email. When a code is required, the typed code replaces the stored password
   * only once codeCount is above 1; otherwise the old password stays. When no code is required,
   * the stored password is cleared.
   */
  private void saveLogin() {
    session.setEmail(username);
    if (codeRequired) {
      if (codeCount > 1) {
        session.setPassword(code);
      }
    } else {
      session.clearPassword();
    }
  }

  @Override public void onStart() {}
  @Override public void stop() {}
  @Override public void destroy() {}

  public void navigateToSettings() {
    getAppNavigator().openOfflineModeDisclaimer();
  }

  public void onUsernameChanged(String u) {
    // If the username changes while a code is required, the saved credentials are dropped, the
    // code field is blanked and hidden, and codeRequired is cleared; otherwise only the username
    // is updated.
    if (!u.equals(LoginPresenter.username) && codeRequired) {
      resetSession();
      code = "";
      getView().setCode(code);
      codeRequired = false;
      getView().setCodeVisible(codeRequired);
    }
    LoginPresenter.username = u;
  }

  public void navigateToHelp() {
    getAppNavigator().openApplicationTerms();
  }

  public void navigateToRegistration() {
    getAppNavigator().openCreateAccount();
  }

  public void onCodeEntered(String code) {
    this.code = code;
    codeCount ++;
  }

  @Override
  public void pause() {
    networkMonitor.removeListener(networkListener);
  }

  public void setCodeRequired(boolean required) {
    codeRequired = required;
    if (!required) {
      resetSession();
    }
  }

  public void validateInput() {

    boolean hasError = false;

    if (code.length() <= 0) {
      String errorMessage = AppUtils.getResString(StringIds2.error_password_required);
      getView().showPasswordError(errorMessage);
      hasError = true;
    }

    if (username.length() <= 0) {
      String errorMessage = AppUtils.getResString(StringIds2.error_username_required);
      getView().showUsernameError(errorMessage);
      hasError = true;
    }

    if (!TextUtils.isEmpty(username) && !Patterns.EMAIL_ADDRESS.matcher(username).matches()) {
      String errorMessage = AppUtils.getResString(StringIds2.error_invalid_username);
      getView().showUsernameError(errorMessage);
    } else if (!hasError) {
      requestApiVersion();
    }
  }

  @Override
  public void onCreate() {
    // Set up the session...
    session = App.createHelper();
    // Prefills from the session: a saved email goes into the username field. A saved password is
    // never shown; a fixed placeholder fills the password field and the code field is made
    // visible.
    String email = session.getEmail();
    String password = session.getPassword();
    if (!TextUtils.isEmpty(email)) {
      getView().setUsername(email);
    }
    if (!TextUtils.isEmpty(password)) {
      getView().setPassword("00000000");
      getView().setCodeVisible(true);
    }

    networkMonitor = App.getInstance().getNetworkMonitor();
    networkListener = this::onNetworkStatusChanged;
  }

  @Override
  public void onResume() {
    // Sets the warning from the current status before listening, so it is correct even if no
    // change arrives.
    updateNetworkStatus();
    networkMonitor.addListener(networkListener);
  }

  private class ApiVersionCallback implements ApiVersionRequestCallbackInterface {

    @Override
    public void onSuccess(ApiVersionReplyObject reply) {
      // When isLegacyVersion is false for the reported version, the update screen opens and
      // loading and input are left as they are; otherwise the login request is built.
      if (!App.getInstance().isLegacyVersion(reply.getServiceVersion())) {
        getAppNavigator().openUpdateRequired();
      } else {
        LoginParameters params;
        // A codeCount above 1 logs in with the typed code; otherwise the session's stored password
        // is passed with null to the three-argument constructor.
        if (codeCount > 1) {
          // Use the code
          params = new LoginParameters(username, code);
        } else {
          // Use the password from the session
          String password = session.getPassword();
          params = new LoginParameters(username, password, null);
        }
        LoginRequestVolleyListener listener = new LoginRequestVolleyListener(new LoginCallback(params));
        AbstractVolleyRequest<LoginReplyObject> request = new LoginVolleyRequest(params, listener);
        enqueueRequest(request.buildRequest());
      }
    }

    @Override
    public void onGenericFailure() {
      getView().hideLoading();
      getView().setInputEnabled(true);
      String msg = AppUtils.getResString(StringIds2.error_generic);
      getView().showError(msg);
    }
  }

  private class LoginCallback implements LoginRequestCallbackInterface {

    /**
     * Kept so a successful login can pass the same parameters to the analytics session.
     */
    private final LoginParameters parameters;

    LoginCallback(LoginParameters parameters) {
      this.parameters = parameters;
    }

    @Override
    public void onSuccess(LoginReplyObject reply) {
      // An unvalidated account gets a confirm dialog and nothing is saved. A validated one starts
      // analytics, saves the login, opens the main screen and then clears app state. Both paths
      // re-enable input and hide loading.
      if (!reply.isValidated()) {
        String message = AppUtils.getResString(StringIds2.account_not_validated);
        getView().showConfirmDialog(message, this::onDialogConfirmed);
      } else {
        App.getInstance().getAnalytics().startSession(parameters, reply);
        saveLogin();
        getAppNavigator().openMainScreen();
        App.getInstance().clearState();
      }
      getView().setInputEnabled(true);
      getView().hideLoading();
    }

    @Override
    public void onGenericFailure() {
      getView().hideLoading();
      getView().setInputEnabled(true);
      String msg = AppUtils.getResString(StringIds2.error_generic);
      getView().showError(msg);
    }

    @Override
    public void onInvalidPassword() {
      getView().hideLoading();
      getView().setInputEnabled(true);
      String errorMessage = AppUtils.getResString(StringIds2.error_invalid_password);
      getView().showPasswordError(errorMessage);
    }

    @Override
    public void onInvalidUsername() {
      getView().hideLoading();
      getView().setInputEnabled(true);
      String errorMessage = AppUtils.getResString(StringIds2.error_invalid_username);
      getView().showUsernameError(errorMessage);
    }

    @Override
    public void onRateLimitReached() {
      getView().hideLoading();
      getView().setInputEnabled(true);
      String errorMessage = AppUtils.getResString(StringIds2.error_rate_limit_reached);
      getView().showError(errorMessage);
    }

    /**
     * Ignores which button was pressed and shows the validation hint under the username field.
     */
    private void onDialogConfirmed(DialogInterface dialog, int which) {
      String errorMsg = AppUtils.getResString(StringIds2.account_not_validated_hint);
      getView().showUsernameError(errorMsg);
    }
  }
}
