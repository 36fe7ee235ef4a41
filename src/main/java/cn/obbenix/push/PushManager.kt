/*
 * Wraps push SDK setup in a singleton that is configured by chained calls, each of which returns
 * the manager. init must run first, because registerUm and the vendor register methods fail in
 * requireNotNull without the stored Application. registerUm starts the SDK, registers the device
 * and installs handlers that pass each message's extra map to the callbacks set by onNotifyClick
 * and onNotifyReceive. Those fields are read when a message arrives, so they can be set before or
 * after registration. updateAlias keeps one "pcode" alias in oldAlias, and disable clears it once
 * push is off.
 */
package cn.obbenix.push

import android.app.Application
import android.content.Context

import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengCallback
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

object PushManager {

    private const val TAG = "UPushManager"
    /**
     * Set only by init; every SDK call takes its context from this field.
     */
    private var context: Application? = null

    /**
     * The alias last recorded by a setAlias callback, and the one the next updateAlias deletes.
     */
    private var oldAlias: String? = null
    internal var notifyClick: ((Context, Map<String, String>) -> Unit)? = null
    internal var notifyReceive: ((Context, Map<String, String>) -> Unit)? = null

    fun init(context: Application): PushManager {
        PushManager.context = context
        return this
    }

    fun onNotifyClick(callback: (Context, Map<String, String>) -> Unit): PushManager {
        notifyClick = callback
        return this
    }

    fun onNotifyReceive(callback: (Context, Map<String, String>) -> Unit): PushManager {
        notifyReceive = callback
        return this
    }

    fun debugEnable(isDebug: Boolean): PushManager {
        UMConfigure.setLogEnabled(isDebug)
        return this
    }

    fun registerUm(appKey: String, appSecret: String): PushManager {
        // Throws IllegalArgumentException if init has not run.
        val context = requireNotNull(PushManager.context)
        //UMConfigure 为U-Push SDK提供必要设备信息
        // 参数一：当前上下文context;
        // 参数二：友盟 App Key（可在 友盟后台的产品信息-基本信息 界面找到）;
        // 参数三：渠道名（比如：Wandoujia、360）
        // 参数四：设备类型， UMConfigure.DEVICE_TYPE_PHONE为手机、UMConfigure.DEVICE_TYPE_BOX为盒子。
        // 参数五：Push推送业务的 Message Secret（可在 友盟后台的Push推送-基本设置 界面找到）
        UMConfigure.init(context, appKey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, appSecret)
        val pushAgent = PushAgent.getInstance(context)
        pushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                logd("注册成功：deviceToken：-------->  $deviceToken")
            }

            override fun onFailure(s: String, s1: String) {
                logd("注册失败：-------->  s:$s,s1:$s1")
            }
        })
        pushAgent.notificationClickHandler = object : UmengNotificationClickHandler() {
            // Called for notifications with a custom click action; only their extra map reaches
            // the callback.
            override fun dealWithCustomAction(context: Context, msg: UMessage) {
                notifyClick?.invoke(context, msg.extra)
            }
        }
        // 通知到达回调
        pushAgent.messageHandler = object : UmengMessageHandler() {
            override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
                // The super call keeps the SDK's default handling before the app callback receives
                // the extras.
                super.dealWithNotificationMessage(context, msg)
                notifyReceive?.invoke(context, msg.extra)
            }
        }
        return this
    }

    fun registerMi(appId: String, appKey: String): PushManager {
        MiPushRegistar.register(requireNotNull(context), appId, appKey)
        return this
    }

    fun registerHuaWei(appId: String): PushManager {
        HuaWeiRegister.register(requireNotNull(context))
        return this
    }

    fun registerMeizu(appId: String, appKey: String): PushManager {
        MeizuRegister.register(requireNotNull(context), appId, appKey)
        return this
    }

    fun registerOppo(appId: String, appKey: String): PushManager {
        OppoRegister.register(requireNotNull(context), appId, appKey)
        return this
    }

    fun registerVivo(): PushManager {
        VivoRegister.register(requireNotNull(context))
        return this
    }

    fun updateAlias(alias: String?) {
        // Takes a snapshot of the field so the delete callback can tell whether a newer alias has
        // replaced it.
        val oldAlias = oldAlias
        if (oldAlias != null) {
            PushAgent.getInstance(context).deleteAlias(oldAlias, "pcode", object : UTrack.ICallBack {
                override fun onMessage(isSuccess: Boolean, message: String?) {
                    PushManager.logd("UmPush 删除标签结果($isSuccess) -----> $isSuccess,   $message")
                    // Clears the field only if no newer alias was stored in the meantime, so a set
                    // callback that arrives first is not wiped out.
                    if (PushManager.oldAlias == oldAlias) PushManager.oldAlias = null
                }
            })
        }
        // The delete and the set are both asynchronous and are sent back to back; a null alias
        // only removes the old one.
        if (alias != null) {
            PushAgent.getInstance(context).setAlias(alias, "pcode", object : UTrack.ICallBack {
                override fun onMessage(isSuccess: Boolean, message: String?) {
                    PushManager.logd("UmPush 设置标签结果($alias) -----> $isSuccess,   $message")
                    // Stored whatever isSuccess reports, so even a failed set becomes the alias
                    // that the next update deletes.
                    PushManager.oldAlias = alias
                }
            })
        }
    }

    fun enable() {
        PushAgent.getInstance(context).enable(object : IUmengCallback {
            override fun onSuccess() {
                logd("UmPush 启用成功")
            }

            override fun onFailure(errorCode: String?, errorMessage: String?) {
                logd("UmPush 启用失败 -----> $errorCode,   $errorMessage")
            }
        })
    }

    fun disable() {
        PushAgent.getInstance(context).disable(object : IUmengCallback {
            override fun onSuccess() {
                logd("UmPush 禁用成功")
                // Drops the stored alias through updateAlias(null), which deletes it without
                // setting another.
                updateAlias(null)
            }

            override fun onFailure(errorCode: String?, errorMessage: String?) {
                logd("UmPush 禁用失败 -----> $errorCode,   $errorMessage")
            }
        })
    }

    /**
     * Discards every message, so none of the log calls in this object produce output.
     */
    private fun logd(msg: String) {}
}
