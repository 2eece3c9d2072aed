package states;

import android.os.Parcel;

import app.status.InfoMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class SuccessOkMessage extends InfoMessage
{
    public SuccessOkMessage(InfoMessage.InfoAction action)
    {
        super(action);
    }

    protected SuccessOkMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<SuccessOkMessage> CREATOR = new Creator<SuccessOkMessage>()
    {
        @Override
        public SuccessOkMessage createFromParcel(Parcel in)
        {
            return new SuccessOkMessage(in);
        }

        @Override
        public SuccessOkMessage[] newArray(int size)
        {
            return new SuccessOkMessage[size];
        }
    };
}
