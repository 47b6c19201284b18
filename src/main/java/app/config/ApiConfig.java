package app.config;

public class ApiConfig {
    public static final String BASE_URL = getBaseUrl();
    public static String getBaseUrl(){
        return "http://203.0.113.10:80/";
    }
    public static boolean isEnabled(){
        return true;
    }

}
