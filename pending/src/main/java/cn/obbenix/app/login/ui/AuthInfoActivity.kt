/*
 * Collects identity-card details for real-name verification and drives their submission. initView
 * loads an AuthInfo from intent extras into AuthViewModel, and each field row opens an input or
 * date dialog that writes the edited value back through updateAuthInfo. toCommit either verifies
 * the card data directly or starts a face-capture path. That path returns through
 * onActivityResult, uploads the image and asks the view model to compare faces. EventBus
 * observers, added in onResume and removed in onPause, react to compare, identity and merge
 * results, while conflictResult leads to merge or confirmation dialogs.
 */
package cn.obbenix.app.login.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import binder.LoginStateBinder
import bus.EventBus
import cn.obbenix.app.login.databinding.ActivityAuthInfoBinding
import cn.obbenix.app.login.models.AuthViewModel
import cn.obbenix.app.login.pojo.AuthInfo
import cn.obbenix.app.login.pojo.AuthLog
import cn.obbenix.app.login.ui.fragments.AuthenticationFailedDialog
import cn.obbenix.app.login.ui.fragments.DialogButtonListener
import cn.obbenix.app.login.ui.fragments.MergeDialogFragment
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.common_services.CommRepositoryService
import cn.obbenix.facelib_services.FaceExpHelperService
import cn.obbenix.services.AccountHelper
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.dialogs.DialogHelper
import cn.obbenix.ui.dialogs.PickDateDialog
import com.gyf.immersionbar.ImmersionBar
import inputfilter.IdCardFilters
import inputfilter.NameInputFilter
import kotlinx.coroutines.launch
import network.NetworkHelper
import permission.PermissionHelper
import utils.ClickUtils
import utils.DateUtils
import utils.TitleBarUtils
import utils.ToastUtils

class AuthInfoActivity : BaseDbActivity<ActivityAuthInfoBinding>() {
    /**
     * Fetched lazily from ServiceLocator and may be null; every use goes through ?. so the call is
     * then skipped.
     */
    private val commService by lazy { createCommService() }
    /**
     * Read from the intent param "axzoWithdrawPath" with an empty default, and copied into the
     * view model in initView.
     */
    private val withdrawPath by lazy { resolveWithdrawPath() }
    private val faceHelper by lazy { createFaceHelper() }
    /**
     * Intent param "KEY", defaulting to "LOGIN"; it is passed to onAuthSuccess and forwarded to
     * the bind-phone success page.
     */
    private val loginType by lazy { resolveLoginType() }
    private val viewModel by viewModels<AuthViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        // Without an AuthInfo extra the screen finishes at once, before any binding, observer or
        // click listener is set up.
        val info = getExtraValue("KEY_ANY") as AuthInfo? ?: return finish()
        (getExtraValue("AUTH_LOG") as AuthLog?)?.let { log -> viewModel.setAuthLog(log) }
        getBinding()?.titleBar?.let { TitleBarUtils.setTitle(it, "实名认证") }
        getBinding()?.setVm(viewModel)
        viewModel.withdrawPath.value = withdrawPath
        LoginStateBinder.bind(viewModel, this)
        // Runs after setVm, so the bound view model already holds the incoming card data when the
        // layout reads it.
        viewModel.updateAuthInfo(info)
        // Conflict results arrive as (code, message) pairs and are routed to handleAuthConflict.
        viewModel.conflictResult.observe(this) { pair -> handleAuthConflict(pair) }
        bindClickListeners()
    }

    fun bindClickListeners() {
        val binding = getBinding() ?: return
        ClickUtils.setOnClickListeners(
            binding,
            binding.idCardItem,
            binding.nameItem,
            binding.addressItem,
            binding.issueItem,
            binding.endDateItem,
            binding.startDateItem,
        ) {
            onFieldClick(binding, it)
        }
    }

    private fun onFieldClick(binding: ActivityAuthInfoBinding, v: View) {
        // Falls back to a fresh AuthInfo if none is stored; the same object is mutated in each
        // callback and handed back whole to updateAuthInfo.
        val cur = viewModel.authInfo.value ?: AuthInfo()
        when (v) {
            binding.idCardItem -> showInputDialog("身份证号码", cur.num, filters = IdCardFilters.filters()) {
                cur.num = it; viewModel.updateAuthInfo(cur)
            }
            binding.nameItem -> showInputDialog("姓名", cur.name, filters = arrayOf(NameInputFilter())) {
                cur.name = it; viewModel.updateAuthInfo(cur)
            }
            binding.addressItem -> showInputDialog("住址", cur.address) {
                cur.address = it; viewModel.updateAuthInfo(cur)
            }
            binding.issueItem -> showInputDialog("发证机关", cur.issue) {
                cur.issue = it; viewModel.updateAuthInfo(cur)
            }
            // The stored yyyyMMdd string is parsed back to a time to preselect the picker; a null
            // date leaves it unset.
            binding.startDateItem -> PickDateDialog("开始时间", cur.startDate?.let { DateUtils.parse(it, "yyyyMMdd") }) {
                // -1 stands for an unlimited validity period
                cur.startDate = if (it == -1L) "长期" else DateUtils.format(it, "yyyyMMdd")
                viewModel.updateAuthInfo(cur)
            }.show(this)
            // canLongTime = true is passed only for the end date; a -1 result is stored as "长期"
            // instead of a formatted date.
            binding.endDateItem -> PickDateDialog("截止日期", cur.endDate?.let { DateUtils.parse(it, "yyyyMMdd") },
                    canLongTime = true) {
                cur.endDate = if (it == -1L) "长期" else DateUtils.format(it, "yyyyMMdd")
                viewModel.updateAuthInfo(cur)
            }.show(this)
        }
    }

    override fun getLayout(): Int {
        return cn.obbenix.app.login.R.layout.activity_auth_info
    }

    override fun initStatusBar() {
        ImmersionBar.G0(this).g0()
                .n(true)
                .v0(cn.obbenix.resources.R.color.colorPrimary)
                .c(true, 0.2f)
                .d(true, 0.2f)
                .X(false).P()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results that carry data are handled; a cancelled page changes nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // Result of the face capture page
                299 -> {
                    // The capture page returns the cropped image path under "cropPath" and a mode
                    // under "mode", which is 0 when absent.
                    val name = data?.getStringExtra("cropPath")
                    val mode = data?.getIntExtra("mode", 0)
                    // Without a network connection nothing is timed, sent or uploaded; the user
                    // only gets a toast.
                    if (!NetworkHelper.isConnected()) {
                        ToastUtils.show(this, "网络连接已断开")
                    } else {
                        viewModel.setFaceTime(System.currentTimeMillis())
                        // The returned LiveData is observed with an empty body; its values are not
                        // used here.
                        viewModel.checkFaceState().observe(this) { }
                        lifecycleScope.launch {
                            commService?.sendFaceBuryingPoint(mode)
                        }
                        // Upload and compare run only when basic user info is already loaded; the
                        // uploaded file id is compared against the stored raw ID card number.
                        if (viewModel.userBasicInfo.value != null) {
                            viewModel.uploadFile(
                                path = name,
                                fileType = "identity",
                                business = "identity",
                            ) { id -> viewModel.compareFace(viewModel.userBasicInfo.value?.rawIdCard, id) }
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // These observers use observeForever and are not bound to the lifecycle, so removing them
        // here and re-adding them in onResume keeps events from reaching a paused screen and
        // avoids double registration.
        EventBus.get(
            "manIdentity",
            Boolean::class.java,
        ).removeObserver(manIdentityObserver)
        EventBus.get("compareFace").removeObserver(faceCompareObserver)
        EventBus.get("mergeSuccess", Boolean::class.java)
            .removeObserver(mergeSuccessObserver)
    }

    override fun onResume() {
        super.onResume()
        EventBus.get(
            "manIdentity",
            Boolean::class.java,
        ).observeForever(manIdentityObserver)
        EventBus.get("compareFace").observeForever(faceCompareObserver)
        EventBus.get("mergeSuccess", Boolean::class.java)
            .observeForever(mergeSuccessObserver)
    }

    fun toCommit(view: View) {
        // Commit time is set here only for a logged-in account; observeVerifyResponse sets it
        // again unconditionally.
        if (AccountHelper.isLogin()) {
            viewModel.setCommitTime(System.currentTimeMillis())
        }
        // If basic info is null, or any of rawIdCard, rawPhone and currentPhone is null or empty,
        // the card is verified directly. For example, an empty rawPhone leads to
        // observeVerifyResponse. Only when all three are present does the face path start.
        viewModel.loadUserBasicInfo().observe(this) { b ->
            if (b == null || b.rawIdCard.isNullOrEmpty() || b.rawPhone.isNullOrEmpty() || b.currentPhone.isNullOrEmpty()) {
                observeVerifyResponse()
            } else {
                requestFaceVerify()
            }
        }
    }

    /**
     * Chain: dialog confirmation, then the camera permission, then face collection;
     * onActivityResult handles request code 299 as the capture result.
     */
    private fun requestFaceVerify() {
        DialogHelper
            .showFaceVerifyDialog(supportFragmentManager, {
                requestCameraPermission {
                    faceHelper?.startCollect(getContext())
                }
            }, this)
    }

    fun observeVerifyResponse() {
        viewModel.setCommitTime(System.currentTimeMillis())
        viewModel.verifyIdentity().observe(this) {
            // Response time is recorded before the outcome is checked, so it is set for success
            // and failure alike.
            viewModel.setResponseTime(System.currentTimeMillis())
            if (it.isSuccessful) {
                viewModel.onAuthSuccess(this@AuthInfoActivity, loginType, false)
            } else {
                // Only codes 21500 and 21400 show the failure dialog with the server code and
                // message; other failures show nothing here.
                if (it.code == 21500 || it.code == 21400) {
                    val dialog = AuthenticationFailedDialog.newInstance(it.code, it.message)
                    dialog.setOnDialogButtonListener(object : DialogButtonListener {
                        override fun onNegative() {
                        }

                        override fun onPositive() {
                            it.code
                        }
                    })
                    dialog.show(supportFragmentManager, "AuthenticationFailedDialog")
                }
            }
        }
    }

    private fun resolveLoginType(): String = getStringParam("KEY", "LOGIN")

    private fun resolveWithdrawPath(): String = getStringParam("axzoWithdrawPath", "")

    /**
     * Shows a toast only for true; false is ignored.
     */
    private val manIdentityObserver = androidx.lifecycle.Observer<Boolean> {
        if (it) {
            ToastUtils.show(this, "提交成功")
        }
    }

    /**
     * The pair is (matched, image url); on a match, the raw ID card number, or an empty string if
     * none is loaded, is submitted with the image through commitFaceIdentity.
     */
    private val faceCompareObserver = androidx.lifecycle.Observer<Pair<Boolean, String?>?> { pair ->
        if (pair != null && pair.first) {
            submitIdentity(viewModel.userBasicInfo.value?.rawIdCard.orEmpty(), pair.second)
        }
    }

    /**
     * Runs for any posted value, true or false: it opens the bind-phone success page with the
     * login type under "KEY" and closes this screen.
     */
    private val mergeSuccessObserver = androidx.lifecycle.Observer<Boolean> {
        ServiceLocator.get().navigateWithCallback(
            "/login/BindPhoneSuccessActivity", this,
        ) { nav ->
            nav.A("KEY", loginType)
        }
        finish()
    }

    private fun submitIdentity(idCardNum: String, imgUrl: String?) {
        viewModel.commitFaceIdentity(idCardNum, imgUrl)
    }

    private fun handleAuthConflict(pair: Pair<Int?, String?>?) {
        val it = pair ?: return
        // Codes 203 and 205 open the merge dialog; any other pair shows a confirmation dialog with
        // its message, or an empty text if the message is null.
        if (it.first == 203 || it.first == 205) {
            val dialog = MergeDialogFragment()
            dialog.show(supportFragmentManager, "")
        } else {
            DialogHelper
                .showCommDialog(this) {
                    setDialogTitle("温馨提示")
                    setMessage(it.second ?: "")
                    // A null code gives an empty cancel text; any code, for example 300, gives
                    // "取消".
                    setCancelText(if (it.first != null) "取消" else "")
                    setConfirmAction {
                        observeCode(it.first)
                    }
                }
        }
    }

    private fun observeCode(code: Int?) {
        // True means the session is no longer valid: the user is told to log in again and sent to
        // "/login/main". False does nothing.
        viewModel.confirmConflict(code).observe(this) {
            if (it) {
                ToastUtils.show(this, "当前登录已失效，请重新登录")
                ServiceLocator.get().navigate("/login/main", this)
            }
        }
    }

    private fun createFaceHelper(): FaceExpHelperService? = ServiceLocator.get().getService(FaceExpHelperService::class.java)

    private fun createCommService(): CommRepositoryService? = ServiceLocator.get().getService(CommRepositoryService::class.java)

    fun showInputDialog(
        hint: String, content: CharSequence?,
        inputType: Int? = null,
        filters: Array<InputFilter>? = null,
        action: (String) -> Unit,
    ) {
        // The hint is prefixed with "请输入", so "姓名" becomes the prompt "请输入姓名".
        DialogHelper.showInputDialog(this@AuthInfoActivity, "请输入$hint", content, inputType, filters) { action(it) }
    }

    /**
     * Requests only CAMERA. action runs on grant, and on denial a dialog lists the denied
     * permissions. isIgnore is passed through unchanged.
     */
    fun requestCameraPermission(isIgnore: Boolean = false, action: () -> Unit) {
        PermissionHelper.request(this, arrayOf(
            Manifest.permission.CAMERA), isIgnore = isIgnore, granted = { _, _ ->
            action()
        }, denied = { _, list ->
            DialogHelper
                .showCameraPermissionDenied(this@AuthInfoActivity, "获取相机权限失败，请开启相机权限", list)
        })
    }
}
