/*
 * Declares the two internal measurement channels, 0 and 1, as constants and takes the channel
 * count from the size of the list values() returns.
 */
package app.measurement.channel;

import java.util.ArrayList;
import java.util.List;

public class InternalChannel extends MeasurementChannel {
    public final static InternalChannel CHANNEL_0 = new InternalChannel(0);
    public final static InternalChannel CHANNEL_1 = new InternalChannel(1);

    public InternalChannel(int channelNumber){
        super(channelNumber);
    }

    public static List<InternalChannel> values(){
        List<InternalChannel> internalChannels = new ArrayList<>();
        internalChannels.add(CHANNEL_0);
        internalChannels.add(CHANNEL_1);

        return internalChannels;
    }

    @Override
    public int getChannelCount() {
        // Runs inside the base constructor while CHANNEL_0 and CHANNEL_1 are still being created;
        // the list then holds nulls, but its size is still 2.
        return values().size();
    }

    @Override
    public String toString() {
        return "<MeasurementChannel> INTERNAL-" + getChannelNumber() + "1";
    }
}
