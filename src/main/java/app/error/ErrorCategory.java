/*
 * Abstract class with no members, so subclasses inherit nothing from it.
 */
package app.error;

public abstract class ErrorCategory {
}
