// Part of the NERtc stand-in (see NERtcCallback).
package com.netease.lava.nertc.sdk;

public class NERtcUserLeaveExtraInfo {}
