// Part of the NERtc stand-in (see com.netease.lava.nertc.sdk.NERtcCallback): a plain view where the
// engine would render a stream.
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.netease.lava.api.IVideoRender;

public class NERtcVideoView extends View {
    public IVideoRender.ScalingType scalingType;

    public NERtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScalingType(IVideoRender.ScalingType type) {
        scalingType = type;
    }
}
