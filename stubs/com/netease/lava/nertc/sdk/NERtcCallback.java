/*
 * Stand-in for NetEase's RTC SDK (NERtc, com.netease.lava): the served SDK needs its native engine
 * and NetEase's media servers. NERtcEx keeps the channels of this process: join and leave, the local
 * audio mute state, screen sharing from a MediaProjection intent, and the callbacks for the other
 * members of a channel (peers of another device join and share through NERtcEx.peer). Callbacks
 * have empty defaults.
 */
package com.netease.lava.nertc.sdk;

public interface NERtcCallback {
    default void onJoinChannel(int result, long channelId, long elapsed, long uid) {}
    default void onLeaveChannel(int result) {}
    default void onUserJoined(long uid) {}
    default void onUserJoined(long uid, NERtcUserJoinExtraInfo joinExtraInfo) {}
    default void onUserLeave(long uid, int reason) {}
    default void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo leaveExtraInfo) {}
    default void onUserAudioStart(long uid) {}
    default void onUserAudioStop(long uid) {}
    default void onUserVideoStart(long uid, int maxProfile) {}
    default void onUserVideoStop(long uid) {}
    default void onDisconnect(int reason) {}
    default void onClientRoleChange(int oldRole, int newRole) {}
    default void onError(int code) {}
    default void onWarning(int code) {}
    default void onReconnectingStart() {}
    default void onReJoinChannel(int result, long channelId) {}
    default void onConnectionStateChanged(int state, int reason) {}
    default void onApiCallExecuted(String apiName, int result, String message) {}
}
