/*
 * Holds a validated channel number: the constructor calls the subclass's getChannelCount before
 * subclass fields are set, and throws a RuntimeException for numbers outside 0 to count minus 1.
 */
package app.measurement.channel;

public abstract class MeasurementChannel {
    private int channelNumber;

    public MeasurementChannel(int channelNumber) {
        if (channelNumber < 0 || channelNumber >= getChannelCount()) {
            throw new RuntimeException("Unsupported channel number: " + channelNumber + " Must be between 0-" + getChannelCount());
        }

        this.channelNumber = channelNumber;
    }

    public abstract int getChannelCount();

    public int getChannelNumber() {
        return channelNumber;
    }
}
