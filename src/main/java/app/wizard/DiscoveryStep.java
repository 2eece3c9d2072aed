/*
 * Shows device categories as a tappable list and hands the tapped category to a host listener.
 * Each resume asks the listener to show the categories, and setDevices then fills the list on the
 * UI thread. The adapter reports every kind of selection here; only category taps are forwarded,
 * while the cancel button ends the step through onTypeStepDone. The listener must be set before
 * the first resume.
 */
package app.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.Res;
import app.ui.base.BaseFragment;
import device.types.DeviceClass;
import device.types.DeviceEntry;
import device.types.DevicePool;
import logging.Logger;
import selection.SelectionHolder;
import selection.SelectionItem;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Wizard step that lists the device categories; choosing one moves on.
 */
public class DiscoveryStep extends BaseFragment implements SelectionAdapter.SelectionListener {

	/**
	 * onShowCategories runs on every resume, so returning to the step reloads the list.
	 */
	interface Listener {
		void onShowCategories();
		void onCategorySelected(DeviceClass category);
		void onTypeStepDone();
	}
	private SelectionAdapter adapter;
	private Listener listener;

	@Override
	public void initArguments(Bundle b) {
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(Res.layout.fragment_device_list_step, container, false);
		RecyclerView listView = rootView.findViewById(Res.id.recycler_view);
		listView.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new SelectionAdapter(new ArrayList(), this);
		listView.setAdapter(adapter);

		// There is no Next button, because a category tap is what advances.
		rootView.findViewById(Res.id.next_button).setVisibility(View.GONE);
		CallenexButton cancelButton = rootView.findViewById(Res.id.cancel_button);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel reports the step as done rather than choosing a category; a tap before
				// setListener is ignored.
				if(listener != null) listener.onTypeStepDone();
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
		listener.onShowCategories();
	}

	/**
	 * Entries must be SelectionItems. They are wrapped on the calling thread and only the adapter
	 * swap is posted to the UI thread, so this may be called from a background thread.
	 */
	public void setDevices(List categories) {
		final List items = new ArrayList<>();
		for(SelectionItem i : (List<SelectionItem>)categories) {
			items.add(new SelectionHolder(i));
		}
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				adapter.setItems(items);
			}
		});
	}

	@Override
	public void onManufacturerSelected(DeviceEntry manufacturer) {
		// Manufacturer, pool, profile and generic selections are only logged here.
		Logger.log("Should not happen in this wizard step");
	}

	@Override
	public void onCategorySelected(DeviceClass category) {
		if(listener != null) listener.onCategorySelected(category);
	}

	@Override
	public void onPoolSelected(DevicePool pool) {
		Logger.log("Should not happen in this wizard step");
	}

	@Override
	public void onProfileSelected(RealmMlbProfile profile) {
		Logger.log("Should not happen in this wizard step");
	}

	@Override
	public void onGenericSelected(boolean selected) {
		Logger.log("Should not happen in this wizard step");
	}
}
