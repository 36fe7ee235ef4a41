package cn.obbenix.ui.dialogs

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import cn.obbenix.manager.model.pojo.Update
import cn.obbenix.manager.ui.module.main.ApkDownloadHandler
import cn.obbenix.manager.ui.widget.dialog.DownloadDialog
import json.GsonHolder
import org.greenrobot.eventbus.EventBus

/**
 * The app-upgrade prompt for the version the back-end offers (its JSON: name, description, url,
 * isForce): the download dialog, whose update button downloads the APK (ApkDownloadHandler). A
 * forced upgrade (isForce 2) can't be put off.
 */
object UpgradeDialogs {

    fun show(activity: FragmentActivity, apkInfo: String, actionSure: () -> Unit, actionCancel: () -> Unit): DialogFragment {
        val info = GsonHolder.getInstance().adapter(Map::class.java).lenient().fromJson(apkInfo).orEmpty()
        val force = (info["isForce"] as? Number)?.toInt() == 2
        EventBus.getDefault().run { if (!isRegistered(ApkDownloadHandler)) register(ApkDownloadHandler) }
        return DownloadDialog().apply {
            update = Update(null, info["isForce"]?.toString(), info["description"]?.toString(), info["url"]?.toString(),
                info["name"]?.toString().orEmpty(), (info["versionCode"] as? Number)?.toInt() ?: 0)
            isShowCancel = !force
            // The update button hides itself as the download starts: a dialog closed after it was
            // chosen reports sure, one closed without it cancel.
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) if (requireBinding().btnUpdate.visibility == View.GONE) actionSure() else actionCancel()
            })
            show(activity.supportFragmentManager, "UpgradeDialog")
        }
    }
}
