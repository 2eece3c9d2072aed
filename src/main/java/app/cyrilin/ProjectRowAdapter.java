/*
 * Populates the project list from ProjectRow entries of two kinds, each with its own layout and
 * ViewHolder: project entries with a collapsible detail panel, and a "load more" row. The row
 * type's code serves as the view type, so onCreateViewHolder and bindRow both decode it with
 * RowType.fromCode and switch on it. Entry binding fills the details, routes button clicks to the
 * UpdateListener and reports expansion changes as onProjectExpanded and onProjectCollapsed calls.
 * The item's expanded flag, set before the list is shown, decides how each entry opens when bound.
 */
package app.cyrilin;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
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

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Populates a project list.
 */
public class ProjectRowAdapter extends RecyclerView.Adapter {
   /**
    * Base ViewHolder carrying the type of the row it shows.
    */
   abstract static class RowViewHolder extends RecyclerView.ViewHolder {
      /**
       * Set once by each subclass constructor, so it always matches the concrete holder class.
       */
      ProjectRow.RowType rowType;

      RowViewHolder(View rootView, ProjectRow.RowType rowType) {
         super(rootView);
         this.rowType = rowType;
      }
   }

   /*****************************************************************************
    * Inner classes.
    *****************************************************************************/

   /**
    * ViewHolder for a project entry row.
    */
   public static class EntryViewHolder extends RowViewHolder implements
         ExpandableLayout.OnExpansionUpdateListener {
      /**
       * Child views are looked up once per inflated row; bindEntryRow only sets values and
       * listeners on them.
       */
      public View rootView;
      public View headerView;
      public RelativeLayout arrowIcon;
      public ExpandableLayout expandableLayout;
      public TextView titleText;
      public CallenexDetailRow nameRow;
      public CallenexDetailRow networkRow;
      public CallenexDetailRow gatewayRow;
      public CallenexDetailRow transmitterCountRow;
      public CallenexDetailRow creationDateRow;
      public CallenexDetailRow modificationDateRow;
      public CallenexDetailRow installationDateRow;
      public RelativeLayout detailsContainer;
      public CallenexButton editButton;
      public CallenexButton deleteButton;

      public EntryViewHolder(View rootView) {
         super(rootView, ProjectRow.RowType.ENTRY_ROW);

         this.rootView = rootView;

         headerView = rootView.findViewById(ViewIds.header);
         arrowIcon = (RelativeLayout) rootView.findViewById(ViewIds.arrow);
         expandableLayout = (ExpandableLayout) rootView.findViewById(ViewIds.expandable_layout);

         // Start collapsed, without animation.
         expandableLayout.setExpanded(false, false);

         titleText = (TextView) rootView.findViewById(ViewIds.title);
         nameRow = (CallenexDetailRow) rootView.findViewById(ViewIds.name_row);
         networkRow = (CallenexDetailRow) rootView.findViewById(ViewIds.network_row);
         gatewayRow = (CallenexDetailRow) rootView.findViewById(ViewIds.gateway_row);
         transmitterCountRow = (CallenexDetailRow) rootView.findViewById(ViewIds.installed_transmitters_row);
         creationDateRow = (CallenexDetailRow) rootView.findViewById(ViewIds.creation_date_row);
         modificationDateRow = (CallenexDetailRow) rootView.findViewById(ViewIds.modification_date_row);
         installationDateRow = (CallenexDetailRow) rootView.findViewById(ViewIds.installation_date_row);
         detailsContainer = (RelativeLayout) rootView.findViewById(ViewIds.details);
         editButton = (CallenexButton) rootView.findViewById(ViewIds.project_edit_button);
         deleteButton = (CallenexButton) rootView.findViewById(ViewIds.project_delete_button);

         // Click handler.
         headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Only toggles the panel; the outcome reaches the UpdateListener through the
               // expansion listener that bindEntryRow installs for the current project.
               expandableLayout.toggle();
            }
         });
      }

      // Expansion updates are handled by the listener set in bindEntryRow().
      @Override
      public void onExpansionUpdate(float v, int i) {

      }
   }

   /**
    * Holds only the clickable header of a load-more row; it shows no project data.
    */
   public static class LoadMoreViewHolder extends RowViewHolder {
      public View loadMoreView;

      public LoadMoreViewHolder(View loadMoreView) {
         super(loadMoreView, ProjectRow.RowType.LOAD_MORE_ROW);
         // The header child, not the whole row, takes the click, since bindLoadMoreRow sets its
         // listener on this view.
         this.loadMoreView = loadMoreView.findViewById(ViewIds.header);
      }
   }

   /*****************************************************************************
    * Local data.
    *****************************************************************************/
   private final List<ProjectRow> rows;
   /**
    * Receives every click and expansion change from both row kinds.
    */
   private UpdateListener listener;
   /**
    * Refreshed from the parent on each onCreateViewHolder call, which is the only place it is
    * read.
    */
   private Context context;

   /*****************************************************************************
    * Public functions.
    *****************************************************************************/
   public ProjectRowAdapter(
         List<ProjectRow> rows,
         UpdateListener listener
   ) {
      // Kept by reference; row count, view types and bindings all read this list directly.
      this.rows = rows;
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      return rows.size();
   }

   @Override
   public int getItemViewType(int position) {
      // The row type's code, 1 for an entry and 2 for load more, is the viewType that
      // onCreateViewHolder later receives.
      return rows.get(position).getType().getCode();
   }

   public void bindRow(RowViewHolder holder, int position) {
      // Dispatch to the binding matching the row type.
      ProjectRow.RowType type = ProjectRow.RowType.fromCode(getItemViewType(position));
      switch (type) {
         case ENTRY_ROW:
            // The cast holds because this position's view type decided which holder class
            // onCreateViewHolder built.
            bindEntryRow((EntryViewHolder) holder, position);
            break;
         case LOAD_MORE_ROW:
            bindLoadMoreRow((LoadMoreViewHolder) holder, position);
            break;
         // fromCode already throws on unknown codes, so this branch is reached only if RowType
         // gains a value with no case here.
         default:
            throw new RuntimeException("Unhandled view type!");
      }
   }

   @Override
   public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      context = parent.getContext();

      // Inflate the layout matching the row type.
      ProjectRow.RowType type = ProjectRow.RowType.fromCode(viewType);
      switch (type) {
         case ENTRY_ROW:
            // attachToRoot is false in both inflations because RecyclerView attaches rows itself.
            View entryView =
                  LayoutInflater.from(context).inflate(LayoutIds.project_entry_row, parent, false);
            return new EntryViewHolder(entryView);
         case LOAD_MORE_ROW:
            View loadView =
                  LayoutInflater.from(context).inflate(LayoutIds.project_load_more_row, parent, false);
            return new LoadMoreViewHolder(loadView);
         default:
            throw new RuntimeException("Unhandled view type!");
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder returns only RowViewHolder subclasses.
      bindRow((RowViewHolder) holder, position);
   }

   /*****************************************************************************
    * Local logic.
    *****************************************************************************/

   private void bindEntryRow(final EntryViewHolder holder, int position) {
      // getProject throws for a load-more row; bindRow only routes entry rows here, so this lookup
      // always finds a project.
      final ProjectItem project = rows.get(position).getProject();

      final boolean expanded = project.isExpanded();
      final String name = project.getName();
      // Network id as hex text, built by ProjectItem from the id's big-endian bytes.
      final String networkId = project.getNetworkIdString();
      final String gatewayMac = project.getGatewayMac().format();
      // Prepending "" turns the count into text, for example 5 becomes "5".
      final String transmitters = "" + project.getTransmitterCount();

      // A missing date shows the not_available string instead of being formatted; the modification
      // and installation dates below follow the same rule.
      final String creationDate = project.getCreationDate() == null ?
            AppUtils.getResString(StringIds2.not_available) :
            AppUtils.formatDateTime(project.getCreationDate());

      final String modificationDate = project.getModificationDate() == null ?
            AppUtils.getResString(StringIds2.not_available) :
            AppUtils.formatDateTime(project.getModificationDate());

      final String installationDate = project.getInstallationDate() == null ?
            AppUtils.getResString(StringIds2.not_available) :
            AppUtils.formatDateTime(project.getInstallationDate());

      // Data text.
      holder.titleText.setText(name);
      holder.nameRow.setValue(name);
      holder.networkRow.setValue(networkId);
      holder.gatewayRow.setValue(gatewayMac);
      holder.transmitterCountRow.setValue(transmitters);
      holder.creationDateRow.setValue(creationDate);
      holder.modificationDateRow.setValue(modificationDate);
      holder.installationDateRow.setValue(installationDate);

      // Button clicks.
      holder.editButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Both click listeners are replaced on every bind and capture this bind's project, so
            // a recycled holder never reports the project it showed earlier.
            listener.onProjectEditClicked(project);
         }
      });
      holder.deleteButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            listener.onProjectDeleteClicked(project);
         }
      });

      // No need to update the expanded state or listener if the user is interacting with it right
      // now.
      if (holder.expandableLayout.getState() != ExpandableLayout.State.EXPANDING
            && holder.expandableLayout.getState() != ExpandableLayout.State.COLLAPSING) {

         // Detach the previous binding's listener so the state change below is not reported for
         // the project this holder showed before.
         holder.expandableLayout.setOnExpansionUpdateListener(null);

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
                  // Progress from 0 to 1 maps to 0 to 180 degrees, matching the fixed 0 or 180 set
                  // above when no animation is running.
                  holder.arrowIcon.setRotation(180f * progress);

                  // State 3 is reported to the listener as expanded and state 0 as collapsed; any
                  // other state only turns the arrow.
                  switch (state) {
                     case 3:
                        listener.onProjectExpanded(project);
                        break;
                     case 0:
                        listener.onProjectCollapsed(project);
                        break;
                  }
               }
            }
      );
   }

   private void bindLoadMoreRow(LoadMoreViewHolder holder, int position) {
      // Set again on every bind; the click carries no row data, so the listener alone decides what
      // to load next.
      holder.loadMoreView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            listener.onLoadMoreClicked();
         }
      });
   }
}
