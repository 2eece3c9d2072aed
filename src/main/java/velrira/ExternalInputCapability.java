/*
 * Capability entry listing the external input types one external channel supports. It is built
 * either from a list of types or from a single type.
 */
package velrira;

import app.measurement.channel.ExternalChannel;

import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrExternalInputType;

import java.util.ArrayList;
import java.util.List;

public class ExternalInputCapability extends ChannelCapability {

	private List types;

	/**
	 * Keeps the given list itself rather than copying it.
	 */
	public ExternalInputCapability(ExternalChannel channel, List types) {
		super(channel);
		this.types = types;
	}
	
	public List<WtrExternalInputType> getTypes() {
		return types;
	}
	
	/**
	 * Wraps a single type in a new one-element list, so getTypes has the same shape as with the
	 * list constructor.
	 */
	public ExternalInputCapability(ExternalChannel channel, WtrExternalInputType type) {
		super(channel);
		this.types = new ArrayList();
		this.types.add(type);
	}

}
