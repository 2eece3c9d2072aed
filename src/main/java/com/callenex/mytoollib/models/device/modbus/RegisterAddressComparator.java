/*
 * Orders registers by the number in their protocol address, lowest first. Equal addresses compare
 * as 0, so a stable sort keeps such registers in the order they were given.
 */
package com.callenex.mytoollib.models.device.modbus;

import java.util.Comparator;

public class RegisterAddressComparator implements Comparator<ModbusRegister> {
    @Override
    public int compare(ModbusRegister lhs, ModbusRegister rhs) {
        final int lhsAddress = lhs.getModbusAddress().getProtocolAddress().getAddress();
        final int rhsAddress = rhs.getModbusAddress().getProtocolAddress().getAddress();

        if (lhsAddress < rhsAddress)  {
            return -1;
        }
        else if (lhsAddress > rhsAddress) {
            return 1;
        }
        else {
            return 0;
        }
    }
}
