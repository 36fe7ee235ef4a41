// Stand-in for AMap's location result (see AMapLocationClient): a platform Location with the SDK's
// error code and reverse-geocoded address (with its city, province and area code).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String address = "";

    public AMapLocation(Location location, int errorCode) {
        super(location);
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    private String city = "";
    private String province = "";
    private String adCode = "";

    /** The city, province and area code that the reverse geocoding gave (see AMapLocationClient). */
    public String getCity() { return city; }

    public String getProvince() { return province; }

    public String getAdCode() { return adCode; }

    public void setArea(String city, String province, String adCode) {
        this.city = city == null ? "" : city;
        this.province = province == null ? "" : province;
        this.adCode = adCode == null ? "" : adCode;
    }
}
