/*
 * Runtime-retained annotation carrying a class in value and a nullSafe flag that defaults to true.
 */
package app.serial.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConvertWith{
    Class value();
    boolean nullSafe() default true;
}
