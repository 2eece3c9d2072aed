/*
 * Adds no fields of its own, so everything it carries through a Parcel belongs to
 * IndeterminateMessage.
 */
package states;

import android.os.Parcel;

import app.status.IndeterminateMessage;

/**
 * One state of the firmware update screen, shown by FirmwareUpdateActivity; the screen tells its
 * states apart by class.
 */
public class CancelUpdateConfirmMessage extends IndeterminateMessage
{
    public CancelUpdateConfirmMessage(IndeterminateMessage.IndeterminateAction action)
    {
        super(action);
    }

    /**
     * All reading is left to the superclass.
     */
    protected CancelUpdateConfirmMessage(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android needs this static field to unparcel, and it rebuilds this exact subclass, so a
     * screen that tells states apart by class still recognises this state.
     */
    public static final Creator<CancelUpdateConfirmMessage> CREATOR = new Creator<CancelUpdateConfirmMessage>()
    {
        @Override
        public CancelUpdateConfirmMessage createFromParcel(Parcel in)
        {
            return new CancelUpdateConfirmMessage(in);
        }

        @Override
        public CancelUpdateConfirmMessage[] newArray(int size)
        {
            return new CancelUpdateConfirmMessage[size];
        }
    };
}
