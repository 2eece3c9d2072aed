/*
 * Operations the login presenter calls on its screen: filling fields, toggling the code field and
 * network warning, controlling loading and input, and showing general, field-specific and
 * confirm-dialog messages.
 */
package app.login;

import android.content.DialogInterface;

import app.mvp.BaseView;

public interface LoginView extends BaseView {

  void setPassword(String s);
  void setNetworkWarningVisible(boolean visible);
  void setCodeVisible(boolean visible);
  void hideLoading();
  void showLoading();
  void showError(String errorMessage);
  void showUsernameError(String errorMessage);
  void showPasswordError(String errorMessage);
  void setCode(String code);
  void setUsername(String username);
  void setInputEnabled(boolean inputEnabled);
  void showConfirmDialog(String message, DialogInterface.OnClickListener onClickListener);
}
