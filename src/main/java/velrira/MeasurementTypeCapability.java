/*
 * Capability entry holding the measurement value type of one channel. The single type is kept in a
 * list so it has the same getTypes shape as ExternalInputCapability.
 */
package velrira;

import app.measurement.channel.MeasurementChannel;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;

import java.util.ArrayList;
import java.util.List;

public class MeasurementTypeCapability extends ChannelCapability {

	private List types = new ArrayList();
	public MeasurementTypeCapability(MeasurementChannel channel, WtrMeasurementValueType type) {
		super(channel);
		// Always holds exactly one type, the one given to the constructor.
		types.add(type);
	}
	public List<WtrMeasurementValueType> getTypes() {
		return types;
	}

}
