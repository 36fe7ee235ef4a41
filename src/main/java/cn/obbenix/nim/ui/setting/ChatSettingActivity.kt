/*
 * Shows a session's settings as a list of Groupie items that ChatSettingViewModel builds for the
 * session id and type from the intent. The activity only renders: render puts the state's
 * ready-made items into the adapter, and handlerEffect shows loading, toasts and the result of
 * adding a member. Members picked on another screen arrive as strings on the "personSelectedData"
 * LiveEventBus channel and go to addMember. An AddSucceeded effect then reloads the session detail
 * so the new member appears.
 */
package cn.obbenix.nim.ui.setting

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.nim.R
import cn.obbenix.nim.contract.ChatSettingContract.Effect
import cn.obbenix.nim.contract.ChatSettingContract.State
import cn.obbenix.nim.databinding.ActivityChatSettingBinding
import cn.obbenix.nim.viewmodel.ChatSettingViewModel
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.weights.SimpleDividerDecoration
import com.jeremyliao.liveeventbus.LiveEventBus
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.xwray.groupie.GroupieAdapter
import util.DensityUtils
import util.ViewUtils
import utils.ToastUtils

class ChatSettingActivity :
    BaseDbActivity<ActivityChatSettingBinding>() {
    /**
     * With no sessionId extra the view model gets an empty string.
     */
    private val sessionId by lazy { getStringOrDefault("sessionId", "") }
    private val sessionType by lazy {
        val type = getInt("sessionType", -1)
        SessionTypeEnum.typeOfValue(type)
    }
    /**
     * A factory is used because the view model takes the session id and type as constructor
     * arguments.
     */
    private val viewModel by viewModels<ChatSettingViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return if (modelClass.isAssignableFrom(ChatSettingViewModel::class.java)) {
                    ChatSettingViewModel(sessionId, sessionType) as T
                } else {
                    super.create(modelClass)
                }
            }
        }
    }
    private val adapter by lazy { GroupieAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.bind(this, ::render, ::handlerEffect)

        getBinding()?.run {
            ViewUtils.setupRecyclerView(
                recycler,
                adapter,
                decoration = SimpleDividerDecoration(
                    0,
                    DensityUtils.toPx(12, BaseApp.instance).toInt()
                )
            )
            // Change animations are turned off so items rebound by update are not cross-faded,
            // which would flicker on each refresh.
            val animator = recycler.itemAnimator
            if (animator is SimpleItemAnimator) {
                animator.supportsChangeAnimations = false
            }
            titleBar.setBackgroundColor(Color.TRANSPARENT)
        }

        // The activity is the lifecycle owner, so selections are delivered only while it is alive,
        // and each one goes straight to addMember.
        LiveEventBus.get<String>("personSelectedData")
            .observe(this) {
                viewModel.addMember(it)
            }
        viewModel.refreshSessionDetail()
    }

    private fun handlerEffect(effect: Effect) {
        when (effect) {
            is Effect.ShowLoading -> showLoading()
            is Effect.HideLoading -> hideLoading()
            is Effect.ShowToast -> ToastUtils.show(this, effect.msg)
            is Effect.AddSucceeded -> {
                // The detail is reloaded so the list shows the member just added, and then the
                // success toast is shown.
                viewModel.refreshSessionDetail()
                ToastUtils.show(this, "添加成功")
            }
            else -> Unit
        }
    }

    private fun render(state: State) {
        adapter.apply {
            // The state already holds built items, so they go straight to update, which diffs them
            // against the current list.
            update(state.items)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_chat_setting
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset().fitsSystemWindows(true)
            .statusBarColor(cn.obbenix.resources.R.color.bg_f5f7f9)
            .titleBar(getBinding()?.titleBar, false)
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .navigationBarColor(navigationBarColor())
            .init()
    }
}
