/*
 * Resolves the backend base URL from a system property, falling back to a built-in default, and
 * exposes an enabled flag that always returns true.
 */
package app.config;

public class ApiConfig {
    /**
     * Computed once when the class initializes, so setting the property afterwards changes what
     * getBaseUrl() returns but not this constant.
     */
    public static final String BASE_URL = getBaseUrl();
    /**
     * The setting "leisure.api.url" (a system property) points the app at another backend, such as the stand-in.
     */
    public static String getBaseUrl(){
        return System.getProperty("leisure.api.url", "http://203.0.113.10:80/");
    }
    public static boolean isEnabled(){
        return true;
    }

}
