// Part of the NERtc stand-in (see com.netease.lava.nertc.sdk.NERtcCallback).
package com.netease.lava.nertc.sdk.stats;

public interface NERtcStatsObserver {
    void onRtcStats(NERtcStats stats);
    void onLocalAudioStats(NERtcAudioSendStats stats);
    void onRemoteAudioStats(NERtcAudioRecvStats[] statsArray);
    void onLocalVideoStats(NERtcVideoSendStats stats);
    void onRemoteVideoStats(NERtcVideoRecvStats[] statsArray);
    void onNetworkQuality(NERtcNetworkQualityInfo[] statsArray);
}
