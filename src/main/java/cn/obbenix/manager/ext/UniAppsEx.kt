/*
 * Opens a uni-app mini program from any Context. It returns early if the applet SDK is not
 * initialized, and shows a toast if the app is neither bundled in assets nor installed. Otherwise
 * it appends a query string built from params to the page and packs the session and device fields
 * into a JSONObject. Both go to AppletsUtils.startApp. Any exception is printed and swallowed, so
 * callers never see a failure.
 */
package cn.obbenix.manager.ext

import android.content.Context
import android.widget.Toast
import cn.obbenix.applets.module.AppletsUtils
import cn.obbenix.applets.module.UniAppSplashView
import cn.obbenix.manager.App
import cn.obbenix.manager.common.manager.ProjectManager
import cn.obbenix.manager.common.manager.UserManager
import com.zenletor.core.utils.JLog
import org.json.JSONObject
import support.DeviceIdentity
import support.SystemInfo

fun Context.startUniApp(
    appId: String,
    page: String? = null,
    params: Map<String, String?>? = null,
    isAssets: Boolean = false,
    tips: String = "请稍后再试",
) {
    try {
        // Returns with no toast, so the caller gets no sign that nothing was launched.
        if (!AppletsUtils.isInitialize())
            return

        // Asset-bundled apps skip the existence check; only missing downloaded apps get the tips
        // toast.
        if (!isAssets && !AppletsUtils.isExistsApp(appId)) {
            Toast.makeText(this, tips, Toast.LENGTH_SHORT).show()
            return
        }
        // First entry starts the query string with '?', the rest are joined with '&'
        val dynamicParams = params?.entries?.fold("") { acc, (key, value) ->
            if (acc.isEmpty())
                "$acc?$key=$value"
            else
                "$acc&$key=$value"
        } ?: ""

        val param = JSONObject().apply {
            put("systemModel", SystemInfo.model())
            put("tenantId", ProjectManager.getProjectId())
            // Only the first "Bearer " prefix is stripped. A null token leaves the key out,
            // because org.json removes a mapping when it is put with null.
            put("token", UserManager.getToken()?.replaceFirst("Bearer ", ""))
            put("userId", UserManager.getUserId())
            put("teamId", "")
            put("uuId", DeviceIdentity.deviceId(App.instance))
            put("system", "android")
        }
        // The token is left out of the log
        JLog.d("parameterUni", JSONObject(param.toString()).apply { remove("token") }.toString())

        // Example: page "pages/a" with params {x=1, y=2} becomes "pages/a?x=1&y=2". A null page
        // with params gives "?x=1&y=2". A null map value is written as the text "null".
        AppletsUtils.startApp(this, appId, UniAppSplashView::class.java,
            if (dynamicParams.isNotEmpty()) page.orEmpty() + dynamicParams else page, param)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
