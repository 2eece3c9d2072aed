package states;

import android.os.Parcel;

import app.status.IndeterminateMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class NavigateBackMessage extends IndeterminateMessage
{
    public NavigateBackMessage(IndeterminateMessage.IndeterminateAction action)
    {
        super(action);
    }

    protected NavigateBackMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<NavigateBackMessage> CREATOR = new Creator<NavigateBackMessage>()
    {
        @Override
        public NavigateBackMessage createFromParcel(Parcel in)
        {
            return new NavigateBackMessage(in);
        }

        @Override
        public NavigateBackMessage[] newArray(int size)
        {
            return new NavigateBackMessage[size];
        }
    };
}
