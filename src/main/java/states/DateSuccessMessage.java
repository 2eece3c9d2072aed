package states;

import android.os.Parcel;

import app.status.InfoMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class DateSuccessMessage extends InfoMessage
{
    public DateSuccessMessage(InfoMessage.InfoAction action)
    {
        super(action);
    }

    protected DateSuccessMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<DateSuccessMessage> CREATOR = new Creator<DateSuccessMessage>()
    {
        @Override
        public DateSuccessMessage createFromParcel(Parcel in)
        {
            return new DateSuccessMessage(in);
        }

        @Override
        public DateSuccessMessage[] newArray(int size)
        {
            return new DateSuccessMessage[size];
        }
    };
}
