// Plain stand-in for the Baidu Location SDK (a host SDK that is not rebuilt): a fix built from the "pms.location" setting (a GPS
// fix); the address parts it does not give are null.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;
    private final String[] parts;

    BDLocation(String[] parts) {
        this.parts = parts;
    }

    public int getLocType() {
        return TypeGpsLocation;
    }

    public double getLatitude() {
        return Double.parseDouble(parts[0].trim());
    }

    public double getLongitude() {
        return Double.parseDouble(parts[1].trim());
    }

    public String getCity() {
        return part(2);
    }

    public String getDistrict() {
        return part(3);
    }

    public String getStreet() {
        return part(4);
    }

    public String getStreetNumber() {
        return part(5);
    }

    private String part(int index) {
        return index < parts.length ? parts[index].trim() : null;
    }
}
