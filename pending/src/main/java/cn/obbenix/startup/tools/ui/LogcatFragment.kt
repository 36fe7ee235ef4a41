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
import t0.clickWithDelay
import t0.dp2px
import t0.setupRecyclerView

class LogcatFragment : BaseDbFragment<StartupFragmentLogcatBinding>() {

    override fun getLayout(): Int = R.layout.startup_fragment_logcat

    val viewModel: LogCatViewModel by viewModels()

    private val adapter: GroupieAdapter by lazy { GroupieAdapter() }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Every State the view model emits rebuilds the list through render.
        viewModel.bind(this, ::render)

        binding()?.let { binding ->
            binding.recycler.setupRecyclerView(
                adapter,
                itemDecoration = SpaceItemDecoration(
                    start = dp2px(10, BaseApp.context()).toInt(),
                    end = dp2px(10, BaseApp.context()).toInt(),
                    top = dp2px(10, BaseApp.context()).toInt(),
                    bottom = dp2px(10, BaseApp.context()).toInt()
                )
            )
            binding.btnClear.clickWithDelay {
                // Clearing goes through the shared log LiveData, so the observer below refreshes
                // the list the same way it does for new logs.
                BaseApp.logs().postValue(emptyList())
            }
        }
        // A LiveData that already holds a value also delivers it when this observer becomes
        // active, so one refresh runs on start.
        BaseApp.logs().observe(this) {
            viewModel.refresh()
        }
    }

    fun render(state: State) {
        // Every log maps to one LogcatItem, so an empty state empties the list.
        adapter.z(
            state.logs().map { log ->
                LogcatItem(log)
            }
        )
    }

}
