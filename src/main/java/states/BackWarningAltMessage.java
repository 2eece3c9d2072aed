package states;

import android.os.Parcel;

import app.status.InfoMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class BackWarningAltMessage extends InfoMessage
{
    public BackWarningAltMessage(InfoMessage.InfoAction action)
    {
        super(action);
    }

    protected BackWarningAltMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<BackWarningAltMessage> CREATOR = new Creator<BackWarningAltMessage>()
    {
        @Override
        public BackWarningAltMessage createFromParcel(Parcel in)
        {
            return new BackWarningAltMessage(in);
        }

        @Override
        public BackWarningAltMessage[] newArray(int size)
        {
            return new BackWarningAltMessage[size];
        }
    };
}
