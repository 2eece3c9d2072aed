package parameters3;

import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;

/**
 * One choice in an option list. The selected flag decides whether the row is shown and enabled;
 * selectionState decides how its check mark is drawn.
 */
public class OptionItem
{
    public enum SelectionState
    {
        /** This is set when user has selected the pending value, and the device value matches this user selected value. */
        SELECTED_AND_MATCHES_DEVICE,
        /** This is set when user has selected the pending value, but haven't yet matched the actual device value with user input. */
        SELECTED_PENDING,
        /** This is set when the given control is NOT selected by the user at all. */
        NOT_SELECTED,
    }

    /**
     * OptionListCategory builds every item with true here; the adapter reads this flag as
     * visibility.
     */
    private Boolean selected;
    public final String title;
    private ValueOption option;
    private SelectionState selectionState;

    public OptionItem(String title, Boolean selected, ValueOption option)
    {
        this.title = title;
        this.selected = selected;
        this.option = option;
        // Always starts as NOT_SELECTED; OptionListCategory.refresh sets the real state.
        this.selectionState = SelectionState.NOT_SELECTED;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public ValueOption getOption()
    {
        return option;
    }

    public SelectionState getSelectionState()
    {
        return selectionState;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public void setSelectionState(SelectionState selectionState)
    {
        this.selectionState = selectionState;
    }
}
