package states;

import android.os.Parcel;

import app.status.InfoMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class BackWarningStatusBMessage extends InfoMessage
{
    public BackWarningStatusBMessage(InfoMessage.InfoAction action)
    {
        super(action);
    }

    protected BackWarningStatusBMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<BackWarningStatusBMessage> CREATOR = new Creator<BackWarningStatusBMessage>()
    {
        @Override
        public BackWarningStatusBMessage createFromParcel(Parcel in)
        {
            return new BackWarningStatusBMessage(in);
        }

        @Override
        public BackWarningStatusBMessage[] newArray(int size)
        {
            return new BackWarningStatusBMessage[size];
        }
    };
}
