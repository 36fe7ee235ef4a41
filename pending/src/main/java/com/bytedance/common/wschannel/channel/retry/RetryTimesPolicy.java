/*
 * Caps how many times a retry interval is handed out. Each call to getRetryInterval asks the
 * parent SmartAction for an interval only while fewer than maxRetryTime retries are counted, and
 * returns -1 once the cap is reached. The counter rises only when a value other than -1 comes
 * back. reset clears it after resetting the parent.
 */
package com.bytedance.common.wschannel.channel.retry;

import android.content.Context;

import policy.SmartAction;

public final class RetryTimesPolicy extends SmartAction {
    public final int maxRetryTime; // 允许重试最大次数
    public int retryTime; // 当前重试次数

    public RetryTimesPolicy(Context context) {
        this(context, (byte) 0);
    }

    @Override
    public final void reset() {
        super.reset();
        this.retryTime = 0;
    }

    @Override
    public final long getRetryInterval() {
        long nextTime = -1L;
        // With the cap of four, the first four calls that get a real interval count 0→4, and every
        // later call returns -1 without consulting the parent.
        if (this.retryTime < this.maxRetryTime) {
            nextTime = super.getRetryInterval();
        }
        // A -1 from the parent is not counted, so it does not use up one of the allowed retries.
        if (nextTime != -1L) {
            this.retryTime++;
        }
        return nextTime;
    }

    @Override
    public final String toString() {
        return "RetryTimesPolicy{mMaxRetryTime=" + this.maxRetryTime + ", mCurrRetryTime=" + this.retryTime + "}";
    }

    public RetryTimesPolicy(Context context, byte b) {
        super(context);
        // The cap is fixed at four and is final, so it cannot change after construction.
        this.maxRetryTime = 4;
    }
}
