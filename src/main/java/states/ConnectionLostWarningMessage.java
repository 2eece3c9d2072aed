/*
 * An InfoMessage subclass that carries no state of its own: only its type distinguishes it, and
 * its CREATOR keeps that type when it is read back from a Parcel.
 */
package states;

import android.os.Parcel;

import app.status.InfoMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class ConnectionLostWarningMessage extends InfoMessage
{
    public ConnectionLostWarningMessage(InfoMessage.InfoAction action)
    {
        super(action);
    }

    /**
     * All state comes from the parent's parcel data; nothing extra is read here.
     */
    protected ConnectionLostWarningMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * This field must exist in each subclass, since Parcel looks CREATOR up by concrete class and
     * would otherwise rebuild the parent type.
     */
    public static final Creator<ConnectionLostWarningMessage> CREATOR = new Creator<ConnectionLostWarningMessage>()
    {
        @Override
        public ConnectionLostWarningMessage createFromParcel(Parcel in)
        {
            return new ConnectionLostWarningMessage(in);
        }

        @Override
        public ConnectionLostWarningMessage[] newArray(int size)
        {
            return new ConnectionLostWarningMessage[size];
        }
    };
}
