package app.parameter.list;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/**
 * Diffs the row lists of ParameterListAdapter. Rows are the same when they are equal (they wrap
 * the same item); a parameter row's content changed when its raw data snapshot differs or its
 * value was edited since the row was bound (the edit marks its item selected).
 */
class RowDiffCallback extends DiffUtil.Callback {
    private final List oldRows;
    private final List newRows;

    RowDiffCallback(List oldRows, List newRows) {
        this.oldRows = oldRows;
        this.newRows = newRows;
    }

    @Override
    public int getOldListSize() {
        return oldRows.size();
    }

    @Override
    public int getNewListSize() {
        return newRows.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldRows.get(oldItemPosition).equals(newRows.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldRow = oldRows.get(oldItemPosition);
        Object newRow = newRows.get(newItemPosition);
        if (oldRow instanceof ParameterListAdapter.ParameterEditRow && newRow instanceof ParameterListAdapter.ParameterEditRow) {
            return !((ParameterListAdapter.ParameterEditRow) oldRow).getItem().isSelected() && Objects.equals(((ParameterListAdapter.ParameterEditRow) oldRow).getRawCopy(),
                    ((ParameterListAdapter.ParameterEditRow) newRow).getRawCopy());
        }
        return true;
    }
}
