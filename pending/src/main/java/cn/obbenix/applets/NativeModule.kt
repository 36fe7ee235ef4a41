/*
 * Bridges a uni-app page to native Android code: each @JSMethod takes a fastjson JSONObject from
 * script, reads its options, and then routes to a native screen through RouterHolder, shows a
 * dialog or toast, or calls a service that is fetched lazily from RouterHolder. Results go back
 * through JSCallback objects. Flows that launch another activity (payment, profession selection,
 * photo capture) store their callback in a field and answer it later from onActivityResult, chosen
 * by request code. Construction binds this one ServiceConnection to a main-process service, and in
 * debug builds also to a hook service whose binder the lifecycle callbacks start and stop.
 * onActivityDestroy clears the stored callbacks, releases location, stops the hook and unbinds.
 */
package cn.obbenix.applets

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import android.util.Log
import android.widget.Toast
import appconfig.AppConfig
import applet.AppletService
import cn.obbenix.applets.dialog.ApplyFaceDialog
import cn.obbenix.applets.dialog.UniAppDialog
import cn.obbenix.applets.hook.service.AIDLHookService
import cn.obbenix.applets.hook.service.UniNativeMainProcessService
import cn.obbenix.applets.service.UniAppObserver
import cn.obbenix.applets.utils.ProcessUtils
import cn.obbenix.base.BaseApp
import cn.obbenix.camera.camera.CameraActivity
import cn.obbenix.services.IUniNativeModuleToMainProcessInterface
import cn.obbenix.services.RouterHolder
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import delegate.delegateOf
import face.FaceService
import io.dcloud.feature.uniapp.common.UniModule
import kotlinx.coroutines.b1_2
import location.LocationHelper
import log.Logger
import loginui.LoginUI
import pay.PayService
import permission.PermissionHelper
import session.SessionRepository
import java.util.Observable

/**
 * UniApp中native存放的方法。
 */
class NativeModule : UniModule(), ServiceConnection {

    companion object {
        /**
         * Request code passed to payService.pay; onActivityResult matches it to route the result
         * to payCallback. It must differ from SELECT_WORKTYPE_REQUEST, because any other code is
         * handled as a photo result.
         */
        private const val PAY_REQUEST = 120556
        const val TAG = "NativeModule"

        /**
         * Request code handed to openSelectProfession; results carrying it are answered through
         * selectProfessionCallback.
         */
        private const val SELECT_WORKTYPE_REQUEST = 120564
    }

    /**
     * Set by takePhoto only after camera permission is granted. It answers any activity result
     * whose code is neither PAY_REQUEST nor SELECT_WORKTYPE_REQUEST, and is cleared on destroy.
     */
    private var takePhotoCallback: JSCallback? = null
    /**
     * Stored by pay and answered with invokeAndKeepAlive, so it stays usable after a result;
     * cleared on destroy.
     */
    private var payCallback: JSCallback? = null
    /**
     * Replaced by each toSelectProfession call, including calls that then return early because
     * teamId is 0.
     */
    private var selectProfessionCallback: JSCallback? = null
    /**
     * Holds the last dialog built by alertCommon so onActivityDestroy can dismiss it; it is null
     * when title or message was missing.
     */
    private var uniAppDialog: Dialog? = null
    private var applyFaceDialog: Dialog? = null
    /**
     * Its only observer, added at construction, is safeCoroutine; onActivityDestroy calls
     * notifyObservers on it before deleteObservers.
     */
    private var observable = Observable()
    /**
     * Ensures that only the first hook-service connection calls startHook(true); later starts come
     * from onActivityResume with false.
     */
    private var isFirst = true

    /**
     * Each service is resolved from RouterHolder on first use and may be null. Every use below
     * goes through ?., so a missing service turns the call into a no-op.
     */
    private val appRepositoryService by lazy { RouterHolder.getInstance().getService(AppConfig::class.java) }
    private val locationHelper by lazy { RouterHolder.getInstance().getService(LocationHelper::class.java) }
    private val appletService by lazy { RouterHolder.getInstance().getService(AppletService::class.java) }
    private val faceService by lazy { RouterHolder.getInstance().getService(FaceService::class.java) }
    private val payService by lazy { RouterHolder.getInstance().getService(PayService::class.java) }
    private val loginUIProvider by lazy { RouterHolder.getInstance().getService(LoginUI::class.java) }
    private val userSharService by lazy { RouterHolder.getInstance().getService(SessionRepository::class.java) }
    /**
     * Registered with observable at construction.
     */
    private var safeCoroutine = UniAppObserver(b1_2.c())
    /**
     * Set when the hook service connects and reset on disconnect. In non-debug builds it is never
     * bound, so the lifecycle calls made on it through ?. do nothing.
     */
    private var hookAidlBinder: IHookUniAidlService? = null
    /**
     * Set for any connection whose component is not the hook service, and reset on disconnect.
     */
    private var uniNativeMainProcessBinder:IUniNativeModuleToMainProcessInterface? = null

    /**
     * Runs at construction, so observer registration and service binding happen before any script
     * call or lifecycle callback.
     */
    init {
        observable.addObserver(safeCoroutine)
        makeBind()
    }

    /**
     * Binds the hook service only when AppConfig reports debug, then always binds the main-process
     * service. Both use BIND_AUTO_CREATE, so the service is created if it is not running. Both
     * pass this object as the connection, and onServiceConnected tells them apart by component
     * name.
     */
    private fun makeBind() {
        if (appRepositoryService?.isDebug() == true) {
            val intent = Intent(BaseApp.getInstance().applicationContext, AIDLHookService::class.java)
            BaseApp.getInstance().bindService(intent, this, Context.BIND_AUTO_CREATE)
        }

        val mainProcessIntent = Intent(BaseApp.getInstance().applicationContext, UniNativeMainProcessService::class.java)
        BaseApp.getInstance().bindService(mainProcessIntent, this, Context.BIND_AUTO_CREATE)
    }

    private fun makeUnBind() {
        // Both services were bound through this one connection, so one unbind releases both.
        BaseApp.getInstance().unbindService(this)
    }

    @JSMethod(uiThread = true)
    fun init() {
    }

    @JSMethod(uiThread = false)
    fun logD(options: JSONObject?) {
        // Logs the whole options object as JSON text; a null object logs an empty string. logE
        // does the same at error level.
        Log.d(TAG, options?.toJSONString() ?: "")
    }

    @JSMethod(uiThread = false)
    fun logE(options: JSONObject?) {
        Log.e(TAG, options?.toJSONString() ?: "")
    }

    @JSMethod(uiThread = true)
    fun closeCurrentApp() {
    }

    /**
     * 跳转到原生webView
     * @param options
     * options{url}
     */
    @JSMethod(uiThread = true)
    fun toNativeWeb(options: JSONObject?) {
        // A missing url key gives null, which is passed to the route unchanged.
        val url = options?.getString("url")
        // When the instance has no context, nothing happens.
        mWXSDKInstance.context?.let { context ->
            RouterHolder.getInstance()
                .navigate("/webview/web", context) {
                    it.withString("url", url)
                }
        }
    }

    @JSMethod(uiThread = true)
    fun toNativeOfflineWeb(options: JSONObject?) {
    }

    @JSMethod(uiThread = false)
    fun toSensor(options: JSONObject){
    }

    @JSMethod(uiThread = false)
    fun trackTimer(options: JSONObject){
    }

    //拨打电话
    @JSMethod(uiThread = true)
    fun callPhone(options: JSONObject?) {
        mWXSDKInstance.context?.let {
            val tel = options?.getString("tel")
            // ACTION_DIAL only opens the dialer with the number filled in and places no call.
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
            // Activity.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel: $tel")).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            it.startActivity(intent)
        }
    }

    //提示框
    @JSMethod(uiThread = true)
    fun alertCommon(options: JSONObject?, callback: JSCallback) {
        val title = options?.getString("title")
        val message = options?.getString("message")
        // Button labels fall back to the default cancel and confirm texts when the script omits no
        // or yes.
        val no = options?.getString("no") ?: "取消"
        val yes = options?.getString("yes") ?: "确认"
        mWXSDKInstance.context?.let {context ->
            uniAppDialog = title?.let {
                message?.let {
                    UniAppDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelText(no)
                        .setConfirmText(yes)
                        .setCallback(object : AlertDialogCallBack {
                            // Both buttons answer through this one handler: CALL_BACK_STR is set
                            // to the success result either way, and IS_CONFIRM_STR carries
                            // isSuccess to tell which button was pressed.
                            override fun handleClick(isSuccess: Boolean) {
                                val map = JSONObject()
                                map[CommonParam.CALL_BACK_STR] = CommonParam.UNI_RESULT_SUCCESS
                                map[CommonParam.IS_CONFIRM_STR] = isSuccess
                                callback.invoke(map)
                            }
                        })
                        .show()
                }
            }
        }
    }

    @JSMethod(uiThread = true)
    fun toSign(options: JSONObject?) {
        // Options are ignored; this overload just opens the signature screen. toIdSupply,
        // toComplaintPage and toBindBankCardPage follow the same pattern.
        toSign()
    }

    /**
     * 打开签名页面
     */
    @JSMethod(uiThread = true)
    fun toSign() {
        mWXSDKInstance.context?.let { context ->
            RouterHolder.getInstance()
                .open("/setting/SignatureActivity", context)
        }
    }

    /**
     * 原生toast
     * @param options {msg消息}
     */
    @JSMethod(uiThread = true)
    fun toast(options: JSONObject?) {
        val msg = options?.getString("msg")
        mWXSDKInstance.context?.let {
            // The toast is built on the application context, and WindowShowInjector.toastShow
            // receives it right before it is shown.
            val toast = Toast.makeText(it.applicationContext, msg, Toast.LENGTH_SHORT)
            WindowShowInjector.toastShow(toast)
            toast.show()
        }
    }

    //登出
    @JSMethod(uiThread = true)
    fun logout(options: JSONObject) {
        mWXSDKInstance.context?.let { rawContext: Context ->
            val context: Context by delegateOf { rawContext }
            val appConfig = RouterHolder.getInstance().getService(AppConfig::class.java)
            (context as? Activity)?.apply {
                appConfig?.logout(this)
            }
        }
    }

    /**
     * 选择工种，结果在 onActivityResult 中回传
     *
     *  @param options [type, mode, teamId, fillCode, fill]
     */
    @JSMethod(uiThread = true)
    fun toSelectProfession(options: JSONObject, selectProfessionCallback: JSCallback) {
        // The callback is stored before the teamId check, so even a call that aborts replaces the
        // previous callback.
        this.selectProfessionCallback = selectProfessionCallback
        val type = (options["type"] as? String)?.toInt() ?: 1
        val mode = (options["mode"] as? String)?.toInt() ?: 0
        val teamId = (options["teamId"] as? String)?.toDouble()?.toLong() ?: 0L
        val projectId = options["fillCode"] as String?
        if (teamId == 0L) {
            return
        }

        val fillId = options["fill"] as? String
        // fill is a JSON array string, and each element is re-serialized to its own JSON string.
        // For example, [{"a":1},{"b":2}] gives the two strings {"a":1} and {"b":2}. A null parse
        // result, an empty array or a JSONException all give an empty list.
        val fill = try {
            JSON.parseArray(fillId, JSONObject::class.java)?.let {
                if (it.size > 0) {
                    it.map { jsonObj ->
                        JSON.toJSONString(jsonObj)
                    }.toList()
                } else emptyList()
            } ?: emptyList()
        } catch (e: JSONException) {
            emptyList()
        }
        // fillCode uses the same double-to-long parse as teamId; an empty string gives null.
        val fillCode = projectId?.let {
            if (it.isNotEmpty()) it.toDouble().toLong() else null
        }
        mWXSDKInstance.context?.let { context: Context ->
            loginUIProvider?.openSelectProfession(context as Activity, SELECT_WORKTYPE_REQUEST, type, mode, fillCode, fill, teamId)
        }
    }

    /**
     * 页面跳转
     *  type = 1 或 3，跳转小程序页面，path 以 # 分隔小程序与页面
     *
     *  type = 2，原生路由跳转，params 为页面跳转的参数
     */
    @JSMethod(uiThread = true)
    fun onOpenPage(options: JSONObject) {
        mWXSDKInstance.context?.let { context ->
            val type = options.getDoubleValue("type").toInt()
            when (type) {
                // Types 1 and 3 open an applet, but only when path contains '#'. For example, path
                // "app1#pages/home?a=1&b=2" with params {a:9} calls openApplet with "app1", page
                // "pages/home" and params {a:"9", b:"2"}. Type 3 sends page "#pages/home" instead.
                1, 3 -> {
                    var appUrl = options.getString("path")
                    if (appUrl.contains("#")) {
                        val bridge = appUrl.split("#")
                        val params = options.getObject("params", Map::class.java)
                        val newParams = mutableMapOf<Any?, Any?>()

                        if (!params.isNullOrEmpty()) {
                            for ((key, value) in params) {
                                // Explicit params are stringified, so numbers and booleans reach
                                // the applet as text.
                                newParams[key] = "$value"
                            }
                        }

                        var pageName = bridge[1]
                        if (bridge[1].contains("?")) {
                            val urlBridge = bridge[1].split("?")
                            val map = urlBridge[1]
                                .split("&").map {
                                    val keyValue = it.split("=")
                                    Pair(keyValue[0], keyValue[1])
                                }
                            map.forEach {
                                // Query-string pairs fill only keys that params lacks, so explicit
                                // params take precedence over values in the path.
                                if (!newParams.containsKey(it.first)) {
                                    newParams[it.first] = it.second
                                }
                            }
                            pageName = urlBridge[0]
                        }
                        if (type == 3) {
                            // Type 3 differs from type 1 only by this leading '#' on the page
                            // name.
                            pageName = "#$pageName"
                        }
                        // The completion lambda is empty, so the script receives no result from
                        // this call.
                        appletService?.openApplet(context, bridge[0], pageName, newParams) { }

                    }

                }
                2 -> {
                    //原生跳转
                    val map = options.getObject("params", Map::class.java)

                    RouterHolder.getInstance()
                        .navigate(options.getString("path"), context) { navigator ->
                            map?.entries?.forEach {
                                val key = it.key as String
                                val value = it.value
                                when (value) {
                                    is String -> {
                                        navigator.withString(key, value)
                                    }
                                    is Number -> {
                                        navigator.withLong(key, value.toLong())
                                    }
                                    is Boolean -> {
                                        navigator.withBoolean(key, value)
                                    }
                                }
                            }

                        }
                }
                else -> {
                }
            }
        }
    }

    @JSMethod(uiThread = true)
    fun onNavigation(options: JSONObject?) {
        // Coordinates stay strings and are sent with latitude under lat and longitude under lng.
        val longitude = options?.getString("longitude")
        val latitude = options?.getString("latitude")
        val name = options?.getString("name")
        mWXSDKInstance.context?.let { context ->
            RouterHolder.getInstance()
                .navigate("/home/GoMapActivity", context) {
                    it.withString("lat", latitude)
                    it.withString("lng", longitude)
                    it.withString("dname", name)

                }
        }
    }

    @JSMethod(uiThread = true)
    fun onOpenDocument(options: JSONObject?) {
        mWXSDKInstance.context?.let { context ->
            RouterHolder.getInstance()
                .navigate("/web/reader", context) {
                    it.withString("url", options?.getString("url"))
                    // name is passed only when it is a String; any other type becomes null.
                    it.withString("name", options?.get("name") as? String)
                }
        }
    }

    @JSMethod(uiThread = true)
    fun toChat(options: JSONObject) {
        val nickName = options["nickName"] as? String
        val im_id = options["imId"] as? String
    }

    //H5小程序获取定位数据
    @JSMethod(uiThread = true)
    fun requestOnceLocation(
        options: JSONObject?,
        success: JSCallback,
        failed: JSCallback
    ) {
        // A missing isHighAccuracy flag means false.
        val isHighAccuracy = options?.getBoolean("isHighAccuracy") ?: false
        mWXSDKInstance.context?.let { context: Context ->
            PermissionHelper.request(context as Activity,
                arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION),
                onGranted = { _, _ ->
                    locationHelper?.requestLocation(context, isHighAccuracy,
                        onSuccess = object : LocationHelper.SuccessCallback {

                            // 位置获取成功的回调
                            override fun location(
                                latitude: Double,
                                longitude: Double,
                                city: String,
                                district: String,
                                addressName: String,
                                address: String,
                                chinese: String
                            ) {
                                // Success reply: code "200" plus a data map whose coordinates are
                                // converted to strings.
                                val map: MutableMap<String, Any> = JSONObject()
                                map["code"] = "200"
                                map["data"] = HashMap<String, Any>().apply {
                                    put("latitude", latitude.toString())
                                    put("longitude", longitude.toString())
                                    put("city", city)
                                    put("district", district)
                                    put("address", address)
                                    put("addressName", addressName)
                                    put("chinese", chinese)
                                }

                                success.invoke(map)
                            }
                        },
                        onFailed = object : LocationHelper.FailCallback {

                            // 位置获取失败的回调
                            override fun failed(servieStatus: Boolean) {
                                // Failure reply: when servieStatus is true, code is
                                // STATUS_NO_PERMISSION with a message; otherwise it is
                                // COMMON_RESULT_FAILED with no message.
                                val map = JSON.parseObject("{}")
                                map["code"] =
                                    if (servieStatus) CommonParam.STATUS_NO_PERMISSION else CommonParam.COMMON_RESULT_FAILED
                                if (servieStatus) {
                                    map["msg"] = "没有位置权限"
                                }
                                failed.invoke(map)
                            }
                        })
                },
                onDenied = { _, _ ->
                    Toast.makeText(context, "没有位置权限", Toast.LENGTH_SHORT).show()
                })

        }

    }

    /**
     * 身份绑定
     */
    @JSMethod(uiThread = true)
    fun toIdSupply(options: JSONObject?) {
        toIdSupply()
    }

    @JSMethod(uiThread = true)
    fun toIdSupply() {
        mWXSDKInstance.context?.let { context ->
            RouterHolder.getInstance()
                .navigate("/login/AuthActivity", context) {
                    it.withString("KEY", "MINE")
                }
        }
    }

    /**
     * 投诉页面跳转
     */
    @JSMethod(uiThread = true)
    fun toComplaintPage(options: JSONObject?) {
        toComplaintPage()
    }

    @JSMethod(uiThread = true)
    fun toComplaintPage() {
        mWXSDKInstance.context?.let { context ->
            RouterHolder.getInstance()
                .open("/feedback/ComplaintActivity", context)
        }
    }

    /**
     * 打开银行卡绑定页面
     */
    @JSMethod(uiThread = true)
    fun toBindBankCardPage(options: JSONObject?) {
        toBindBankCardPage()
    }

    @JSMethod(uiThread = true)
    fun toBindBankCardPage() {
        mWXSDKInstance.context?.let { context ->
            RouterHolder.getInstance()
                .open("/user/BindBankCardActivity", context)
        }
    }

    @JSMethod(uiThread = true)
    fun closeCurrentApp(options: JSONObject?) {
        closeCurrentApp()
    }

    @JSMethod(uiThread = true)
    fun init(options: JSONObject?, callback: JSCallback) {
        // This overload answers at once with code "200" and does nothing else.
        val map: MutableMap<String, Any> = JSONObject()
        map["code"] = "200"
        callback.invoke(map)
    }

    /**
     * 申请相机权限后，按 type 进行人脸认证或身份证拍照，结果在 onActivityResult 中回传
     */
    @JSMethod(uiThread = true)
    fun takePhoto(options: JSONObject?, callback: JSCallback) {
        mWXSDKInstance.context?.let { context ->
            val activity = context as Activity
            // takePhotoCallback is set only after permission is granted, so a denied request
            // leaves the previous callback in place.
            PermissionHelper.request(activity,
                arrayOf(android.Manifest.permission.CAMERA),
                onGranted = { _, _ ->
                    takePhotoCallback = callback
                    when (options?.getString("type")) {
                        "1" -> {
                            //人脸
                            applyFaceDialog = ApplyFaceDialog(context) {
                                faceService?.startFaceAuth(context)
                            }
                            applyFaceDialog?.apply {
                                WindowShowInjector.dialogShow(this)
                                show()
                            }
                        }
                        "2" -> {
                            CameraActivity.takeIDCardBack(context as? Activity)
                        }
                        "3" -> {
                            CameraActivity.takeIDCardFront(context as? Activity)
                        }
                    }

                },
                onDenied = { _, _ ->
                    Toast.makeText(activity, "没有相机权限", Toast.LENGTH_SHORT).show()
                })
        }
    }

    /**
     * 发起支付，支付结果在 onActivityResult 中返回
     */
    @JSMethod(uiThread = true)
    fun pay(options: JSONObject?, payCallback: JSCallback) {
        this.payCallback = payCallback
        // Missing order fields are sent as empty strings; the result comes back in
        // onActivityResult under PAY_REQUEST.
        val bizAppId = options?.getString("bizAppId") ?: ""
        val tradeNo = options?.getString("tradeNo") ?: ""
        val payOrderNo = options?.getString("payOrderNo") ?: ""
        val context = mWXSDKInstance.context
        context?.apply {
            payService?.pay(this as Activity, bizAppId, tradeNo, payOrderNo, PAY_REQUEST)
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The two bindings are told apart by component short class name. Anything that does not
        // match the hook service name is taken as the main-process binder.
        if(name?.shortClassName == "cn.obbenix.applets.hook.service.AIDLHookService") {
            val hookService = IHookUniAidlService.Stub.asInterface(service)
            hookAidlBinder = hookService
            if(isFirst) {
                // startHook(true) is sent only on the first connection; resuming later sends
                // startHook(false).
                hookService?.startHook(true)
                isFirst = false
            }
        } else {
            uniNativeMainProcessBinder = IUniNativeModuleToMainProcessInterface.Stub.asInterface(service)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Either service disconnecting clears both binders, since the component name is not
        // checked here.
        hookAidlBinder = null
        uniNativeMainProcessBinder = null
    }

    override fun onActivityCreate() {
        super.onActivityCreate()
        // Each lifecycle callback logs its phase and the process name, in debug builds only.
        if(appRepositoryService?.isDebug() == true) {
            val context = mWXSDKInstance.context
            Logger.e("UNI create, process: ${ProcessUtils.getProcessName(context)}")
        }

    }

    override fun onActivityStart() {
        super.onActivityStart()
        if(appRepositoryService?.isDebug() == true) {
            val context = mWXSDKInstance.context
            Logger.e("UNI start, process: ${ProcessUtils.getProcessName(context)}")
        }
    }

    override fun onActivityPause() {
        super.onActivityPause()
        if(appRepositoryService?.isDebug() == true) {
            val context = mWXSDKInstance.context
            Logger.e("UNI pause, process: ${ProcessUtils.getProcessName(context)}")
        }

        // The hook is stopped with false on pause and started again with false on resume; only
        // destroy stops it with true.
        hookAidlBinder?.stopHook(false)
    }

    override fun onActivityResume() {
        super.onActivityResume()
        if(appRepositoryService?.isDebug() == true) {
            val context = mWXSDKInstance.context
            Logger.e("UNI resume, process: ${ProcessUtils.getProcessName(context)}")
        }

        hookAidlBinder?.startHook(false)
    }

    override fun onActivityStop() {
        super.onActivityStop()
        if(appRepositoryService?.isDebug() == true) {
            val context = mWXSDKInstance.context
            Logger.e("UNI stop, process: ${ProcessUtils.getProcessName(context)}")
        }
    }

    override fun onActivityDestroy() {
        // Callbacks and the alert dialog are cleared and location is released before super runs.
        // stopHook(true) is called before makeUnBind, so it is sent while the connection is still
        // bound. Observers are removed last.
        takePhotoCallback = null
        uniAppDialog?.dismiss()
        uniAppDialog = null
        observable.notifyObservers()
        payCallback = null
        locationHelper?.release(mWXSDKInstance.context)
        super.onActivityDestroy()
        if(appRepositoryService?.isDebug() == true) {
            val context = mWXSDKInstance.context
            Logger.e("UNI destroy, process: ${ProcessUtils.getProcessName(context)}")
        }
        hookAidlBinder?.stopHook(true)
        makeUnBind()
        observable.deleteObservers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are handled only for RESULT_OK with a non-null Intent; cancelled flows leave
        // their stored callbacks unanswered.
        if (resultCode == Activity.RESULT_OK && null != data) {
            when (requestCode) {
                PAY_REQUEST -> {

                    val map = mutableMapOf<String, Any?>()

                    map["bizAppId"] = data.getStringExtra("bizAppId") ?: ""
                    map["tradeNo"] = data.getStringExtra("tradeNo") ?: ""
                    map["payOrderNo"] = data.getStringExtra("payOrderNo") ?: ""
                    map["success"] = data.getBooleanExtra("success", false)
                    // invokeAndKeepAlive leaves the callback usable for later results, unlike
                    // plain invoke.
                    payCallback?.invokeAndKeepAlive(map)
                }
                SELECT_WORKTYPE_REQUEST -> {
                    // The single workType JSON object is wrapped in a one-element array before
                    // serializing, so {"id":5} is sent as [{"id":5}].
                    val workTypeResult = JSON.toJSONString(
                        listOf(JSON.parseObject(data.getStringExtra("workType")))
                    )
                    selectProfessionCallback?.invokeAndKeepAlive(workTypeResult)
                }
                else -> {
                    // Every other request code is handled as a photo result. mode defaults to 0,
                    // and the reply uses plain invoke rather than invokeAndKeepAlive.
                    val originalPath = data.getStringExtra("originalPath")
                    val cropFilePath = data.getStringExtra("cropPath")
                    val mode = data.getIntExtra("mode", 0)
                    val map = JSONObject()
                    map["originalPath"] = originalPath
                    map["cropFilePath"] = cropFilePath
                    map["mode"] = mode
                    takePhotoCallback?.invoke(map)
                }
            }
        }
    }
}
