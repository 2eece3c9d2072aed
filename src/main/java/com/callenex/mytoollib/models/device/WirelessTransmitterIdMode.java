/*
 * Pairs each ID assignment mode with a function code; the codes do not follow declaration order,
 * so ordinal differs from the code.
 */
package com.callenex.mytoollib.models.device;

public enum WirelessTransmitterIdMode {

    ASSIGN_IF_FREE(0),
    ASSIGN_ANY_AUTOMATIC(253),
    ASSIGN_FORCE(255),
    ASSIGN_REPLACE_OLD(252);

    private int functionCode;

    WirelessTransmitterIdMode(int functionCode) {
        this.functionCode=functionCode;
    }

    public int getFunctionCode() { return functionCode; }
}
