package states;

import android.os.Parcel;

import app.status.InfoMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class BackWarningStatusMessage extends InfoMessage
{
    public BackWarningStatusMessage(InfoMessage.InfoAction action)
    {
        super(action);
    }

    protected BackWarningStatusMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<BackWarningStatusMessage> CREATOR = new Creator<BackWarningStatusMessage>()
    {
        @Override
        public BackWarningStatusMessage createFromParcel(Parcel in)
        {
            return new BackWarningStatusMessage(in);
        }

        @Override
        public BackWarningStatusMessage[] newArray(int size)
        {
            return new BackWarningStatusMessage[size];
        }
    };
}
