/*
 * Hosts the automatic slave ID screens by swapping fragments in one container and showing
 * confirmation dialogs, while the presenter decides what to show. Fragment listener callbacks and
 * the back key are forwarded to the presenter, which calls back into the public show methods here.
 * Dialog texts are resolved first and the dialogs are then built on the UI thread; each positive
 * button calls one presenter action and then cancels the dialog. showNfcWriteFragment keeps its
 * progress fragment so that onWriteSuccess can hide the progress later.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.automaticSlaveId;

import app.res.ids.StringIds;

import app.ui.BaseActivity;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.logic.App;

import app.fragments2.ActionButtonFragment;
import app.fragments2.ActionsFragment;
import app.fragments2.DetailsFragment;
import app.fragments2.DevicesFragment;
import app.fragments2.ProgressFragment;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import app.strings.AppUtils;

import app.ui3.IconDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class MlbAutomaticSlaveIdActivity
  extends BaseActivity
  implements DevicesFragment.DevicesListener, ProgressFragment.ProgressListener, ActionButtonFragment.ActionListener, DetailsFragment.DetailsListener, ActionsFragment.ActionsListener
{
  /**
   * Created in initLayout and registered with setPresenter; the listener callbacks below
   * dereference it.
   */
  private AutomaticSlaveIdPresenter presenter;
  /**
   * Container that every show method replaces into; set in initPresenter.
   */
  private int containerId;
  private FragmentManager fragmentManager = null;
  /**
   * Progress fragment of the latest NFC write screen, or null if none was shown; read by
   * onWriteSuccess.
   */
  private ProgressFragment pendingFragment;
  
  public MlbAutomaticSlaveIdActivity() {}
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  protected void initPresenter()
  {
    this.containerId = ViewIds.fragment_container;
  }
  

  @Override
  protected void initLayout()
  {
    this.presenter = new AutomaticSlaveIdPresenter();
    setPresenter(this.presenter);

  }
  

  /**
   * Disabling is started from onFirstActionClicked instead; this callback does nothing.
   */
  @Override
  public void onDisableAutoAddressingClicked() {}
  

  @Override
  public void onEnableAutoAddressingClicked()
  {
    this.presenter.showEnablePromptScreen();
  }
  

  @Override
  public void onRescanClicked()
  {
    this.presenter.onDeviceListRequested();
  }
  

  /**
   * Back goes to the presenter instead of finishing the activity, so the presenter can step
   * between screens.
   */
  @Override
  public void onBackPressed()
  {
    this.presenter.onBackRequested();
  }
  
  @Override
  public void onBackRequested()
  {
    this.presenter.onBackRequested();
  }
  

  @Override
  protected void initContentView()
  {
    setContentView(LayoutIds.mlb_automatic_slave_id);
  }
  

  /**
   * The cancel button ends the activity through the presenter.
   */
  @Override
  public void onActionClicked()
  {
    this.presenter.onCancelPressed();
  }
  
  /**
   * Opens the dialog built by showDisablePrompt, whose positive button enables addressing while
   * keeping the device list.
   */
  @Override
  public void onFirstActionClicked()
  {
    this.presenter.onDisablePromptRequested();
  }
  
  /**
   * Opens the reset dialog, whose positive button clears the list and resets the next ID before
   * enabling.
   */
  @Override
  public void onSecondActionClicked()
  {
    this.presenter.showResetPrompt();
  }
  


  /**
   * The arguments are set after commit; this relies on commit only scheduling the transaction, so
   * the fragment receives them before it is attached.
   */
  public void showAutoAddressingFragment(boolean autoAddressingEnabled, int numDevicesDetected, int nextSlaveId)
  {
    this.fragmentManager = getFragmentManager();
    FragmentTransaction transaction = this.fragmentManager.beginTransaction();
    Fragment frag = new DetailsFragment();
    transaction.replace(this.containerId, frag);
    transaction.commit();
    Bundle args = new Bundle();
    // The keys are plain strings, so any reader must use exactly this spelling.
    args.putBoolean("BUNDLE_EXTRA_BOOL_AUTO_ADDRESSING_ENABLED", autoAddressingEnabled);
    args.putInt("BUNDLE_EXTRA_INT_NUM_DEVICES_DETECTED", numDevicesDetected);
    args.putInt("BUNDLE_EXTRA_INT_NEXT_SLAVE_ID", nextSlaveId);
    frag.setArguments(args);
  }
  
  public void showDeviceList(List devicesList)
  {
    this.fragmentManager = getFragmentManager();
    FragmentTransaction transaction = this.fragmentManager.beginTransaction();
    Fragment frag = new DevicesFragment();
    transaction.replace(this.containerId, frag);
    transaction.commit();
    Bundle args = new Bundle();
    // The cast throws ClassCastException unless the list passed in is an ArrayList.
    args.putParcelableArrayList("BUNDLE_EXTRA_DEVICES_LIST", (ArrayList)devicesList);
    frag.setArguments(args);
  }
  
  public void showStatusFragment()
  {
    this.fragmentManager = getFragmentManager();
    FragmentTransaction transaction = this.fragmentManager.beginTransaction();
    ActionButtonFragment frag = new ActionButtonFragment();
    transaction.replace(this.containerId, frag);
    transaction.commit();
    // Back is disabled on this screen, matching the presenter, which ignores back on the info
    // screen.
    setBackEnabled(false);
  }
  


  public void showProgressFragment()
  {
    this.fragmentManager = getFragmentManager();
    FragmentTransaction transaction = this.fragmentManager.beginTransaction();
    ActionsFragment frag = new ActionsFragment();
    transaction.replace(this.containerId, frag);
    transaction.commit();
  }
  
  public void showNfcWriteFragment()
  {
    this.fragmentManager = getFragmentManager();
    FragmentTransaction transaction = this.fragmentManager.beginTransaction();
    // Kept so that onWriteSuccess can hide its progress.
    this.pendingFragment = new ProgressFragment();
    transaction.replace(this.containerId, this.pendingFragment);
    transaction.commit();
  }
  
  public void showEnablePrompt()
  {
    final String title = AppUtils.getResString(StringIds.auto_addressing_enabled_title);
    final String positiveButton = AppUtils.getResString(StringIds.disable);
    final String negativeButton = AppUtils.getResString(StringIds.cancel);
    final String message = AppUtils.getResString(StringIds.auto_addressing_enabled_message);
    // The strings are resolved on the calling thread; only building and showing the dialog is
    // posted to the UI thread.
    runOnUiThread(() -> {
      showEnableDialog(title, message, positiveButton, negativeButton);
    });
  }
  


  public void showWriteError()
  {
    showMessage(AppUtils.getResString(StringIds.error_title), AppUtils.getResString(StringIds.auto_addressing_update_failed));
  }
  

  public void showWriteFailure()
  {
    showMessage(AppUtils.getResString(StringIds.error_title), AppUtils.getResString(StringIds.nfc_write_failed));
  }
  

  /**
   * The positive button disables addressing; the negative one closes the activity through
   * onNfcWriteComplete instead of just dismissing.
   */
  private void showEnableDialog(String title, String message, String positiveButton, String negativeButton)
  {
    IconDialogBuilder builder = new IconDialogBuilder(this);
    builder.setTitle(title);
    builder.setMessage(message);
    
    builder.setPositiveButton(positiveButton, this::onDisableConfirmClick);
    builder.setNegativeButton(negativeButton, this::onCancelEnableClick);
    Dialog dialog = builder.create();
    dialog.show();
    
    // Looks up the platform title divider by resource name and tints it; this is done after show()
    // so the dialog's views exist.
    int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
    View divider = dialog.findViewById(dividerId);
    divider.setBackgroundColor(getResources().getColor(ColorIds.material_blue_grey_950));
  }
  

  public void showDisablePrompt()
  {
    final String title = AppUtils.getResString(StringIds.enable_auto_addressing_title);
    final String positiveButton = AppUtils.getResString(StringIds.enable);
    final String negativeButton = AppUtils.getResString(StringIds.cancel);
    final String message = AppUtils.getResString(StringIds.enable_auto_addressing_message);
    runOnUiThread(() -> {
      showDisableDialog(title, message, positiveButton, negativeButton);
    });
  }
  

  /**
   * The positive button enables addressing without clearing the device list; the negative one only
   * dismisses.
   */
  private void showDisableDialog(String title, String message, String positiveButton, String negativeButton)
  {
    IconDialogBuilder builder = new IconDialogBuilder(this);
    builder.setTitle(title);
    builder.setMessage(message);
    
    builder.setPositiveButton(positiveButton, this::onEnableConfirmClick);
    builder.setNegativeButton(negativeButton, MlbAutomaticSlaveIdActivity::dismissDialog);
    Dialog dialog = builder.create();
    dialog.show();
    

    int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
    View divider = dialog.findViewById(dividerId);
    divider.setBackgroundColor(getResources().getColor(ColorIds.material_blue_grey_950));
  }
  


  public void showResetPrompt()
  {
    final String title = AppUtils.getResString(StringIds.reset_auto_addressing_title);
    final String positiveButton = AppUtils.getResString(StringIds.reset_and_enable);
    final String negativeButton = AppUtils.getResString(StringIds.cancel);
    final String message = AppUtils.getResString(StringIds.reset_auto_addressing_message);
    runOnUiThread(() -> {
      showResetDialog(title, message, positiveButton, negativeButton);
    });
  }
  

  /**
   * Same layout as the other dialogs plus the default icon; the positive button resets and
   * enables, the negative one only dismisses.
   */
  private void showResetDialog(String title, String message, String positiveButton, String negativeButton)
  {
    IconDialogBuilder builder = new IconDialogBuilder(this);
    builder.setTitle(title);
    builder.setMessage(message);
    builder.withDefaultIcon();
    
    builder.setPositiveButton(positiveButton, this::onResetConfirmClick);
    builder.setNegativeButton(negativeButton, MlbAutomaticSlaveIdActivity::dismissWithoutAction);
    Dialog dialog = builder.create();
    dialog.show();
    



    int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
    View divider = dialog.findViewById(dividerId);
    divider.setBackgroundColor(getResources().getColor(ColorIds.material_blue_grey_950));
  }
  

  private static void dismissWithoutAction(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
  

  /**
   * The presenter action runs before the dialog is cancelled; the other click handlers keep the
   * same order.
   */
  private void onEnableConfirmClick(DialogInterface dialog, int which)
  {
    this.presenter.onEnableConfirmedKeepList();
    dialog.cancel();
  }
  

  private static void dismissDialog(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
  

  private void onDisableConfirmClick(DialogInterface dialog, int which)
  {
    this.presenter.onDisableConfirmed();
    dialog.cancel();
  }
  

  private void onCancelEnableClick(DialogInterface dialog, int which)
  {
    this.presenter.onNfcWriteComplete();
    dialog.cancel();
  }
  

  private void onResetConfirmClick(DialogInterface dialog, int which)
  {
    this.presenter.onEnableConfirmed();
    dialog.cancel();
  }
  

  /**
   * The saved message is shown even if no write screen was opened; hiding the progress is posted
   * to the UI thread and skipped when pendingFragment is null.
   */
  public void onWriteSuccess()
  {
    App.getInstance().showMessage(AppUtils.getResString(StringIds.settings_saved));
    if (this.pendingFragment == null) {
      return;
    }
    runOnUiThread(this::runPendingFragment);
  }
  

  private void runPendingFragment()
  {
    this.pendingFragment.hideProgress();
  }
}
