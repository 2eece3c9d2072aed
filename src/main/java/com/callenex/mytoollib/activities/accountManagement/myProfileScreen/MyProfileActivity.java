/*
 * Shows the signed-in user's details in four titled rows, with a list of notifications below them.
 * initLayout creates the presenter; initPresenter finds the views, sets the row titles and wires
 * both buttons and the list. A tapped notification goes to the presenter's openNotification, and
 * openNotificationDetails posts a discard confirmation whose confirm button calls
 * discardNotification. The show* callbacks fill the rows and refresh the notification list, which
 * is copied into a local list before it goes to the adapter.
 */
package com.callenex.mytoollib.activities.accountManagement.myProfileScreen;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import app.notifications.NotificationAdapter;
import app.notifications.NotificationClickListener;
import app.notifications.NotificationRow;
import app.notifications.NotificationsPresenter;
import app.notifications.NotificationsView;

import app.ui3.IconDialogBuilder;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.customui.CallenexSmallHeader;
import com.callenex.mytoollib.models.network.replies.objects.ListNotifications.NotificationListEntry;

import java.util.ArrayList;
import java.util.List;

public class MyProfileActivity extends BaseActivity implements NotificationsView, NotificationClickListener {
    /**
     * Local copy that applyNotifications clears and refills; the adapter is always given this same
     * list.
     */
    List notifications = new ArrayList();
    protected NotificationAdapter notificationsAdapter;
    private RecyclerView notificationsList;
    private NotificationsPresenter presenter;
    private CallenexDetailRow nameRow;
    private CallenexDetailRow emailRow;
    private CallenexDetailRow phoneRow;
    private CallenexDetailRow addressRow;
    private CallenexSmallHeader notificationsHeader;
    private CallenexButton editButton;
    private CallenexButton saveButton;

    /**
     * Handler for editButton. It only forwards to the presenter's navigateBack and ignores the
     * view.
     */
    private void onEditClick(View view) {
        presenter.navigateBack();
    }//go back button

    /**
     * Handler for saveButton. It forwards to the presenter's logOut.
     */
    private void onSaveClick(View view) {
        presenter.logOut();
    }

    /**
     * Static so that it can be passed as a method reference; here it serves the neutral button.
     */
    private static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();

    }

    /**
     * Has the presenter discard the notification the lambda captured, then closes the dialog.
     */
    private void confirmNotificationDelete(NotificationListEntry notification, DialogInterface dialogInterface, int i) {
        presenter.discardNotification(notification);
        dialogInterface.cancel();

    }

    /**
     * NotificationAdapter calls this because the activity is passed to it as the listener in
     * initPresenter; the row is passed straight to the presenter.
     */
    @Override
    public void onNotificationSelected(NotificationRow item) {
        presenter.openNotification(item);
    }

    /**
     * Posts the discard dialog through runOnUiThread, so this callback may be made from a
     * background thread.
     */
    @Override
    public void openNotificationDetails(NotificationListEntry notification) {
        MyProfileActivity activity = this;
        Runnable proc = new Runnable() {
            @Override
            public void run() {
                showDeleteDialog(activity, notification);
            }
        };

        runOnUiThread(proc);

    }
    /**
     * Uses fixed English strings and puts Cancel on the neutral button rather than the negative
     * one. The title divider is recoloured after show(), once the dialog's views exist.
     */
    private void showDeleteDialog(Activity activity, NotificationListEntry notification) {
        IconDialogBuilder builder = new IconDialogBuilder(activity);
        builder.setTitle("Discard Confirmation");
        builder.setMessage("Remove this notification completely from the list?");
        builder.withDefaultIcon();
        builder.setPositiveButton("Confirm", (dialogInterface, i) -> confirmNotificationDelete(notification, dialogInterface, i));
        builder.setNeutralButton("Cancel", MyProfileActivity::cancelDialog);

        Dialog dialog = builder.create();
        dialog.show();
        int divierId = dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(divierId);
        divider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }
    /**
     * Clears and refills the list in place. A null argument counts as empty, so the adapter gets
     * an empty list rather than null.
     */
    private void applyNotifications(List notifications) {
        this.notifications.clear();
        if (notifications != null) {
            this.notifications.addAll(notifications);
        }

        notificationsAdapter.setItems(this.notifications);
    }

    /**
     * Titles must stay paired with the show* setters: email goes to nameRow, user name to
     * emailRow, company to phoneRow and phone to addressRow. The header starts hidden until
     * notifications arrive.
     */
    private void initRowTitles() {
        nameRow.setTitle(getResources().getString(StringIds2.B8));
        emailRow.setTitle(getResources().getString(StringIds2.M8));
        phoneRow.setTitle(getResources().getString(StringIds2.Y7));
        addressRow.setTitle(getResources().getString(StringIds2.q9));
        notificationsHeader.setVisibility(View.GONE);
    }
    /**
     * The header is shown only when at least one notification exists, and it is set at once. The
     * list update is posted to the RecyclerView's queue, so it runs later on the UI thread. For
     * example, an empty list hides the header and then gives the adapter an empty list.
     */
    @Override
    public void showNotifications(List notifications) {
        if (notifications != null && notifications.size() > 0) {
            notificationsHeader.setVisibility(View.VISIBLE);
        } else {
            notificationsHeader.setVisibility(View.GONE);
        }

        notificationsList.post(new Runnable() {
            @Override
            public void run() {
                applyNotifications(notifications);
            }
        });
    }
    @Override
    public void showUserName(String user) {
        emailRow.setValue(user);
    }
    @Override
    public void showUserCompany(String userCompany) {
        phoneRow.setValue(userCompany);
    }
    @Override
    public void showUserPhone(String userPhone) {
        addressRow.setValue(userPhone);
    }
    @Override
    public void showEmail(String email) {
        nameRow.setValue(email);
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
    /**
     * Uses a plain vertical list with nested scrolling off, so it does not scroll on its own
     * inside a scrolling parent. The detail rows must be found before initRowTitles runs, because
     * that method writes to them.
     */
    @Override
    protected void initPresenter() {
        notificationsList = (RecyclerView) findViewById(ViewIds.f7);
        notificationsList.setLayoutManager(new LinearLayoutManager(this));
        ViewCompat.setNestedScrollingEnabled(notificationsList, false);
        notificationsList.setItemAnimator(new DefaultItemAnimator());

        // The activity is the adapter's click listener, which is how taps reach
        // onNotificationSelected.
        notificationsAdapter = new NotificationAdapter(this);
        notificationsList.setAdapter(notificationsAdapter);

        nameRow = (CallenexDetailRow) findViewById(ViewIds.T3);
        emailRow = (CallenexDetailRow) findViewById(ViewIds.V3);
        phoneRow = (CallenexDetailRow) findViewById(ViewIds.P3);
        addressRow = (CallenexDetailRow) findViewById(ViewIds.c4);
        notificationsHeader = (CallenexSmallHeader) findViewById(ViewIds.C5);

        initRowTitles();
        // Captured so that the anonymous button listeners can call the private handlers.
        MyProfileActivity activity = this;

        editButton = (CallenexButton) findViewById(ViewIds.L);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onEditClick(view);
            }
        });
        saveButton = (CallenexButton) findViewById(ViewIds.J0);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onSaveClick(view);
            }
        });
    }

    @Override
    protected void initLayout() {
        // The presenter is kept in the field that the button handlers and dialog callbacks use,
        // and is also registered with the base activity.
        NotificationsPresenter notificationsPresenter = new NotificationsPresenter();
        this.presenter = notificationsPresenter;
        setPresenter(notificationsPresenter);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.N);
    }//show user profile screen

}
