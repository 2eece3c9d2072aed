/*
 * ItemTouchHelper callback that turns swipe and drag gestures on a RecyclerView into calls on an
 * ItemTouchAdapter. It also shows or hides a holder's background and foreground views during a
 * swipe. getMovementFlags sets the allowed directions from the layout manager and each holder's
 * own flags. onChildDraw and clearView switch the two layers, and onMove and onSwiped pass
 * positions to the adapter, which can refuse moves. Holders that do not implement
 * ItemTouchViewHolder get default ItemTouchHelper drawing and never reach onItemSwiped.
 */
package app.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ItemTouchHelper.Callback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import eu.davidea.flexibleadapter.utils.LayoutUtils;

public class SwipeDragCallback extends ItemTouchHelper.Callback {
    protected ItemTouchAdapter adapter;
    /**
     * Long-press drag and touch swipe both start off, so by default ItemTouchHelper begins neither
     * on its own.
     */
    protected boolean longPressDragEnabled = false;
    protected boolean draggable = false;
    protected boolean swipeEnabled = false;
    protected long defaultAnimDuration = 300;
    protected long swipeAnimDuration = 400;
    /**
     * Fractions of the item's size a swipe or move must cross before ItemTouchHelper counts it;
     * both default to half.
     */
    protected float swipeThreshold = 0.5f;
    protected float moveThreshold = 0.5f;
    /**
     * When above zero, these swipe direction bits replace the computed ones in linear layouts; -1
     * leaves them alone.
     */
    protected int customFlags = -1;

    public SwipeDragCallback(ItemTouchAdapter itemTouchAdapter) {
        this.adapter = itemTouchAdapter;
    }

    /**
     * The argument uses View visibility values. 4 (INVISIBLE, from a negative swipe) shows only
     * the background, 8 (GONE, from a positive swipe) shows only the foreground, and 0 hides both.
     */
    private static void updateItemVisibility(ItemTouchViewHolder itemTouchViewHolder, int visibility) {
        View background = itemTouchViewHolder.getBackgroundView();
        if(background != null) {
            itemTouchViewHolder.getBackgroundView().setVisibility(visibility == 4 ? View.VISIBLE : View.GONE);
        }
        View foreground = itemTouchViewHolder.getForegroundView();
        if(foreground != null) {
            itemTouchViewHolder.getForegroundView().setVisibility(visibility != 8 ? View.GONE : View.VISIBLE);
        }
    }

    public boolean isDraggable() {
        return this.draggable;
    }

    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull ViewHolder current, @NonNull ViewHolder target) {
        return true;
    }

    public void clearView(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
        viewHolder.itemView.setAlpha(1.0F);
        if(viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemTouchViewHolder = (ItemTouchViewHolder)viewHolder;
            Callback.getDefaultUIUtil().clearView(itemTouchViewHolder.getItemView());
            // Passing 0 hides both layers once the gesture ends, after the default UI util has
            // reset the item view.
            this.updateItemVisibility(itemTouchViewHolder, 0);
            itemTouchViewHolder.onClearView(viewHolder.getAdapterPosition());
        }

    }

    public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // 8 is ItemTouchHelper.ANIMATION_TYPE_DRAG, so drag animations use defaultAnimDuration and
        // swipe success or cancel use swipeAnimDuration.
        return animationType == 8 ? this.defaultAnimDuration : this.swipeAnimDuration;
    }

    public float getMoveThreshold(ViewHolder viewHolder) {
        return this.moveThreshold;
    }

    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
        LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags;
        int swipeFlags;
        // Direction bits are ItemTouchHelper's UP 1, DOWN 2, LEFT 4 and RIGHT 8, so 12 means left
        // and right, 3 means up and down, and 15 means all four.
        if(!(layoutManager instanceof GridLayoutManager) && !(layoutManager instanceof StaggeredGridLayoutManager)) {
            // horizontal lists drag sideways and swipe vertically
            if(LayoutUtils.getOrientation(recyclerView) == 0) {
                dragFlags = 12;
                swipeFlags = 3;
                if(this.customFlags > 0) {
                    swipeFlags = this.customFlags;
                }
            } else {
                // Vertical lists swipe sideways and reorder up and down; for example, customFlags
                // 8 would allow swiping right only.
                swipeFlags = 12;
                dragFlags = 3;
                if(this.customFlags > 0) {
                    swipeFlags = this.customFlags;
                }
            }
        } else {
            // Grids can be dragged in every direction but never swiped, and customFlags is
            // ignored.
            dragFlags = 15;
            swipeFlags = 0;
        }

        // A holder can still remove either kind of movement, so the result is the layout's flags
        // minus whatever the holder disables.
        if(viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemTouchViewHolder = (ItemTouchViewHolder)viewHolder;
            if(!itemTouchViewHolder.isDraggable()) {
                dragFlags = 0;
            }
            if(!itemTouchViewHolder.isSwipeable()) {
                swipeFlags = 0;
            }
        }

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    public float getSwipeThreshold(ViewHolder viewHolder) {
        return this.swipeThreshold;
    }

    public boolean isItemViewSwipeEnabled() {
        return this.swipeEnabled;
    }

    public boolean isLongPressDragEnabled() {
        return this.longPressDragEnabled;
    }

    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder, float deltaX, float deltaY, int actionState, boolean isCurrentlyActive) {
        // Action state 1 is ItemTouchHelper.ACTION_STATE_SWIPE; drags and other holders get the
        // default drawing.
        if(actionState == 1 && viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemTouchViewHolder = (ItemTouchViewHolder)viewHolder;
            View view = itemTouchViewHolder.getItemView();
            float delta = deltaX;
            // A non-zero vertical offset takes precedence, so in a horizontal list the sign
            // follows deltaY; for example, deltaY -40 gives 4 and reveals the background.
            if(deltaY != 0.0F) {
                delta = deltaY;
            }

            int visibility = 0;
            if(delta > 0.0F) {
                visibility = 8;
            } else if(delta < 0.0F) {
                visibility = 4;
            }

            updateItemVisibility(itemTouchViewHolder, visibility);
            // The default UI util moves the view returned by getItemView by the deltas.
            Callback.getDefaultUIUtil().onDraw(canvas, recyclerView, view, deltaX, deltaY, actionState, isCurrentlyActive);
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, deltaX, deltaY, actionState, isCurrentlyActive);
        }

    }

    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder srcViewHolder, @NonNull ViewHolder targetViewHolder) {
        // The adapter can refuse the move. Returning true tells ItemTouchHelper the swap happened,
        // so the adapter is expected to reorder its data in onItemMoved.
        if(!this.adapter.canMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition())) {
            return false;
        } else {
            this.adapter.onItemMoved(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
            return true;
        }
    }

    public void onSelectedChanged(@NonNull ViewHolder viewHolder, int actionState) {
        // The adapter hears every state change, including the return to idle (0).
        this.adapter.onDragStateChanged(viewHolder, actionState);
        // Non-idle states skip super. onSelected is applied to the item view only for swipes (1),
        // not drags.
        if(actionState != 0) {
            if(viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemTouchViewHolder = (ItemTouchViewHolder)viewHolder;
                itemTouchViewHolder.setActionState(viewHolder.getAdapterPosition(), actionState);
                if(actionState == 1) {
                    Callback.getDefaultUIUtil().onSelected(itemTouchViewHolder.getItemView());
                }
            }
        } else {
            super.onSelectedChanged(viewHolder, actionState);
        }

    }

    public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
        // Swipes on holders that are not ItemTouchViewHolder are dropped without telling the
        // adapter.
        if(viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemTouchViewHolder = (ItemTouchViewHolder)viewHolder;
            View view = itemTouchViewHolder.getItemView();
            // Only swipes that moved the item horizontally or vertically reach the adapter.
            if(view.getTranslationX() != 0.0F || view.getTranslationY() != 0.0F) {
                this.adapter.onItemSwiped(viewHolder.getAdapterPosition(), direction);
            }
        }
    }

    public abstract interface ItemTouchViewHolder {
        boolean isSwipeable();

        boolean isDraggable();

        @Nullable
        View getBackgroundView();

        @NonNull
        View getItemView();

        /**
         * Receives the adapter position and the non-idle ItemTouchHelper action state when a
         * gesture begins.
         */
        void setActionState(int position, int actionState);

        void onClearView(int position);

        @Nullable
        View getForegroundView();
    }

    public abstract interface ItemTouchAdapter {
        /**
         * direction is the ItemTouchHelper direction bit that was given to onSwiped.
         */
        void onItemSwiped(int position, int direction);

        void onDragStateChanged(ViewHolder viewHolder, int actionState);

        boolean canMove(int fromPosition, int toPosition);

        boolean onItemMoved(int fromPosition, int toPosition);
    }
}
