/*
 * Shows the user's identities as a list and reacts to role-selection side effects from
 * ChooseRoleV2ViewModel. Each state rebuilds the list, with the add-role item always first, and
 * onResume asks for a refresh. A selected role from the login source starts the NIM login and then
 * runs finishRoleSelection. That method checks job info, then real-name status, and otherwise
 * hands off to StartUpConfigService. Returning with RESULT_OK from the create-identity page runs
 * the same checks.
 */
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
import cn.obbenix.startup_services.StartUpConfigService
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.ui.weights.SimpleDividerDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import contract.NimLoginEffect
import contract.SelectRoleEffect
import contract.SelectRoleState
import com.therouter.TheRouter
import ext.setup
import loading.LoadingHelper
import org.orbitmvi.orbit.viewmodel.observe
import utils.ToastUtils

class ChooseRoleV2Activity : BaseDbActivity<ActivitySelectRoleV2Binding>() {
    val roleViewModel: ChooseRoleV2ViewModel by viewModels()
    /**
     * Nullable service: when it is absent, the `== true` and `== false` comparisons in
     * finishRoleSelection are both false, so both gates are skipped.
     */
    private val identityService: PendingService? by lazy {
        ServiceLocator.getInstance().getService(PendingService::class.java)
    }
    val loadingHelper: LoadingHelper? by lazy {
        ServiceLocator.getInstance().getService(LoadingHelper::class.java)
    }
    private val adapter: GroupAdapter<GroupieViewHolder> by lazy {
        GroupAdapter()
    }
    /**
     * Read once from the "isForce" extra, defaulting to false; when true it hides the back arrow
     * and swallows back presses.
     */
    val forceLogin: Boolean by lazy {
        intent.getBooleanExtra("isForce", false)
    }
    /**
     * Falls back to "login" when the extra is missing, which picks the branch taken in
     * onRoleEffect and onBackPressed.
     */
    private val fromSource: String by lazy {
        intent.getStringExtra("from") ?: "login"
    }
    val nimLoginViewModel: NimLoginViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        roleViewModel.observe(
            this,
            state = ::renderState,
            sideEffect = ::onRoleEffect
        )
        // Observed only for side effects, which onNimEffect ignores.
        nimLoginViewModel.observe(
            this,
            sideEffect = ::onNimEffect
        )
        getBinding()?.run {
            titleBar.leftImageButton.setImageDrawable(getContext().getDrawable(R.drawable.login_ic_arrow_left_normal))
            // Hiding the arrow in forced mode matches onBackPressed ignoring back in that mode.
            if (forceLogin) {
                titleBar.leftImageButton.isVisible = false
            } else {
                titleBar.leftImageButton.isVisible = true
            }
            titleBar.rightTextView.isVisible = true
            titleBar.rightTextView.text = "注册历史"
            titleBar.rightTextView.setTextColor(Color.parseColor("#E6000000"))
            titleBar.rightTextView.textSize = 16f
            titleBar.rightTextView.setOnClickListener {
                UniAppRouter.instance().openPage(this@ChooseRoleV2Activity, "__UNI__XXXXXXX#pages/history/index")
            }
            // 屏幕密度取不到时按 1 倍处理
            val density = BaseApp.instance.resources?.displayMetrics?.density ?: 1.0f
            // The divider is half a density unit truncated to whole pixels: density 3.0 gives 1
            // px, but density 1.0 gives 0.5, which toInt turns into 0.
            recycler.setup(
                adapter,
                decoration = SimpleDividerDecoration(
                    color = Color.parseColor("#14000000"),
                    height = (0.5f * density).toInt()
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume reloads identities after returning from pages opened here,
        // such as create identity.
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
                ServiceLocator.getInstance().navigate("/login/leaderInformationInput", this) { postcard ->
                    postcard.withInt("type", effect.type)
                }
            }

            is SelectRoleEffect.RoleSelected -> { // 选择角色
                // The two checks are exclusive: the login source gets the NIM login plus the
                // identity gates, while any other source skips the gates and moves straight to the
                // next page.
                if (fromSource == "login") {
                    nimLoginViewModel.login()
                    finishRoleSelection(effect.finishCurrent)
                }
                if (fromSource != "login") {
                    ServiceLocator.getInstance().getService(StartUpConfigService::class.java)?.toNextPage(
                        this,
                        true
                    ) {}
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
                // The request code 6799 is matched in onActivityResult to continue after an
                // identity is created.
                TheRouter.build("/login/createIdentity").navigation(this, 6799)
            }

            else -> {}
        }
    }

    fun finishRoleSelection(needFinishCurrent: Boolean) {
        // The job-info gate applies only to non-enterprise workers whose hasJobInfo is exactly
        // false. It finishes the activity whatever needFinishCurrent says.
        if (!UserIdentity.isEnterpriseUser() && identityService?.isWorker() == true && identityService?.hasJobInfo() == false) { // 需要先完善求职信息
            ServiceLocator.getInstance().open("/job_hunting/PerfectFindJobInfoActivity", this)
            finish()
            return
        }

        // This gate runs only when isRealNameAuthed returns false. The message depends on whether
        // the user is a manager.
        if (identityService?.isRealNameAuthed() == false) { //没有实名
            val content: String = if (!UserIdentity.isManager()) {
                "您需要进行实名认证才可以加入班组，是否前往实名认证？"
            } else {
                "您需要进行实名认证才可以管理项目，是否前往实名认证？"
            }
            showCommDialog {
                content(content)
                // Both buttons carry needFinishCurrent, so whether to finish is decided only once
                // the user picks a button.
                positiveButton("前往", AuthNavigation(this@ChooseRoleV2Activity, needFinishCurrent))
                negativeButton("取消", ExitServiceCallback(this@ChooseRoleV2Activity, needFinishCurrent))
            }
            // Returning leaves the activity open while the dialog waits for a choice.
            return
        }
        // Reached only when neither gate applied, so the normal next page follows.
        ServiceLocator.getInstance().getService(StartUpConfigService::class.java)?.toNextPage(
            this,
            true
        ) {}
        if (needFinishCurrent) {
            finish()
        }
    }

    override fun onBackPressed() {
        if (forceLogin) {
            return
        }
        // Leaving from the "exitEnt" source goes on to the next page rather than just closing this
        // activity.
        if (fromSource == "exitEnt") {
            ServiceLocator.getInstance().getService(StartUpConfigService::class.java)?.toNextPage(getContext(), true) {}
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
        // Only successful results continue; the create-identity return always finishes the
        // activity after the checks.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                6799 -> {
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
        // Inserting at index 0 keeps the add-role item first, and with no identities it is the
        // only row.
        items.add(0, addPositionItem())
        adapter.update(items)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the loading helper, if one was found, when the activity is destroyed.
        loadingHelper?.release()
    }
}
