/*
 * Declares an empty class with no members.
 */
package app.client.listener;

public class EmptyHolderF {}
