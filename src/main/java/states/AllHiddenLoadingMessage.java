package states;

import android.os.Parcel;

import app.status.IndeterminateMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class AllHiddenLoadingMessage extends IndeterminateMessage
{
    public AllHiddenLoadingMessage(IndeterminateMessage.IndeterminateAction action)
    {
        super(action);
    }

    protected AllHiddenLoadingMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<AllHiddenLoadingMessage> CREATOR = new Creator<AllHiddenLoadingMessage>()
    {
        @Override
        public AllHiddenLoadingMessage createFromParcel(Parcel in)
        {
            return new AllHiddenLoadingMessage(in);
        }

        @Override
        public AllHiddenLoadingMessage[] newArray(int size)
        {
            return new AllHiddenLoadingMessage[size];
        }
    };
}
