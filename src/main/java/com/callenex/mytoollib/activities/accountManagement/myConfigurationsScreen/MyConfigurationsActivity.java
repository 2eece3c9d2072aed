/*
 * Shows the user's configurations in a RecyclerView whose item adapter is wrapped in a
 * StateAdapter, so the list area shows a loading, empty, error or normal view. initContentView
 * sets the layout, initLayout creates the presenter, and initPresenter finds views in that layout
 * and builds the list in the LOADING state. showConfigurations and showErrorState switch the list
 * state, and row taps and the delete dialog's confirm button go back to the presenter. showLoading
 * and hideLoading cover the container with a full-size label overlay and remove it again.
 */
package com.callenex.mytoollib.activities.accountManagement.myConfigurationsScreen;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import app.configs.ConfigSection;
import app.configs.ConfigurationsPresenter;
import app.configs.EntryListener;

import app.mvp.BaseView;

import app.strings.AppUtils;

import app.ui3.BoldLabelView;
import app.ui3.IconDialogBuilder;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.models.network.replies.objects.ListConfigurations.ListConfigurationsConfigEntry;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;

import ui.recycler.StateAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyConfigurationsActivity extends BaseActivity implements BaseView {
    /**
     * Shared with configAdapter. showConfigurations clears and refills this list in place, so the
     * reference given to ConfigSection in initPresenter stays the one that is updated.
     */
    protected List configurations = new ArrayList();
    private BoldLabelView loadingView;
    private RelativeLayout containerLayout;
    private RecyclerView recyclerView;
    private StateAdapter statusAdapter;
    private ConfigSection configAdapter;
    private ConfigurationsPresenter presenter;

    /**
     * Sends a tap on a configuration row to the presenter as an edit request. It reads presenter
     * when the tap happens, so initLayout must already have set it.
     */
    private class ConfigClickListener implements EntryListener{
        @Override
        public void onEntry(ListConfigurationsConfigEntry config) {
            presenter.onEditRequested(config);
        }
    }
    /**
     * Static so that it can be passed as a method reference for the negative button. The button
     * index is ignored.
     */
    private static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();

    }

    /**
     * Asks the presenter to delete the entry that the positive-button lambda captured, then closes
     * the dialog.
     */
    private void confirmDelete(ListConfigurationsConfigEntry configuration, DialogInterface dialogInterface, int i) {
        presenter.onDeleteRequested(configuration);
        dialogInterface.cancel();

    }
    /**
     * Builds and shows the two-button confirmation dialog, so it must run on the UI thread. The
     * positive label comes before the entry and the negative label comes last, which is the
     * reverse of where they sit in showDeleteDialog's strings.
     */
    private void showConfirmDialog(Activity activity, String title, String message,String positive,  ListConfigurationsConfigEntry configEntry,String negative) {
        IconDialogBuilder builder = new IconDialogBuilder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.withDefaultIcon();
        builder.setPositiveButton(positive, (dialogInterface, i) -> confirmDelete(configEntry, dialogInterface, i));
        builder.setNegativeButton(negative, MyConfigurationsActivity::cancelDialog);

        Dialog dialog = builder.create();
        dialog.show();
        // Styled after show(), once the dialog's views exist. getIdentifier returns 0 when no such
        // resource is found, so the lookup is skipped then, and the null check covers dialogs that
        // have no title divider.
        int divierId = dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View divider = divierId != 0 ? dialog.findViewById(divierId) : null;
        if (divider != null) divider.setBackgroundColor(getResources().getColor(ColorIds.j));
    }
    /**
     * Resolves the strings on the calling thread, with the configuration's name formatted into the
     * message. It then posts the dialog through runOnUiThread, which runs at once on the main
     * thread and queues the dialog otherwise, so this method can be called from a background
     * thread.
     */
    public void showDeleteDialog(ListConfigurationsConfigEntry configEntry){
        final String title = AppUtils.getResString(StringIds2.m);
        final String cancel = AppUtils.getResString(StringIds2.a1);
        final String confirm = AppUtils.getResString(StringIds2.U0);
        final String message = (AppUtils.getFormattedString(StringIds2.na, configEntry.getConfName()));

        MyConfigurationsActivity activity = this;
        Runnable proc = new Runnable() {
            @Override
            public void run() {
                showConfirmDialog(activity, title, message,confirm,configEntry,cancel);
            }
        };

        runOnUiThread(proc);

    }
    /**
     * A single-button dialog with the default icon. Unlike showDeleteDialog it builds the dialog
     * directly, so callers must already be on the UI thread.
     */
    public void showErrorDialog(){
        final String buttonLabel = AppUtils.getResString(StringIds2.b1);
        final String title = AppUtils.getResString(StringIds2.S5);
        final String message = AppUtils.getResString(StringIds2.c);

        IconDialogBuilder alertBuilder = new IconDialogBuilder(this);
        alertBuilder.setTitle(title);
        alertBuilder.setMessage(message);
        alertBuilder.withDefaultIcon();
        alertBuilder.setPositiveButton(buttonLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        Dialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }
    /**
     * Same shape as showErrorDialog but with the alert icon and its own title and message strings.
     */
    public void showInfoDialog(){
        final String buttonLabel = AppUtils.getResString(StringIds2.b1);
        final String title = AppUtils.getResString(StringIds2.l);
        final String message = AppUtils.getResString(StringIds2.d);

        IconDialogBuilder alertBuilder = new IconDialogBuilder(this);
        alertBuilder.setTitle(title);
        alertBuilder.setMessage(message);
        alertBuilder.withAlertIcon();
        alertBuilder.setPositiveButton(buttonLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        Dialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }
    public void hideLoading(){
        // Fades the overlay out. Relies on showLoading having created
        // loadingView.
        AppUtils.fadeVisibility(loadingView, View.GONE, 0.0f, 200);

    }
    /**
     * Removes any earlier overlay before making a new one, so repeated calls leave one overlay in
     * containerLayout. The MATCH_PARENT label covers the container, fades in over 200 ms and hides
     * the soft keyboard.
     */
    public void showLoading(){
        if(loadingView!=null)containerLayout.removeView(loadingView);
        loadingView = new BoldLabelView(getApplicationContext());
        loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        loadingView.setText(AppUtils.getResString(StringIds2.Y5));

        containerLayout.addView(loadingView);
        AppUtils.fadeVisibility(loadingView, View.VISIBLE, 1.0f, 200);
        AppUtils.hideKeyboardFromActivity(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
    /**
     * Builds the list: a smooth-scroll layout manager, the default animator, and a divider
     * decoration that is also drawn after the last item. The three state views are inflated
     * against recyclerView without being attached, and the list starts in LOADING until data
     * arrives.
     */
    @Override
    protected void initPresenter() {
        containerLayout = (RelativeLayout) findViewById(ViewIds.y2);
        recyclerView = (RecyclerView) findViewById(ViewIds.f7);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addItemDecoration(new FlexibleItemDecoration(MyConfigurationsActivity.this)
                .withDefaultDivider(Integer.valueOf(LayoutIds.R2),Integer.valueOf(LayoutIds.T2),Integer.valueOf(LayoutIds.Q2))
                .withDrawDividerOnLastItem(true)
        );
        View loading = getLayoutInflater().inflate(LayoutIds.f1, recyclerView, false);
        View empty = getLayoutInflater().inflate(LayoutIds.d1, recyclerView, false);
        View error = getLayoutInflater().inflate(LayoutIds.e1, recyclerView, false);
        // ConfigSection receives the shared configurations list and the row listener. The
        // RecyclerView itself only sees statusAdapter, which decides whether the rows or a state
        // view are shown.
        configAdapter = new ConfigSection(configurations, new ConfigClickListener());
        statusAdapter = new StateAdapter(configAdapter, loading, empty, error);
        recyclerView.setAdapter(statusAdapter);
        statusAdapter.setState(StateAdapter.State.LOADING);
    }
    @Override
    protected void initLayout() {
        // The presenter is stored in the field used by the row listener and the dialog callbacks,
        // and is also registered with the base activity.
        ConfigurationsPresenter myConfigurationPresenter = new ConfigurationsPresenter();
        this.presenter = myConfigurationPresenter;
        setPresenter(myConfigurationPresenter);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.m);
    }//Set defined layout
    /**
     * Shows the error view in place of the rows. The configurations list is left unchanged.
     */
    public void showErrorState() {
        statusAdapter.setState(StateAdapter.State.ERROR);
    }
    /**
     * Chooses EMPTY for a zero-size list and NORMAL otherwise, then copies the entries in. For
     * example, three entries give NORMAL and a list of three rows. Zero entries give EMPTY and
     * leave the list cleared.
     */
    public void showConfigurations(List configuration) {
        if (configuration.size() == 0) {
            statusAdapter.setState(StateAdapter.State.EMPTY);
        } else {
            statusAdapter.setState(StateAdapter.State.NORMAL);
        }
        configurations.clear();
        configurations.addAll(configuration);
        configAdapter.updateDataSet(configurations);
        configAdapter.notifyDataSetChanged();
    }

}
