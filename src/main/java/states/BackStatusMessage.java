package states;

import android.os.Parcel;

import app.status.InfoMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class BackStatusMessage extends InfoMessage
{
    public BackStatusMessage(InfoMessage.InfoAction action)
    {
        super(action);
    }

    protected BackStatusMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<BackStatusMessage> CREATOR = new Creator<BackStatusMessage>()
    {
        @Override
        public BackStatusMessage createFromParcel(Parcel in)
        {
            return new BackStatusMessage(in);
        }

        @Override
        public BackStatusMessage[] newArray(int size)
        {
            return new BackStatusMessage[size];
        }
    };
}
