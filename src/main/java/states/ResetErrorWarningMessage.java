package states;

import android.os.Parcel;

import app.status.InfoMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class ResetErrorWarningMessage extends InfoMessage
{
    public ResetErrorWarningMessage(InfoMessage.InfoAction action)
    {
        super(action);
    }

    protected ResetErrorWarningMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<ResetErrorWarningMessage> CREATOR = new Creator<ResetErrorWarningMessage>()
    {
        @Override
        public ResetErrorWarningMessage createFromParcel(Parcel in)
        {
            return new ResetErrorWarningMessage(in);
        }

        @Override
        public ResetErrorWarningMessage[] newArray(int size)
        {
            return new ResetErrorWarningMessage[size];
        }
    };
}
