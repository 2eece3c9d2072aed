/*
 * Declares the four transmitter-specific channels, 0 to 3, as constants; the count is fixed at 4
 * and not taken from values(), so adding a channel means changing both, or its constructor throws.
 */
package app.measurement.channel;

import java.util.ArrayList;
import java.util.List;

public class XmtrSpecificChannel extends MeasurementChannel {
    public final static XmtrSpecificChannel CHANNEL_0 = new XmtrSpecificChannel(0);
    public final static XmtrSpecificChannel CHANNEL_1 = new XmtrSpecificChannel(1);
    public final static XmtrSpecificChannel CHANNEL_2 = new XmtrSpecificChannel(2);
    public final static XmtrSpecificChannel CHANNEL_3 = new XmtrSpecificChannel(3);

    public XmtrSpecificChannel(int channelNumber){
        super(channelNumber);
    }

    public static List<XmtrSpecificChannel> values(){
        List<XmtrSpecificChannel> xmitters = new ArrayList<>();
        xmitters.add(CHANNEL_0);
        xmitters.add(CHANNEL_1);
        xmitters.add(CHANNEL_2);
        xmitters.add(CHANNEL_3);

        return xmitters;
    }

    @Override
    public int getChannelCount() {
        return 4;
    }

    @Override
    public String toString() {
        // A literal 1 follows the number, so channel 2 prints "<MeasurementChannel> XMTR
        // SPECIFIC-21".
        return "<MeasurementChannel> XMTR SPECIFIC-" + getChannelNumber() + "1";
    }
}
