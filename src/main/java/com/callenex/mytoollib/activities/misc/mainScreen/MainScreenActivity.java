/*
 * Main menu screen driven by a NotificationsPresenter through the NotificationsView interface.
 * initPresenter binds seven buttons to private handlers, and each handler makes one presenter
 * call. The optional button is hidden unless the AppChecks brand check passes. The presenter sends
 * state back through the view methods, which enable, badge or hide those buttons. It asks for
 * dialogs through showInfo and showNotifications, which post to the UI thread and build
 * IconDialogBuilder dialogs. Their buttons report back to the presenter with markSeen or
 * markAllSeen. Back does not close this screen but moves the whole task to the background.
 */
package com.callenex.mytoollib.activities.misc.mainScreen;

import app.res.ids.ColorIds;
import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;

import notifications.NotificationsPresenter;
import notifications.NotificationsView;

import app.ui.BaseActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationListEntry;

import app.ui3.IconDialogBuilder;

import app.env.AppChecks;

public class MainScreenActivity extends BaseActivity implements NotificationsView
{

    private NotificationsPresenter presenter;
    private CallenexButton notificationButton;
    private CallenexButton warningButton;
    private CallenexButton exclamationButton;
    private CallenexButton installButton;
    private CallenexButton thirdButton;
    private CallenexButton firstButton;
    private CallenexButton optionalButton;



    /**
     * Handler-to-presenter mapping: optional→openWirelessProjects, first→openBluetoothScan,
     * install→openNfcScan, notification→openMyProfile, warning→openApplicationInfo,
     * exclamation→openVirtualDeviceSelect, third→openConfigurationsMenu.
     */
    private void onOptionalClicked(View view)
    {
        presenter.openWirelessProjects();
    }



    private void onFirstClicked(View v)
    {
        presenter.openBluetoothScan();
    }


    private void onInstallClicked(View v)
    {
        presenter.openNfcScan();
    }


    private void onNotificationClicked(View v)
    {
        presenter.openMyProfile();
    }


    private void onWarningClicked(View v)
    {
        presenter.openApplicationInfo();
    }


    private void onExclamationClicked(View v)
    {
        presenter.openVirtualDeviceSelect();
    }


    private void onThirdClicked(View v)
    {
        presenter.openConfigurationsMenu();
    }



    /**
     * Static, with the (dialog, which) shape of DialogInterface.OnClickListener, so a lambda can
     * forward to it. The which argument is ignored.
     */
    private static void dismissDialog(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }


    private void showInfoDialog()
    {
        IconDialogBuilder builder = new IconDialogBuilder(MainScreenActivity.this);
        builder.setTitle(StringIds2.Y);
        builder.setMessage(StringIds2.X);
        builder.withInfoIcon();
        // DISMISS here only closes the dialog and makes no presenter call.
        builder.setPositiveButton("DISMISS", (dialog, which) -> dismissDialog(dialog, which));

        Dialog warningAlert = builder.create();
        warningAlert.show();

        // Tint the platform title divider
        int resourceId = warningAlert.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = warningAlert.findViewById(resourceId);
        titleDivider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }



    /**
     * Runs from the notification dialog's DISMISS button. It marks only this entry seen, then
     * cancels the dialog.
     */
    private void onNotificationConfirmed(NotificationListEntry notif, DialogInterface dialog, int which)
    {
        presenter.markSeen(notif);
        dialog.cancel();
    }


    /**
     * Runs from DISMISS ALL, which exists only when a further entry is pending. It marks every
     * entry seen in one presenter call.
     */
    private void onDismissAllConfirmed(DialogInterface dialog, int which)
    {
        presenter.markAllSeen();
        dialog.cancel();
    }



    /**
     * notif supplies the DISMISS action, and next only decides whether a second button appears.
     * With next null the dialog has one button. With a non-null next it also gets a neutral
     * DISMISS ALL button.
     */
    private void showNotificationDialog(Activity activity, String title, String text, NotificationListEntry notif, NotificationListEntry next)
    {
        IconDialogBuilder builder = new IconDialogBuilder(activity);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.withInfoIcon();
        builder.setPositiveButton("DISMISS", (dialog, which) -> onNotificationConfirmed(notif, dialog, which));

        if (next != null) {
            builder.setNeutralButton("DISMISS ALL", (dialog, which) -> onDismissAllConfirmed(dialog, which));
        }

        Dialog warningAlert = builder.create();
        warningAlert.show();

        // The tint runs after show(), when the dialog's views exist for findViewById.
        int resourceId = warningAlert.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = warningAlert.findViewById(resourceId);
        titleDivider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }




    @Override
    public void setInstallEnabled(boolean installEnabled)
    {
        installButton.setEnabled(installEnabled);
    }



    @Override
    public void setNotificationCount(int count)
    {
        notificationButton.setNotificationCount(count);
    }



    @Override
    public void showWarning(final boolean showExclamation)
    {
        // The warning badge is always switched on, and only the exclamation follows the argument.
        // So showWarning(false) still shows the warning without the exclamation.
        warningButton.setNotificationWarning(true);
        warningButton.setNotificationExclamation(showExclamation);
    }



    @Override
    public void setExclamationVisible(boolean visible)
    {
        exclamationButton.setNotificationExclamation(visible);
    }



    @Override
    public void setThirdVisible(boolean visible)
    {
        // GONE rather than INVISIBLE, so the layout also reclaims the button's space.
        thirdButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }



    @Override
    public void setWarningEnabled(boolean warningEnabled)
    {
        warningButton.setEnabled(warningEnabled);
    }



    @Override
    protected void initLayout()
    {
        presenter = new NotificationsPresenter();
        setPresenter(presenter);
    }


    @Override
    protected void initContentView()
    {
        setContentView(LayoutIds.H);
    }


    @Override
    public void onBackPressed()
    {
        // Moves the task to the background instead of finishing, so this activity stays alive. The
        // true argument makes this work even when the activity is not the root of its task.
        moveTaskToBack(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setBackEnabled(false);
    }


    @Override
    protected void initPresenter()
    {
        optionalButton = findViewById(ViewIds.R0);
        // Only under this brand check does the optional button get a listener. Otherwise it is set
        // to GONE and never wired.
        if (AppChecks.isCallenexBrand()) {
            optionalButton.setOnClickListener((view) -> onOptionalClicked(view));
        }
        else {
            optionalButton.setVisibility(View.GONE);
        }

        (firstButton = findViewById(ViewIds.x0)).setOnClickListener((view) -> onFirstClicked(view));
        (installButton = findViewById(ViewIds.K1)).setOnClickListener((view) -> onInstallClicked(view));
        (notificationButton = findViewById(ViewIds.N1)).setOnClickListener((view) -> onNotificationClicked(view));
        (warningButton = findViewById(ViewIds.M0)).setOnClickListener((view) -> onWarningClicked(view));
        (exclamationButton = findViewById(ViewIds.A)).setOnClickListener((view) -> onExclamationClicked(view));
        (thirdButton = findViewById(ViewIds.D1)).setOnClickListener((view) -> onThirdClicked(view));
    }



    @Override
    public void showInfo()
    {
        // showInfo may be called off the main thread, so the dialog is built through
        // runOnUiThread. On the UI thread, runOnUiThread runs the code immediately.
        runOnUiThread(() -> showInfoDialog());
    }



    @Override
    public void showNotifications(NotificationListEntry notif, NotificationListEntry next)
    {
        // Title and text are read on the calling thread before posting. The entries themselves are
        // still captured for the button actions.
        final Activity activity = this;
        final String title = notif.getTitle();
        final String text = notif.getText();

        runOnUiThread(() -> showNotificationDialog(activity, title, text, notif, next));
    }


}
