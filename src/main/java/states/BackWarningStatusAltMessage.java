package states;

import android.os.Parcel;

import app.status.InfoMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class BackWarningStatusAltMessage extends InfoMessage
{
    public BackWarningStatusAltMessage(InfoMessage.InfoAction action)
    {
        super(action);
    }

    protected BackWarningStatusAltMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<BackWarningStatusAltMessage> CREATOR = new Creator<BackWarningStatusAltMessage>()
    {
        @Override
        public BackWarningStatusAltMessage createFromParcel(Parcel in)
        {
            return new BackWarningStatusAltMessage(in);
        }

        @Override
        public BackWarningStatusAltMessage[] newArray(int size)
        {
            return new BackWarningStatusAltMessage[size];
        }
    };
}
