package cn.obbenix.services

/** The web page's process, called back from the main process: [result] for the page's function [callbackName]. */
interface ICallbackFromMainprocessToWebviewProcessInterface {
    fun onResult(callbackName: String?, result: String?)
}
