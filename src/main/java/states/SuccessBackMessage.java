package states;

import android.os.Parcel;

import app.status.InfoMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class SuccessBackMessage extends InfoMessage
{
    public SuccessBackMessage(InfoMessage.InfoAction action)
    {
        super(action);
    }

    protected SuccessBackMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<SuccessBackMessage> CREATOR = new Creator<SuccessBackMessage>()
    {
        @Override
        public SuccessBackMessage createFromParcel(Parcel in)
        {
            return new SuccessBackMessage(in);
        }

        @Override
        public SuccessBackMessage[] newArray(int size)
        {
            return new SuccessBackMessage[size];
        }
    };
}
