package states;

import android.os.Parcel;

import app.status.IndeterminateMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class CancelUpdateAltMessage extends IndeterminateMessage
{
    public CancelUpdateAltMessage(IndeterminateMessage.IndeterminateAction action)
    {
        super(action);
    }

    protected CancelUpdateAltMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CancelUpdateAltMessage> CREATOR = new Creator<CancelUpdateAltMessage>()
    {
        @Override
        public CancelUpdateAltMessage createFromParcel(Parcel in)
        {
            return new CancelUpdateAltMessage(in);
        }

        @Override
        public CancelUpdateAltMessage[] newArray(int size)
        {
            return new CancelUpdateAltMessage[size];
        }
    };
}
