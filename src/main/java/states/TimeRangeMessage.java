package states;

import android.os.Parcel;

import app.status.InfoMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class TimeRangeMessage extends InfoMessage
{
    public TimeRangeMessage(InfoMessage.InfoAction action)
    {
        super(action);
    }

    protected TimeRangeMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<TimeRangeMessage> CREATOR = new Creator<TimeRangeMessage>()
    {
        @Override
        public TimeRangeMessage createFromParcel(Parcel in)
        {
            return new TimeRangeMessage(in);
        }

        @Override
        public TimeRangeMessage[] newArray(int size)
        {
            return new TimeRangeMessage[size];
        }
    };
}
