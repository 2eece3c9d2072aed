package com.callenex.mytoollib.models.device.dataStorage.deserialization.device;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The @JsonOptional annotation can be used to annotate fields that are not required for the FieldEnforcingAdapterFactory,
 * and therefore allowed to be null.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonOptional {
}
