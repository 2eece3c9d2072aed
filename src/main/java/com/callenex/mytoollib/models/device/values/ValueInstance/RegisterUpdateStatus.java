/*
 * Marks whether a tracked modbus register has reported an update since the last reset.
 */
package com.callenex.mytoollib.models.device.values.ValueInstance;

enum RegisterUpdateStatus
{
    NOT_UPDATED, UPDATED
}
