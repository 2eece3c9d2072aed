package eu.davidea.flexibleadapter.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Stand-in for FlexibleAdapter's LayoutUtils (the served flexible-adapter 5.1.0 is built for Java
 * 21, which this Java 17 build can't load), with the one member this project calls.
 */
public final class LayoutUtils {

    private LayoutUtils() {
    }

    /** The orientation of the list's layout manager: 0 horizontal, 1 vertical (the default). */
    public static int getOrientation(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        }
        return RecyclerView.VERTICAL;
    }
}
