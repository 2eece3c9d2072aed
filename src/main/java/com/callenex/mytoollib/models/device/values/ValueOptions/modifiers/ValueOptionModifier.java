/*
 * Base for option modifiers, holding the type that alone decides equality and hash code.
 */
package com.callenex.mytoollib.models.device.values.ValueOptions.modifiers;

public abstract class ValueOptionModifier {
    ValueOptionModifierType type;

    public ValueOptionModifier(ValueOptionModifierType type) {
        this.type = type;
    }

    /**
     * Compares only types, so modifiers of the same type count as equal even when their settings
     * or classes differ.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj != null && obj instanceof ValueOptionModifier) && (this.getType().equals(((ValueOptionModifier) obj).getType()));
    }

    public ValueOptionModifierType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return getType().hashCode();
    }
}
