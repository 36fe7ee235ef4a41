/*
 * Each time the project list changes, this observer rewires the openTwoLevel button so that it
 * opens SwitchProjectTeamActivity with the latest list. A null list is only dereferenced when the
 * button is clicked, and it throws at that point.
 */
package cn.obbenix.manager.ui.module.main.bench

import androidx.lifecycle.Observer

import cn.obbenix.manager.databinding.FragmentBenchBinding
import cn.obbenix.manager.model.pojo.WorkerProject

import com.zenletor.core.ext.throttleClicks

class BenchOpenTwoLevelObserver<T>(private val binding: FragmentBenchBinding, private val fragment: BenchFragment) : Observer<List<WorkerProject>?> {
    override fun onChanged(list: List<WorkerProject>?) {
        binding.openTwoLevel.throttleClicks {
            // list!! is checked at click time, not when the value is observed.
            SwitchProjectTeamActivity.start(fragment.currentActivity, list!!)
        }
    }
}
