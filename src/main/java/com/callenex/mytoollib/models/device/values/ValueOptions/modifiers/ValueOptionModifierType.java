/*
 * Kinds of option modifier, set through the ValueOptionModifier constructor and the sole basis of
 * modifier equality and hashing.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions.modifiers;

public enum ValueOptionModifierType {
    CHANNEL_NOT_IN_USE,
    UNIQUE_ACROSS_CHANNELS,
    FREELY_SELECTABLE,
    REQUIRES_WTR_CAPABILITY,
    REQUIRES_WTR_EXT_MEASUREMENT_CAPABILITY,
    REQUIRES_OTHER_OPTION_VALUE_TO_MATCH,
    CU_ROU_HALF_DEGREE_SUPPORT_DEPENDANT,
    MLB_PAYLOAD_ACTIVE_REGISTER_DATA_TYPE,
    ALWAYS_DISABLED,
}
