/*
 * Shows one wizard step where the user picks a device type from a list or checks a generic device
 * entry. Each time the step resumes it asks its listener to show device types. Rows arrive through
 * onDevicesConnected, which DeviceWizard.forwardItemsToDeviceStep calls while this step is
 * current. The shared SelectionAdapter turns row taps back into callbacks on this fragment: a pool
 * row is passed on as the chosen device type, and the generic checkbox decides whether the next
 * button can be used.
 */
package app.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.devices.listeners.ConnectionListener;
import app.res.ids.Res;
import app.ui.base.BaseFragment;
import device.types.DeviceClass;
import device.types.DeviceEntry;
import device.types.DevicePool;
import logging.Logger;
import selection.SelectionHolder;
import selection.SelectionItem;
import ui.recycler.DividerItemDecoration;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbProfile;

import java.util.ArrayList;
import java.util.List;

public class DeviceListStep extends BaseFragment implements ConnectionListener, SelectionAdapter.SelectionListener {

	/**
	 * Callbacks to the host. The wizard fills this with its shared StepListeners object, which
	 * extends this interface.
	 */
	interface Listener {
		void onBack();
		void onAddGenericDevice();
		void onDeviceTypeSelected(DevicePool p);
		void onShowDeviceTypes();
	}
	private RecyclerView listView;
	private List items;
	private SelectionAdapter adapter;
	private CallenexButton nextButton, cancelButton;
	private Listener listener;

	@Override
	public void initArguments(Bundle b) {
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(Res.layout.fragment_device_list_step, container, false);
		listView = rootView.findViewById(Res.id.recycler_view);
		listView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The adapter starts empty and reports taps back to this fragment; onDevicesConnected
		// later swaps in real rows.
		adapter = new SelectionAdapter(new ArrayList(), this);

		DividerItemDecoration itemDecorator = new DividerItemDecoration(getActivity(), Res.dimen.list_divider);
		listView.addItemDecoration(itemDecorator);

		listView.setAdapter(adapter);

		nextButton = rootView.findViewById(Res.id.next_button);
		// Next stays disabled until onGenericSelected(true) reports that the generic row's
		// checkbox is checked.
		nextButton.setEnabled(false);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) listener.onAddGenericDevice();
			}
		});
		cancelButton = rootView.findViewById(Res.id.cancel_button);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) listener.onBack();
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
		// Called on every resume, so the host can refill the list each time the step comes back
		// into view.
		listener.onShowDeviceTypes();
	}

	@Override
	public void onDevicesConnected(List devices) {
		// Replaces the whole list on each call. Every element must be a SelectionItem, and each
		// one gets its own SelectionHolder so its checkbox state is kept apart from the item.
		items =  new ArrayList<>();
		for(SelectionItem i : (List<SelectionItem>)devices) {
			SelectionHolder h = new SelectionHolder(i);
			items.add(h);
		}
		adapter.setItems(items);
	}


	@Override
	public void onCategorySelected(DeviceClass category) {
		Logger.log("Should not happen in this wizard step");
	}

	@Override
	public void onPoolSelected(DevicePool pool) {
		// Pool navigation rows end the choice here by handing the pool to the host as the selected
		// device type.
		if(listener != null) listener.onDeviceTypeSelected(pool);
	}

	@Override
	public void onManufacturerSelected(DeviceEntry manufacturer) {
		Logger.log("Should not happen in this wizard step");
	}

	@Override
	public void onProfileSelected(RealmMlbProfile profile) {
		Logger.log("Should not happen in this wizard step");
	}


	@Override
	public void onGenericSelected(boolean selected) {
		// Checking the generic row enables next, and unchecking it disables next again.
		nextButton.setEnabled(selected);
	}
}
