package bridge

import cn.obbenix.services.ICallbackFromMainprocessToWebviewProcessInterface

/** A command that a web page in another process runs in the main process, found by its [name]; it answers through [handle]'s callback. */
interface MainProcessHandler {
    fun handle(parameters: Map<String, *>?, callback: ICallbackFromMainprocessToWebviewProcessInterface?)

    fun name(): String
}
