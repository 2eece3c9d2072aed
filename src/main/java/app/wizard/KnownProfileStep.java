/*
 * Lets the user pick one known profile from a checkbox list, and shows a separate empty view when
 * the list has no rows. On resume it asks its listener to show profiles. Rows then arrive through
 * onDevicesDiscovered, which DeviceWizard.forwardProfilesToStep calls, and each one is wrapped in
 * a SelectionHolder. Checking or unchecking a row calls onProfileSelected, which keeps at most one
 * row selected, enables continue only when a row matches, and redraws. Continue hands the
 * remembered profile to the listener, and cancel asks it to go back.
 */
package app.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.devices.listeners.DiscoveryListener;
import app.res.ids.Res;
import app.ui.base.BaseFragment;
import device.types.DeviceClass;
import device.types.DeviceEntry;
import device.types.DevicePool;
import logging.Logger;
import selection.KnownProfileItem;
import selection.SelectionHolder;
import selection.SelectionItem;
import ui.recycler.DividerItemDecoration;
import ui.recycler.StateAdapter;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbProfile;

import java.util.ArrayList;
import java.util.List;

public class KnownProfileStep extends BaseFragment implements DiscoveryListener, SelectionAdapter.SelectionListener {

	private RecyclerView listView;
	private StateAdapter stateView;
	private List items;
	private SelectionAdapter adapter;
	private CallenexButton continueButton, cancelButton;
	private Listener listener;

	/**
	 * The last profile reported by a checkbox. It is null after a row is unchecked, and it is what
	 * continue passes on.
	 */
	private RealmMlbProfile selectedProfile;

	interface Listener {
		void onProfileSelected(RealmMlbProfile profile);
		void onShowProfiles();
		void onBackFromSelection();
	}

	@Override
	public void initArguments(Bundle b) {
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(Res.layout.fragment_known_profile_step, container, false);
		listView = rootView.findViewById(Res.id.recycler_view);
		listView.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new SelectionAdapter(new ArrayList(), this);

		DividerItemDecoration itemDecorator = new DividerItemDecoration(getActivity(), Res.dimen.list_divider);
		listView.addItemDecoration(itemDecorator);

		// Inflated with listView as the parent for layout parameters only, without attaching it.
		// StateAdapter shows it instead.
		View emptyView = getActivity().getLayoutInflater().inflate(Res.layout.view_known_profile_empty, listView, false);

		// StateAdapter wraps the selection adapter so updateList can switch between the rows and
		// the empty view.
		stateView = new StateAdapter(adapter, null, emptyView, null);
		listView.setAdapter(stateView);

		continueButton = rootView.findViewById(Res.id.next_button);
		// Disabled until onProfileSelected finds a row matching the checked profile.
		continueButton.setEnabled(false);
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) listener.onProfileSelected(selectedProfile);
			}
		});
		cancelButton = rootView.findViewById(Res.id.cancel_button);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) listener.onBackFromSelection();
			}
		});
		return rootView;
	}

	public void setListener(Listener l) {
		this.listener = l;
	}

	@Override
	public void onResume() {
		super.onResume();
		listener.onShowProfiles();
	}

	@Override
	public void onDevicesDiscovered(List devices) {
		// Rebuilds all holders, so earlier row selection flags are lost. The selectedProfile field
		// is left as it was.
		items =  new ArrayList<>();
		for(SelectionItem i : (List<SelectionItem>)devices) {
			SelectionHolder h = new SelectionHolder(i);
			items.add(h);
		}
		updateList();
	}

	@Override
	public void onCategorySelected(DeviceClass category) {
		Logger.log("Should not happen in this wizard step");
	}

	@Override
	public void onPoolSelected(DevicePool pool) {
		Logger.log("Should not happen in this wizard step");
	}

	@Override
	public void onManufacturerSelected(DeviceEntry manufacturer) {
		Logger.log("Should not happen in this wizard step");
	}

	@Override
	public void onProfileSelected(RealmMlbProfile profile) {
		// Example: with row A checked, checking row B stores B's profile, clears A, marks B and
		// enables continue. Unchecking B then stores null, no row matches, and continue is
		// disabled.
		this.selectedProfile = profile;

		// Clearing every flag first keeps the list to a single selected row.
		clearSelection();
		boolean pick = selectProfile(profile);

		continueButton.setEnabled(pick);
		updateList();
	}

	private void clearSelection() {
		for(SelectionHolder h : (List <SelectionHolder>)items) {
			h.setSelected(false);
		}
	}

	// Marks the row holding the given profile as selected; returns whether one was found
	private boolean selectProfile(RealmMlbProfile profile) {
		for(SelectionHolder h : (List <SelectionHolder>)items) {
			// Rows of other types are skipped, because casting them to KnownProfileItem would
			// fail.
			if(h.getItem().getType() == SelectionItem.SelectionType.KNOWN_PROFILE_ITEM_SELECTION) {
				KnownProfileItem i = (KnownProfileItem)h.getItem();
				// Matching uses the profile's equals. The first matching row wins and the search
				// stops there.
				if(i.getProfile().equals(profile)) {
					h.setSelected(true);
					return true;
				}
			}
		}
		return false;
	}


	@Override
	public void onGenericSelected(boolean selected) {
		Logger.log("Should not happen in this wizard step");
	}

	private void updateList() {
		// RecyclerView adapters must be changed on the UI thread, so the refresh is posted there
		// whatever thread calls it.
		getActivity().runOnUiThread(new Runnable() {
             public void run() {
				 adapter.setItems(items);
				 // An empty list (size 0) switches to the empty view. Any rows at all show the
				 // normal list.
				 stateView.setState(items.size() > 0 ? StateAdapter.State.NORMAL : StateAdapter.State.EMPTY);
             }
        });
	}
}
