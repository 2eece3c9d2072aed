package com.callenex.mytoollib.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that can sit inside a scrolling parent: it measures to the full height of its
 * items, so the parent does the scrolling.
 */
public class ScrollEmbeddableRecyclerView extends RecyclerView {

    public ScrollEmbeddableRecyclerView(Context context) {
        super(context);
    }

    public ScrollEmbeddableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEmbeddableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
