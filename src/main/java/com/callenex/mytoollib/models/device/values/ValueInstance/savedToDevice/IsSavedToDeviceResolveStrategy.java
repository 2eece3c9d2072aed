package com.callenex.mytoollib.models.device.values.ValueInstance.savedToDevice;

import com.callenex.mytoollib.models.device.values.ValueInstance.DeviceDataPendingInstance;
import com.callenex.mytoollib.models.device.values.ValueInstance.DeviceDataPhysicalInstance;

/**
 * An interface that determines if a {@link DeviceDataPendingInstance} is properly saved on the physical device thus
 * resolving it.
 *
 *
 *
 */
public interface IsSavedToDeviceResolveStrategy
{
    /**
     * This method should determine if the {@link DeviceDataPendingInstance} is considered stored on the physical device and
     * thus resolved. Use information in both values to determine if this is the case. It is suggested that the {@link DeviceDataPendingInstance} is
     * the dominant one when determining if they match.
     *
     * @param pendingValue The mirrored value which we changed to. This value manages the current state of a value. It
     *                     should also be treated as the leading value when accessed during this method.
     * @param physicalValue The physical data which we are tracking for the true status of the device. This value manages
     *                      the result of read operations from the physical device.
     *
     * @return True if the pending value matches the physical value for the type of data represented by them
     */
    boolean isSavedToDevice(DeviceDataPendingInstance pendingValue, DeviceDataPhysicalInstance physicalValue);
}
