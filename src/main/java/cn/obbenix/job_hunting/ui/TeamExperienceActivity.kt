/*
 * Shows a team's experience items in a paged list with pull-to-refresh and load-more. The view
 * model is built from the team id extra plus fixed 0L and false arguments, and bind routes its
 * state to render and its one-off effects to handlerEffect. Refresh calls requestRemote(true) and
 * load-more calls requestRemote(false). render pushes the current items into a single EmptyView
 * group and toggles load-more from the state's flag.
 */
package cn.obbenix.job_hunting.ui

import android.os.Bundle
import utils.ToastUtils
import ext.setup
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.contract.TeamDetailsContractV3
import cn.obbenix.job_hunting.databinding.ActivityTeamExperienceBinding
import cn.obbenix.job_hunting.viewmodel.TeamDetailsViewModelV3
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.zenletor.core.ext.dip
import h5.EmptyView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TeamExperienceActivity : BaseDbActivity<ActivityTeamExperienceBinding>() {
    private val adapter by lazy { GroupAdapter<GroupieViewHolder>() }

    private val itemsHolder by lazy { EmptyView() }

    private val teamId by lazy {
        // Falls back to 0L when the launching intent has no "teamId" extra.
        getLong("teamId", 0L)
    }

    private val viewModel: TeamDetailsViewModelV3 by viewModel {
        parametersOf(teamId, 0L, false)
    }

    override fun getLayout(): Int = R.layout.activity_team_experience

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.bind(this, this::render, this::handlerEffect)
        binding?.run {

            // The adapter holds only this one group; render replaces its contents through update
            // rather than adding items to the adapter.
            adapter.add(itemsHolder)

            recyclerView.setup(
                adapter,
                decoration = SpaceItemDecoration(
                    dip(12),
                    dip(12),
                    horizontal = dip(12),
                )
            )

            srl.setOnRefreshListener {
                onRefreshed(it)
            }
            srl.setOnLoadMoreListener {
                onLoadMore(it)
            }

            // Fires the refresh listener on start, so the first page loads without a manual pull.
            srl.autoRefresh()
        }
    }

    private fun onRefreshed(it: RefreshLayout) {
        viewModel.requestRemote(true)
        // Ends the spinner after a fixed 300 ms delay, independent of when the request completes.
        binding?.srl?.finishRefresh(300)
    }

    private fun onLoadMore(it: RefreshLayout) {
        viewModel.requestRemote(false)
        binding?.srl?.finishLoadMore(300)
    }

    private fun render(state: TeamDetailsContractV3.State) {
        itemsHolder.update(state.detail?.items.orEmpty())
        // Before any detail arrives, load-more stays enabled; only an explicit false from the
        // state disables it.
        binding?.srl?.setEnableLoadMore(state.detail?.isLoadMore ?: true)
    }

    private fun handlerEffect(effect: TeamDetailsContractV3.Effect) {
        // Only toast and finish effects act; every other effect is ignored.
        when (effect) {
            is TeamDetailsContractV3.Effect.Toast -> ToastUtils.show(this, effect.msg)
            is TeamDetailsContractV3.Effect.Finish -> finish()
            else -> Unit
        }
    }

}
