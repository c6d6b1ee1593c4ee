package com.pingan.ai.auth.common;

/**
 * Static settings shared with HttpClient. A timeoutMillis of 0 makes HttpURLConnection wait
 * indefinitely.
 */
public class AuthConfig {
    public static int timeoutMillis;
    public static String activeDeviceAuthPath = "/dev-auth-web/biap/device/v2/activeDeviceAuthInfo";

    public static String serverUrl;
    public static String appKey;
    public static String APP_ID;
    public static String licenseStoreKey;
}
