/*
 * Shows the application info rows in a vertical RecyclerView and forwards row clicks to
 * ApplicationInfoPresenter, which pushes rebuilt rows back through replaceRows. The hooks divide
 * setup: initLayout creates and registers the presenter, initPresenter wires the RecyclerView and
 * adapter, and initContentView sets the layout. The row list is owned here and shared by reference
 * with the adapter, so replaceRows can only redraw after initPresenter has created the adapter.
 */
package com.callenex.mytoollib.activities.misc.applicationInfo;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.BaseView;
import app.res.ids.DimenIds;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.ui.BaseActivity;
import ui.recycler.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ApplicationInfoActivity extends BaseActivity implements BaseView, InfoRowClickListener {
    private ApplicationInfoPresenter presenter;
    /**
     * Same list instance the adapter reads; it is mutated in place and never reassigned, so the
     * adapter always sees current rows.
     */
    private final List<InfoRow> rows = new ArrayList<>();
    private InfoRowAdapter adapter;

    /**
     * Copies the given rows into the shared list rather than keeping the caller's list, then
     * redraws every row at once.
     */
    public void replaceRows(List<InfoRow> rows) {
        this.rows.clear();
        this.rows.addAll(rows);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void initLayout() {
        ApplicationInfoPresenter presenter = new ApplicationInfoPresenter();
        this.presenter = presenter;
        setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        RecyclerView recycler = findViewById(ViewIds.i7);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // No item animator, so each full refresh redraws without change animations.
        recycler.setItemAnimator(null);
        recycler.addItemDecoration(new DividerItemDecoration(this, DimenIds.u));

        // The adapter gets the shared list and this activity as its click listener.
        this.adapter = new InfoRowAdapter(rows, this);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.a);
    }

    @Override
    public void onInfoRowClicked(InfoRow.InfoRowType rowType) {
        this.presenter.onRowClicked(rowType);
    }
}
