/*
 * A screen where a team leader's details are completed: it shows a team fragment, gathers team
 * types that arrive over the app event bus, and submits them through view models. initView
 * subscribes to the side effects of three view models, optionally marks the session pending,
 * registers the event-bus observer, sets up the title bar, adds the fragment and wires the operate
 * button. The shared teamTypes list is filled by the event bus, enables the button, and is read by
 * submitTeamCreate. A RealNameRequired effect starts the NIM login and then runs the real-name
 * check before moving to the next page.
 */
package cn.obbenix.app.login.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import cn.obbenix.app.login.R
import cn.obbenix.app.login.databinding.LoginPerfectLeaderInfoBinding
import cn.obbenix.app.login.models.ChooseRoleV2ViewModel
import cn.obbenix.app.login.models.NimLoginViewModel
import cn.obbenix.app.login.models.TeamInfoInputViewModel
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup_services.StartUpConfigService
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.user_services.services.UserManagerService
import com.gyf.immersionbar.ImmersionBar
import contract.NimLoginEffect
import contract.SelectRoleEffect
import contract.TeamInfoEffect
import eventbus.AppEventBus
import json.GsonHolder
import org.orbitmvi.orbit.viewmodel.observe
import team.TeamFragmentProvider
import utils.ToastUtils
import verify.PendingService

class PerfectLeaderInfoActivity : BaseDbActivity<LoginPerfectLeaderInfoBinding>() {
    /**
     * Defaults to true when the extra is absent; false hides the title bar's back button, swallows
     * system back presses and marks the session pending.
     */
    private val isBackPressAvailable: Boolean by lazy { intent.getBooleanExtra("backPressAvailable", true) }
    /**
     * Defaults to 1; only the value 10 changes what the operate button does.
     */
    private val type: Int by lazy { intent.getIntExtra("type", 1) }
    /**
     * May be null, and ensureRealNameAuth treats a missing service the same as an already verified
     * user.
     */
    private val session: PendingService? by lazy {
        ServiceLocator.getInstance().getService(PendingService::class.java)
    }
    val teamService: TeamFragmentProvider? by lazy {
        ServiceLocator.getInstance().getService(TeamFragmentProvider::class.java)
    }
    val chooseRoleViewModel: ChooseRoleV2ViewModel by viewModels()
    val teamInfoInputViewModel: TeamInfoInputViewModel by viewModels()
    private val nimLoginViewModel: NimLoginViewModel by viewModels()
    val teamInfoProvider: UserManagerService? by lazy {
        ServiceLocator.getInstance().getService(UserManagerService::class.java)
    }
    /**
     * Replaced wholesale on each refreshTeamType event; elements keep whatever types the JSON
     * adapter produced for a raw List.
     */
    private val teamTypes: MutableList<Any?> = ArrayList()

    private fun setupLeftView(
    ) {
        this.getBinding()?.run {
            val leftView: View = titleBar.leftImageButton
            leftView.isVisible = isBackPressAvailable
        }
    }

    /**
     * A verified user, or no session service, goes straight to the next page; otherwise a dialog
     * offers skipping, which does the same, or opening AuthActivity with KEY_TYPE LOGIN, which
     * leaves this activity open.
     */
    private fun ensureRealNameAuth(needFinishSelf: Boolean) {
        val service = this.session
        if (service == null || service.isRealNameVerified()) {
            ServiceLocator.getInstance().getService(StartUpConfigService::class.java)
                ?.toNextPage(this, true) {}
            if (needFinishSelf) {
                this.finish()
            }
            return
        }
        showCommDialog {
            title("是否进行实名认证")
            content("您需要进行实名认证才可以加入班组，是否前往实名认证？")
            negativeButton("跳过") {
                ServiceLocator.getInstance().getService(StartUpConfigService::class.java)
                    ?.toNextPage(this@PerfectLeaderInfoActivity, true) {}
                if (needFinishSelf) {
                    this@PerfectLeaderInfoActivity.finish()
                }
            }
            positiveButton("去实名认证") {
                ServiceLocator.getInstance().navigate("/login/AuthActivity", this@PerfectLeaderInfoActivity) { temp ->
                    temp.withString("KEY_TYPE", "LOGIN")
                }
            }
        }
    }

    /**
     * A null event is ignored and keeps the previous list; text "[1,2]" gives two entries and
     * enables the button, while "[]" or a null parse result clears the list and disables it.
     */
    private fun onTeamTypeRefreshed(text: String?) {
        if (text != null) {
            val refreshedTypes = GsonHolder.getInstance().adapter(List::class.java).fromJson(text)
            this.teamTypes.clear()
            this.teamTypes.addAll(refreshedTypes.orEmpty())
            this.updateOperateButtonState()
        }
    }

    /**
     * Enabled only while teamTypes is non-empty; submitTeamCreate repeats the check because the
     * submit path can also start from a view-model effect.
     */
    private fun updateOperateButtonState() {
        this.getBinding()?.run button@{
            operateBt.isEnabled = teamTypes.isNotEmpty()
        }
    }

    fun handleEffect(effect: NimLoginEffect) {
        when (effect) {
            else -> {
                return
            }
        }
    }

    /**
     * SubmitTeam loops the role flow back into submitTeamCreate, so a type 10 click ends in the
     * same submission as other types.
     */
    fun handleEffect(effect: SelectRoleEffect) {
        when (effect) {
            is SelectRoleEffect.SubmitTeam -> submitTeamCreate()
            is SelectRoleEffect.OpenAction -> openAction()
            is SelectRoleEffect.ShowToast -> ToastUtils.show(this, effect.message)
            is SelectRoleEffect.Close -> closeAction()
            else -> return
        }
    }

    /**
     * The login call is not awaited; the real-name check runs straight after it starts.
     */
    fun handleEffect(effect: TeamInfoEffect) {
        when (effect) {
            is TeamInfoEffect.OpenAction -> openAction()
            is TeamInfoEffect.ShowToast -> ToastUtils.show(this, effect.message)
            is TeamInfoEffect.Close -> closeAction()
            is TeamInfoEffect.RealNameRequired -> {
                nimLoginViewModel.login()
                ensureRealNameAuth(effect.needFinishSelf)
            }
        }
    }

    fun setupOperateButton() {
        this.getBinding()?.run {
            operateBt.setOnClickListener {
                // Type 10 goes through role selection, any other type submits the team directly
                if (type == 10) {
                    chooseRoleViewModel.chooseRole(2, null)
                } else {
                    submitTeamCreate()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each subscription is tied to this activity's lifecycle, so effects are only handled
        // while it is observed.
        nimLoginViewModel.observe(this, sideEffect = ::handleEffect)
        teamInfoInputViewModel.observe(this, sideEffect = ::handleEffect)
        chooseRoleViewModel.observe(this, sideEffect = ::handleEffect)
        if (!isBackPressAvailable) {
            this.session?.markPending()
        }
        this.registerTeamTypeObserver()
        this.setupLeftView()
        this.attachTeamFragment()
        this.setupOperateButton()
    }

    fun registerTeamTypeObserver() {
        AppEventBus.get<String>("refreshTeamType").observe(this) { text: String? ->
            onTeamTypeRefreshed(text)
        }
    }

    /** The team is in place: the app opens. */
    private fun openAction() {
        ServiceLocator.getInstance().getService(StartUpConfigService::class.java)?.toNextPage(this, true) {}
    }

    private fun closeAction() = finish()

    fun submitTeamCreate() {
        // Returns silently, with no toast, when no team types have arrived or no team id is
        // available.
        if (teamTypes.isEmpty()) return
        val roleId = this.teamInfoProvider?.teamId() ?: return
        teamInfoInputViewModel.submitTeamInfo(roleId, teamTypes, null)
    }

    override fun getLayout(): Int {
        return R.layout.login_perfect_leader_info
    }

    override fun onBackPressed() {
        // With back disabled the press is dropped entirely, so the user can only leave through the
        // effects that open the next page or close.
        if (!isBackPressAvailable) return
        super.onBackPressed()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset().titleBar(getBinding()?.titleBar, false).autoDarkModeEnable(true, 0.2f).autoNavigationBarDarkModeEnable(true, 0.2f).keyboardEnable(true).init()
    }

    fun attachTeamFragment() {
        val teamService = teamService ?: return
        val roleId = this.teamInfoProvider?.teamId() ?: return
        // A fragment already in the container, for example one restored after recreation, stops a
        // second one being added.
        if (this.supportFragmentManager.findFragmentById(R.id.container) != null) return
        val fragment: Fragment = teamService.createFragment(this, true, roleId)
        this.supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
    }
}
