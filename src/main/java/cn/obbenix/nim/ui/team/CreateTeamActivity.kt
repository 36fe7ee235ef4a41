/*
 * Screen for creating a group chat. The confirm button calls submit on CreateTeamViewModel, and
 * the view model answers through two channels: state, which redraws the member list, and effects,
 * which show or hide loading, show toasts, report failures or close the screen. A failure with
 * code 501 opens a dialog that can enter the session named by the effect; any other failure shows
 * a dialog with a button that dials a fixed number. Only the first kind of dialog is kept in a
 * field, so that onPause can dismiss it and drop the reference.
 */
package cn.obbenix.nim.ui.team

import android.os.Bundle
import androidx.activity.viewModels
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.NimActivityCreateTeamBinding
import cn.obbenix.nim.ui.dialog.CreateSuccessDialog
import cn.obbenix.nim.viewmodel.CreateTeamViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.dialogs.showCommDialog
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.xwray.groupie.GroupieAdapter
import contract.CreateTeamEffect
import contract.CreateTeamState
import util.ViewUtils
import util.dial
import util.setDebouncedClick
import utils.ToastUtils

/**
 * 创建群聊
 *
 */
class CreateTeamActivity : BaseDbActivity<NimActivityCreateTeamBinding>() {

    override fun getLayout() = R.layout.nim_activity_create_team

    private val adapter by lazy { GroupieAdapter() }

    val viewModel: CreateTeamViewModel by viewModels()

    /**
     * Holds only the CreateSuccessDialog; the common failure dialog is never stored here.
     */
    var dialog: CreateSuccessDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.bind(this, ::render, ::handlerEffect)

        getBinding()?.run {
            ViewUtils.setupRecyclerView(recyclerView, adapter)
            confirm.setDebouncedClick {
                viewModel.submit()
            }
        }
    }

    fun handlerEffect(effect: CreateTeamEffect) {
        when(effect) {
            is CreateTeamEffect.ShowLoading -> showLoading()
            is CreateTeamEffect.HideLoading -> hideLoading()
            is CreateTeamEffect.ShowToast -> ToastUtils.show(this, effect.message)
            is CreateTeamEffect.CreateFailed -> {
                // Only code 501 takes this branch, using effect.sessionId as the team to open;
                // every other code falls to the failure dialog below.
                if(effect.code == 501) {
                    CreateSuccessDialog(getContext(), teamId = effect.sessionId).apply {
                        setListener(object : CreateSuccessDialog.Listener {

                            override fun onConfirm(teamId: String) {
                                // Opens the chat room as a team session, then finishes so that
                                // Back does not return to this screen.
                                ServiceLocator.getInstance().navigate("/nim/ChatRoomActivity", this@CreateTeamActivity.getContext()) {
                                    it.withString("sessionId", teamId)
                                    it.withInt("sessionType", SessionTypeEnum.Team.value)
                                }
                                finish()
                            }
                        })
                        // Stored before show, so that onPause can always reach a dialog that is on
                        // screen.
                        dialog = this
                        window?.also {
                            val attr = it.attributes
                            // Sets the dialog width to the screen's pixel width so that it spans
                            // the full screen.
                            attr.width = this@CreateTeamActivity.resources.displayMetrics.widthPixels
                            it.attributes = attr
                        }
                        show()
                    }
                } else {
                    showCommDialog {
                        title("建群失败")
                        content(effect.message)
                        // Each button dismisses the dialog itself, since this dialog is not
                        // tracked for onPause.
                        positiveButton("联系客服") {
                            this@CreateTeamActivity.dial("4000000000")
                            dismiss()
                        }
                        negativeButton("取消") {
                            dismiss()
                        }
                    }
                }
            }
            is CreateTeamEffect.Close -> finish()
        }
    }

    fun render(state: CreateTeamState) {
        // state.members already holds Groupie items, so they go straight to update, which diffs
        // them against the current list.
        adapter.update(state.members)
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause keeps the dialog from outliving the activity's window, and clearing
        // the field stops the finished dialog from being dismissed a second time.
        dialog?.dismiss()
        dialog = null
    }

}
