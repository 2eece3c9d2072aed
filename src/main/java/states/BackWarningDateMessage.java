package states;

import android.os.Parcel;

import app.status.InfoMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class BackWarningDateMessage extends InfoMessage
{
    public BackWarningDateMessage(InfoMessage.InfoAction action)
    {
        super(action);
    }

    protected BackWarningDateMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<BackWarningDateMessage> CREATOR = new Creator<BackWarningDateMessage>()
    {
        @Override
        public BackWarningDateMessage createFromParcel(Parcel in)
        {
            return new BackWarningDateMessage(in);
        }

        @Override
        public BackWarningDateMessage[] newArray(int size)
        {
            return new BackWarningDateMessage[size];
        }
    };
}
