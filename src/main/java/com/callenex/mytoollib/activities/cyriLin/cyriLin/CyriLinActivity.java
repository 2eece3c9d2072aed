/*
 * Lists wireless projects and FOTA updates in two RecyclerViews and forwards every user action to
 * a WirelessProjectsPresenter. The presenter reports back through showProjects, showDevices and
 * the two error methods. Each of these refills the list the row adapter was built with and then
 * sets the list's StateAdapter to NORMAL, EMPTY or ERROR. Both lists start in LOADING until the
 * presenter answers. Deleting a FOTA update goes through a confirmation dialog, and only the
 * dialog's positive button calls presenter.deleteFotaUpdate.
 */
package com.callenex.mytoollib.activities.cyriLin.cyriLin;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.strings.AppUtils;
import app.ui.BaseActivity;
import app.ui3.IconDialogBuilder;
import app.cyrilin.FotaUpdateAdapter;
import app.cyrilin.FotaUpdateItem;
import app.cyrilin.ProjectItem;
import app.cyrilin.ProjectRowAdapter;
import app.cyrilin.UpdateListener;
import app.cyrilin.WirelessProjectsPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexButton;

import ui.recycler.StateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows wireless projects and FOTA updates in two lists. Each list sits inside a StateAdapter that
 * swaps in loading, empty or error views, and every user action goes to the presenter.
 */
public class CyriLinActivity extends BaseActivity
{

    /**
     * Created in initLayout. Every row callback and button click calls into it, so it must exist
     * before any list is shown.
     */
    private WirelessProjectsPresenter presenter;

    /**
     * These wrappers are what the RecyclerViews hold. They decide whether the data rows or a
     * loading, empty or error view is shown.
     */
    private StateAdapter projectsAdapter;
    private StateAdapter devicesAdapter;

    /**
     * Inner row adapters, notified directly after their backing list is refilled.
     */
    private ProjectRowAdapter projectsDataAdapter;
    private FotaUpdateAdapter devicesDataAdapter;

    /**
     * Never reassigned after setup, only cleared and refilled. The object handed to each row
     * adapter is therefore the one the show methods change.
     */
    private List projects;
    private List devices;


    /**
     * One listener type serves both row adapters. Every callback goes straight to the presenter,
     * except FOTA delete, which asks for confirmation first.
     */
    private class ProjectActionListener implements UpdateListener
    {

        @Override
        public void onLoadMoreClicked()
        {
            presenter.showAllProjects();
        }


        @Override
        public void onFotaDeleteClicked(FotaUpdateItem item)
        {
            // The presenter is not told here; it learns of the delete only if the user confirms in
            // the dialog.
            confirmDelete(item);
        }


        @Override
        public void onProjectExpanded(ProjectItem item)
        {
            presenter.expandProject(item);
        }


        @Override
        public void onProjectDeleteClicked(ProjectItem item)
        {
            presenter.openProjectDetails(item);
        }


        @Override
        public void onProjectCollapsed(ProjectItem item)
        {
            presenter.collapseProject(item);
        }


        @Override
        public void onFotaEditClicked(FotaUpdateItem item)
        {
            presenter.openFotaUpdate(item);
        }


        @Override
        public void onProjectEditClicked(ProjectItem item)
        {
            presenter.editProject(item);
        }
    }


    private void setupProjectsList()
    {
        RecyclerView recView = findViewById(ViewIds.projectsRecycler);
        recView.setLayoutManager(new LinearLayoutManager(this));
        // No item animator, so refills and state swaps redraw without row animations.
        recView.setItemAnimator(null);
        // The list does not take part in nested scrolling with its parent.
        ViewCompat.setNestedScrollingEnabled(recView, false);
        // Inflated against recView for layout params but not attached; the StateAdapter decides
        // when each view is shown.
        View loadingView = getLayoutInflater().inflate(LayoutIds.projectsLoading, recView, false);
        View errorView = getLayoutInflater().inflate(LayoutIds.projectsError, recView, false);
        View emptyView = getLayoutInflater().inflate(LayoutIds.projectsEmpty, recView, false);
        TextView emptyText = emptyView.findViewById(ViewIds.emptyMessageText);
        // Only the projects empty view gets runtime text: a format string filled with a second
        // resource string.
        String text = AppUtils.getFormattedString(StringIds2.emptyListFormat, AppUtils.getResString(StringIds2.emptyListArgument));
        emptyText.setText(text);
        projects = new ArrayList();
        projectsDataAdapter = new ProjectRowAdapter(projects, new ProjectActionListener());
        // StateAdapter takes loading, empty and error views in that order, whatever order they
        // were inflated in.
        projectsAdapter = new StateAdapter(projectsDataAdapter, loadingView, emptyView, errorView);
        recView.setAdapter(projectsAdapter);
        // Stays in LOADING until the presenter calls showProjects or showProjectsError.
        projectsAdapter.setState(StateAdapter.State.LOADING);
    }


    private void setupDevicesList()
    {
        RecyclerView recView = findViewById(ViewIds.fotaUpdatesRecycler);
        recView.setLayoutManager(new LinearLayoutManager(this));
        recView.setItemAnimator(null);
        ViewCompat.setNestedScrollingEnabled(recView, false);
        View loadingView = getLayoutInflater().inflate(LayoutIds.fotaUpdatesLoading, recView, false);
        View emptyView = getLayoutInflater().inflate(LayoutIds.fotaUpdatesEmpty, recView, false);
        View errorView = getLayoutInflater().inflate(LayoutIds.fotaUpdatesError, recView, false);
        devices = new ArrayList();
        devicesDataAdapter = new FotaUpdateAdapter(devices, new ProjectActionListener());
        devicesAdapter = new StateAdapter(devicesDataAdapter, loadingView, emptyView, errorView);
        recView.setAdapter(devicesAdapter);
        devicesAdapter.setState(StateAdapter.State.LOADING);
    }


    /**
     * Closes the dialog before telling the presenter, so the delete request runs with the dialog
     * already cancelled.
     */
    private void onDeleteConfirmed(FotaUpdateItem item, DialogInterface dialog, int id)
    {
        dialog.cancel();
        presenter.deleteFotaUpdate(item);
    }


    private static void onCancelClicked(DialogInterface dialog, int id)
    {
        dialog.cancel();
    }


    private void showConfirmDialog(Activity activity,
                                          String title,
                                          String message,
                                          String okText,
                                          FotaUpdateItem item,
                                          String noText)
    {
        IconDialogBuilder builder = new IconDialogBuilder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // The lambda captures item, so the confirmed delete targets the row whose delete was
        // clicked.
        builder.setPositiveButton(okText, (dialog, id) -> onDeleteConfirmed(item, dialog, id));
        builder.setNegativeButton(noText, (dialog, id) -> onCancelClicked(dialog, id));
        Dialog popup = builder.create();
        popup.show();
        // Recolor the platform's title divider
        int dividerId = popup.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = popup.findViewById(dividerId);
        if (divider != null)
        {
            divider.setBackgroundColor(getResources().getColor(ColorIds.dividerColor));
        }
    }


    private void confirmDelete(FotaUpdateItem item)
    {
        String title = AppUtils.getResString(StringIds2.confirmTitle);
        String negativeText = AppUtils.getResString(StringIds2.confirmNegative);
        String positiveText = AppUtils.getResString(StringIds2.confirmPositive);
        String message = AppUtils.getFormattedString(StringIds2.confirmMessageFormat, item.getNetworkName());
        // Kept in a local so the lambda can pass the activity. runOnUiThread runs the dialog at
        // once on the UI thread, or posts it otherwise.
        Activity deleteActivity = this;
        runOnUiThread(() -> showConfirmDialog(deleteActivity,
                                                     title,
                                                     message,
                                                     positiveText,
                                                     item,
                                                     negativeText));
    }


    public void showDevicesError()
    {
        devicesAdapter.setState(StateAdapter.State.ERROR);
    }


    public void showProjectsError()
    {
        projectsAdapter.setState(StateAdapter.State.ERROR);
    }


    /**
     * Example: an empty deviceList clears the list, notifies, and shows the empty view; three
     * items show the rows in NORMAL.
     */
    public void showDevices(List deviceList)
    {
        devices.clear();
        devices.addAll(deviceList);
        devicesDataAdapter.notifyDataSetChanged();
        if(devices.size() == 0)
        {
            devicesAdapter.setState(StateAdapter.State.EMPTY);
        }
        else {
            devicesAdapter.setState(StateAdapter.State.NORMAL);
        }
    }


    public void showProjects(List projectsList)
    {
        projects.clear();
        projects.addAll(projectsList);
        projectsDataAdapter.notifyDataSetChanged();
        if(projects.size() == 0)
        {
            projectsAdapter.setState(StateAdapter.State.EMPTY);
        }
        else {
            projectsAdapter.setState(StateAdapter.State.NORMAL);
        }
    }


    @Override
    protected void initLayout()
    {
        // Registered with BaseActivity so the base class can drive the presenter.
        presenter = new WirelessProjectsPresenter();
        setPresenter(presenter);
    }


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    /**
     * Looks views up by id, so the content view from initContentView must already be set.
     */
    @Override
    protected void initPresenter()
    {
        // Both lists are built before the buttons are wired, and each starts in LOADING.
        setupProjectsList();
        setupDevicesList();
        CallenexButton importButton = findViewById(ViewIds.importButton);
        importButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.onImportClicked();
            }
        });

        CallenexButton addButton = findViewById(ViewIds.addButton);
        addButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.onAddProjectClicked();
            }
        });
    }


    @Override
    protected void initContentView()
    {
	// This layout must contain every view id looked up in the setup methods and in initPresenter.
	setContentView(LayoutIds.activityCyriLin);
    }

}
