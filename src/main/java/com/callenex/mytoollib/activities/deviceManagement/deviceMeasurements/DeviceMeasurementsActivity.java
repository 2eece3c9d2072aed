/*
 * Shows a list of measurements in a RecyclerView backed by a FlexibleAdapter. The
 * MeasurementsFragment presenter sends lists through showItems, which copies them into the shared
 * items list. A self-reposting task pushes that list to the adapter once a second. The first
 * delivery is pushed at once instead of waiting for the next tick, and onDestroy removes the
 * pending task to stop the loop.
 */
package com.callenex.mytoollib.activities.deviceManagement.deviceMeasurements;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import app.device.connection.DeviceCheckActivity;
import app.measurements.MeasurementsFragment;
import app.measurements.MeasurementsView;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DeviceMeasurementsActivity extends DeviceCheckActivity implements MeasurementsView {

    private RecyclerView recyclerView;
    private FlexibleAdapter adapter;
    private MeasurementsFragment presenter;

    private Runnable refreshTask;

    /**
     * One list instance is shared by the adapter, showItems and the refresh task; showItems
     * changes its contents but never replaces it.
     */
    protected List items = new ArrayList();

    /**
     * Set to false after the first showItems, so only that first delivery forces an immediate
     * refresh.
     */
    private boolean firstLoad = true;

    // Pushes the current items to the adapter once a second.
    private void startPeriodicRefresh() {

        // The task posts itself again after each run, so it keeps running on the view's message
        // queue until removeCallbacks stops it.
        refreshTask = new Runnable() {
            public void run() {
                adapter.updateDataSet(items, true);
                recyclerView.postDelayed(this, 1000);
            }
        };

        recyclerView.postDelayed(refreshTask, 1000);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // refreshTask is null if initPresenter never ran; in that case there is nothing to remove.
        if (refreshTask != null) {
            recyclerView.removeCallbacks(refreshTask);
        }
        super.onDestroy();
    }


    @Override
    protected void initPresenter() {



        recyclerView = (RecyclerView) findViewById(ViewIds.f7);

        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new FlexibleItemDecoration(this).addItemViewType(LayoutIds.X2, 8).withEdge(true).withDefaultDivider(LayoutIds.Z2, LayoutIds.X2, LayoutIds.Y2).withDrawDividerOnLastItem(true));

        // The adapter starts with the shared items list, which is empty until the presenter calls
        // showItems.
        adapter = new FlexibleAdapter(items);

        recyclerView.setAdapter(adapter);

        startPeriodicRefresh();


    }

    @Override
    protected void initLayout() {
        setPresenter(presenter = new MeasurementsFragment());
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.u);
    }

    @Override
    public void showItems(List items) {

        // Clearing and refilling the same instance keeps the adapter and the refresh task reading
        // the same list; the adapter sees the change at the next refresh.
        this.items.clear();
        this.items.addAll(items);

        if (firstLoad) {
            // Removing the pending run first keeps only one loop alive. For example, if data
            // arrives 0.3 s after start, the run due at 1.0 s is dropped, the task runs now, and
            // the next run is at 1.3 s.
            recyclerView.removeCallbacks(refreshTask);
            refreshTask.run();
            firstLoad = false;
        }

    }





}
