package app.status;

import android.os.Parcelable;

/**
 * Message which is informing user about progress of some action.
 */
public abstract class StatusMessage implements Parcelable
{
    /**
     * Type of status message
     */
    public enum StatusType
    {
        INFO_STATUS, // message describes some state
        INDETERMINATE_LOADING_STATUS, // message describes some progress whose duration or completion is not known
        DETERMINATE_LOADING_STATUS, // message describes some progress with a known completion value
        DEVICE_UPDATES_AVAILABLE_MAIN, // message describes whether updates for device are available
        REMOTE_UPDATE_CONFIRM,
    }

    /** type of status */
    private StatusType type;

    /**
     * Package-private, so only classes in app.status can subclass. The type is never parcelled;
     * each subclass's Parcel constructor supplies it again.
     */
    StatusMessage(StatusType type)
    {
        this.type = type;
    }

    public StatusType getType()
    {
        return type;
    }
}
