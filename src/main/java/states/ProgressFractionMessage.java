package states;

import android.os.Parcel;

import app.status.ProgressMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class ProgressFractionMessage extends ProgressMessage
{
    public ProgressFractionMessage()
    {
        super();
    }

    protected ProgressFractionMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<ProgressFractionMessage> CREATOR = new Creator<ProgressFractionMessage>()
    {
        @Override
        public ProgressFractionMessage createFromParcel(Parcel in)
        {
            return new ProgressFractionMessage(in);
        }

        @Override
        public ProgressFractionMessage[] newArray(int size)
        {
            return new ProgressFractionMessage[size];
        }
    };
}
