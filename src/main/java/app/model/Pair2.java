/*
 * Holds two values of any type in public, mutable fields.
 */
package app.model;

public final class Pair2 {

    public Object first;
    public Object second;

}
