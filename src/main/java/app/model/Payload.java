/*
 * Wraps an untyped map of values in one public mutable field.
 */
package app.model;

import java.util.Map;

public final class Payload {
    public Map values;
}
