// Stand-in for AMap's location result (see AMapLocationClient): a platform Location with the SDK's
// error code and reverse-geocoded address, division names and area code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String address = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String adCode = "";

    public AMapLocation(Location location, int errorCode) {
        super(location);
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    /** The geocoded division names (empty when unknown). */
    public void setRegion(String province, String city, String district) {
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
        this.district = district == null ? "" : district;
    }

    public String getAdCode() { return adCode; }

    /** The area code that the reverse geocoding gave (see AMapLocationClient). */
    public void setAdCode(String adCode) {
        this.adCode = adCode == null ? "" : adCode;
    }
}
