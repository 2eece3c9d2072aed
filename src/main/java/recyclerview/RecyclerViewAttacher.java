/*
 * Holds at most one RecyclerView reference. detach clears it regardless of which view is passed.
 */
package recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAttacher {

    private RecyclerView recyclerView;

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void detach(RecyclerView recyclerView) {
        this.recyclerView = null;
    }
}
