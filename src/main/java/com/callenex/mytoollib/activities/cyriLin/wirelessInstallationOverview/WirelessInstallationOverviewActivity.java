/*
 * Shows the overview of a wireless installation project: three summary rows, a content area that
 * swaps between prebuilt views for an empty state, a not-loaded state and a loaded state with four
 * device categories, and a footer with an elapsed-time label. Five dialogs close on their button,
 * and some then call presenter actions or finish the screen. isLoaded and lastUpdated are shared
 * between the state methods and a main-thread timer that rewrites the label every second; the
 * timer starts at the end of initPresenter and stops in onDestroy. showLoaded and the dialog
 * methods hand their view work to runOnUiThread, while the other public methods change views
 * directly.
 */
package com.callenex.mytoollib.activities.cyriLin.wirelessInstallationOverview;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.PluralIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui.BaseActivity;
import app.ui3.IconDialogBuilder;
import app.wireless.overview.WirelessOverviewPresenter;
import app.cyrilin.ProjectItem;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.customui.wirelessOverview.WirelessOverviewDataCategory;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import java.util.Date;
import java.util.List;

public class WirelessInstallationOverviewActivity extends BaseActivity {

    private CallenexButton closeButton, firstActionButton,
            secondActionButton, thirdActionButton, fourthActionButton;

    private CallenexDetailRow summaryRowOne, summaryRowTwo, summaryRowThree;

    private RelativeLayout contentContainer;

    private RelativeLayout footerLayout;
    private TextView elapsedText;

    /**
     * Inflated once in initPresenter and swapped in and out of contentContainer. loadedView holds
     * the four category views, and extraView is appended below it when there are no active
     * devices.
     */
    private View offlineView, onlineView, loadedView, extraView;

    /**
     * Found inside loadedView, so they keep their icons across swaps and are refilled by every
     * showLoadedData call.
     */
    WirelessOverviewDataCategory primaryCategory, secondaryCategory,
            tertiaryCategory, quaternaryCategory;


    private WirelessOverviewPresenter overviewPresenter;
    @Override
    protected void initLayout() {
        setPresenter(overviewPresenter = new WirelessOverviewPresenter());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Positive button of the project dialog: closes it, then asks the presenter to delete the
     * project.
     */
    private void onFirstDialogConfirmed(final DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.overviewPresenter.deleteProject();
    }

    private static void dismissDialog(final DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * Only the positive button reaches the presenter; the negative one just closes the dialog.
     */
    private void showConfirmDialog(Activity activity, String title, String message,
                                   String negativeTitle, String positiveTitle) {

        IconDialogBuilder dialogBuilder = new IconDialogBuilder(activity);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);

        dialogBuilder.setPositiveButton(positiveTitle, (dialogInterface, i) -> onFirstDialogConfirmed(dialogInterface, i));
        dialogBuilder.setNegativeButton(negativeTitle, (dialogInterface, i) -> dismissDialog(dialogInterface, i));

        Dialog dialog = dialogBuilder.create();
        dialog.show();

        // The title divider is looked up and tinted after show(), once the dialog's layout is in
        // place. Each of the other dialog builders in this class repeats this step.
        View divider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        divider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }



    /**
     * True while the loaded layout is in contentContainer. showLoadedData sets it, showNotLoaded
     * and showEmptyState clear it, and updateElapsedText reads it to decide whether to write the
     * label.
     */
    private boolean isLoaded = false;


    /**
     * activeDevices receives the total count from showLoaded, while primaryDevices receives
     * showLoaded's first list.
     */
    private void showLoadedData(int activeDevices, List primaryDevices,
                                List inactiveDevices, List installationDevices, List emptyDevices) {
        // The container is rebuilt only on the first call after a reset, so later calls just
        // refill the categories. extraView follows the count at that first call: a first call with
        // 0 adds it, and a later call with 5 does not remove it.
        if (!this.isLoaded) {
            contentContainer.removeAllViews();
            contentContainer.addView(loadedView);

            if (activeDevices == 0) {
                contentContainer.addView(extraView);
            }

            this.isLoaded = true;
        }
        primaryCategory.setDataSet(primaryDevices);
        secondaryCategory.setDataSet(inactiveDevices);
        tertiaryCategory.setDataSet(installationDevices);
        quaternaryCategory.setDataSet(emptyDevices);

        // Formatted from the primary list's size and the total, e.g. a list of 3 with a total of 7
        // passes 3 and 7.
        primaryCategory.setSubtitle(AppUtils.getFormattedString(StringIds2.g9,primaryDevices.size(),activeDevices));

        // Each of these three subtitles uses its own plural resource, with the list's size passed
        // for both arguments.
        secondaryCategory.setSubtitle(AppUtils.getQuantityFormatted(PluralIds.n,inactiveDevices.size(),inactiveDevices.size()));

        tertiaryCategory.setSubtitle(AppUtils.getQuantityFormatted(PluralIds.m,installationDevices.size(),installationDevices.size()));

        quaternaryCategory.setSubtitle(AppUtils.getQuantityFormatted(PluralIds.l,emptyDevices.size(),emptyDevices.size()));

        // The loaded state shows the footer together with the elapsed label, which the timer then
        // keeps current.
        this.footerLayout.setVisibility(RelativeLayout.VISIBLE);
        this.elapsedText.setVisibility(TextView.VISIBLE);
    }


    /**
     * Used by the error dialog: closing it also finishes the activity.
     */
    private static void dismissAndFinish(Activity activity, final DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        activity.finish();
    }

    private void showInfoDialog(Activity activity, String title, String message, String buttonTitle) {
        IconDialogBuilder dialogBuilder = new IconDialogBuilder(activity);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.withDefaultIcon();

        dialogBuilder.setNeutralButton(buttonTitle, (dialogInterface, i) -> dismissAndFinish(activity, dialogInterface, i));

        Dialog dialog = dialogBuilder.create();
        dialog.show();

        View divider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        divider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }



    /**
     * Positive button of the secondary dialog: closes it, then asks the presenter to navigate to
     * the summary.
     */
    private void onSecondaryConfirmed(final DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.overviewPresenter.navigateToSummary();
    }

    private static void dismissSecondary(final DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * The parameter order differs from showConfirmDialog: the negative and positive titles come
     * before the message, and showSecondaryDialog passes them in this order.
     */
    private void showSecondaryConfirmDialog(Activity activity, String title, String negativeTitle,
                                   String positiveTitle, String message) {

        IconDialogBuilder dialogBuilder = new IconDialogBuilder(activity);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);

        dialogBuilder.setPositiveButton(positiveTitle, (dialogInterface, i) -> onSecondaryConfirmed(dialogInterface, i));
        dialogBuilder.setNegativeButton(negativeTitle, (dialogInterface, i) -> dismissSecondary(dialogInterface, i));

        Dialog dialog = dialogBuilder.create();
        dialog.show();

        View divider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        divider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }


    private static void dismissNeutral(final DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * Information only: the single button closes the dialog and nothing else happens.
     */
    private void showNoticeDialog(Activity activity, String title, String message, String buttonTitle) {
        IconDialogBuilder dialogBuilder = new IconDialogBuilder(activity);
        dialogBuilder.setTitle(title);
        dialogBuilder.withDefaultIcon();
        dialogBuilder.setMessage(message);

        dialogBuilder.setNeutralButton(buttonTitle, (dialogInterface, i) -> dismissNeutral(dialogInterface, i));

        Dialog dialog = dialogBuilder.create();
        dialog.show();

        View divider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        divider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }



    /**
     * Like showNoticeDialog but with the alert icon, and its button leads on to transmitter setup
     * through onActionConfirmed.
     */
    private void showActionDialog(Activity activity, String title, String message, String buttonTitle) {
        IconDialogBuilder dialogBuilder = new IconDialogBuilder(activity);
        dialogBuilder.setTitle(title);
        dialogBuilder.withAlertIcon();
        dialogBuilder.setMessage(message);

        dialogBuilder.setNeutralButton(buttonTitle, (dialogInterface, i) -> onActionConfirmed(dialogInterface, i));

        Dialog dialog = dialogBuilder.create();
        dialog.show();

        View divider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        divider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }



    private void onActionConfirmed(final DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.overviewPresenter.navigateToTransmitterSetup();
    }



    /**
     * Bound to the main looper, so the refresh task runs on the UI thread and may touch
     * elapsedText.
     */
    private Handler refreshHandler;

    private Runnable refreshTask;


    // Updates the elapsed-time label once per second until stopped.
    private void startRefreshTimer() {

        // The task reposts itself after each run, giving a 1000 ms cycle until stopRefreshTimer
        // removes it. The first run is also delayed by one second.
        this.refreshTask = new Runnable() {

            @Override
            public void run() {
                updateElapsedText();
                refreshHandler.postDelayed(refreshTask, 1000);
            }
        };

        this.refreshHandler = new Handler(Looper.getMainLooper());

        this.refreshHandler.postDelayed(this.refreshTask, 1000);
    }

    /**
     * Removes every callback and message posted to refreshHandler, which ends the self-reposting
     * loop. It is called from onDestroy, so no update runs after the screen is destroyed.
     */
    private void stopRefreshTimer() {
        this.refreshHandler.removeCallbacksAndMessages(null);
        this.refreshTask = null;
    }


    /**
     * Set by showLoaded. It stays null until the first load, which keeps the elapsed label from
     * being written.
     */
    private Date lastUpdated = null;


    private void updateElapsedText() {
        if (!this.isLoaded) {
            return;
        }
        if (this.lastUpdated == null) {
            return;
        }

        Date date = new Date();
        long elapsedTime = date.getTime() - this.lastUpdated.getTime();
        // Converts milliseconds to whole seconds by integer division, dropping the fraction, e.g.
        // 65,900 ms becomes 65.
        elapsedTime = elapsedTime/1000;

        String formattedTime = AppUtils.formatDuration(elapsedTime);
        this.elapsedText.setText(AppUtils.getFormattedString(StringIds2.U8,formattedTime));
    }


    /**
     * Only true switches to the empty state; false leaves the current content as it is.
     */
    public void onDataStateChanged(boolean isEmpty) {
        if (isEmpty) {
            showEmptyState();
        }
    }

    /**
     * Like showNotLoaded and showEmptyState, this writes views directly, so it has to be called on
     * the main thread.
     */
    public void showSummary(ProjectItem projectItem) {
        this.summaryRowOne.setValue(projectItem.getName());
        this.summaryRowTwo.setValue(projectItem.getNetworkIdString());
        this.summaryRowThree.setValue(projectItem.getGatewayMac().asString());
    }

    /**
     * Clearing isLoaded makes the next showLoadedData rebuild the loaded layout and stops the
     * timer from writing the label. The footer stays visible with the label hidden.
     */
    public void showNotLoaded() {
        contentContainer.removeAllViews();
        contentContainer.addView(this.onlineView);
        this.isLoaded = false;

        this.footerLayout.setVisibility(RelativeLayout.VISIBLE);
        this.elapsedText.setVisibility(RelativeLayout.GONE);
    }

    public void showLoaded(final List activeDevices, final List
            inactiveDevices, final List installationDevices,
                           final List emptyDevices, final int totalDevices,
                           Date date) {
        // lastUpdated is set at once on the calling thread, while the view work is posted to the
        // UI thread. The total count is passed first, as showLoadedData's activeDevices.
        this.lastUpdated = date;

        runOnUiThread(() -> showLoadedData(totalDevices, activeDevices,
                inactiveDevices, installationDevices, emptyDevices));
    }

    /**
     * Strings are resolved on the calling thread, and the message includes the project's name. The
     * dialog itself is built on the UI thread.
     */
    public void promptProjectAction(WirelessInstallationProject projectItem) {

        String title = AppUtils.getResString(StringIds2.o);
        String negativeTitle = AppUtils.getResString(StringIds2.a1);
        String positiveTitle = AppUtils.getResString(StringIds2.R0);
        String message = AppUtils.getFormattedString(StringIds2.qa, projectItem.getName());


        final Activity activity = this;
        runOnUiThread(() -> showConfirmDialog(activity, title, message,
                negativeTitle, positiveTitle));
    }

    /**
     * Differs from showNotLoaded by hiding the whole footer, not just the elapsed label.
     */
    public void showEmptyState() {
        contentContainer.removeAllViews();
        contentContainer.addView(this.offlineView);
        this.isLoaded = false;

        this.footerLayout.setVisibility(RelativeLayout.GONE);
        this.elapsedText.setVisibility(RelativeLayout.GONE);
    }


    /**
     * Its only button also finishes the activity, through dismissAndFinish.
     */
    public void showErrorDialog() {
        String title = AppUtils.getResString(StringIds2.S5);
        String neutralTitle = AppUtils.getResString(StringIds2.b1);
        String message = AppUtils.getResString(StringIds2.Ea);

        final Activity activity = this;
        runOnUiThread(() -> showInfoDialog(activity, title, message, neutralTitle));
    }

    public void showSecondaryDialog() {
        String title = AppUtils.getResString(StringIds2.H);
        String negativeTitle = AppUtils.getResString(StringIds2.a1);
        String positiveTitle = AppUtils.getResString(StringIds2.n1);
        String message = AppUtils.getResString(StringIds2.Qa);

        final Activity activity = this;
        runOnUiThread(() -> showSecondaryConfirmDialog(activity, title, negativeTitle,
                positiveTitle, message));
    }

    /**
     * Uses the same title and button texts as showErrorDialog, but its button only closes the
     * dialog.
     */
    public void showNoticeAlert() {
        String title = AppUtils.getResString(StringIds2.S5);
        String buttonTitle = AppUtils.getResString(StringIds2.b1);
        String message = AppUtils.getResString(StringIds2.Ra);

        final Activity activity = this;
        runOnUiThread(() -> showNoticeDialog(activity, title, message, buttonTitle));
    }

    public void showActionAlert() {
        String title = AppUtils.getResString(StringIds2.M);
        String buttonTitle = AppUtils.getResString(StringIds2.b1);
        String message = AppUtils.getResString(StringIds2.Sa);

        final Activity activity = this;
        runOnUiThread(() -> showActionDialog(activity, title, message, buttonTitle));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.stopRefreshTimer();
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.m0);
    }

    @Override
    protected void initPresenter() {
        // Relies on the layout from initContentView already being set, since findViewById returns
        // null before that. Each button is wired to one presenter action.
        closeButton = (CallenexButton) this.findViewById(ViewIds.B);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WirelessInstallationOverviewActivity.this.finish();
            }
        });

        this.firstActionButton = findViewById(ViewIds.y1);
        this.firstActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {                    
                WirelessInstallationOverviewActivity.this.overviewPresenter.navigateToSettings();
            }
        });


        this.secondActionButton = findViewById(ViewIds.w0);
        this.secondActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {                    
                WirelessInstallationOverviewActivity.this.overviewPresenter.continueIfOnline();
            }
        });


        this.thirdActionButton = findViewById(ViewIds.m1);
        this.thirdActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {                    
                WirelessInstallationOverviewActivity.this.overviewPresenter.navigateBack();
            }
        });


        this.fourthActionButton = findViewById(ViewIds.i0);
        this.fourthActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {                    
                WirelessInstallationOverviewActivity.this.overviewPresenter.showProject();
            }
        });


        this.summaryRowOne = findViewById(ViewIds.s6);
        this.summaryRowTwo = findViewById(ViewIds.o6);
        this.summaryRowThree = findViewById(ViewIds.k9);
        this.contentContainer = findViewById(ViewIds.r9);
        this.footerLayout = findViewById(ViewIds.e8);
        // The footer and elapsed label start hidden until a data state is shown.
        this.footerLayout.setVisibility(RelativeLayout.GONE);
        this.elapsedText = findViewById(ViewIds.w5);
        this.elapsedText.setVisibility(TextView.GONE);

        // Inflated with contentContainer as parent but not attached, so they get its layout
        // parameters and can be added and removed later.
        this.offlineView = getLayoutInflater().inflate(LayoutIds.E3, contentContainer,false);
        this.onlineView = getLayoutInflater().inflate(LayoutIds.F3, contentContainer,false);
        this.loadedView = getLayoutInflater().inflate(LayoutIds.D3, contentContainer,false);
        this.extraView = getLayoutInflater().inflate(LayoutIds.N3, contentContainer,false);

        // Looked up in loadedView rather than the activity because that view is not in the window
        // yet. The icons are set once here and kept for the life of the screen.
        primaryCategory = this.loadedView.findViewById(ViewIds.p9);
        secondaryCategory = this.loadedView.findViewById(ViewIds.q9);
        tertiaryCategory = this.loadedView.findViewById(ViewIds.o9);
        quaternaryCategory = this.loadedView.findViewById(ViewIds.n9);

        primaryCategory.setActiveIcon();
        secondaryCategory.setAlertIcon();
        tertiaryCategory.setCollapsedIcon();
        quaternaryCategory.setNormalIcon();

        // Started last, after elapsedText is bound, because each tick may write to it.
        this.startRefreshTimer();
    }

}
