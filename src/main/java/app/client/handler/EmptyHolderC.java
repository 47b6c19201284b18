/*
 * Declares an empty class with nothing inside it.
 */
package app.client.handler;

public class EmptyHolderC {}
