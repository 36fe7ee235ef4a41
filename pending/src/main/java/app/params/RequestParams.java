package app.params;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestParams {
    public volatile static RequestParams instance;

    /**
     * Lazily created; the second null check inside the lock keeps two threads that both saw null
     * from each creating an instance.
     */
    public static RequestParams getInstance() {
        if (instance == null) {
            synchronized (RequestParams.class) {
                if (instance == null) {
                    instance = new RequestParams();
                }
            }
        }
        return instance;
    }

    public Map<String, Object> buildParams(String appId, Context context) {
        Map<String, Object> params = new HashMap<String, Object>();

        // A fresh random value on every call, so two calls never return identical maps.
        String randoms = RandomStringGenerator.generate();
        String packageName = RtcAppKeyProvider.getInstance().getPackageName(context);//packageName
        String packageSign = RtcAppKeyProvider.getInstance().getPackageSign(context);//packageSign
        // Brand, model and OS version joined with "|" into one string.
        String device = RtcAppKeyProvider.getInstance().getDeviceBrand() + "|" + RtcAppKeyProvider.getInstance().getDeviceModel() + "|" + RtcAppKeyProvider.getInstance().getOsVersion();

        params.put("i9", packageSign);
        params.put("i1", appId);
        params.put("i3", SdkConfig.clientType);
        params.put("i8", packageName);
        params.put("i2", randoms);
        params.put("i5", "2.3.7.1");
        params.put("i6", device);
        // Must stay after the other puts, since sign receives the map as filled at this point;
        // with any other signMode no i7 key is added.
        if (SdkConfig.signMode == 0) {
            params.put("i7", MockStreamSource.sign(params, MockStreamSource.deriveKey(appId)));
        }
        return params;
    }
    public Map<String, Object> buildExtraParams(String key,String value,JSONObject payload,Context context){
        String packageName = RtcAppKeyProvider.getInstance().getPackageName(context);//packageName
        String packageSign = RtcAppKeyProvider.getInstance().getPackageSign(context);//packageSign
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("a7",key);
        params.put("a5",value);
        params.put("a8",payload);
        params.put("ab",packageName);
        params.put("ac",packageSign);
        return params;
    }

    /**
     * Same seven values as buildParams under readable keys, with no signature entry.
     */
    public Map<String,Object> buildSignedParams(String appId,Context context){
        String randoms = RandomStringGenerator.generate();
        String packageName = RtcAppKeyProvider.getInstance().getPackageName(context);//packageName
        String packageSign = RtcAppKeyProvider.getInstance().getPackageSign(context);//packageSign
        String device = RtcAppKeyProvider.getInstance().getDeviceBrand() + "|" + RtcAppKeyProvider.getInstance().getDeviceModel() + "|" + RtcAppKeyProvider.getInstance().getOsVersion();
        Map<String,Object> map = new HashMap<>();
        map.put("packageSign",packageSign);
        map.put("appId",appId);
        map.put("client",SdkConfig.clientType);
        map.put("packageName",packageName);
        map.put("randoms",randoms);
        map.put("version","2.3.7.1");
        map.put("device",device);
        return map;
    }
}
