/*
 * Builds a collapsible section with an icon, a title, a subtitle and a list of transmitter rows.
 * The constructor inflates the views first, then applies the title and subtitle XML attributes, so
 * those setters find their views. Tapping the header toggles the expandable layout. An expansion
 * listener rotates the arrow and marks the title and subtitle as selected once the section is
 * fully expanded. The list goes through a StateAdapter that wraps the row adapter with an empty
 * placeholder, and setDataSet switches between that placeholder and the rows and hides the whole
 * section when there are no items.
 */
package com.callenex.mytoollib.customui.wirelessOverview;

import app.res.ids.DimenIds2;
import app.res.ids.LayoutIds;
import app.res.ids.StyleableIds;
import app.res.ids.ViewIds;
import app.wireless.overview.TransmitterRowAdapter;
import app.wireless.overview.TransmitterRow;
import ui.recycler.StateAdapter;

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

import net.cachapa.expandablelayout.ExpandableLayout;

import java.util.List;

public class WirelessOverviewDataCategory extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private ExpandableLayout expandableLayout;
    private RecyclerView recyclerView;
    private TransmitterRowAdapter rowAdapter;
    private StateAdapter categoryAdapter;
    private boolean expanded = false;

    public WirelessOverviewDataCategory(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);

        // Only the title and subtitle attributes are read. Any other index in the set is ignored.
        TypedArray attributes = context
                .obtainStyledAttributes(attrs, StyleableIds.WirelessOverviewDataCategory);
        try {
            int count = attributes.getIndexCount();
            for (int i = 0; i < count; ++i) {
                int attr = attributes.getIndex(i);

                if(attr == StyleableIds.WirelessOverviewDataCategory_title)
                    setTitle(attributes.getString(attr));
                if(attr == StyleableIds.WirelessOverviewDataCategory_subtitle)
                    setSubtitle(attributes.getString(attr));
            }
        } finally {
            // The TypedArray is recycled in finally, so it is released even if a setter throws.
            attributes.recycle();
        }
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.wirelessOverviewDataCategory, this, true);
        iconView = findViewById(ViewIds.categoryIcon);
        titleView = findViewById(ViewIds.categoryTitle);
        subtitleView = findViewById(ViewIds.categorySubtitle);
        expandableLayout = findViewById(ViewIds.categoryExpandableLayout);
        RelativeLayout expandToggle = findViewById(ViewIds.categoryHeader);
        final RelativeLayout arrowView = findViewById(ViewIds.categoryArrow);

        // The section starts collapsed without animation, matching the arrow's zero rotation.
        expandableLayout.setExpanded(expanded, false);
        arrowView.setRotation(0);

        expandableLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                // Rotation follows the animation fraction linearly: a fraction of 0.5 gives 90
                // degrees, and a fully expanded section gives 180.
                arrowView.setRotation(expansionFraction * 180);

                switch (state)
                {
                    case ExpandableLayout.State.EXPANDING:
                        break;

                    // The selected state and the expanded flag change only at the final EXPANDED
                    // and COLLAPSED states, not while the animation is running.
                    case ExpandableLayout.State.EXPANDED:
                        titleView.setSelected(true);
                        subtitleView.setSelected(true);
                        expanded = true;
                        break;

                    case ExpandableLayout.State.COLLAPSING:
                        break;

                    case ExpandableLayout.State.COLLAPSED:
                        titleView.setSelected(false);
                        subtitleView.setSelected(false);
                        expanded = false;
                        break;
                }
            }
        });

        recyclerView = findViewById(ViewIds.categoryRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Removing the item animator makes row updates show at once. The cache keeps up to 100
        // off-screen row views. Turning off nested scrolling keeps the list out of nested
        // scrolling with an enclosing scroll container.
        recyclerView.setItemAnimator(null);
        recyclerView.setItemViewCacheSize(100);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        rowAdapter = new TransmitterRowAdapter();

        // The placeholder is inflated against the RecyclerView for its layout parameters but is
        // not attached, since the adapter owns it.
        View emptyPlaceholder = inflater.inflate(LayoutIds.wirelessOverviewEmptyItem, recyclerView, false);
        // The StateAdapter decides whether the row adapter's items or the empty placeholder are
        // shown. The other two views passed here are null.
        categoryAdapter = new StateAdapter(rowAdapter, null, emptyPlaceholder, null);
        recyclerView.setAdapter(categoryAdapter);

        // The adapter starts in EMPTY and stays there until setDataSet receives a non-empty list.
        categoryAdapter.setState(StateAdapter.State.EMPTY);

        expandToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle animates the change, and the expansion listener above then updates the
                // arrow and the selected state.
                expandableLayout.toggle();
            }
        });
    }

    public void setNormalIcon() {
        iconView.setImageResource(DimenIds2.categoryIconNormal);
    }

    public void setActiveIcon() {
        iconView.setImageResource(DimenIds2.categoryIconActive);
    }

    /**
     * The collapsed icon uses the same drawable as the normal icon.
     */
    public void setCollapsedIcon() {
        iconView.setImageResource(DimenIds2.categoryIconNormal);
    }

    public void setAlertIcon() {
        iconView.setImageResource(DimenIds2.categoryIconAlert);
    }

    /**
     * A non-empty list switches to NORMAL, shows the section and passes the items on. An empty
     * list switches to EMPTY and hides the section, leaving earlier items in the row adapter. A
     * null list throws.
     */
    public void setDataSet(List<TransmitterRow> items) {
        if(items.size() > 0)
        {
            categoryAdapter.setState(StateAdapter.State.NORMAL);
            setVisibility(VISIBLE);
            // The adapter state is switched to NORMAL before the rows arrive.
            rowAdapter.setItems(items);
        }
        else
        {
            categoryAdapter.setState(StateAdapter.State.EMPTY);
            setVisibility(GONE);
        }
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
