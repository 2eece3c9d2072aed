package modbus.request;

import com.callenex.mytoollib.logic.App;

import app.modbus2.ModbusAddress;
import app.modbus3.ModbusRequestVisitor;
import app.ble.command.BleCommand;
import protocol.ProtocolMessage;
import modbus.listener.RecurringRequestListener;
import results.RequestResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for Modbus requests. unit holds the register type and the start address. Listeners
 * are notified in the order they were added.
 */
public abstract class ModbusRequest extends ProtocolMessage {

	protected ModbusAddress unit;

	/**
	 * Timeout for the request.
     */
    protected Long timeoutMs = 5 * 1000l; // 5 sec (default timeout)

    private List<RecurringRequestListener> listeners = new ArrayList<RecurringRequestListener>();

	// Priority type of the request.
	private BleCommand.CommunicationType priority = BleCommand.CommunicationType.NORMAL;

	/**
	 * Sets the priority of the request.
	 * @param prio The new priority value.
	 */
	public void setPriority(BleCommand.CommunicationType prio) {
		this.priority = prio;
	}
	
	/**
	 * Sets the timeout for the request.
	 * @param timeoutMs The timeout in milliseconds.
	 */
	public void setTimeoutMs(Long timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	/**
	 * Set the unit for this request
	 * @param unit The unit, this Modbus request applies to.
	 */
	public void setUnit(ModbusAddress unit) {
		this.unit = unit;
	}

	public void addListener(RecurringRequestListener listener) {
		this.listeners.add(listener);
	}

	public void register() {
		// Hands this request to the app's device session queue for sending.
		App.getInstance().getBluetoothConnectionManager().sendRequest(this);
	}

    /**
     * Get the priority of the request.
     */
    public BleCommand.CommunicationType getPriority() {
        return priority;
    }

	public long getTimeoutMs() {
        return timeoutMs;
    }
	
	public String getRangeText() {
        // Needs unit to be set. For example, address 100 with count 10 gives "100 - 109".
        final int address = getUnit().getProtocolAddress().getAddress();
        final int count = getCount();

        int startAddress = address;
        int endAddress = address + count - 1;

        return startAddress + " - " + endAddress;
    }

	@Override
	public String toString() {
		return "Request FC: " + getFunctionCode() + " range: " + getRangeText();
	}

    public ModbusAddress getUnit() {
        return unit;
    }

    public boolean isReadRequest() {
		// Every other function code, including 15 and 16, counts as a write.
		final int functionCode = getFunctionCode();
		// Function codes 1 to 4 are the Modbus read functions
		return functionCode == 1 || functionCode == 2 ||
				functionCode == 3 || functionCode == 4;
	}

	public void notifyExceptionResponse() {
		// Listeners are iterated over a copy, so one may remove itself from inside its callback.
		for (RecurringRequestListener listener : new ArrayList<RecurringRequestListener>(listeners)) {
			listener.onUnsupported(this);
		}
	}
	public void notifyFailure() {
		for (RecurringRequestListener listener : new ArrayList<RecurringRequestListener>(listeners)) {
			listener.onFailure(this);
		}
	}

	public abstract void accept(ModbusRequestVisitor visitor);

	public void notifySuccess(RequestResult result) {
		for (RecurringRequestListener listener : new ArrayList<RecurringRequestListener>(listeners)) {
			listener.onSuccess(this, result);
		}
	}

	public void removeListener(RecurringRequestListener listener) {
		this.listeners.remove(listener);
	}
}
