/*
 * Runtime-retained annotation carrying a single double constant for reflection to read.
 */
package app.serial.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleConstant {
    double value();
}
