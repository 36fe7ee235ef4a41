/*
 * Runs a network check screen: the view model produces State objects, and render turns each one
 * into rows in a Groupie adapter. Rows still loading get a loading layout and finished rows get a
 * NetTestItem. The check starts when the screen opens and again from the title bar's right view.
 */
package cn.obbenix.setting.ui

import android.os.Bundle
import androidx.activity.viewModels
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.services.flowex.bind
import cn.obbenix.setting.R
import cn.obbenix.setting.databinding.ActivityNetTestBinding
import cn.obbenix.setting.viewmodel.Effect
import cn.obbenix.setting.viewmodel.NetTestViewModel
import cn.obbenix.setting.viewmodel.State
import com.xwray.groupie.GroupieAdapter
import com.zenletor.core.ext.click
import ext.setup
import settingitem.NetTestLoadingItem

/**
 * 网络检测
 */
class NetTestActivity : BaseDbActivity<ActivityNetTestBinding>() {

    override fun getLayout(): Int = R.layout.activity_net_test

    val viewModel by viewModels<NetTestViewModel>()

    private val adapter by lazy {
        GroupieAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.bind(this, ::render, ::handlerEffect)
        getBinding()?.apply {
            titleBar.rightView.click {
                viewModel.load()
            }
            recycler.setup(adapter)
        }
        // Starts the first check only after the callbacks are bound and the list is set up.
        viewModel.load()
    }

    fun handlerEffect(effect: Effect) {
        when (effect) {
            is Effect.Render -> render(effect.state)
        }
    }

    fun render(state: State) {
        val groupItems = state.items.map {
            // Any loading value other than false, such as true, picks the loading row.
            when (it.loading) {
                false -> NetTestItem(it)
                else -> NetTestLoadingItem(it)
            }
        }
        adapter.update(groupItems)
    }
}
