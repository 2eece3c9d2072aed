/*
 * Adds no fields of its own, so everything it carries is parcelled by IndeterminateMessage.
 */
package states;

import android.os.Parcel;

import app.status.IndeterminateMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class AllHiddenLoadingAltMessage extends IndeterminateMessage
{
    public AllHiddenLoadingAltMessage(IndeterminateMessage.IndeterminateAction action)
    {
        super(action);
    }

    /**
     * Reads only what the superclass wrote.
     */
    protected AllHiddenLoadingAltMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android finds this static field by name when unparcelling, and it rebuilds this exact
     * subclass, so a screen that tells states apart by class still sees this state afterwards.
     */
    public static final Creator<AllHiddenLoadingAltMessage> CREATOR = new Creator<AllHiddenLoadingAltMessage>()
    {
        @Override
        public AllHiddenLoadingAltMessage createFromParcel(Parcel in)
        {
            return new AllHiddenLoadingAltMessage(in);
        }

        @Override
        public AllHiddenLoadingAltMessage[] newArray(int size)
        {
            return new AllHiddenLoadingAltMessage[size];
        }
    };
}
