/*
 * Runtime-retained annotation with separate serialize and deserialize switches, both enabled by
 * default.
 */
package app.serial.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializationOptions {
    boolean serialize() default true;
    boolean deserialize() default true;
}
