/*
 * Contract for types that expose a serialized string form.
 */
package com.callenex.mytoollib.models.configs;

public interface StringSerialized {
    String getSerialized();
}
