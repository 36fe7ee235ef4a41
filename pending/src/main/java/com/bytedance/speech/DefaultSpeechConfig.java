/*
 * Implements BatteryOptimizationChecker with fixed answers around a held Context. It reports
 * itself enabled and ready and offers no supported keys. It returns a three-entry host map and
 * null or zero for the domain list and value lookups. The save, report, apply, log and cold-start
 * callbacks do nothing.
 */
package com.bytedance.speech;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import config.BatteryOptimizationChecker;

public class DefaultSpeechConfig implements BatteryOptimizationChecker {
    /**
     * Handed back unchanged by getContext; the Context parameters of the other methods are not
     * stored here.
     */
    public Context context;

    public DefaultSpeechConfig(Context context) {
        this.context = context;
    }

    @Override
    public String[] getSupportedKeys() {
        // An empty array rather than null, so callers can iterate without a null check.
        return new String[0];
    }

    @Override
    public void saveConfig(Context context, JSONObject config) {
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public Map<String, String> getHostMap() {
        // A new HashMap is built on every call, so a caller that edits the returned map does not
        // affect later calls. All three keys map to the same host string.
        Map<String, String> hosts = new HashMap<>();
        hosts.put("httpdns", "xxx.xx.xxx");
        hosts.put("netlog", "xxx.xx.xxx");
        hosts.put("boe", "xxx.xx.xxx");
        return hosts;
    }

    @Override
    public ArrayList<String> getDomainList() {
        // Returns null, not an empty list, so callers must null-check before iterating.
        return null;
    }

    @Override
    public String getString(Context context, String key, String defaultValue) {
        // The defaultValue argument is not returned; the result is always null.
        return null;
    }

    @Override
    public int getInt(Context context, String key, int defaultValue) {
        // The result is always 0 whatever defaultValue is passed.
        return 0;
    }

    @Override
    public boolean isEnabled() {
        // Both isEnabled and isReady always return true.
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void reportEvent(Context context, String category, String label, JSONObject extra) {
    }

    @Override
    public void applyParams(Context context, Map<String, ?> params) {
    }

    @Override
    public void logEvent(String eventName, JSONObject params) {
    }

    @Override
    public void onColdStartFinish() {
    }
}
