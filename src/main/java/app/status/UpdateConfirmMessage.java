/*
 * Status message of the remote update confirm type that carries no data; the type alone identifies
 * it.
 */
package app.status;

import android.os.Parcel;

public class UpdateConfirmMessage extends StatusMessage
{

    public UpdateConfirmMessage()
    {
        super(StatusType.REMOTE_UPDATE_CONFIRM);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Nothing is written, so the Parcel constructor reads nothing and only sets the type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    }

    protected UpdateConfirmMessage(Parcel in)
    {
        super(StatusType.REMOTE_UPDATE_CONFIRM);
    }

    /**
     * CREATOR lets Android rebuild the message from a Parcel through the protected constructor.
     */
    public static final Creator<UpdateConfirmMessage> CREATOR = new Creator<UpdateConfirmMessage>()
    {
        @Override
        public UpdateConfirmMessage createFromParcel(Parcel in)
        {
            return new UpdateConfirmMessage(in);
        }

        @Override
        public UpdateConfirmMessage[] newArray(int size)
        {
            return new UpdateConfirmMessage[size];
        }
    };
}
