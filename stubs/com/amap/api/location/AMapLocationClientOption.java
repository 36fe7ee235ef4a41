// Stand-in for AMap's location options (see AMapLocationClient); the client reads isOnceLocation and
// interval, the rest are kept as set.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP, HTTPS }

    private static AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;
    public AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    public boolean isGpsFirst, isNeedAddress = true, isOnceLocation, isOnceLocationLatest, isSensorEnable, isWifiScan = true, isLocationCacheEnable = true;
    public long httpTimeOut = 30000, interval = 2000;

    public static void setLocationProtocol(AMapLocationProtocol value) { protocol = value; }
}
