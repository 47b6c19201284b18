// Stand-in of the Oneway ad SDK (mobi.oneway.export): how an ad ended.
package mobi.oneway.export.enums;

public enum OnewayAdCloseType {
    COMPLETED, SKIPPED
}
