// Part of the NERtc stand-in (see com.netease.lava.nertc.sdk.NERtcCallback).
package com.netease.lava.nertc.sdk.stats;

public class NERtcVideoSendStats {}
