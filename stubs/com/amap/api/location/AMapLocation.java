// Stand-in for AMap's location result (see AMapLocationClient): a platform Location with the SDK's
// error code and reverse-geocoded address.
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
}
