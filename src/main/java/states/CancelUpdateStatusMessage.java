/*
 * Adds no fields or behaviour to IndeterminateMessage: the subclass's type is the only thing that
 * tells this message apart, and its own CREATOR keeps that type when the object is rebuilt from a
 * Parcel.
 */
package states;

import android.os.Parcel;

import app.status.IndeterminateMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class CancelUpdateStatusMessage extends IndeterminateMessage
{
    public CancelUpdateStatusMessage(IndeterminateMessage.IndeterminateAction action)
    {
        super(action);
    }

    /**
     * Reads back only what the parent wrote, since this class writes nothing of its own.
     */
    protected CancelUpdateStatusMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Parcel looks CREATOR up on the concrete class, so this field is what makes unparcelling
     * return a CancelUpdateStatusMessage rather than the parent type.
     */
    public static final Creator<CancelUpdateStatusMessage> CREATOR = new Creator<CancelUpdateStatusMessage>()
    {
        @Override
        public CancelUpdateStatusMessage createFromParcel(Parcel in)
        {
            return new CancelUpdateStatusMessage(in);
        }

        @Override
        public CancelUpdateStatusMessage[] newArray(int size)
        {
            return new CancelUpdateStatusMessage[size];
        }
    };
}
