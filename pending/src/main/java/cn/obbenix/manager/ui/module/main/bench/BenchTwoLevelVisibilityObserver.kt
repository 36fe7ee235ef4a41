/*
 * Shows the openTwoLevel button only when the observed count is above 1.
 */
package cn.obbenix.manager.ui.module.main.bench

import androidx.lifecycle.Observer

import cn.obbenix.manager.databinding.FragmentBenchBinding

import com.zenletor.core.ext.setVisibleOrInVisible

class BenchTwoLevelVisibilityObserver<T>(private val binding: FragmentBenchBinding) : Observer<Int> {
    override fun onChanged(it: Int?) {
        // For example, 1 makes the button invisible and 2 makes it visible. A null value throws.
        binding.openTwoLevel.setVisibleOrInVisible(it!! > 1)
    }
}
