/*
 * Shows past logins and lets the user either clear them or pick one. On start it subscribes to the
 * view model's effects and attaches one ConversationSection to the GroupAdapter-backed list. It
 * also makes the title bar's right view open a confirmation dialog that calls clearHistory, and
 * only then asks for loadHistory. A ShowHistory effect refills the section with one
 * BatteryOptimizationChecker per entry, each handed the view model. A LoginByPhone effect posts
 * the phone on the "loginHistoryByPhone" bus channel and closes the screen.
 */
package cn.obbenix.app.login.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import cn.obbenix.app.login.R
import cn.obbenix.app.login.databinding.ActivityLoginHistoryBinding
import cn.obbenix.app.login.models.LoginHistoryContract
import cn.obbenix.app.login.models.LoginHistoryViewModel
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.services.flowex.observe
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.ui.weights.SimpleDividerDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import section.ConversationSection
import item.BatteryOptimizationChecker
import eventbus.AppEventBus
import ext.onClick
import ext.setup

class LoginHistoryActivity : BaseDbActivity<ActivityLoginHistoryBinding>() {
    override fun getLayout(): Int = R.layout.activity_login_history

    private val adapter: GroupAdapter<GroupieViewHolder> by lazy {
        GroupAdapter()
    }

    private val statusAdapter: ConversationSection by lazy {
        ConversationSection()
    }

    private val viewModel by viewModels<LoginHistoryViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        // Effects reach handlerEffect from here; this is registered before loadHistory is called
        // at the end of initView.
        viewModel.observe(this, handlerEffect = ::handlerEffect)
        binding?.run {
            recyclerView.setup(adapter, decoration = SimpleDividerDecoration(Color.parseColor("#f4f4f4"), 1))
            // The single section is added once, and later ShowHistory effects replace its content
            // instead of adding more groups.
            adapter.add(statusAdapter)
            titleBar.rightView.onClick {
                showCommDialog {
                    setTitleText("温馨提示")
                    setMessage("是否清空历史登录？")
                    setNegativeButton("取消") {}
                    setPositiveButton("清除") {
                        // Only the positive button clears; the negative button's empty lambda does
                        // nothing further.
                        viewModel.clearHistory()
                    }
                }
            }
        }

        viewModel.loadHistory()
    }

    private fun handlerEffect(effect: LoginHistoryContract.Effect) {
        when (effect) {
            is LoginHistoryContract.Effect.ShowHistory -> {
                val items = effect.histories
                // A null list and an empty list both give zero sections, so both show the empty
                // state and hide the clear action.
                val sections = items?.map { bean ->
                    BatteryOptimizationChecker(bean, viewModel)
                }.orEmpty()
                statusAdapter.update(sections)
                if (sections.isEmpty()) {
                    statusAdapter.showEmpty()
                }
                binding?.run {
                    // INVISIBLE rather than GONE keeps the right view's space in the title bar, so
                    // the layout stays the same when the history empties.
                    titleBar.rightView?.visibility = if (sections.isEmpty()) View.INVISIBLE else View.VISIBLE
                }
            }
            is LoginHistoryContract.Effect.LoginByPhone -> {
                // A null phone is posted as an empty string, and the screen finishes right after
                // posting.
                AppEventBus.get<String>("loginHistoryByPhone").postValue(effect.phone.orEmpty())
                finish()
            }
        }
    }

}
