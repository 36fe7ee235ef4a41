// Stand-in for the uni-app runtime's callback type (see io.dcloud.feature.sdk.DCUniMPSDK).
package io.dcloud.common.DHInterface;

public interface ICallBack {
    Object onCallBack(int code, Object data);
}
