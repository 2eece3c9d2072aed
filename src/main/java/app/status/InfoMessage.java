/*
 * Base for info-type status messages with an action, a severity and a text. Severity starts as
 * INFO and the text as empty, and writeToParcel and the Parcel constructor carry all three fields.
 */
package app.status;

import android.os.Parcel;

/**
 * Message which only informs user about some state of the app
 */
public abstract class InfoMessage extends StatusMessage
{
    public enum InfoSeverity
    {
        WARNING,
        INFO,
        SUCCESS,
    }

    public enum InfoAction
    {
        BACK,
        BACK_AND_DEVICE_CONNECTION_LOST,
        OK,
    }

    /** action to execute */
    private InfoAction action;

    /** severity of state message */
    private InfoSeverity severity;

    /** text of message */
    protected String message;

    public InfoMessage(InfoAction action)
    {
        super(StatusMessage.StatusType.INFO_STATUS);
        this.message = "";
        this.action = action;
        this.severity = InfoSeverity.INFO;
    }

    public InfoAction getAction()
    {
        return action;
    }

    public InfoSeverity getSeverity()
    {
        return severity;
    }

    public String getMessage()
    {
        return message;
    }

    public void setSeverity(InfoSeverity severity)
    {
        this.severity = severity;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order is severity, action, message, and each enum is written as its ordinal or as -1
        // for null. For example, SUCCESS with a null action writes 2, then -1.
        dest.writeInt(severity == null ? -1 : severity.ordinal());
        dest.writeInt(action == null ? -1 : action.ordinal());
        dest.writeString(message);
    }

    protected InfoMessage(Parcel in)
    {
        super(StatusType.INFO_STATUS);
        // Both ints are read in write order before either is decoded, so severity is read first
        // even though action is assigned first.
        int tmpSeverity = in.readInt();
        int tmpAction = in.readInt();
        this.action = tmpAction == -1 ? null : InfoAction.values()[tmpAction];
        // The -1 marker restores null; any other value indexes values(), so the enum order must
        // stay as written.
        this.severity = tmpSeverity == -1 ? null : InfoSeverity.values()[tmpSeverity];
        this.message = in.readString();
    }
}
