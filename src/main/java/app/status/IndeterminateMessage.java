/*
 * Base for status messages of the indeterminate loading type. Each carries an action and a text
 * shown with a progress indicator, and writes both to a Parcel.
 */
package app.status;

import android.os.Parcel;

public abstract class IndeterminateMessage extends StatusMessage
{
    public enum IndeterminateAction
    {
        CANCEL_UPDATE,
        ALL_HIDDEN,
        NAVIGATE_BACK,
    }

    /** action to execute */
    private IndeterminateAction action;

    /** message which is shown along with progress indicator */
    protected String message;

    public IndeterminateMessage(IndeterminateAction action)
    {
        super(StatusMessage.StatusType.INDETERMINATE_LOADING_STATUS);
        this.message = "";
        this.action = action;
    }

    public IndeterminateAction getAction()
    {
        return action;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null action is written as -1, otherwise as its ordinal, and the Parcel constructor
        // maps -1 back to null. Reordering the enum constants therefore changes what written
        // parcels decode to; for example, NAVIGATE_BACK is written as 2 and read back through
        // values()[2].
        dest.writeInt(action == null ? -1 : action.ordinal());
        dest.writeString(message);
    }

    protected IndeterminateMessage(Parcel in)
    {
        super(StatusType.INDETERMINATE_LOADING_STATUS);
        // Fields are read in the order writeToParcel wrote them, action then message. The type is
        // not in the parcel; it is fixed here.
        int tmpAction = in.readInt();
        this.action = tmpAction == -1 ? null : IndeterminateAction.values()[tmpAction];
        this.message = in.readString();
    }
}
