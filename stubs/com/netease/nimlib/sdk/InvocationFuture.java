// Part of the IM SDK stand-in (see NIMClient.kt).
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
