/*
 * Declares three fixed I2C measurement channels, 0 to 2, as constants; the hard-coded count of 3
 * makes the base constructor reject any other number.
 */
package app.measurement.channel;

public class I2CChannel extends MeasurementChannel {
    public final static I2CChannel CHANNEL_0 = new I2CChannel(0);
    public final static I2CChannel CHANNEL_1 = new I2CChannel(1);
    public final static I2CChannel CHANNEL_2 = new I2CChannel(2);

    public I2CChannel(int channelNumber){
        super(channelNumber);
    }

    @Override
    public int getChannelCount() {
        return 3;
    }

    @Override
    public String toString() {
        return "<MeasurementChannel> I2C-" + getChannelNumber() + "1";
    }
}
