/*
 * Stand-in for the module layer of the uni-app runtime's JS engine (DCloud's Weex, com.taobao.weex), which no
 * registry serves and which runs its JS on native libraries. It does the engine's native side: modules are
 * registered by name, and a page's JS call (module, method, JSON arguments; a callback parameter takes a
 * callback id) runs the module's @JSMethod method, on the main thread when it asks for it; each callback's
 * answer goes back to the page's JS as JSON.
 */
package com.taobao.weex

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXException
import com.taobao.weex.common.WXModule
import java.util.concurrent.ConcurrentHashMap

object WXSDKEngine {
    internal val modules = ConcurrentHashMap<String, Class<out WXModule>>()

    @JvmStatic
    fun registerModule(moduleName: String, moduleClass: Class<out WXModule>): Boolean {
        modules[moduleName] = moduleClass
        return true
    }
}

/** One applet page: its context, the modules its JS called (one of each, as Weex keeps them), and its JS. */
class WXSDKInstance(val context: Context) {
    /** The page's JS: gets each answer as (callback id, JSON). */
    var jsReceiver: (String, String) -> Unit = { _, _ -> }
    private val modules = HashMap<String, WXModule>()

    fun callModuleMethod(module: String, method: String, args: JSONArray) {
        val target = modules.getOrPut(module) {
            (WXSDKEngine.modules[module] ?: throw WXException("no module $module")).getDeclaredConstructor().newInstance().also { it.mWXSDKInstance = this }
        }
        val found = target.javaClass.methods.filter { it.name == method && it.isAnnotationPresent(JSMethod::class.java) }
        val m = found.firstOrNull { it.parameterCount == args.size } ?: found.firstOrNull() ?: throw WXException("no method $module.$method")
        val params = m.genericParameterTypes.mapIndexed { i, t -> if (t == JSCallback::class.java) callback(args.getString(i)) else args.getObject(i, t) }
        val run = Runnable { m.invoke(target, *params.toTypedArray()) }
        if (m.getAnnotation(JSMethod::class.java)!!.uiThread) Handler(Looper.getMainLooper()).post(run) else run.run()
    }

    private fun callback(id: String) = object : JSCallback {
        var alive = true
        override fun invoke(data: Any?) {
            invokeAndKeepAlive(data)
            alive = false
        }
        override fun invokeAndKeepAlive(data: Any?) {
            if (alive) jsReceiver(id, JSON.toJSONString(data))
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = modules.values.forEach { it.onActivityResult(requestCode, resultCode, data) }

    fun onActivityDestroy() = modules.values.forEach { it.onActivityDestroy() }
}
