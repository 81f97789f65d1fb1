/*
 * Four priority levels, whose declaration order runs from LOW to IMMEDIATE.
 */
package app.model;

public enum Priority {

    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
