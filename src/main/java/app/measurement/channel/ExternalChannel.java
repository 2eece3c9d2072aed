/*
 * Declares four external channels, 0 to 3, as constants; the count is the size of values(), so the
 * base constructor's check accepts only 0 to 3.
 */
package app.measurement.channel;

import java.util.ArrayList;
import java.util.List;

public class ExternalChannel extends MeasurementChannel {
    public final static ExternalChannel CHANNEL_0 = new ExternalChannel(0);
    public final static ExternalChannel CHANNEL_1 = new ExternalChannel(1);
    public final static ExternalChannel CHANNEL_2 = new ExternalChannel(2);
    public final static ExternalChannel CHANNEL_3 = new ExternalChannel(3);

    public ExternalChannel(int channelNumber) {
        super(channelNumber);
    }

    /**
     * Builds a new list on every call, so a caller that changes it does not affect the constants.
     */
    public static List<ExternalChannel> values(){
        List<ExternalChannel> externalChannels = new ArrayList<>();
        externalChannels.add(CHANNEL_0);
        externalChannels.add(CHANNEL_1);
        externalChannels.add(CHANNEL_2);
        externalChannels.add(CHANNEL_3);

        return externalChannels;
    }

    @Override
    public int getChannelCount() {
        return values().size();
    }

    @Override
    public String toString() {
        // A literal 1 follows the number, so channel 3 prints "<MeasurementChannel> EXT-31".
        return "<MeasurementChannel> EXT-" + getChannelNumber() + "1";
    }
}
