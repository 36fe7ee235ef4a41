// Part of the NERtc stand-in (see com.netease.lava.nertc.sdk.NERtcCallback).
package com.netease.lava.nertc.sdk.video;

public class NERtcEncodeConfig {
    public enum NERtcVideoFrameRate { FRAME_RATE_FPS_7, FRAME_RATE_FPS_10, FRAME_RATE_FPS_15, FRAME_RATE_FPS_24, FRAME_RATE_FPS_30 }
}
