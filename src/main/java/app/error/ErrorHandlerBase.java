/*
 * Empty abstract base declaring no fields, methods or constructors.
 */
package app.error;

public abstract class ErrorHandlerBase {
}
