// Stand-in (see TTVideoEngine.kt): the SDK's engine callback, every member with a default body as in the SDK.
package com.ss.ttvideoengine;

import android.view.Surface;
import com.ss.texturerender.VideoSurface;
import com.ss.ttvideoengine.utils.Error;
import java.util.Map;

public interface VideoEngineCallback {
    default String getEncryptedLocalTime() { return null; }
    default void onABRPredictBitrate(int mediaType, int bitrate) {}
    default void onAVBadInterlaced(Map map) {}
    default void onBufferEnd(int what) {}
    default void onBufferStart(int what, int reason, int respected) {}
    default void onBufferingUpdate(TTVideoEngine tt, int percent) {}
    default void onCompletion(TTVideoEngine tt) {}
    default void onCurrentPlaybackTimeUpdate(TTVideoEngine tt, int currentPlaybackTime) {}
    default void onError(Error error) {}
    default void onFirstAVSyncFrame(TTVideoEngine tt) {}
    default void onFrameAboutToBeRendered(TTVideoEngine tt, int type, long pts, long wallClockTime, Map<Integer, String> frameData) {}
    default void onFrameDraw(int frameCount, Map map) {}
    default void onInfoIdChanged(int infoId) {}
    default void onLoadStateChanged(TTVideoEngine tt, int state) {}
    default void onPlaybackStateChanged(TTVideoEngine tt, int state) {}
    default void onPrepare(TTVideoEngine tt) {}
    default void onPrepared(TTVideoEngine tt) {}
    default void onReadyForDisplay(TTVideoEngine tt) {}
    default void onRefreshSurface(TTVideoEngine tt) {}
    default void onRenderStart(TTVideoEngine tt) {}
    default void onSARChanged(int width, int height) {}
    default int onSetSurface(TTVideoEngine tt, VideoSurface surface, Surface uiSurface) { return 0; }
    default void onStreamChanged(TTVideoEngine tt, int type) {}
    default void onVideoSecondFrame(TTVideoEngine tt) {}
    default void onVideoSizeChanged(TTVideoEngine tt, int width, int height) {}
    default void onVideoStatusException(int status) {}
    default void onVideoStreamBitrateChanged(Resolution resolution, int bitrate) {}
    default void onVideoURLRouteFailed(Error error, String videoID) {}
}
