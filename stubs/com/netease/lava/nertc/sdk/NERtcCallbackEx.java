// Part of the NERtc stand-in (see NERtcCallback).
package com.netease.lava.nertc.sdk;

import android.graphics.Rect;
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import java.nio.ByteBuffer;

public interface NERtcCallbackEx extends NERtcCallback {
    default void onAiData(String type, String data) {}
    default void onAsrCaptionResult(NERtcAsrCaptionResult[] results, int resultCount) {}
    default void onAsrCaptionStateChanged(int asrState, int code, String message) {}
    default void onAudioDeviceChanged(int selected) {}
    default void onAudioDeviceStateChange(int deviceType, int deviceState) {}
    default void onAudioEffectFinished(int effectId) {}
    default void onAudioEffectTimestampUpdate(long effectId, long timestampMs) {}
    default void onAudioMixingStateChanged(int reason) {}
    default void onAudioMixingTimestampUpdate(long timestampMs) {}
    default void onAudioRecording(int code, String filePath) {}
    default void onCameraExposureChanged(Rect rect) {}
    default void onCameraFocusChanged(Rect rect) {}
    default void onConnectionTypeChanged(int newConnectionType) {}
    default void onFirstAudioDataReceived(long uid) {}
    default void onFirstAudioFrameDecoded(long uid) {}
    default void onFirstVideoDataReceived(long uid) {}
    default void onFirstVideoDataReceived(NERtcVideoStreamType streamType, long uid) {}
    default void onFirstVideoFrameDecoded(long uid, int width, int height) {}
    default void onFirstVideoFrameDecoded(NERtcVideoStreamType streamType, long uid, int width, int height) {}
    default void onFirstVideoFrameRender(long uid, NERtcVideoStreamType streamType, int width, int height, long elapsedTime) {}
    default void onLabFeatureCallback(String key, Object param) {}
    default void onLastmileProbeResult(LastmileProbeResult result) {}
    default void onLastmileQuality(int quality) {}
    default void onLiveStreamState(String taskId, String pushUrl, int liveState) {}
    default void onLocalAudioFirstPacketSent(NERtcAudioStreamType audioStreamType) {}
    default void onLocalAudioVolumeIndication(int volume) {}
    default void onLocalAudioVolumeIndication(int volume, boolean vadFlag) {}
    default void onLocalPublishFallbackToAudioOnly(boolean isFallback, NERtcVideoStreamType streamType) {}
    default void onLocalVideoRenderSizeChanged(NERtcVideoStreamType streamType, int width, int height) {}
    default void onLocalVideoWatermarkState(NERtcVideoStreamType streamType, int state) {}
    default void onMediaRelayReceiveEvent(int event, int code, String channelName) {}
    default void onMediaRelayStatesChange(int state, String channelName) {}
    default void onMediaRightChange(boolean isAudioBannedByServer, boolean isVideoBannedByServer) {}
    default void onPermissionKeyWillExpire() {}
    default void onPlayStreamingCurrentPosition(String streamId, long position, long duration) {}
    default void onPlayStreamingFirstAudioFramePlayed(String streamId, long timeMs) {}
    default void onPlayStreamingFirstVideoFrameRender(String streamId, long timeMs, int width, int height) {}
    default void onPlayStreamingReceiveSeiMessage(String streamId, String message) {}
    default void onPlayStreamingStateChange(String streamId, int state, int reason) {}
    default void onRecvSEIMsg(long uid, String seiMsg) {}
    default void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] volumeArray, int totalVolume) {}
    default void onRemoteSubscribeFallbackToAudioOnly(long uid, boolean isFallback, NERtcVideoStreamType streamType) {}
    default void onRemoteVideoSizeChanged(long uid, NERtcVideoStreamType streamType, int width, int height) {}
    default void onUpdatePermissionKey(String key, int error, int timeout) {}
    default void onUserAudioMute(long uid, boolean muted) {}
    default void onUserDataBufferedAmountChanged(long uid, long previousAmount) {}
    default void onUserDataReceiveMessage(long uid, ByteBuffer bufferData, long bufferSize) {}
    default void onUserDataStart(long uid) {}
    default void onUserDataStateChanged(long uid) {}
    default void onUserDataStop(long uid) {}
    default void onUserSubStreamAudioMute(long uid, boolean muted) {}
    default void onUserSubStreamAudioStart(long uid) {}
    default void onUserSubStreamAudioStop(long uid) {}
    default void onUserSubStreamVideoStart(long uid, int maxProfile) {}
    default void onUserSubStreamVideoStop(long uid) {}
    default void onUserVideoMute(long uid, boolean muted) {}
    default void onUserVideoMute(NERtcVideoStreamType streamType, long uid, boolean muted) {}
    default void onUserVideoProfileUpdate(long uid, int maxProfile) {}
    default void onUserVideoStart(long uid, NERtcVideoStreamType streamType, int maxProfile) {}
    default void onUserVideoStop(long uid, NERtcVideoStreamType streamType) {}
    default void onVideoDeviceStageChange(int deviceState) {}
    default void onVirtualBackgroundSourceEnabled(boolean enabled, int reason) {}
}
