// Part of the NERtc stand-in (see com.netease.lava.nertc.sdk.NERtcCallback).
package com.netease.lava.api;

public interface IVideoRender {
    enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }
}
