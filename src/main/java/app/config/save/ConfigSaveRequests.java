/*
 * Builds the fixed command writes used by the save flow. Each static builder fills five register
 * words with its own constant pattern and wraps them in a write-multiple-registers request to
 * protocol address 9995, stamped with the current clock time. The builders share no state, so
 * every call returns a new request.
 */
package app.config.save;

import bits.BitFields;
import common.Clock;
import modbus.request.ModbusRequest;
import modbus.request.WriteMultipleRegistersRequest;
import app.modbus2.ProtocolAddress;

public abstract class ConfigSaveRequests {

    public static ModbusRequest buildSecondaryRequest() {
        BitFields[] bf = new BitFields[5];

        // Fill with zeros first, then set the command words
        for (int i = 0; i < 5; i++){
            bf[i] = BitFields.fromValue(0x0000);
        }

        // The five words, in this order, are the only thing that sets this command apart from the
        // store and reboot commands, which go to the same address.
        bf[0] = BitFields.fromValue(0xAAAA);
        bf[1] = BitFields.fromValue(0xFFFF);
        bf[2] = BitFields.fromValue(0xEEEE);
        bf[3] = BitFields.fromValue(0xDDDD);
        bf[4] = BitFields.fromValue(0x0304);

        WriteMultipleRegistersRequest req = new WriteMultipleRegistersRequest(new ProtocolAddress(9995), bf);

        req.setTimestamp(Clock.now());

        return req;
    }

    public static ModbusRequest buildStoreConfigRequest() {
        BitFields[] bf = new BitFields[5];

        // Fill with zeros first, then set the command words
        for (int i = 0; i < 5; i++){
            bf[i] = BitFields.fromValue(0x0000);
        }

        bf[0] = BitFields.fromValue(0x4444);
        bf[1] = BitFields.fromValue(0x3333);
        bf[2] = BitFields.fromValue(0x2222);
        bf[3] = BitFields.fromValue(0x1111);
        bf[4] = BitFields.fromValue(0x0104);

        // The target address and the register count match the other two builders, so a change to
        // either must be made in all three.
        WriteMultipleRegistersRequest req = new WriteMultipleRegistersRequest(new ProtocolAddress(9995), bf);

        req.setTimestamp(Clock.now());

        return req;
    }

    public static ModbusRequest buildRebootRequest() {
        BitFields[] bf = new BitFields[5];

        // Fill with zeros first, then set the command words
        for (int i = 0; i < 5; i++){
            bf[i] = BitFields.fromValue(0x0000);
        }

        bf[0] = BitFields.fromValue(0x7777);
        bf[1] = BitFields.fromValue(0x0000);
        bf[2] = BitFields.fromValue(0x0000);
        bf[3] = BitFields.fromValue(0xBBBB);
        bf[4] = BitFields.fromValue(0xFF04);

        WriteMultipleRegistersRequest req = new WriteMultipleRegistersRequest(new ProtocolAddress(9995), bf);

        req.setTimestamp(Clock.now());

        return req;
    }
}
