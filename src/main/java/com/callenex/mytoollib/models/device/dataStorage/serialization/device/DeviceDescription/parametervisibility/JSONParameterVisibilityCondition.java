/*
 * Empty type with no fields or methods, so it carries no data.
 */
package com.callenex.mytoollib.models.device.dataStorage.serialization.device.DeviceDescription.parametervisibility;

public class JSONParameterVisibilityCondition {
}
