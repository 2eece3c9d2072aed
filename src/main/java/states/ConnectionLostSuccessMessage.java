/*
 * Adds nothing to InfoMessage except its own type, which is what sets this message apart; the
 * matching CREATOR keeps that type across parcelling.
 */
package states;

import android.os.Parcel;

import app.status.InfoMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class ConnectionLostSuccessMessage extends InfoMessage
{
    public ConnectionLostSuccessMessage(InfoMessage.InfoAction action)
    {
        super(action);
    }

    /**
     * Restores only the parent's state, as this subclass writes no extra fields.
     */
    protected ConnectionLostSuccessMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Parcel finds CREATOR on the concrete class, so without this one an unparcelled object would
     * come back as the parent type instead of ConnectionLostSuccessMessage.
     */
    public static final Creator<ConnectionLostSuccessMessage> CREATOR = new Creator<ConnectionLostSuccessMessage>()
    {
        @Override
        public ConnectionLostSuccessMessage createFromParcel(Parcel in)
        {
            return new ConnectionLostSuccessMessage(in);
        }

        @Override
        public ConnectionLostSuccessMessage[] newArray(int size)
        {
            return new ConnectionLostSuccessMessage[size];
        }
    };
}
