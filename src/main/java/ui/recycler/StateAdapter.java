package ui.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Enhances existing recycler adapter with possibility to show special views based on adapter state.
 *
 * Adapter needs to be in a normal state all the time in order to display the content of the list.
 * When state is changed to another, a view is created and bound to represent the special state (loading, empty or error)
 * making normal content invisible.
 */

public class StateAdapter extends ForwardingAdapter {

    public static class StateViewHolder extends RecyclerView.ViewHolder {
        public StateViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The view types must not collide with the wrapped adapter's own types, because
     * onCreateViewHolder checks 10001 to 10003 before delegating. NORMAL's 10000 is never returned
     * as a view type.
     */
    public enum State {
        NORMAL(10000),
        LOADING(10001),
        EMPTY(10002),
        ERROR(10003);

        private int viewType;

        State(int viewType) {
            this.viewType = viewType;
        }

        public int getViewType() {
            return viewType;
        }
    }

    /**
     * Starts in NORMAL, which shows the wrapped adapter's content.
     */
    private State state = State.NORMAL;

    /**
     * Each special state is shown with one fixed view instance as its single item.
     */
    private final View loadingView;
    private final View emptyView;
    private final View errorView;

    public StateAdapter(RecyclerView.Adapter wrapped, View loadingView, View emptyView, View errorView) {
        super(wrapped);

        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.errorView = errorView;
    }

    public State getState() {
        return state;
    }

    /**
     * Hooks for subclasses to fill in the state views. They do nothing by default.
     */
    public void bindEmptyState(RecyclerView.ViewHolder holder, int position) { }

    @Override
    public int getItemCount() {
        // Every non-normal state shows exactly one item, regardless of the wrapped adapter's item
        // count.
        switch (state) {
            case LOADING:
            case EMPTY:
            case ERROR:
                return 1;
            default:
                return super.getItemCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (state) {
            case LOADING:
            case EMPTY:
            case ERROR:
                return state.getViewType();
            default:
                return super.getItemViewType(position);
        }
    }

    public void bindErrorState(RecyclerView.ViewHolder holder, int position) { }

    public void bindLoadingState(RecyclerView.ViewHolder holder, int position) { }

    public void setState(State newState) {
        // Setting the current state again sends no notifications.
        if (state == newState) {
            return;
        }
        this.state = newState;
        // Every change notifies the wrapped adapter too: the list's observer is registered on it
        // (see ForwardingAdapter.registerAdapterDataObserver), so this adapter's own notify
        // reaches no one.
        getWrapped().notifyDataSetChanged();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (state) {
            case LOADING:
                bindLoadingState(holder, position);
                break;
            case EMPTY:
                bindEmptyState(holder, position);
                break;
            case ERROR:
                bindErrorState(holder, position);
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // These literals must stay equal to the view types of LOADING, EMPTY and ERROR.
            case 10001:
                return new StateViewHolder(loadingView);
            case 10002:
                return new StateViewHolder(emptyView);
            case 10003:
                return new StateViewHolder(errorView);
        }

        return super.onCreateViewHolder(parent, viewType);
    }
}
