/*
 * Runtime-retained annotation carrying an array of string labels for reflection.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Labels {
    String[] value();
}
