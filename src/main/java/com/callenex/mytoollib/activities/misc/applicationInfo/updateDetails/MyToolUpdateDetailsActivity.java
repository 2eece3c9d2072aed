/*
 * Lists MyTool versions in a RecyclerView through a VersionDetailsAdapter, with a
 * FirmwareDetailsController presenter registered in initLayout. The presenter side drives the
 * screen by calling showLoading, showError or showVersions. Each of these posts its change to the
 * RecyclerView, so the adapter is updated on the UI thread in the order the calls were made. The
 * action button on the current-version row reaches the presenter's closeDetails through
 * UpdateDetailsListener.
 */
package com.callenex.mytoollib.activities.misc.applicationInfo.updateDetails;

import app.firmware.ui.FirmwareDetailsController;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;
import app.ui.items.UpdateActionListener;

import android.os.Bundle;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyToolUpdateDetailsActivity extends BaseActivity {

    /**
     * Handed to the adapter at construction while still empty, so the adapter starts with no rows;
     * the show methods keep it in step with what was last shown.
     */
    List items = new ArrayList();
    protected VersionDetailsAdapter adapter;
    private RecyclerView recyclerView;
    private FirmwareDetailsController presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        presenter = new FirmwareDetailsController();

        setPresenter(presenter);

    }

    @Override
    protected void initPresenter() {
        // Needs the layout set in initContentView, because the list view is looked up here.
        recyclerView = (RecyclerView) findViewById(ViewIds.update_details_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new VersionDetailsAdapter(items, new UpdateDetailsListener());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initContentView() {
        this.setContentView(LayoutIds.activity_update_details);
    }


    /**
     * recyclerView must already be set by initPresenter, since these methods call post on it
     * directly.
     */
    public void showLoading() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                items.clear();
                adapter.showLoading();
            }
        });
    }

    public void showError() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                items.clear();
                adapter.showError();
            }
        });
    }

    public void showVersions(List versions) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                items.clear();
                items.addAll(versions);
                // The adapter rebuilds its own row list from versions, adding the header rows
                // itself.
                adapter.setVersions(versions);
            }
        });
    }


    public class UpdateDetailsListener implements UpdateActionListener {
        @Override
        public void onAction() {
            presenter.closeDetails();
        }
    }
}
