package ad.core;

/**
 * Result of a Kuaishou entry element load; the loader passes it along and calls none of it.
 */
public interface EntryCallback {
}
