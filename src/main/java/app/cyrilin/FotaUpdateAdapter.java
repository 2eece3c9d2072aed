/*
 * Shows a list of FotaUpdateItem objects as RecyclerView rows, each with a collapsible detail
 * panel plus edit and delete buttons. onCreateViewHolder inflates a row and FotaUpdateViewHolder
 * looks up its child views once. onBindViewHolder forwards to bindItem, which fills the text,
 * wires clicks to the shared UpdateListener and brings the panel in line with the item's expanded
 * flag. That flag is the state that outlives view recycling: header clicks write it and every bind
 * reads it back.
 */
package app.cyrilin;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;

import java.util.Date;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FotaUpdateAdapter extends RecyclerView.Adapter {
   /**
    * Kept by reference, and getItemCount and bindItem read it directly, so changes made to this
    * list elsewhere need the matching RecyclerView notify call before the rows update.
    */
   private final List<FotaUpdateItem> items;
   private final UpdateListener listener;

   public FotaUpdateAdapter(List<FotaUpdateItem> items, UpdateListener listener) {
      this.items = items;
      this.listener = listener;
   }

   /**
    * Reached through onBindViewHolder; position must be a valid index into items, otherwise
    * List.get throws.
    */
   public void bindItem(final FotaUpdateViewHolder holder, int position) {
      final FotaUpdateItem item = items.get(position);

      // Read once so the panel and the arrow below both follow the same value.
      final boolean expanded = item.isExpanded();
      final String networkName = item.getNetworkName();
      final String gatewayMac = item.getGatewayMac().format();
      final Date startDate = item.getStartDate();
      final String firmwareId = AppUtils.formatVersion(item.getUpdateFirmwareId());
      final String firmwareVersion = AppUtils.formatIpv4(item.getUpdateFirmwareVersion());
      final List transmitters = item.getTransmitters();

      // Data text.
      holder.titleText.setText(networkName);
      holder.nameRow.setValue(networkName);
      holder.gatewayRow.setValue(gatewayMac);
      holder.firmwareIdRow.setValue(firmwareId);
      holder.firmwareVersionRow.setValue(firmwareVersion);
      // Appending to "" turns the int count into text, for example 3 becomes "3".
      holder.transmitterCountRow.setValue(transmitters.size() + "");
      holder.startDateRow.setValue(AppUtils.formatDateTime(startDate));

      // Button clicks.
      holder.editButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Listeners are set again on every bind because a recycled holder still carries the
            // ones from the item it showed before; each one captures this bind's item, so a click
            // always reports the item currently shown.
            listener.onFotaEditClicked(item);
         }
      });
      holder.deleteButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            listener.onFotaDeleteClicked(item);
         }
      });

      // No need to update the expanded state or listener if the user is interacting with it right
      // now.
      if (holder.expandableLayout.getState() != ExpandableLayout.State.EXPANDING
            && holder.expandableLayout.getState() != ExpandableLayout.State.COLLAPSING) {

         // This triggers state change if necessary, without animation.
         holder.expandableLayout.setExpanded(expanded, false);

         // Set the arrow state directly, since no animation runs here.
         holder.arrowIcon.setRotation(expanded ? 180 : 0);
      }

      // Update handler. Since this persists beyond binding of this ViewHolder,
      // it is replaced on every binding.
      holder.expandableLayout.setOnExpansionUpdateListener(
            new ExpandableLayout.OnExpansionUpdateListener() {
               @Override
               public void onExpansionUpdate(float progress, int state) {
                  // Progress runs from 0 to 1 as the panel opens, turning the arrow from 0 to 180
                  // degrees; halfway, 0.5 gives 90.
                  holder.arrowIcon.setRotation(180f * progress);
               }
            }
      );

      // Click handler.
      holder.headerView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // toggle animates, so until it finishes the layout is expanding or collapsing, and a
            // bind arriving meanwhile leaves the panel and arrow alone.
            holder.expandableLayout.toggle();
            // Copies the layout's expansion as reported after the toggle into the item, so a later
            // bind of this item, after recycling or a list refresh, restores the panel as the user
            // left it.
            item.setExpanded(holder.expandableLayout.isExpanded());
         }
      });
   }

   @Override
   public FotaUpdateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Context context = parent.getContext();
      // attachToRoot is false because RecyclerView attaches the row itself; parent is still passed
      // so the layout parameters are resolved against it.
      View view = LayoutInflater.from(context).inflate(LayoutIds.fota_update_row, parent, false);
      return new FotaUpdateViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only creates FotaUpdateViewHolder instances.
      bindItem((FotaUpdateViewHolder) holder, position);
   }

   /**
    * Looks up the row's child views once per inflated row so each bind only sets values; the
    * fields are public and read directly by bindItem.
    */
   public static class FotaUpdateViewHolder extends RecyclerView.ViewHolder {
      public View rootView;
      public View headerView;
      public RelativeLayout arrowIcon;
      public ExpandableLayout expandableLayout;
      public TextView titleText;
      public CallenexDetailRow nameRow;
      public CallenexDetailRow gatewayRow;
      public CallenexDetailRow firmwareIdRow;
      public CallenexDetailRow firmwareVersionRow;
      public CallenexDetailRow transmitterCountRow;
      public CallenexDetailRow startDateRow;
      public RelativeLayout detailsContainer;
      public CallenexButton editButton;
      public CallenexButton deleteButton;

      public FotaUpdateViewHolder(View rootView) {
         super(rootView);

         this.rootView = rootView;

         headerView = rootView.findViewById(ViewIds.header);
         arrowIcon = (RelativeLayout) rootView.findViewById(ViewIds.arrow);
         expandableLayout = (ExpandableLayout) rootView.findViewById(ViewIds.expandable_layout);

         // Start collapsed, without animation.
         expandableLayout.setExpanded(false, false);

         titleText = (TextView) rootView.findViewById(ViewIds.title);
         nameRow = (CallenexDetailRow) rootView.findViewById(ViewIds.name_row);
         gatewayRow = (CallenexDetailRow) rootView.findViewById(ViewIds.gateway_row);
         firmwareIdRow = (CallenexDetailRow) rootView.findViewById(ViewIds.firmware_id_row);
         firmwareVersionRow = (CallenexDetailRow) rootView.findViewById(ViewIds.firmware_version_row);
         transmitterCountRow = (CallenexDetailRow) rootView.findViewById(ViewIds.transmitter_count_row);
         startDateRow = (CallenexDetailRow) rootView.findViewById(ViewIds.start_date_row);
         startDateRow.setLines(1);
         detailsContainer = (RelativeLayout) rootView.findViewById(ViewIds.details);
         editButton = (CallenexButton) rootView.findViewById(ViewIds.fota_edit_button);
         deleteButton = (CallenexButton) rootView.findViewById(ViewIds.fota_delete_button);
      }
   }
}
