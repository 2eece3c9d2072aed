/*
 * Status message of the updates-available type with three flags. Whether updates are available is
 * set at construction, while hidden and pinned stay false until their setters are called. All
 * three travel through a Parcel as single bytes.
 */
package app.status;

import android.os.Parcel;

public class UpdatesAvailableMessage extends StatusMessage
{
    /** whether updates are available */
    private boolean updatesAvailable;
    /** whether updates are hidden*/
    private boolean hidden = false;
    /** whether updates are pinned */
    private boolean pinned = false;

    public UpdatesAvailableMessage(boolean updatesAvailable)
    {
        super(StatusMessage.StatusType.DEVICE_UPDATES_AVAILABLE_MAIN);
        this.updatesAvailable = updatesAvailable;
    }

    public boolean getUpdatesAvailable()
    {
        return updatesAvailable;
    }

    public void setPinned(boolean pinned)
    {
        this.pinned = pinned;
    }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Each flag is written as byte 1 or 0 in the order available, hidden, pinned; the Parcel
        // constructor must read them in this order.
        dest.writeByte(updatesAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(hidden ? (byte) 1 : (byte) 0);
        dest.writeByte(pinned ? (byte) 1 : (byte) 0);
    }

    protected UpdatesAvailableMessage(Parcel in)
    {
        super(StatusType.DEVICE_UPDATES_AVAILABLE_MAIN);
        // Any nonzero byte decodes as true, so a flag written as 1 comes back true and one written
        // as 0 comes back false.
        updatesAvailable = in.readByte() != 0;
        hidden = in.readByte() != 0;
        pinned = in.readByte() != 0;
    }

    /**
     * CREATOR rebuilds messages through the protected Parcel constructor; newArray returns an
     * array of the given size whose entries are null.
     */
    public static final Creator<UpdatesAvailableMessage> CREATOR = new Creator<UpdatesAvailableMessage>()
    {
        @Override
        public UpdatesAvailableMessage createFromParcel(Parcel in)
        {
            return new UpdatesAvailableMessage(in);
        }

        @Override
        public UpdatesAvailableMessage[] newArray(int size)
        {
            return new UpdatesAvailableMessage[size];
        }
    };
}
