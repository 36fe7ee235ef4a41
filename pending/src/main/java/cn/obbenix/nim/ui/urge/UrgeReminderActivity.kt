package cn.obbenix.nim.ui.urge

import android.os.Bundle
import androidx.activity.viewModels
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.nim.R
import cn.obbenix.nim.contract.UrgeReminderContract
import cn.obbenix.nim.databinding.ActivityUrgeReminderBinding
import cn.obbenix.nim.sdk.notification.UrgeEvent
import cn.obbenix.nim.viewmodel.UrgeReminderViewModel
import cn.obbenix.services.flowex.bind
import ck.LiveEventBus
import com.gyf.immersionbar.j_2
import com.xwray.groupie.GroupieAdapter
import l7.ConversationSection
import t0.ColorUtils2
import t0.ToastUtils2
import t0.initTitleBar
import t0.onClick
import t0.setupAdapter

class UrgeReminderActivity : BaseDbActivity<ActivityUrgeReminderBinding>() {

    override val layout = R.layout.activity_urge_reminder

    val viewModel: UrgeReminderViewModel by viewModels()
    private val groupieAdapter by lazy { GroupieAdapter() }
    private val statusAdapter by lazy { ConversationSection() }

    override fun initView(savedInstanceState: Bundle?) {
        // State changes go to render. One-shot effects such as toasts and navigation go to
        // handlerEffect.
        viewModel.bind(this, this::render, this::handlerEffect)
        LiveEventBus.get("UrgeRealtimeEvent", UrgeEvent::class.java).observe(this) {
            viewModel.handleNotificationEvent(it)
        }
        vb?.run {
            groupieAdapter.j(statusAdapter)
            recyclerView.setupAdapter(groupieAdapter)

            titleBar.initTitleBar(title = "催办提醒")
            titleBar.rightTitle = "设置"
            titleBar.rightTitleColor = ColorUtils2.getColor(this@UrgeReminderActivity, cn.obbenix.resources.R.color.text_1d2129)
            // The dialog opens with the setting already in state, and loadUrgeSetting fetches a
            // fresh one. render then pushes that into the open dialog.
            titleBar.rightView.onClick {
                showSettingDialog()
                viewModel.loadUrgeSetting()
            }

            refreshLayout.m(false)
            refreshLayout.d {
                // Both the message list and the setting are reloaded, and false is passed to
                // loadUrgeMessages.
                viewModel.loadUrgeMessages(false)
                viewModel.loadUrgeSetting()
            }
            refreshLayout.j()
        }
    }

    fun handlerEffect(effect: UrgeReminderContract.Effect) {
        when (effect) {
            is UrgeReminderContract.Effect.ShowLoading -> {
                showLoading()
            }
            is UrgeReminderContract.Effect.HideLoading -> {
                hideLoading()
            }
            is UrgeReminderContract.Effect.ShowToast -> {
                ToastUtils2.show(this, effect.message)
            }
            is UrgeReminderContract.Effect.RefreshFinished -> {
                vb?.refreshLayout?.k()
            }
            is UrgeReminderContract.Effect.NavigateRoute -> {
                RouteDispatcher.get().route(this, effect.url)
            }
            is UrgeReminderContract.Effect.SettingSaved -> {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws if the save
                // lands after the state was saved.
                findSettingDialog()?.dismissAllowingStateLoss()
                ToastUtils2.show(this, "设置成功")
            }
        }
    }

    fun render(state: UrgeReminderContract.State) {
        // States without an ouId leave the list and dialog untouched.
        if (state.ouId == null) {
            return
        }

        val items = state.messages.map {
            UrgeReminderItem(it, viewModel)
        }
        statusAdapter.setItems(items)

        // The placeholder text tells a failed load apart from a list that is simply empty.
        if (items.isEmpty()) {
            statusAdapter.clearItems()
            val emptyText = if (state.loadFailed) "加载失败，下拉重试" else "暂无催办"
            statusAdapter.showEmptyState(emptyText)
        }

        // Every state pushes the latest setting into the dialog, if it is open.
        findSettingDialog()?.applySetting(state.setting)
    }

    /**
     * This finds the dialog only if it was added under its class's simple name as the tag.
     */
    fun findSettingDialog(): UrgeSettingDialog? {
        return supportFragmentManager.findFragmentByTag(UrgeSettingDialog::class.java.simpleName) as? UrgeSettingDialog
    }

    fun showSettingDialog() {
        // Repeated taps do not stack a second dialog.
        if (findSettingDialog() != null) return
        val setting = viewModel.container.stateFlow.value.setting
        UrgeSettingDialog.show(supportFragmentManager, setting) {
            viewModel.saveUrgeSetting(it)
        }
    }

    override fun initStatusBar() {
        j_2.J0(this)
            .j0()
            .o(true)
            .y0(cn.obbenix.resources.R.color.bg_f5f7f9)
            .c(true, 0.2f)
            .e(true, 0.2f)
            .a0(statusBarOption())
            .S()
    }
}
