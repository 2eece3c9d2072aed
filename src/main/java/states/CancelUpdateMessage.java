package states;

import android.os.Parcel;

import app.status.IndeterminateMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class CancelUpdateMessage extends IndeterminateMessage
{
    public CancelUpdateMessage(IndeterminateMessage.IndeterminateAction action)
    {
        super(action);
    }

    protected CancelUpdateMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CancelUpdateMessage> CREATOR = new Creator<CancelUpdateMessage>()
    {
        @Override
        public CancelUpdateMessage createFromParcel(Parcel in)
        {
            return new CancelUpdateMessage(in);
        }

        @Override
        public CancelUpdateMessage[] newArray(int size)
        {
            return new CancelUpdateMessage[size];
        }
    };
}
