/*
 * Renders log lines in a Groupie list driven by LogCatViewModel's State. The app-wide
 * BaseApp.logs() LiveData serves only as a trigger: each emission calls refresh, and the State
 * that reaches the bound render callback is mapped to one LogcatItem per log. The clear button
 * posts an empty list to that same LiveData, so clearing goes through the same observer path.
 */
package cn.obbenix.startup.tools.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbFragment
import cn.obbenix.services.flowex.bind
import cn.obbenix.startup.R
import cn.obbenix.startup.databinding.StartupFragmentLogcatBinding
import cn.obbenix.startup.viewmodel.LogCatViewModel
import cn.obbenix.startup.viewmodel.State
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.xwray.groupie.GroupieAdapter
import com.zenletor.core.ext.throttleClicks as clickWithDelay
import ext.dp2px
import util.ViewUtils

class LogcatFragment : BaseDbFragment<StartupFragmentLogcatBinding>() {

    override fun getLayout(): Int = R.layout.startup_fragment_logcat

    val viewModel: LogCatViewModel by viewModels()

    private val adapter: GroupieAdapter by lazy { GroupieAdapter() }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Registers render as the receiver of this ViewModel's State, with the fragment as owner.
        viewModel.bind(this, ::render)

        getBinding()?.let { binding ->
            ViewUtils.setupRecyclerView(
                binding.recycler,
                adapter,
                decoration = SpaceItemDecoration(
                    startSpace = dp2px(10, BaseApp.instance).toInt(),
                    endSpace = dp2px(10, BaseApp.instance).toInt(),
                    top = dp2px(10, BaseApp.instance).toInt(),
                    bottom = dp2px(10, BaseApp.instance).toInt()
                )
            )
            // The click handler is throttled, so rapid repeated taps do not post repeatedly.
            binding.btnClear.clickWithDelay {
                BaseApp.logs().postValue(emptyList())
            }
        }
        // The posted value itself is ignored; any emission, including the empty list from clear,
        // just asks the ViewModel to refresh.
        BaseApp.logs().observe(this) {
            viewModel.refresh()
        }
    }

    fun render(state: State) {
        // GroupieAdapter.update diffs the new item list against the current one instead of
        // resetting the adapter.
        adapter.update(
            state.logs().map { log ->
                LogcatItem(log)
            }
        )
    }

}
