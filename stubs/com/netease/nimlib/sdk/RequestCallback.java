// Part of the IM SDK stand-in (see NIMClient.kt); Java, as the SDK's, so callbacks may take T or T?.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
