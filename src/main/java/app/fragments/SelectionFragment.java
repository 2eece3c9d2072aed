/*
 * Lists firmware choices as numbered rows in a ListView and reports a tapped row to the host
 * context, which is expected to implement SelectionListener. The rows come from a parcelable list
 * stored in the fragment arguments under BUNDLE_EXTRA_FW_SELECTION_ROWS. They are reloaded from
 * there on every onCreateView, even when the view is reused. The inner adapter keeps its own list,
 * refilled in place by replaceItems, and binds each row's click to the choice at that position.
 */
package app.fragments;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.firmware.releasenotes.FirmwareChoice;
import app.strings.AppUtils;
import app.views.SafeBaseAdapter;

import logging.Logger;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SelectionFragment extends Fragment {

    /***********************************************************************************************
     *
     * START OF INTERFACE DEFINITIONS
     *
     ***********************************************************************************************/

    public interface SelectionListener {
        void onItemSelected(FirmwareChoice view);
    }

    /***********************************************************************************************
     *
     * START OF ADAPTER DEFINITION
     *
     ***********************************************************************************************/

    private class SelectionAdapter extends SafeBaseAdapter{

        private LayoutInflater inflater = null;
        /**
         * Owned list, changed only through replaceItems; the constructor receives an empty
         * ArrayList.
         */
        private List items;

        public SelectionAdapter(Context context, List items) {
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
        }

        /**
         * Clears before copying, so passing this adapter's own list would leave it empty. Callers
         * must follow with notifyDataSetChanged, as showSelection does.
         */
        public void replaceItems(List items) {
            this.items.clear();
            this.items.addAll(items);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids do not distinguish rows.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Items are cast to FirmwareChoice, so the list must hold only that type.
            final FirmwareChoice choice = (FirmwareChoice)items.get(position);

            View vi=convertView;
            // A recycled convertView is reused as is; only the index, title and click target are
            // rebound below.
            if(convertView==null) vi = inflater.inflate(LayoutIds.selectionRow, parent, false);

            TextView index = vi.findViewById(ViewIds.selectionRowIndex);
            // Positions are shown one-based: position 0 is formatted with the string "1".
            index.setText(AppUtils.getFormattedString(StringIds2.selectionRowIndexFormat, ""+(position+1)));

            TextView title = vi.findViewById(ViewIds.selectionRowTitle);
            title.setText(choice.getTitle());

            View container = vi.findViewById(ViewIds.selectionRowContainer);
            // A new listener is set on every bind, so a recycled row reports the choice now at its
            // position, not the one it first showed.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    host.onItemSelected(choice);
                }
            });

            return vi;
        }
    }

    /***********************************************************************************************
     *
     * START OF STANDARD VARIABLE DECLARATIONS
     *
     ***********************************************************************************************/

    private View rootView;
    private ListView listView;

    private SelectionAdapter adapter;

    private SelectionListener host;

    /***********************************************************************************************
     *
     * START OF INITIALIZATION METHODS
     *
     ***********************************************************************************************/

    private void createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(LayoutIds.fragmentSelection, container, false);
        listView = rootView.findViewById(ViewIds.selectionList);

        adapter = new SelectionAdapter(getActivity(), new ArrayList());
        listView.setAdapter(adapter);
    }

    /***********************************************************************************************
     *
     * START OF DATA MANAGEMENT METHODS
     *
     ***********************************************************************************************/

    private void showSelection(List transportProtocolProcessors) {
        adapter.replaceItems(transportProtocolProcessors);
        adapter.notifyDataSetChanged();
    }

    public void restoreSelection(Bundle params) {
        // Reads the rows under a fixed key. Each element must be a FirmwareChoice for getView's
        // cast to succeed.
        showSelection(params.getParcelableArrayList("BUNDLE_EXTRA_FW_SELECTION_ROWS"));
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
            // A host that does not implement SelectionListener only logs the ClassCastException,
            // and host then stays unset.
            host = (SelectionListener)context;
        } catch(ClassCastException e) {
            Logger.logError(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null) {
            createView(inflater, container);
        }

        // Runs on every call, not just on the first inflation, so the rows always match the
        // current arguments.
        restoreSelection(getArguments());

        return rootView;
    }
}
