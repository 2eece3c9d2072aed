/*
 * Shows a list of device rows in a RecyclerView, one inflated item layout per row. Each view
 * holder looks up its selection indicator and details view once, when it is created. bindItem()
 * then sets the indicator from the row's checked flag and passes the row's device identity and
 * optional stats to the details view. setItems() swaps in a new list and redraws the whole list.
 */
package devicelist;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexSelectionIndicator;
import com.callenex.mytoollib.customui.mlb.MlbModbusDeviceDetailsView;

import java.util.List;

import device.types.DeviceIdentity;
import optional.OptionalValue;

public class DeviceListAdapter extends RecyclerView.Adapter {

	/**
	 * Holds DeviceRow objects; bindItem casts each element to that type, so any other type of
	 * element fails when it is bound.
	 */
	private List items;
	/**
	 * Set only when a holder is created, so it stays null until the first item view exists.
	 */
	private Context context;

	public static class DeviceViewHolder extends RecyclerView.ViewHolder {

		public CallenexSelectionIndicator indicator;
		public MlbModbusDeviceDetailsView detailsView;
		public View rootView;

		public DeviceViewHolder(View v) {
			super(v);
			rootView = v;
			// The lookups are done once here so that rebinding a recycled view does not search the
			// view tree again.
			indicator = (CallenexSelectionIndicator) v.findViewById(ViewIds.selection_indicator);
			detailsView = (MlbModbusDeviceDetailsView) v.findViewById(ViewIds.device_details);
		}
	}

	public DeviceListAdapter(List item) {
		items = item;
	}

	public void bindItem(DeviceViewHolder holder, int position) {
		DeviceRow row = (DeviceRow) items.get(position);
		boolean checked = row.isChecked();
		DeviceIdentity project = row.getProject();
		OptionalValue stats = row.getStats();

		// A checked row gets the AVAILABLE_BLUE status and an unchecked one AVAILABLE_CHECKED.
		if (checked) {
			holder.indicator.setStatus(CallenexSelectionIndicator.IndicatorStatus.AVAILABLE_BLUE);
		} else {
			holder.indicator.setStatus(CallenexSelectionIndicator.IndicatorStatus.AVAILABLE_CHECKED);
		}

		holder.detailsView.bindDevice(project, stats);
	}

	// Create new views (invoked by the layout manager)
	@Override
	public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// create a new view

		context = parent.getContext();
		
		// Passing false for attachToRoot leaves attaching the view to the RecyclerView, while the
		// parent still supplies layout parameters.
		View myView = LayoutInflater.from(context).inflate(LayoutIds.item_mlb_device, parent, false);

		return new DeviceViewHolder(myView);
	}

	public void setItems(List item) {
		this.items = item;
		// Reports the whole data set as changed, so every visible row is bound again.
		this.notifyDataSetChanged();
	}

	// Return the size of your dataset (invoked by the layout manager)
	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Every holder comes from onCreateViewHolder, so the cast always finds a DeviceViewHolder.
		bindItem((DeviceViewHolder) holder, position);
	}
}
