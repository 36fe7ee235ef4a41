// Part of the NERtc stand-in (see NERtcCallback).
package com.netease.lava.nertc.sdk.audio;

public enum NERtcAudioStreamType { kNERtcAudioStreamTypeMain, kNERtcAudioStreamTypeSub }
