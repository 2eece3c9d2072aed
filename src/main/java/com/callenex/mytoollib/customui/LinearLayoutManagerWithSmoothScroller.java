/*
 * A vertical, non-reversed LinearLayoutManager whose smoothScrollToPosition runs a scroller that
 * ends with the target item's top at the top of the list. The inner scroller gets its direction
 * from the outer manager.
 */
package com.callenex.mytoollib.customui;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made for each request, with the RecyclerView's context.
        RecyclerView.SmoothScroller smoothScroller = new StartSnapScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class StartSnapScroller extends LinearSmoothScroller {
        public StartSnapScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The outer manager works out which way the target lies from the current layout.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START aligns the item's top with the list's top, even when a shorter scroll
            // would already bring the item into view.
            return SNAP_TO_START;
        }
    }
}
