package com.callenex.mytoollib.models.device.values.ValueOptions;

/**
 * The ModifierEnforceMode enum is used for modifiers that have "fulfillable" checking.
 * The enforce mode decide how one, or actually several, fulfill checks of several modifiers should be interpreted.
 * If there is only one modifier bound to a valueOption, using the default mode can be very neat.
 * Should you happen to have a valueOption with for example 2 modifiers, and you want either of them to be fulfilled,
 * you set the enforce mode to AT_LEAST_ONE_MUST_BE_FULFILLED.
 */
public enum ValueOptionModifierEnforceMode
{
    /**
     * Default mode - The ValueOption object will be invalid if one of the fulfillable
     * modifiers bound to the ValueOption object is not fulfilled.
     */
    ALL_EXISTING_MUST_BE_FULFILLED,

    /**
     * Check the modifiers bound to an option. The ValueOption object will be valid
     * if at least one of the modifiers are fulfilled.
     */
    AT_LEAST_ONE_MUST_BE_FULFILLED
}
