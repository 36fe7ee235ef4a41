// Part of the NERtc stand-in (see com.netease.lava.nertc.sdk.NERtcCallback).
package com.netease.lava.nertc.sdk.video;

public class NERtcScreenConfig {
    public int videoProfile;
    public NERtcEncodeConfig.NERtcVideoFrameRate frameRate;
}
