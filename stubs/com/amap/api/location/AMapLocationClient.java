// Stand-in for AMap's location SDK (com.amap.api:location is served, but it locates through its
// maker's server, which no run may reach). It does the local part: reads the device's last known
// fix from LocationManager (GPS first, then network) and reverse-geocodes it with the platform
// Geocoder (the city, the province and the area code, which AMap calls adcode, from the geocoder's
// address: its locality, admin area and an "adcode" extra where the geocoder gives one), answering on the main thread as the SDK does, with the SDK's error codes (12: no
// location permission, 13: no fix).
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable locate = this::locate;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) { listeners.remove(listener); }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() { handler.removeCallbacks(locate); }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void locate() {
        AMapLocation result;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            result = new AMapLocation(new Location("lbs"), 12);
        } else {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            result = new AMapLocation(fix == null ? new Location("lbs") : fix, fix == null ? 13 : 0);
            if (fix != null && option.isNeedAddress) {
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                    if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) result.setAddress(found.get(0).getAddressLine(0));
                    if (found != null && !found.isEmpty()) {
                        Address area = found.get(0);
                        result.setRegion(area.getAdminArea(), area.getLocality(), area.getSubLocality());
                        result.setAdCode(area.getExtras() == null ? null : area.getExtras().getString("adcode"));
                    }
                } catch (Exception ignored) {
                }
            }
        }
        for (AMapLocationListener listener : listeners) listener.onLocationChanged(result);
        if (!option.isOnceLocation) handler.postDelayed(locate, option.interval);
    }
}
