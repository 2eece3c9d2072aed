/*
 * Lists three assignment operations that carry no data or behavior of their own.
 */
package com.callenex.mytoollib.models.device.values;

public enum ValueAssignmentOperation {
    UPDATE, DECREMENT, INCEREMENT
}
