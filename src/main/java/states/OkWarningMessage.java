package states;

import android.os.Parcel;

import app.status.InfoMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class OkWarningMessage extends InfoMessage
{
    public OkWarningMessage(InfoMessage.InfoAction action)
    {
        super(action);
    }

    protected OkWarningMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<OkWarningMessage> CREATOR = new Creator<OkWarningMessage>()
    {
        @Override
        public OkWarningMessage createFromParcel(Parcel in)
        {
            return new OkWarningMessage(in);
        }

        @Override
        public OkWarningMessage[] newArray(int size)
        {
            return new OkWarningMessage[size];
        }
    };
}
