/*
 * Shows firmware update details for local and remote CPUs as two panels of labeled rows, plus
 * install, details and dismiss buttons whose clicks go to the host activity through InfoListener.
 * onAttach takes the host as the listener. onCreateView inflates the layout once and then calls
 * loadInfoFromBundle, which reads the two row lists from the fragment arguments and hands them to
 * showInfo. showInfo hides both headers and the details button; each populate method then clears
 * its container, builds one block of rows per item and shows its header only when its list is
 * non-empty. A battery alarm on any remote item also marks the details button with warning
 * indicators.
 */
package firmware.ui;

import firmware.FirmwareUpdateItem;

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

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;

import app.strings.AppUtils;

import logging.Logger;

import java.util.List;

public class FirmwareInfoFragment extends Fragment{
	/**
	 * Implemented by the host activity: onAttach casts the attached context to this type, and the
	 * three button handlers forward their clicks to it.
	 */
	public interface InfoListener{
		void onInstallClicked();
		void onDismissClicked();
		void onDetailsClicked();
	}

	/**
	 * Kept across view recreations, so the layout is inflated only on the first onCreateView;
	 * inflateLayout sets it together with every other view field.
	 */
	private View rootView;

	private LinearLayout localHeader;
	private LinearLayout remoteHeader;
	private LinearLayout localRowsContainer;
	private LinearLayout remoteRowsContainer;

	private CallenexButton installButton;
	private CallenexButton detailsButton;
	private CallenexButton dismissButton;

	private InfoListener listener;

	/**
	 * Appends one full-width title/value row to the container and returns it, so callers can
	 * change its line count and style. The view id is the caller's running row index plus 100000,
	 * so index 2 gives id 100002. Inactive rows are drawn at half opacity.
	 */
	private CallenexDetailRow addDetailRow(LinearLayout container, int identifier, String key, String value, boolean active){
		CallenexDetailRow detail = new CallenexDetailRow(getActivity());
		detail.setTitle(key);
		detail.setValue(value);
		detail.setId(identifier + 100000);
		detail.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		detail.setAlpha(active ? 1f : 0.5f);
		container.addView(detail);
		return detail;
	}

	/**
	 * Adds the incompatibility notice as a row whose title and text both come from string
	 * resources; the item parameter is not read here. Up to five lines are allowed so the longer
	 * text fits.
	 */
	private void addDescriptionRow(LinearLayout container, int rowId, FirmwareUpdateItem updateItem, boolean isInstallable){
		CallenexDetailRow detailRow = addDetailRow(container, rowId, AppUtils.getResString(StringIds2.incompatibleTitle), AppUtils.getResString(StringIds2.incompatibleText), isInstallable);
		detailRow.setMaxLines(5);
		detailRow.applyDefaultStyle();
	}

	/**
	 * Inflates the separator layout without a parent and appends it, so each item block ends with
	 * a divider line.
	 */
	private void addSeparator(LinearLayout container){
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View view = inflater.inflate(LayoutIds.separator, null, false);
		container.addView(view);
	}

	/**
	 * Fills the localRowsContainer with values from the given list
	 *
	 * @param localInfoRows a list of Rows for the local panel
	 */
	private void populateLocalInfo(List<FirmwareUpdateItem> localInfoRows){

		// add firmware update list items to layout
		if(localInfoRows.size() > 0){
			// The header is shown only here, after showInfo has hidden it, so an empty list leaves
			// it hidden and adds no rows.
			localHeader.setVisibility(View.VISIBLE);

			// Clears the rows of an earlier call, so repeated showInfo calls replace the blocks
			// instead of stacking them.
			this.localRowsContainer.removeAllViews();

			int rowId = 0;

			for(FirmwareUpdateItem updateItem : localInfoRows){

				// Only items with INSTALL_NOW priority are drawn fully opaque; any other priority
				// dims every row of that item.
				boolean isInstallable = updateItem.getPriority() == FirmwareUpdateRequirement.InstallPriority.INSTALL_NOW;

				// For each item the rows are: name with CPU index, firmware id, current version,
				// then either update version and expiry or new version, then the optional
				// incompatibility row, then a separator.
				addDetailRow(localRowsContainer, rowId++, updateItem.getName(), "" + updateItem.getCpuIndex(), isInstallable);
				addDetailRow(localRowsContainer, rowId++, AppUtils.getResString(StringIds2.firmwareIdLabel), AppUtils.formatVersion(updateItem.getOldFirmware().getId()), isInstallable);
				addDetailRow(localRowsContainer, rowId++, AppUtils.getResString(StringIds2.currentVersionLabel), AppUtils.formatIpv4(updateItem.getOldFirmware().getVersion()), isInstallable);

				// A non-null expiry selects the branch that shows the update version plus its
				// expiry; without one, only the new version row is added.
				if(updateItem.getExpiresAt() != null){
					FirmwareData localFirmware = updateItem.getLocallyStoredFirmware();
					if(localFirmware != null){ // present locally
						// show locally present firmware instead of "new" version
						addDetailRow(localRowsContainer, rowId++, AppUtils.getResString(StringIds2.updateVersionLabel), AppUtils.formatIpv4(localFirmware.getVersion()), isInstallable);
					} else{ // not present locally
						// show new version
						addDetailRow(localRowsContainer, rowId++, AppUtils.getResString(StringIds2.updateVersionLabel), AppUtils.formatIpv4(updateItem.getNewFirmware().getVersion()), isInstallable);
					}
					addDetailRow(localRowsContainer, rowId++, AppUtils.getResString(StringIds2.expiresAtLabel), updateItem.getExpiresAt(), isInstallable);

				} else{
					addDetailRow(localRowsContainer, rowId++, AppUtils.getResString(StringIds2.newVersionLabel), AppUtils.formatIpv4(updateItem.getNewFirmware().getVersion()), isInstallable);
				}

				if(updateItem.isIncompatible()){ //show incompatible message
					addDescriptionRow(localRowsContainer, rowId++, updateItem, isInstallable);
				}

				addSeparator(localRowsContainer);

			}
			// Requests a single redraw once all rows of every item are added.
			localRowsContainer.invalidate();
		}
	}

	/**
	 * Fills the remoteRowsContainer with values from the given list
	 *
	 * @param remoteInfoRows a list of Rows for the remote panel
	 */
	private void populateRemoteInfo(List<FirmwareUpdateItem> remoteInfoRows){

		// add firmware update list items to layout
		if(remoteInfoRows.size() > 0){
			// Unlike the local panel, a non-empty remote list also shows the details button.
			remoteHeader.setVisibility(View.VISIBLE);
			detailsButton.setVisibility(View.VISIBLE);

			this.remoteRowsContainer.removeAllViews();

			int rowId = 0;

			for(FirmwareUpdateItem updateItem : remoteInfoRows){

				boolean isInstallable = updateItem.getPriority() == FirmwareUpdateRequirement.InstallPriority.INSTALL_NOW;

				// Adds cpu name

				addDetailRow(remoteRowsContainer, rowId++, updateItem.getName(), "CPU " + updateItem.getCpuIndex(), isInstallable);

				// Adds id, updateable device count and new fw version of cpu

				addDetailRow(remoteRowsContainer, rowId++, AppUtils.getResString(StringIds2.firmwareIdLabel), AppUtils.formatVersion(updateItem.getOldFirmware().getId()), isInstallable);
				addDetailRow(remoteRowsContainer, rowId++, AppUtils.getResString(StringIds2.updateableDevicesLabel), "" + updateItem.getUpdateableDeviceCount(), isInstallable);
				addDetailRow(remoteRowsContainer, rowId++, AppUtils.getResString(StringIds2.newVersionLabel), AppUtils.formatIpv4(updateItem.getNewFirmware().getVersion()), isInstallable);

				//show battery info warning

				if(updateItem.isBatteryAlarm()){
					// A battery alarm adds a two-line warning row with text from resources; the
					// same flag sets the details button markers in showInfo.
					CallenexDetailRow detail = addDetailRow(remoteRowsContainer, rowId++, AppUtils.getResString(StringIds2.batteryWarningTitle), AppUtils.getResString(StringIds2.batteryWarningText), isInstallable);
					detail.setLines(2);
					detail.applyDefaultStyle();
				}

				if(updateItem.isIncompatible()){
					addDescriptionRow(remoteRowsContainer, rowId++, updateItem, isInstallable);
				}

				addSeparator(this.remoteRowsContainer);

			}
			remoteRowsContainer.invalidate();
		}
	}

	/*** Called by onCreateView ***/

	private void inflateLayout(LayoutInflater inflater, ViewGroup container){

		// Inflate the layout, which is used if the view is created for the first time
		rootView = inflater.inflate(LayoutIds.firmwareInfoFragment, container, false);

		localHeader = rootView.findViewById(ViewIds.localHeader);
		remoteHeader = rootView.findViewById(ViewIds.remoteHeader);

		localRowsContainer = rootView.findViewById(ViewIds.localRows);
		remoteRowsContainer = rootView.findViewById(ViewIds.remoteRows);

		// Buttons
		installButton = rootView.findViewById(ViewIds.installButton);
		installButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				listener.onInstallClicked();
			}
		});
		detailsButton = rootView.findViewById(ViewIds.detailsButton);
		detailsButton.setVisibility(View.GONE);
		detailsButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				listener.onDetailsClicked();
			}
		});
		dismissButton = rootView.findViewById(ViewIds.dismissButton);
		dismissButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				listener.onDismissClicked();
			}
		});
	}

	/**
	 * Returns true at the first remote item with a battery alarm; an empty list gives false.
	 */
	private boolean hasAnyWarning(List<FirmwareUpdateItem> remoteInfoRows){
		for(FirmwareUpdateItem item : remoteInfoRows){
			if(item.isBatteryAlarm()){
				return true;
			}
		}
		return false;
	}

	/**
	 * Public entry point that can refresh both panels after creation. The views must already be
	 * inflated, because the first lines touch the header and button fields.
	 */
	public void showInfo(List<FirmwareUpdateItem> localInfoRows, List<FirmwareUpdateItem> remoteInfoRows){
		// Hide info rows
		localHeader.setVisibility(View.GONE);
		remoteHeader.setVisibility(View.GONE);
		detailsButton.setVisibility(View.GONE);

		// Update the contents
		this.populateLocalInfo(localInfoRows);
		this.populateRemoteInfo(remoteInfoRows);

		// Both markers are set only when hasAnyWarning finds a battery alarm among the remote
		// items.
		if(hasAnyWarning(remoteInfoRows)){
			detailsButton.setNotificationExclamation(true);
			detailsButton.setNotificationWarning(true);
		}
	}

	/**
	 * Reads the two parcelable lists stored under fixed keys in the arguments, in the
	 * local-then-remote order that showInfo expects.
	 */
	public void loadInfoFromBundle(Bundle arguments){

		this.showInfo(
				arguments.getParcelableArrayList("BUNDLE_EXTRA_LOCAL_INFO_ROWS"),
				arguments.getParcelableArrayList("BUNDLE_EXTRA_REMOTE_INFO_ROWS"));
	}

	@Override
	public void onAttach(Context context){
		super.onAttach(context);
		try{
			// If the host does not implement InfoListener, the cast error is only logged and the
			// listener field stays unset.
			this.listener = (InfoListener)context;
		} catch(ClassCastException e){
			Logger.logException(e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

		// Inflation happens once per fragment instance; later calls reuse the same view tree and
		// only refresh its contents from the arguments.
		if(rootView == null){
			this.inflateLayout(inflater, container);
		}

		// Update the contents of the layout
		loadInfoFromBundle(getArguments());

		return rootView;

	}
}
