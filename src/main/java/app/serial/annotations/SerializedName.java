/*
 * Runtime-retained annotation giving a primary name plus alternate names, which default to none.
 */
package app.serial.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializedName {
    String value();
    String[] alternate() default {};
}
