/*
 * Lists transmitters with their firmware state, one inflated row per entry read from the fragment
 * arguments, and forwards the single action button's click to the host activity through
 * ActionListener. onCreateView inflates the layout once, then loadRowsFromBundle clears the row
 * container and builds a row for each transmitter.
 */
package firmware.ui;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.res.ids.StringIds2;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;

import app.strings.AppUtils;

import firmware.TransmitterFirmwareUpdate;

import logging.Logger;

import java.util.List;

public class TransmitterUpdateListFragment extends Fragment{

	public interface ActionListener{
		void onActionClicked();
	}

	private LinearLayout rowContainer;
	private View rootView;
	private CallenexButton actionButton;

	private ActionListener listener;

	/**
	 * Fills one transmitter row with name, id and MAC, plus a warning badge shown only when the
	 * entry is flagged. The version text has three cases. With no new firmware it shows a dimmed
	 * no-new-firmware text. A new firmware with INSTALL_NOW priority shows old and new versions at
	 * full opacity. Any other priority shows a dimmed not-urgent text.
	 */
	private void addTransmitterRow(LinearLayout container, TransmitterFirmwareUpdate transmitterUpdate){
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View view = inflater.inflate(LayoutIds.transmitterRow, null, false);

		TextView txt_transmitterName = view.findViewById(ViewIds.transmitterName);
		TextView txt_transmitterId = view.findViewById(ViewIds.transmitterId);
		TextView txt_transmitterMac = view.findViewById(ViewIds.transmitterMac);
		TextView txt_version = view.findViewById(ViewIds.transmitterVersion);
		TextView txt_value = view.findViewById(ViewIds.transmitterValue);

		ConstraintLayout warning = view.findViewById(ViewIds.transmitterWarning);

		txt_transmitterName.setText(transmitterUpdate.getTransmitterName());
		txt_transmitterId.setText("" + transmitterUpdate.getTransmitterId());
		txt_transmitterMac.setText(transmitterUpdate.getMac().toDisplayString());
		warning.setVisibility(transmitterUpdate.isFlagged() ? View.VISIBLE : View.GONE);

		// The value line is filled only when a value text exists; otherwise the row keeps the text
		// from its inflated layout.
		if(transmitterUpdate.getValueText() != null){
			txt_value.setText(AppUtils.getFormattedString(StringIds2.valueFormat, transmitterUpdate.getValueText()));
		}

		// The old firmware is read only in this branch, that is, only when a new firmware exists.
		if(transmitterUpdate.getNewFirmware() != null){
			String oldVersionString = AppUtils.formatIpv4(transmitterUpdate.getOldFirmware().getVersion());
			String newVersionString = AppUtils.formatIpv4(transmitterUpdate.getNewFirmware().getVersion());

			if(transmitterUpdate.getPriority() == FirmwareUpdateRequirement.InstallPriority.INSTALL_NOW){
				txt_version.setText(AppUtils.getFormattedString(StringIds2.versionUpdateFormat, oldVersionString, newVersionString));
				view.setAlpha(1f);
			} else{
				txt_version.setText(AppUtils.getResString(StringIds2.updateNotUrgent));
				view.setAlpha(0.5f);
			}
		} else{
			txt_version.setText(AppUtils.getResString(StringIds2.noNewFirmware));
			view.setAlpha(0.5f);
		}

		container.addView(view);
	}

	private void populateRows(List<TransmitterFirmwareUpdate> transmitterUpdates){
		// Removes earlier rows, so each load replaces the list instead of appending to it.
		rowContainer.removeAllViews();
		for(TransmitterFirmwareUpdate update : transmitterUpdates){
			addTransmitterRow(rowContainer, update);
		}
	}

	/*** Called by onCreateView ***/

	private void inflateLayout(LayoutInflater inflater, ViewGroup container){
		// Inflate the layout, which is used if the view is created for the first time
		rootView = inflater.inflate(LayoutIds.torleFenFragment, container, false);

		rowContainer = rootView.findViewById(ViewIds.transmitterRows);
		actionButton = rootView.findViewById(ViewIds.actionButton);
		actionButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				listener.onActionClicked();
			}
		});
	}

	/**
	 * Reads the transmitter list stored under a fixed key; calling it again refreshes the rows.
	 */
	public void loadRowsFromBundle(Bundle arguments){
		this.populateRows(arguments.getParcelableArrayList("BUNDLE_EXTRA_TRANSMITTER_ROWS"));
	}

	@Override
	public void onAttach(Context context){
		super.onAttach(context);
		try{
			// If the host does not implement ActionListener, the cast error is only logged and the
			// listener stays unset.
			this.listener = (ActionListener)context;
		} catch(ClassCastException e){
			Logger.logException(e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

		// The view tree is inflated once and reused; the rows are rebuilt from the arguments on
		// every call.
		if(rootView == null){
			this.inflateLayout(inflater, container);
		}

		// Update the contents of the layout
		loadRowsFromBundle(getArguments());

		return rootView;

	}
}
