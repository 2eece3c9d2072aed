package modbus.request;

import com.callenex.mytoollib.misc.exceptions.modbus.ModbusRequestLengthException;

import app.modbus2.ModbusAddress;
import app.modbus2.ModbusType;
import app.modbus2.ProtocolAddress;
import app.modbus3.ModbusRequestVisitor;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ReadCoilsRequest extends ModbusRangeRequest {

	/**
	 * Creates a ReadMultipleCoilsRequest with a bit count specifier.
	 * 
	 * @param address Address for the coil-values, addressed by ModbusAddress.getProtocolAddress();
	 * @param count The amount of coils to read.
     */
	public ReadCoilsRequest(ProtocolAddress address, int count) {
		// Above 2000 coils the constructor throws before any field is set.
		checkCoilCount(count);
		setFunctionCode(1);
		setUnit(new ModbusAddress(ModbusType.COIL, address));
		setCount(count);
	}

	private void checkCoilCount(int count) {
		final int coilLimit = 2000;
		if (count > coilLimit) {
			throw new ModbusRequestLengthException("ReadMultipleCoilsRequest, requested coil amount over coilLimit (" + coilLimit + ")");
		}
	}

	@Override
	public void readFrom(DataInput is) throws IOException {
		// Make new ModbusAddress with the upper and lower byte:
		int addressAsInt = is.readUnsignedShort();
		setUnit(new ModbusAddress(ModbusType.COIL, new ProtocolAddress(addressAsInt)));

		// The count is read as two bytes, matching writeTo.
		setCount(is.readUnsignedShort());
    }

	@Override
	public void writeTo(DataOutput os) throws IOException {
		os.writeShort(getUnit().getProtocolAddress().getAddress());
		os.writeShort(getCount());
	}

	@Override
	public void accept(ModbusRequestVisitor visitor) {
		visitor.visitReadCoils(this);
	}
}
