// Stand-in of the Oneway ad SDK (mobi.oneway.export): why a load failed.
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    NOT_CONFIGURED
}
