/*
 * Pull-to-refresh handler that asks the view model to reload the apps and then ends the refresh
 * animation straight away.
 */
package cn.obbenix.manager.ui.module.main.bench

import cn.obbenix.manager.databinding.FragmentBenchBinding

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class BenchRefreshListener(private val binding: FragmentBenchBinding, private val fragment: BenchFragment) : OnRefreshListener {
    override fun onRefresh(it: RefreshLayout) {
        fragment.viewModel.getApps()
        // finishRefresh is called right after getApps returns, without waiting for any result.
        binding.refreshLayout.finishRefresh()
    }
}
