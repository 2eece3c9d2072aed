/*
 * Shows a collapsible section holding a list of TransmitterUpdateInfo items. Tapping the header
 * toggles an ExpandableLayout, and the arrow container rotates as the section expands. Items go
 * into a TransmitterAdapter wrapped by a StateAdapter, which starts in its EMPTY state with an
 * inflated empty-state view. setDataSet switches that state and hides the whole section when the
 * list is empty. The setIcon methods swap the status image, and setTitle and setSubtitle fill the
 * header texts.
 */
package com.callenex.mytoollib.customui.fotaOverview;

import app.res.ids.DrawableIds;
import app.res.ids.LayoutIds;
import app.res.ids.Styleables;
import app.res.ids.ViewIds;

import fota.overview.TransmitterAdapter;
import fota.overview.TransmitterUpdateInfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ui.recycler.StateAdapter;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FotaOverviewDataCategory extends LinearLayout {
  private RecyclerView recyclerView;
  private TransmitterAdapter adapter;
  private ExpandableLayout expandableLayout;
  private StateAdapter stateAdapter;
  private ImageView arrowIcon;
  private TextView titleView;
  private TextView subtitleView;

  public FotaOverviewDataCategory(Context context, AttributeSet attrs) {
    super(context, attrs);

    // The views are inflated first because setTitle and setSubtitle below write into them.
    initViews(context);

    TypedArray a = context.obtainStyledAttributes(attrs, Styleables.categoryAttrs);
    try {
      int attrCount = a.getIndexCount();
      for (int i = 0; i < attrCount; ++i) {
        int attr = a.getIndex(i);
        if (attr == Styleables.categoryTitleAttr) {
          setTitle(a.getString(attr));
        }

        if (attr == Styleables.categorySubtitleAttr) {
          setSubtitle(a.getString(attr));
        }
      }
    } finally {
      a.recycle();
    }
  }

  private void initViews(Context context) {
    LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot is true, so the layout becomes this view's children and the findViewById calls
    // below can reach them.
    li.inflate(LayoutIds.dataCategoryLayout, this, true);
    arrowIcon = findViewById(ViewIds.arrowIconId);
    titleView = findViewById(ViewIds.titleId);
    subtitleView = findViewById(ViewIds.subtitleId);
    expandableLayout = findViewById(ViewIds.expandableLayoutId);
    RelativeLayout header = findViewById(ViewIds.headerId);
    RelativeLayout arrowContainer = findViewById(ViewIds.arrowContainerId);

    header.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        expandableLayout.toggle();
      }
    });

    expandableLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
      @Override
      public void onExpansionUpdate(float expansion, int state) {
        // Expansion runs from 0 (collapsed) to 1 (expanded), so the arrow turns from 0 to 180
        // degrees; half open is 90.
        arrowContainer.setRotation(expansion * 180);
      }
    });

    recyclerView = findViewById(ViewIds.recyclerViewId);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    // With no item animator, data changes appear without change animations.
    recyclerView.setItemAnimator(null);
    // Nested scrolling is off, so the list does not scroll on its own inside an enclosing scroll
    // view.
    ViewCompat.setNestedScrollingEnabled(recyclerView, false);

    adapter = new TransmitterAdapter();
    // Inflated against the recycler for its layout params but not attached, then passed to
    // StateAdapter as the empty view.
    View defaultEmptyView = li.inflate(LayoutIds.emptyStateLayout, recyclerView, false);
    stateAdapter = new StateAdapter(adapter, null, defaultEmptyView, null);
    recyclerView.setAdapter(stateAdapter);

    // The section starts in the EMPTY state until setDataSet supplies items.
    stateAdapter.setState(StateAdapter.State.EMPTY);
  }

  public void setIconNormal() {
    arrowIcon.setImageResource(DrawableIds.iconNormal);
  }

  public void setIconWarning() {
    arrowIcon.setImageResource(DrawableIds.iconWarning);
  }

  public void setIconError() {
    arrowIcon.setImageResource(DrawableIds.iconError);
  }

  public void setIconUnknown() {
    arrowIcon.setImageResource(DrawableIds.iconUnknown);
  }

  public void setIconInfo() {
    arrowIcon.setImageResource(DrawableIds.iconInfo);
  }

  public void setDataSet(List<TransmitterUpdateInfo> list) {
    // An empty list sets the EMPTY state and removes the section from layout with GONE. A
    // non-empty list shows the section and hands the items to the adapter.
    if (list.size() > 0) {
      stateAdapter.setState(StateAdapter.State.NORMAL);
      setVisibility(View.VISIBLE);
      adapter.setItems(list);
      // Re-applies the current expanded or collapsed state after the new items are set, leaving it
      // as the user left it.
      expandableLayout.setExpanded(expandableLayout.isExpanded());
    } else {
      stateAdapter.setState(StateAdapter.State.EMPTY);
      setVisibility(View.GONE);
    }
  }

  public void setSubtitle(String subtitle) {
    subtitleView.setText(subtitle);
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }
}
