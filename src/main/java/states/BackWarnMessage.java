package states;

import android.os.Parcel;

import app.status.InfoMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class BackWarnMessage extends InfoMessage
{
    public BackWarnMessage(InfoMessage.InfoAction action)
    {
        super(action);
    }

    protected BackWarnMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<BackWarnMessage> CREATOR = new Creator<BackWarnMessage>()
    {
        @Override
        public BackWarnMessage createFromParcel(Parcel in)
        {
            return new BackWarnMessage(in);
        }

        @Override
        public BackWarnMessage[] newArray(int size)
        {
            return new BackWarnMessage[size];
        }
    };
}
