package cn.obbenix.resume.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import cn.obbenix.app.login.models.TeamInfoInputViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.UserManagerService
import com.therouter.router.KEY_PATH
import contract.TeamInfoEffect
import eventbus.AppEventBus
import json.GsonHolder
import org.orbitmvi.orbit.viewmodel.observe
import team.TeamFragmentProvider
import utils.ToastUtils

/**
 * The team page's host: `/resume/EditTeamActivity` edits the team of its "teamId" extra, and
 * `/resume/TeamManagerResumeActivity` (mine → 班组信息) shows the signed-in user's team. A category
 * picked on the edit page is saved as the team's types, and `modifyTeamType` tells the pages that
 * show the team.
 */
class TeamActivity : AppCompatActivity() {

    private val editable by lazy { intent.getStringExtra(KEY_PATH)?.startsWith("/resume/EditTeamActivity") == true }

    private val teamInfo: TeamInfoInputViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val teamId = intent.getLongExtra("teamId", 0L).takeIf { it != 0L }
            ?: ServiceLocator.getInstance().getService(UserManagerService::class.java)?.teamId() ?: return
        if (savedInstanceState == null) {
            val page = ServiceLocator.getInstance().getService(TeamFragmentProvider::class.java)?.createFragment(this, editable, teamId) ?: return
            supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commit()
        }
        if (!editable) return
        teamInfo.observe(this, sideEffect = { effect ->
            when (effect) {
                is TeamInfoEffect.RealNameRequired -> AppEventBus.get<Any>("modifyTeamType").post(teamId)
                is TeamInfoEffect.ShowToast -> ToastUtils.show(this, effect.message)
                else -> {}
            }
        })
        AppEventBus.get<String>("refreshTeamType").observe(this) { text ->
            val types = text?.let { GsonHolder.getInstance().adapter(List::class.java).fromJson(it) }.orEmpty()
            if (types.isNotEmpty()) teamInfo.submitTeamInfo(teamId, types, null)
        }
    }
}
