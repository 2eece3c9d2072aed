package states;

import android.os.Parcel;

import app.status.ProgressMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class ProgressDetailMessage extends ProgressMessage
{
    public ProgressDetailMessage()
    {
        super();
    }

    protected ProgressDetailMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<ProgressDetailMessage> CREATOR = new Creator<ProgressDetailMessage>()
    {
        @Override
        public ProgressDetailMessage createFromParcel(Parcel in)
        {
            return new ProgressDetailMessage(in);
        }

        @Override
        public ProgressDetailMessage[] newArray(int size)
        {
            return new ProgressDetailMessage[size];
        }
    };
}
