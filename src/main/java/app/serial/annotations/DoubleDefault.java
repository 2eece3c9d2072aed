/*
 * Runtime-retained annotation carrying a single double default value.
 */
package app.serial.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleDefault {
 double value();
}
