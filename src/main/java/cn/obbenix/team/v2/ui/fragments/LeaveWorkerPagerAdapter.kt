package cn.obbenix.team.v2.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.obbenix.team.v2.viewmodel.ApplyCountViewModel
import org.orbitmvi.orbit.viewmodel.observe
import v6.ApplyCountState

/** The leave-worker page's two tabs: leaving the team (2), leaving the project (3). */
class LeaveWorkerPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment = LeaveApplyListFragment.newInstance(if (position == 0) 2 else 3)
}

/** One kind's leave requests: each worker's name and when they asked. */
class LeaveApplyListFragment : Fragment() {
    private val viewModel: ApplyCountViewModel by viewModels()
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }.also { list = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.observe(viewLifecycleOwner, state = ::render)
        viewModel.queryLeaveApplies(requireArguments().getInt("type"))
    }

    private fun render(state: ApplyCountState) {
        list.removeAllViews()
        state.applies.forEach { apply ->
            list.addView(TextView(requireContext()).apply { text = listOfNotNull(apply.workerName, apply.applyTime).joinToString(" ") })
        }
    }

    companion object {
        fun newInstance(type: Int) = LeaveApplyListFragment().apply { arguments = Bundle().apply { putInt("type", type) } }
    }
}
