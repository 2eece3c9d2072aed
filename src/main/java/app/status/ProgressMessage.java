/*
 * Base for determinate loading messages, holding a progress value and a text, both carried through
 * a Parcel.
 */
package app.status;

import android.os.Parcel;

public abstract class ProgressMessage extends StatusMessage
{
    /** value of progress */
    private float progress;
    /** progress message */
    protected String message;

    public ProgressMessage()
    {
        super(StatusMessage.StatusType.DETERMINATE_LOADING_STATUS);
        // Starts at 0 with an empty text; setProgress stores any float without checking a range.
        this.progress = 0;
        this.message = "";
    }

    public float getProgress()
    {
        return progress;
    }

    public String getMessage()
    {
        return message;
    }

    public void setProgress(float progress)
    {
        this.progress = progress;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Progress is written before the text, and the Parcel constructor reads them back in that
        // same order.
        dest.writeFloat(progress);
        dest.writeString(message);
    }

    protected ProgressMessage(Parcel in)
    {
        super(StatusType.DETERMINATE_LOADING_STATUS);
        progress = in.readFloat();
        message = in.readString();
    }
}
