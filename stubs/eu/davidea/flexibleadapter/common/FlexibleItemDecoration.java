package eu.davidea.flexibleadapter.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for FlexibleAdapter's FlexibleItemDecoration (the served flexible-adapter 5.1.0 is
 * built for Java 21, which this Java 17 build can't load), with the members this project calls:
 * the theme's list divider drawn below each item of the given view types (all types when none are
 * given), below the last item only when asked.
 */
public class FlexibleItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final Set<Integer> viewTypes = new HashSet<>();
    private boolean drawOnLastItem = false;

    public FlexibleItemDecoration(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    public FlexibleItemDecoration withDefaultDivider(Integer... viewTypes) {
        this.viewTypes.addAll(Arrays.asList(viewTypes));
        return this;
    }

    public FlexibleItemDecoration withDrawDividerOnLastItem(boolean drawOnLastItem) {
        this.drawOnLastItem = drawOnLastItem;
        return this;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (divider == null || adapter == null || position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (!drawOnLastItem && position == adapter.getItemCount() - 1) {
            return false;
        }
        return viewTypes.isEmpty() || viewTypes.contains(adapter.getItemViewType(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? divider.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                int top = child.getBottom();
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
                divider.draw(canvas);
            }
        }
    }
}
