package cn.obbenix.home.ui.fragments.manager

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.workbench.WorkbenchAppAdapter
import cn.obbenix.base.BaseDbFragment
import cn.obbenix.home.R
import cn.obbenix.home.databinding.FragmentWorkbenchV3Binding
import cn.obbenix.home.models.WorkbenchViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenletor.core.ext.config
import org.orbitmvi.orbit.viewmodel.observe

/** The workbench tab: the apps of the current workspace, four to a row; it reloads when the organisation changes. */
class WorkbenchV3Fragment : BaseDbFragment<FragmentWorkbenchV3Binding>() {

    private val viewModel by viewModels<WorkbenchViewModel>()

    private val adapter = WorkbenchAppAdapter()

    override fun getLayout(): Int = R.layout.fragment_workbench_v3

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding.recyclerView.config(adapter, GridLayoutManager(requireContext(), 4))
        viewModel.observe(this, state = { adapter.replaceAll(it.apps) })
        LiveEventBus.get<Any>("switchEntRefresh").observe(viewLifecycleOwner) { viewModel.loadApps() }
        viewModel.loadApps()
    }
}
