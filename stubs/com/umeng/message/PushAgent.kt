/*
 * Stand-in for Umeng's push SDK (com.umeng.message, with the phone makers' channels under
 * org.android.agoo): the real one needs Umeng's and the makers' servers to register a device and
 * deliver notifications. The members the app calls, done locally: registering hands out this
 * install's device token, aliases and the on/off switch are kept, and the click page hands the
 * notification it is opened with to the app.
 */
package com.umeng.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.umeng.message.entity.UMessage
import java.util.UUID

class PushAgent private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE)
    var notificationClickHandler: UmengNotificationClickHandler? = null
    var messageHandler: UmengMessageHandler? = null

    /** This install's device token, made once. */
    val registrationId: String
        get() = prefs.getString("token", null) ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("token", it).apply() }

    val isEnabled get() = prefs.getBoolean("enabled", true)

    val aliases: Set<String> get() = prefs.getStringSet("aliases", emptySet())!!

    fun register(callback: IUmengRegisterCallback) = callback.onSuccess(registrationId)

    fun setAlias(alias: String, type: String, callback: UTrack.ICallBack) {
        prefs.edit().putStringSet("aliases", aliases + "$type:$alias").apply()
        callback.onMessage(true, null)
    }

    fun deleteAlias(alias: String, type: String, callback: UTrack.ICallBack) {
        prefs.edit().putStringSet("aliases", aliases - "$type:$alias").apply()
        callback.onMessage(true, null)
    }

    fun enable(callback: IUmengCallback) {
        prefs.edit().putBoolean("enabled", true).apply()
        callback.onSuccess()
    }

    fun disable(callback: IUmengCallback) {
        prefs.edit().putBoolean("enabled", false).apply()
        callback.onSuccess()
    }

    companion object {
        private var instance: PushAgent? = null

        @JvmStatic
        fun getInstance(context: Context?): PushAgent = instance ?: PushAgent(context!!.applicationContext).also { instance = it }
    }
}

interface IUmengRegisterCallback {
    fun onSuccess(deviceToken: String)
    fun onFailure(s: String, s1: String)
}

interface IUmengCallback {
    fun onSuccess()
    fun onFailure(errorCode: String?, errorMessage: String?)
}

class UTrack {
    interface ICallBack {
        fun onMessage(isSuccess: Boolean, message: String?)
    }
}

open class UmengNotificationClickHandler {
    open fun dealWithCustomAction(context: Context, msg: UMessage) {}
}

open class UmengMessageHandler {
    open fun dealWithNotificationMessage(context: Context, msg: UMessage) {}
}

/** The page a maker's channel opens on a notification click: it hands over the click's intent. */
open class UmengNotifyClickActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onMessage(intent)
    }

    open fun onMessage(intent: Intent) {}
}
