/*
 * Shows the items supplied by the host context in a RecyclerView, wrapped in a StateAdapter that
 * swaps in a loading or error view. onAttach takes the host as ItemProvider and reads the loading
 * flag from the fragment arguments, so arguments must be set before attaching. onCreateView then
 * builds the views once and pulls the first items. refreshItems can be called again later to
 * re-read the host's list and recompute the state.
 */
package app.fragments;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.ui.items.ExpandableGroupItem;
import ui.recycler.StateAdapter;

import logging.Logger;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ItemListFragment extends Fragment{

    /***********************************************************************************************
     *
     * START OF INTERFACE DEFINITIONS
     *
     ***********************************************************************************************/

    public interface ItemProvider {
        public List getItems();
    }

    /***********************************************************************************************
     *
     * START OF EXTRA DEFINITIONS
     *
     ***********************************************************************************************/

    private final static String BUNDLE_EXTRA_LOADING_STATE_ACTIVE = "BUNDLE_EXTRA_LOADING_STATE_ACTIVE";

    /***********************************************************************************************
     *
     * START OF STANDARD VARIABLE DECLARATIONS
     *
     ***********************************************************************************************/

    private View rootView;
    private RecyclerView recyclerView;
    private ExpandableGroupItem adapter;

    private StateAdapter statusAdapter;
    /**
     * The same list instance is given to the expandable adapter, so it is refilled in place rather
     * than replaced.
     */
    private List items = new ArrayList<>();

    private ItemProvider host;

    /**
     * Set only from the arguments in restoreState. While true, the list shows the loading view
     * whatever the item count.
     */
    private boolean loadingActive = false;

    /***********************************************************************************************
     *
     * START OF INITIALIZATION METHODS
     *
     ***********************************************************************************************/

    private void setupViews(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(LayoutIds.fragmentItemList, container, false);

        recyclerView = rootView.findViewById(ViewIds.itemRecycler);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Inflated against the RecyclerView only for layout parameters, not attached. StateAdapter
        // shows them in place of the items.
        View loadingView = getActivity().getLayoutInflater().inflate(LayoutIds.itemListLoading, recyclerView, false);
        View errorView = getActivity().getLayoutInflater().inflate(LayoutIds.itemListError, recyclerView, false);

        adapter = new ExpandableGroupItem(items, null);

        // The third view slot is passed as null; only the loading and error views are supplied.
        statusAdapter = new StateAdapter(adapter,
                loadingView,
                null,
                errorView);

        recyclerView.setAdapter(statusAdapter);
        // onAttach runs before onCreateView in the fragment lifecycle, so host is already set when
        // the items are first read.
        refreshItems();
    }

    public void refreshItems() {
        items.clear();
        items.addAll(host.getItems());

        adapter.updateDataSet(items);
        adapter.notifyDataSetChanged();

        // Example: loading true gives LOADING even when there are items. Loading false with zero
        // items gives NORMAL, which the next line then overrides with ERROR. Loading false with
        // items stays NORMAL.
        statusAdapter.setState(loadingActive ? StateAdapter.State.LOADING : StateAdapter.State.NORMAL);

        if(loadingActive == false && items.size() == 0)
            statusAdapter.setState(StateAdapter.State.ERROR);

    }

    /***********************************************************************************************
     *
     * START OF DATA MANAGEMENT METHODS
     *
     ***********************************************************************************************/

    public void restoreState(Bundle params) {
        // A missing key reads as false. The new flag takes effect only at the next refreshItems.
        loadingActive = params.getBoolean(BUNDLE_EXTRA_LOADING_STATE_ACTIVE);
    }

    /***********************************************************************************************
     *
     * START OF FRAGMENT LIFECYCLE MANAGEMENT
     *
     ***********************************************************************************************/

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            host = (ItemProvider)context;
        } catch(ClassCastException e) {
            Logger.logError(e);
        }

        restoreState(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null) {
            setupViews(inflater, container);
        }

        return rootView;
    }

}
