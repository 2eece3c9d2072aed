/*
 * Lists wireless transmitters as checkable rows with confirm and cancel buttons. setTransmitters
 * and setCheckedStates must be called before onResume, which rebuilds every row from scratch. Each
 * row reads its initial check from checkedStates at index id minus 1 and reports changes to
 * TransmitterListener with that same index. The fragment never writes checkedStates itself, so
 * confirm becomes enabled only if the listener updates the array it shares with the fragment.
 */
package app.fragments3;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui3.CheckableDeviceRowView;
import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.models.device.WirelessTransmitterData;

import java.util.List;

public class TransmitterChecklistFragment extends BaseFragment {
	TransmitterListener listener;
	LinearLayout container;
	TextView emptyMessage;
	CallenexButton confirmButton;
	CallenexButton cancelButton;
	View emptyView;

	/**
	 * Raw list, cast to WirelessTransmitterData in populateTransmitters; a null list throws on
	 * size().
	 */
	private List transmitters;
	/**
	 * Caller-owned array indexed by transmitter id minus 1; it needs at least 100 entries because
	 * updateConfirmEnabled scans that many.
	 */
	private boolean[] checkedStates;

	/**
	 * Enables confirm if any of the first 100 states is true, stopping at the first hit.
	 */
	private void updateConfirmEnabled() {
		boolean anyChecked = false;
		for (int i = 0; i < 100; i++) {
			if (checkedStates[i]) {
				anyChecked = true;
				break;
			}
		}
		confirmButton.setEnabled(anyChecked);
	}

	/**
	 * Clearing first keeps repeated resumes from duplicating rows; the empty view is re-inflated
	 * and added back hidden each time.
	 */
	private void resetContainer() {
		container.removeAllViews();
		emptyView = getActivity().getLayoutInflater().inflate(LayoutIds.EMPTY_VIEW, null, false);
		container.addView(emptyView);
		emptyView.setVisibility(View.GONE);
	}

	private void populateTransmitters() {
		resetContainer();
		// An empty list shows both emptyView and emptyMessage and adds no rows.
		boolean hasTransmitters = transmitters.size() > 0;
		if (hasTransmitters) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
		for (final WirelessTransmitterData transmitter : (List<WirelessTransmitterData>) transmitters) {
			CheckableDeviceRowView btv = new CheckableDeviceRowView(getActivity());
			btv.setOnline(transmitter.isOnline());
			btv.setName(transmitter.getName());
			btv.setTransmitterId(transmitter.getId());
			btv.setMacAddress(transmitter.getMacAddress().asString());
			if (!transmitter.isOnline()) {
				// For offline transmitters the real name set above is replaced by the offline
				// string.
				btv.setName(AppUtils.getResString(StringIds2.TRANSMITTER_OFFLINE));
			}
			btv.setCheckboxChangeListener(new CheckableDeviceRowView.OnCheckChangeListener() {
				@Override
				public void onCheckChanged(boolean checked) {
					// Example: id 1 gives index 0. The listener runs before updateConfirmEnabled,
					// so the confirm state sees whatever the listener wrote.
					int transmitterIndex = transmitter.getId().intValue() - 1;
					listener.onTransmitterChecked(transmitterIndex, checked);
					updateConfirmEnabled();
				}
			});
			int transmitterIndex = transmitter.getId().intValue() - 1;
			// An id of 0, or one larger than the array length, throws
			// ArrayIndexOutOfBoundsException here.
			btv.setChecked(checkedStates[transmitterIndex]);
			container.addView(btv);
		}
		// emptyMessage is shown only when there are no transmitters, like emptyView.
		emptyMessage.setVisibility(hasTransmitters ? View.GONE : View.VISIBLE);
		// Sets the confirm state from the preset states before any row is toggled.
		updateConfirmEnabled();
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(LayoutIds.TRANSMITTER_LIST, container, false);
		// init transmitter container
		this.container = (LinearLayout) rootView.findViewById(ViewIds.CONTAINER);
		emptyMessage = (TextView) rootView.findViewById(ViewIds.EMPTY_MESSAGE);
		// init primary button
		confirmButton = (CallenexButton) rootView.findViewById(ViewIds.PRIMARY_BUTTON);
		// Buttons are bound once in createView, whereas row listeners are recreated on every
		// resume.
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onConfirm();
			}
		});
		confirmButton.toUpperCaseText();
		// init secondary button
		cancelButton = (CallenexButton) rootView.findViewById(ViewIds.SECONDARY_BUTTON);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onCancel();
			}
		});
		cancelButton.toUpperCaseText();
		return rootView;
	}

	@Override
	public void initArguments(Bundle args) {
	}

	public void setListener(TransmitterListener listener) {
		this.listener = listener;
	}

	public void setTransmitters(List transmitters) {
		this.transmitters = transmitters;
	}

	@Override
	public void onResume() {
		super.onResume();
		populateTransmitters();
	}

	public void setCheckedStates(boolean[] checkedStates) {
		this.checkedStates = checkedStates;
	}
}
