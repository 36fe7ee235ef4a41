/*
 * Screen listing urge reminders, driven by UrgeReminderViewModel through Orbit's observe. State is
 * rendered into a single ConversationSection inside a GroupieAdapter, and side effects drive
 * loading, toasts, refresh completion, routing and the settings dialog. Real-time UrgeEvent
 * messages from LiveEventBus are passed on to the view model. The settings dialog is found by
 * fragment tag, so both render and the save effect reach whichever instance is open.
 */
package cn.obbenix.nim.ui.urge

import android.os.Bundle
import androidx.activity.viewModels
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.ActivityUrgeReminderBinding
import cn.obbenix.nim.sdk.notification.UrgeEvent
import cn.obbenix.nim.viewmodel.UrgeReminderViewModel
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.ext.throttleClicks
import com.jeremyliao.liveeventbus.LiveEventBus
import org.orbitmvi.orbit.viewmodel.observe
import urge.UrgeReminderEffect
import urge.UrgeReminderState
import utils.ToastUtils
import com.xwray.groupie.GroupieAdapter

class UrgeReminderActivity : BaseDbActivity<ActivityUrgeReminderBinding>() {

    override fun getLayout() = R.layout.activity_urge_reminder

    val viewModel: UrgeReminderViewModel by viewModels()
    private val groupieAdapter by lazy { GroupieAdapter() }
    /**
     * The only group added to groupieAdapter; every render replaces its items.
     */
    private val statusAdapter by lazy { ConversationSection() }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.observe(this, state = ::render, sideEffect = ::handlerEffect)
        // Bound to this activity's lifecycle, so events on this channel reach the view model only
        // while the activity is observing.
        LiveEventBus.get("UrgeRealtimeEvent", UrgeEvent::class.java).observe(this) {
            viewModel.handleNotificationEvent(it)
        }
        getBinding()?.run {
            groupieAdapter.add(statusAdapter)
            recyclerView.layoutManager = LinearLayoutManager(this@UrgeReminderActivity)
            recyclerView.adapter = groupieAdapter

            titleBar.setTitle("催办提醒")
            titleBar.setRightTitle("设置")
            titleBar.rightView.setTextColor(ContextCompat.getColor(this@UrgeReminderActivity, cn.obbenix.resources.R.color.text_1d2129))
            // The dialog opens first with the current setting; the following load updates it later
            // through render calling applySetting.
            titleBar.rightView.throttleClicks {
                showSettingDialog()
                viewModel.loadUrgeSetting()
            }

            smartRefreshLayout.setEnableLoadMore(false)
            // Refresh reloads messages and settings; autoRefresh below fires it once on open, and
            // the LoadCompleted effect stops the spinner.
            smartRefreshLayout.setOnRefreshListener {
                viewModel.loadUrgeMessages(false)
                viewModel.loadUrgeSetting()
            }
            smartRefreshLayout.autoRefresh()
        }
    }

    fun handlerEffect(effect: UrgeReminderEffect) {
        when (effect) {
            is UrgeReminderEffect.ShowLoading -> {
                showLoading()
            }
            is UrgeReminderEffect.HideLoading -> {
                hideLoading()
            }
            is UrgeReminderEffect.ShowError -> {
                ToastUtils.show(this, effect.message)
            }
            is UrgeReminderEffect.LoadCompleted -> {
                getBinding()?.smartRefreshLayout?.finishRefresh()
            }
            is UrgeReminderEffect.OpenJumpUrl -> {
                RouteDispatcher.getInstance().route(this, effect.url)
            }
            is UrgeReminderEffect.SaveCompleted -> {
                // dismissAllowingStateLoss avoids a crash if the effect arrives after the activity
                // saved its state.
                findSettingDialog()?.dismissAllowingStateLoss()
                ToastUtils.show(this, "设置成功")
            }
        }
    }

    fun render(state: UrgeReminderState) {
        // While updatedAt is 0 nothing is rendered, so the initial state leaves the list and
        // dialog untouched.
        if (state.updatedAt == 0L) {
            return
        }

        val items = state.messages.map {
            UrgeReminderItem(it, viewModel)
        }
        statusAdapter.setItems(items)

        // An empty list is cleared and given an empty-state text chosen by showEmpty: the retry
        // text when true, the no-items text otherwise.
        if (items.isEmpty()) {
            statusAdapter.clearItems()
            val emptyText = if (state.showEmpty) "加载失败，下拉重试" else "暂无催办"
            statusAdapter.showEmptyState(emptyText)
        }

        // Affects only a dialog that is already open; otherwise the lookup yields null and nothing
        // happens.
        findSettingDialog()?.applySetting(state.setting)
    }

    internal fun findSettingDialog(): UrgeSettingDialog? {
        // Looks up the dialog by its class's simple name as tag; a missing fragment or one of
        // another type gives null.
        return supportFragmentManager.findFragmentByTag(UrgeSettingDialog::class.java.simpleName) as? UrgeSettingDialog
    }

    fun showSettingDialog() {
        // Prevents a second dialog when the right title is tapped again while one is open.
        if (findSettingDialog() != null) return
        // Reads the current state snapshot directly; the dialog's callback sends the edited
        // setting to saveUrgeSetting.
        val setting = viewModel.container.stateFlow.value.setting
        UrgeSettingDialog.show(supportFragmentManager, setting) {
            viewModel.saveUrgeSetting(it)
        }
    }

    override fun initImmersionBar() {
        // Resets earlier bar settings, fits content below the system bars and lets the bars switch
        // dark mode at a 0.2 luminance threshold.
        ImmersionBar.with(this)
            .reset()
            .fitsSystemWindows(true)
            .statusBarColor(cn.obbenix.resources.R.color.bg_f5f7f9)
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .keyboardEnable(keyboardEnable)
            .init()
    }
}
