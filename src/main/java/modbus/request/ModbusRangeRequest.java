package modbus.request;

import bits.BitFields;

import java.util.Arrays;
import java.util.List;

public abstract class ModbusRangeRequest extends ModbusRequest {

	/**
	 * Gets the values of the request. Those values are addressed by the
	 * address starting at the address in the request (sub-)class.
	 * 
	 * @return A list of all the values from the address to the address plus the
	 *         count value.
	 */
	public final List<BitFields> getValues() {
		// Returns a fixed-size list backed by the values array. add and remove throw, and set
		// writes through to the array.
		return Arrays.asList(values);
	}
}
