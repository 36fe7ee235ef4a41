/*
 * Result hook for checkIsInit; failure handling is optional and does nothing by default.
 */
package cn.obbenix.applets.module;

abstract class SimpleCallback {
    abstract void onSuccess();
    void onFail() {
    }
}
