/*
 * Renders SelectionHolder rows for the wizard steps and turns taps into SelectionListener calls
 * that carry the underlying domain object. Each holder's item type picks one of two row kinds.
 * Category, pool and manufacturer submenu items become navigation rows, and known-profile and
 * generic-device items become checkbox selection rows. getItemViewType maps an item type to a
 * RowType integer. onCreateViewHolder turns that integer back into a layout, and bindViewHolder
 * does the same to pick the binder. setItems swaps the whole list and redraws everything.
 */
package app.wizard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.Res;

import device.types.DeviceClass;
import device.types.DeviceEntry;
import device.types.DevicePool;
import selection.DeviceCategoryItem;
import selection.DeviceManufacturerItem;
import selection.DevicePoolItem;
import selection.KnownProfileItem;
import selection.SelectionHolder;
import selection.SelectionItem;

import com.callenex.mytoollib.customui.CallenexCheckbox;
import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbProfile;

import java.util.List;

import org.apache.commons.lang3.NotImplementedException;

class SelectionAdapter extends RecyclerView.Adapter {

	/**
	 * Raw list. Every element must be a SelectionHolder, because each lookup casts to it.
	 */
	private List items;
	/**
	 * One callback per kind of tap. onGenericSelected receives the generic row's new checkbox
	 * state.
	 */
	interface SelectionListener {
		void onCategorySelected(DeviceClass category);
		void onPoolSelected(DevicePool pool);
		void onManufacturerSelected(DeviceEntry manufacturer);
		void onProfileSelected(RealmMlbProfile profile);
		void onGenericSelected(boolean connect);
	}

	private SelectionListener listener;
	/**
	 * Captured from the parent when a view holder is created, and then used for inflating that
	 * holder's layout.
	 */
	private Context context;

	public SelectionAdapter(List data, SelectionListener l) {
		this.items = data;
		this.listener = l;
	}

	/**
	 * Keeps the given list itself rather than a copy, and redraws every row.
	 */
	public void setItems(List i) {
		this.items = i;
		notifyDataSetChanged();
	}

	/**
	 * The integers here are the view types RecyclerView passes around. fromValue maps them back to
	 * constants.
	 */
	enum RowType {
		NAVIGATION_ROW(1),
		SELECTION_ROW(2)
		;

		private final int value;
		RowType(int val){
			value = val;
		}

		public int getValue() {
			return this.value;
		}

		public static RowType fromValue(int v) {
			for(RowType r : RowType.values()) {
				if(r.getValue() == v) return r;
			}
			// Any value other than 1 or 2 fails loudly rather than binding the wrong row kind.
			throw new RuntimeException("Unknown RecyclerViewRowType: " + v);
		}
	}

	@Override
	public int getItemViewType(int position) {
		SelectionHolder holder = (SelectionHolder)items.get(position);
		SelectionItem.SelectionType type = holder.getItem().getType();
		// Example: a KNOWN_PROFILE_ITEM_SELECTION item maps to SELECTION_ROW, which gives view
		// type 2.
		return getItemViewTypeMapping(type);
	}

	public static class NavigationViewHolder extends BaseViewHolder {
		View root;
		TextView label;

		public NavigationViewHolder(View v) {
			super(v);
			root = v;

			label = v.findViewById(Res.id.navigation_label);
		}
	}

	public static class SelectionViewHolder extends BaseViewHolder {
		View root;
		ImageView icon;
		TextView label;
		CallenexCheckbox checkbox;

		public SelectionViewHolder(View v) {
			super(v);
			root = v;

			icon = v.findViewById(Res.id.selection_icon);
			label = v.findViewById(Res.id.selection_label);
			checkbox = v.findViewById(Res.id.selection_checkbox);
		}
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((BaseViewHolder) holder, position);
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		context = parent.getContext();
		RowType rowType = RowType.fromValue(viewType);
		BaseViewHolder holder = null;
		switch (rowType) {
			case NAVIGATION_ROW:
				holder = new NavigationViewHolder((LayoutInflater.from(context).inflate(Res.layout.item_navigation_row, parent, false)));
				break;
			case SELECTION_ROW:
				holder = new SelectionViewHolder((LayoutInflater.from(context).inflate(Res.layout.item_selection_row, parent, false)));
				break;
			default:
				throw new IllegalStateException("Unexpected value: " + rowType);
		}
		return holder;
	}

	public void bindViewHolder(SelectionAdapter.BaseViewHolder holder, int position) {
		// The row kind is worked out again from the position. RecyclerView reuses holders only for
		// the same view type, so the casts below match.
		RowType rowType = RowType.fromValue(this.getItemViewType(position));
		switch (rowType) {
			case NAVIGATION_ROW:
				bindNavigationRow((NavigationViewHolder) holder, position);
				break;
			case SELECTION_ROW:
				bindSelectionRow((SelectionViewHolder) holder, position);
				break;
			default:
				throw new IllegalStateException("Unexpected value: " + rowType);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
		public BaseViewHolder(View itemView) {
			super(itemView);
		}
	}

	private void bindNavigationRow(NavigationViewHolder holder, int position) {
		SelectionHolder h = (SelectionHolder)items.get(position);
		final SelectionItem item = h.getItem();

		// Uses the item's own selected flag, not the holder's. Rows that are not selected are
		// disabled and drawn at half opacity.
		final boolean enable_click = item.isSelected();
		holder.root.setEnabled(enable_click);
		holder.root.setAlpha(enable_click ? 1.0f : 0.5f);

		String label = item.getLabel();
		holder.label.setText(label);

		holder.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item's type decides which callback receives which payload. Any type not
				// listed here makes the tap do nothing.
				if(item.getType() == SelectionItem.SelectionType.DEVICE_POOL_SUBMENU_SELECTION) {
					listener.onPoolSelected(((DevicePoolItem)item).getPool());
				}
				else if(item.getType() == SelectionItem.SelectionType.DEVICE_MANUFACTURER_SUBMENU_SELECTION) {
					listener.onManufacturerSelected(((DeviceManufacturerItem)item).getManufacturer());
				}
				else if(item.getType() == SelectionItem.SelectionType.DEVICE_CATEGORY_SUBMENU_SELECTION) {
					listener.onCategorySelected(((DeviceCategoryItem)item).getCategory());
				}
			}
		});
	}

	private void bindSelectionRow(SelectionViewHolder holder, final int position) {
		SelectionHolder h = (SelectionHolder)items.get(position);
		final SelectionItem item = h.getItem();

		String label = item.getLabel();
		holder.label.setText(label);

		if(item.getType() == SelectionItem.SelectionType.KNOWN_PROFILE_ITEM_SELECTION) {
			// A profile row shows its device pool's icon. Every other selection row uses the
			// generic device pool's icon.
			DevicePool pool = ((KnownProfileItem)item).getProfile().getDevicePool();
			holder.icon.setImageResource(pool.getDescriptionResId());
		} else {
			holder.icon.setImageResource(DevicePool.GENERIC_MB_DEVICE.getDescriptionResId());
		}

		holder.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping anywhere on the row toggles the checkbox, and that toggle reaches the
				// checked listener set below.
				holder.checkbox.toggle();
			}
		});

		// Detach the listener while restoring the state so rebinding does not fire callbacks
		holder.checkbox.setCheckedChangeListener(null);
		// The checkbox reflects the SelectionHolder's flag, which KnownProfileStep sets, rather
		// than the item's flag.
		holder.checkbox.setChecked(h.isSelected());

		holder.checkbox.setCheckedChangeListener(new CallenexCheckbox.CheckedListener() {
			@Override
			public void onCheckedChanged(boolean checked) {
				// Unchecking a profile row reports null, so the step clears its choice. A generic
				// row reports the checked value directly.
				if(item.getType() == SelectionItem.SelectionType.KNOWN_PROFILE_ITEM_SELECTION) {
					if (checked) {
						listener.onProfileSelected(((KnownProfileItem) item).getProfile());
					} else {
						listener.onProfileSelected(null);
					}
				} else if(item.getType() == SelectionItem.SelectionType.GENERIC_MODBUS_DEVICE_PROFILE_ITEM_SELECTION) {
					listener.onGenericSelected(checked);
				}
			}
		});
	}

	private int getItemViewTypeMapping(SelectionItem.SelectionType type) {
		// Must cover every type a list can hold. Any type not mapped here throws
		// NotImplementedException while the list is being laid out.
		switch(type) {
			case DEVICE_POOL_SUBMENU_SELECTION:
			case DEVICE_MANUFACTURER_SUBMENU_SELECTION:
			case DEVICE_CATEGORY_SUBMENU_SELECTION:
				return RowType.NAVIGATION_ROW.getValue();
			case KNOWN_PROFILE_ITEM_SELECTION:
			case GENERIC_MODBUS_DEVICE_PROFILE_ITEM_SELECTION:
				return RowType.SELECTION_ROW.getValue();
		}
		throw new NotImplementedException("Not implemented!");
	}
}
