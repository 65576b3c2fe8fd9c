package com.ralnedor.pms.api;

/**
 * State shared by screens and services for the life of the process. DEFAULT_* is where a map starts when
 * no position is known.
 */
public class AppConfig {
    public static final String DEFAULT_ADDRESS = "北京市东城区";
    public static final double DEFAULT_LATITUDE = 39.915;
    public static final double DEFAULT_LONGITUDE = 116.404;
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
    public static boolean hasNotch;
    public static int notchHeight;
    public static int searchBarHeight;
    public static boolean translucentStatusEnabled;
    public static boolean translucentStatusApplied;
    public static boolean trackingEnabled;
    public static double lastLatitude;
    public static double lastLongitude;
    public static String currentAddress;
    public static String currentCity;
    public static String houseId;
    public static String parentHouseId;
}
