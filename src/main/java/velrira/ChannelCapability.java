/*
 * Base for one channel's capability entry, holding the measurement channel it describes.
 */
package velrira;

import app.measurement.channel.MeasurementChannel;

public abstract class ChannelCapability {

	protected MeasurementChannel channel;

	public ChannelCapability(MeasurementChannel channel) {
		this.channel = channel;
	}
	/**
	 * Channel numbers are stored from zero and shown from one, so channel 0 is reported as 1.
	 */
	public int getChannelNumber() {
		return channel.getChannelNumber()+1;
	}

}
