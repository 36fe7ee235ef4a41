package cn.obbenix.app.login.ui

import account.PendingService
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import cn.obbenix.app.login.R
import cn.obbenix.app.login.databinding.ActivitySelectRoleV2Binding
import cn.obbenix.app.login.models.ChooseRoleV2ViewModel
import cn.obbenix.app.login.models.NimLoginViewModel
import cn.obbenix.app.login.pojo.IdentityInfo
import cn.obbenix.app.login.ui.items.AddRoleItem
import cn.obbenix.app.login.ui.items.IdentityItem
import cn.obbenix.app_services.services.utils.UniAppRouter
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.UserIdentity
import cn.obbenix.services.flowex.observerState
import cn.obbenix.ui.dialogs.DialogHelper
import cn.obbenix.ui.weights.SimpleDividerDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import contract.NimLoginEffect
import contract.SelectRoleEffect
import contract.SelectRoleState
import ext.ToastUtils
import ext.setOnViewClick
import ext.setup
import loading.LoadingHelper
import wx.WxAppConfig

/**
 * Role picker; the list is rebuilt from each state emission, and a chosen role routes on to NIM
 * login, job info, real-name auth or the main app.
 */
class ChooseRoleV2Activity : BaseDbActivity<ActivitySelectRoleV2Binding>() {
    val roleViewModel: ChooseRoleV2ViewModel by viewModels()
    private val identityService: PendingService? by lazy {
        ServiceLocator.RouterHolder.instance().getService(PendingService::class.java)
    }
    val loadingHelper: LoadingHelper? by lazy {
        ServiceLocator.RouterHolder.instance().getService(LoadingHelper::class.java)
    }
    private val adapter: GroupAdapter<GroupieViewHolder> by lazy {
        GroupAdapter()
    }
    /**
     * Defaults to false when the extra is absent. When true, back is blocked and the back arrow is
     * hidden.
     */
    val forceLogin: Boolean by lazy {
        intent.getBooleanExtra("isForce", false)
    }
    /**
     * Any source other than "login" skips NIM login and the auth checks when a role is chosen.
     */
    private val fromSource: String by lazy {
        getStringParam("from", "login")
    }
    val nimLoginViewModel: NimLoginViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        roleViewModel.observerState(
            this,
            ::renderState,
            ::onRoleEffect
        )
        nimLoginViewModel.observerState(
            this,
            onEffect = ::onNimEffect
        )
        getBinding()?.run {
            titleBar.leftIcon = context.getDrawable(R.drawable.login_ic_arrow_left_normal)
            // Hidden arrow matches onBackPressed ignoring back for forced login.
            if (forceLogin) {
                titleBar.leftView.isVisible = false
            } else {
                titleBar.leftView.isVisible = true
            }
            titleBar.rightView.isVisible = true
            titleBar.rightTitle = "注册历史"
            titleBar.setRightTitleColor(Color.parseColor("#E6000000"))
            titleBar.rightTitleSize = 16f
            titleBar.rightView.setOnViewClick {
                UniAppRouter.instance().openPage(this@ChooseRoleV2Activity, "__UNI__XXXXXXX#pages/history/index")
            }
            // 屏幕密度取不到时按 1 倍处理
            val density = BaseApp.instance().resources?.displayMetrics?.density ?: 1.0f
            recycler.setup(
                adapter,
                decoration = SimpleDividerDecoration(
                    color = Color.parseColor("#14000000"),
                    height = (0.5f * density).toInt(),
                    isFirstDividerVisible = true
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so identities created on another screen appear on return.
        roleViewModel.refresh()
    }

    override fun getLayout(): Int {
        return R.layout.activity_select_role_v2
    }

    fun onNimEffect(effect: NimLoginEffect) {
        // 该页面不处理 NIM 登录效果
    }

    fun onRoleEffect(effect: SelectRoleEffect) {
        when (effect) {
            is SelectRoleEffect.ToLeaderInfoInput -> {
                ServiceLocator.RouterHolder.instance().navigate("/login/leaderInformationInput", this) { postcard ->
                    postcard.r("type", effect.type)
                }
            }

            is SelectRoleEffect.RoleSelected -> { // 选择角色
                // The two checks on fromSource are exclusive, so exactly one branch runs per
                // selection.
                if (fromSource == "login") {
                    nimLoginViewModel.login()
                    finishRoleSelection(effect.finishCurrent)
                }
                if (fromSource != "login") {
                    ServiceLocator.RouterHolder.instance().getService(WxAppConfig::class.java)?.launch(
                        this,
                        true
                    )
                    if (effect.finishCurrent) {
                        finish()
                    }
                }
            }

            is SelectRoleEffect.ShowLoading -> {
                showLoading()
            }

            is SelectRoleEffect.Toast -> { //吐司
                ToastUtils.show(this, effect.message)
            }

            is SelectRoleEffect.HideLoading -> {
                hideLoading()
            }

            is SelectRoleEffect.CreateIdentity -> {
                // Request code must match the one handled in onActivityResult.
                ServiceLocator.RouterHolder.instance().openForResult("/login/createIdentity", this, 6799)
            }
        }
    }

    fun finishRoleSelection(needFinishCurrent: Boolean) {
        // Job info is checked before real-name auth. This path always finishes, whatever
        // needFinishCurrent says. A null service fails the "== true" test and skips this gate.
        if (!UserIdentity.isEnterpriseUser() && identityService?.isWorker() == true && identityService?.hasJobInfo() == false) { // 需要先完善求职信息
            ServiceLocator.RouterHolder.instance().open("/job_hunting/PerfectFindJobInfoActivity", this)
            finish()
            return
        }

        // A null service is not "== false", so it falls through to launching the main app.
        if (identityService?.isRealNameAuthed() == false) { //没有实名
            val content: String = if (!UserIdentity.isManager()) {
                "您需要进行实名认证才可以加入班组，是否前往实名认证？"
            } else {
                "您需要进行实名认证才可以管理项目，是否前往实名认证？"
            }
            DialogHelper.showDialog(this) {
                contentText(content)
                confirmText("前往")
                confirmCallback(AuthNavigation(this@ChooseRoleV2Activity, needFinishCurrent))
                cancelText("取消")
                cancelCallback(ExitServiceCallback(this@ChooseRoleV2Activity, needFinishCurrent))
            }
            // Returns so launching waits for the dialog; both buttons carry the finish flag.
            return
        }
        ServiceLocator.RouterHolder.instance().getService(WxAppConfig::class.java)?.launch(
            this,
            true
        )
        if (needFinishCurrent) {
            finish()
        }
    }

    override fun onBackPressed() {
        if (forceLogin) {
            return
        }
        // Leaving after exiting an enterprise opens the main app rather than going back.
        if (fromSource == "exitEnt") {
            ServiceLocator.RouterHolder.instance().getService(WxAppConfig::class.java)?.launch(context, true)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun roleItem(
        iden: IdentityInfo
    ): Item<*> {
        return IdentityItem(iden, roleViewModel)
    }

    private fun addPositionItem(): Item<*> {
        return AddRoleItem(0, roleViewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, leaving the user on this screen.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                6799 -> {
                    // A newly created identity always closes this screen once routed onward.
                    finishRoleSelection(true)
                }
            }
        }
    }

    fun renderState(state: SelectRoleState) {
        val items = mutableListOf<Item<*>>()
        state.identities.forEach { iden ->
            items.add(roleItem(iden))
        }
        // The add-role entry is always first, so the list is never empty even with no identities.
        items.add(0, addPositionItem())
        adapter.D(items)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the loading helper with the activity.
        loadingHelper?.release()
    }
}
