/*
 * Shows backups split across two RecyclerViews: the first entry alone in one list and every later
 * entry in a second list, whose section is hidden when there is at most one entry. The initial
 * list comes from the fragment arguments in onCreateView, and updateList can push a new one later;
 * both go through updateLists, which also enables continue only when some item is selected.
 * Checkbox events from both adapters pass through one shared AdapterListener to the SetupListener,
 * as do the continue and cancel clicks. The views and adapters are created in onCreateView, so
 * updateList needs that to have run.
 */
package app.setup;

import app.backup.BackupListItem;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import com.callenex.mytoollib.customui.CallenexButton;

import java.util.ArrayList;
import java.util.List;

public class BackupListFragment extends Fragment
{
    /**
     * Kept across view recreation; onCreateView inflates only while this is still null and then
     * reuses the same tree.
     */
    private View rootView;
    private RelativeLayout listLayout;
    private RecyclerView firstRecycler, secondRecycler;
    private CallenexButton continueButton, cancelButton;
    private BackupAdapter firstAdapter, secondAdapter;
    private SetupListener listener;
    /**
     * One instance shared by both adapters, so a check in either list reaches the SetupListener
     * the same way.
     */
    private AdapterListener adapterListener;


    //
    //---------- CREATING THE VIEW ---------------------------------------------
    //

    private void inflateView(LayoutInflater inflater, ViewGroup container)
    {
        rootView = inflater.inflate(LayoutIds.backupListFragment, container, false);
    }


    /**
     * Visibility and button state are set before the adapters are filled; an empty list stops
     * after hiding the second list and disabling continue. With three items, the first adapter
     * gets item 0 and the second gets subList(1, 3), which holds items 1 and 2.
     */
    private void updateLists(final List<BackupListItem> items)
    {
        updateListVisibility(items);
        updateButtonState(items);

        if (items.size() == 0)
            return;

        showFirstItem(items.get(0));
        // With exactly one item the second adapter is not updated and keeps its earlier rows, but
        // its section is hidden above.
        if (items.size() > 1)
            showRemainingItems(items.subList(1, items.size()));
    }


    private void restoreBackupList(Bundle data)
    {
        // The arguments must carry this list; a missing key yields null, and updateLists then
        // fails on size().
        final List<BackupListItem> items = data.getParcelableArrayList("BUNDLE_EXTRA_BACKUP_LIST");
        updateLists(items);
    }


    private void updateListVisibility(List<BackupListItem> items)
    {
        // Zero or one item hides both the section layout and the second list.
        if (items.size() <= 1)
        {
            listLayout.setVisibility(View.GONE);
            secondRecycler.setVisibility(View.GONE);
        }
        else
        {
            listLayout.setVisibility(View.VISIBLE);
            secondRecycler.setVisibility(View.VISIBLE);
        }
    }


    private void updateButtonState(List<BackupListItem> items)
    {
        // enable continue button only if a selected backup exists
        boolean hasSelectedBackup = false;
        for (BackupListItem item : items)
        {
            if (item.isSelected())
            {
                hasSelectedBackup = true;
                break;
            }
        }

        // For example, a list in which only the third entry is selected enables continue, and an
        // empty list leaves it disabled.
        continueButton.setEnabled(hasSelectedBackup);
    }


    private void showFirstItem(final BackupListItem item)
    {
        // The first adapter always receives a one-element list, so its diff compares at most one
        // row on each side.
        final List<BackupListItem> firstItem = new ArrayList<>();
        firstItem.add(item);

        // runOnUiThread runs at once on the main thread and otherwise posts the update;
        // getActivity() is null when detached, so the fragment must be attached here.
        getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                firstAdapter.updateItems(firstItem);
            }
        });
    }


    private void showRemainingItems(final List<BackupListItem> items)
    {
        getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                // The elements are copied into the adapter's own list only when this runnable
                // runs.
                secondAdapter.updateItems(items);
            }
        });
    }


    //
    //---------- PUBLIC INTERFACE ----------------------------------------------
    //

    public void setListener(SetupListener listener) { this.listener = listener; }

    /**
     * Uses the views and adapters looked up in onCreateView, so it must not be called before the
     * view exists.
     */
    public void updateList(final List<BackupListItem> list)
    {
        updateLists(list);
        updateButtonState(list);
    }


    //
    //---------- SYSTEM OVERRIDES ----------------------------------------------
    //

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates only once; a later call reuses the kept tree and looks up the same views again.
        if (rootView == null)
            inflateView(inflater, container);

        listLayout = rootView.findViewById(ViewIds.otherBackupsLayout);

        // for the first item
        firstRecycler = rootView.findViewById(ViewIds.firstBackupList);
        firstRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Animators are off, so diff updates change rows without animation.
        firstRecycler.setItemAnimator(null);
        // With nested scrolling off, this list does not take nested scroll gestures from the
        // layout that contains it.
        firstRecycler.setNestedScrollingEnabled(false);

        // for all other items
        secondRecycler = rootView.findViewById(ViewIds.otherBackupsList);
        secondRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        secondRecycler.setItemAnimator(null);
        secondRecycler.setNestedScrollingEnabled(false);

        // buttons
        continueButton = rootView.findViewById(ViewIds.continueButton);
        continueButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Clicks made before setListener is called are dropped.
                if (listener != null)
                    listener.onAddBackup();
            }
        });

        cancelButton = rootView.findViewById(ViewIds.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onCancel();
            }
        });

        // Fresh adapters are made each time the view is created and are filled from the arguments
        // just below.
        adapterListener = new AdapterListener();
        firstAdapter = new BackupAdapter(adapterListener);
        firstRecycler.setAdapter(firstAdapter);
        secondAdapter = new BackupAdapter(adapterListener);
        secondRecycler.setAdapter(secondAdapter);

        // handle data that was passed to this fragment
        restoreBackupList(getArguments());

        return rootView;
    }


    @Override
    public void onDetach()
    {
        super.onDetach();
    }


    //
    //---------- ANDROID INNER CLASSES -----------------------------------------
    //

    private class AdapterListener implements BackupAdapter.ItemListener
    {
        @Override
        public void onItemChecked(BackupListItem item)
        {
            // Only the backup id is forwarded, not the whole item.
            if (listener != null)
                listener.onItemSelected(item.getBackupId());
        }

        @Override
        public void onItemUnchecked()
        {
            if (listener != null)
                listener.onItemUnchecked();
        }
    }
}
