/*
 * Shows a bottom-sheet dialog where the user picks skill tags for one work type, and passes the
 * result back through listener. Arguments are read lazily. The incoming WorkTypeWrapper goes
 * through a JSON round trip, takes on the selection state of modifyWorkType if one was passed, and
 * is then shown in an ExpandAdapter. initView runs setup, listener binding and initial state in
 * that order, and the last step may dismiss the dialog at once. Confirm returns a copy cut down to
 * the selected skills, while close and cancel return either null or a copy with its tags cleared,
 * depending on the flags.
 */
package cn.obbenix.app.login.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.obbenix.app.login.R
import cn.obbenix.app.login.adapter.ExpandAdapter
import cn.obbenix.app.login.databinding.LoginDialogWorkTypeBinding
import cn.obbenix.app.login.pojo.WorkTypeWrapper
import cn.obbenix.app.login.pojo.copyStateFromOther
import cn.obbenix.app.login.pojo.removeUnSelectPart
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import com.zenletor.core.ext.setVisibleOrGone as setVisible
import json.GsonHolder

/**
 * listener receives null when the dialog closes without a result, and otherwise a copy of the
 * edited work type.
 */
class WorkTypeDialog(
    val listener: ((workTypeWrapper: WorkTypeWrapper?) -> Unit)? = null
) : BaseBottomSheetDialogFragment<LoginDialogWorkTypeBinding>() {
    override val layout: Int = R.layout.login_dialog_work_type

    override val timeout: Int = 3500

    override var fullScreen: Boolean = false

    override var draggable: Boolean = false

    private val ignoreSkillLabel by lazy {
        booleanArg("ignoreSkillLabel")
    }

    val cancelReturnData by lazy {
        booleanArg("cancelReturnData")
    }

    private val cancelButtonText by lazy {
        stringArg("cancelButtonText")
    }

    private val sureButtonText by lazy {
        stringArg("sureButtonText")
    }

    private val hideCancelButton by lazy {
        booleanArg("isHideCancelButton")
    }

    private val canSelectOtherWhenModify by lazy {
        booleanArg("canSelectOtherWhenModify")
    }

    // Deep copy through JSON so that edits in the dialog don't touch the caller's object
    val workType by lazy {
        (arguments?.getSerializable("workType") as? WorkTypeWrapper)?.let {
            GsonHolder.getInstance().adapter(WorkTypeWrapper::class.java).lenient().toJson(it)
        }?.let {
            GsonHolder.getInstance().adapter(WorkTypeWrapper::class.java).lenient().fromJson(it)
        }
    }

    val modifyWorkType by lazy {
        arguments?.getSerializable("modifyWorkType") as? WorkTypeWrapper
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        setupViews()
        bindClickListeners()
        applyInitialState()
    }

    private fun setupViews() {
        binding.run {
            rvWorkType.layoutManager = LinearLayoutManager(this@WorkTypeDialog.context)
            rvWorkType.adapter = adapter

            tvProfession.text = workType?.professionName

            if (ignoreSkillLabel) {
                tvSkillSelectTitle.text = "技能（选填）"
            }

            tvCancel.text = cancelButtonText.takeUnless {
                it.isNullOrEmpty()
            } ?: "取消"

            tvSure.text = sureButtonText.takeUnless {
                it.isNullOrEmpty()
            } ?: "保存"

            // 隐藏取消按钮
            tvCancel.setVisible(!hideCancelButton)
        }
    }

    override fun onStart() {
        super.onStart()

        // When canSelectOtherWhenModify is true, a back press or an outside tap can dismiss the
        // dialog without ever calling listener.
        dialog?.setCancelable(canSelectOtherWhenModify)

        dialog?.setCanceledOnTouchOutside(canSelectOtherWhenModify)
    }

    private fun bindClickListeners() {
        binding.run {
            ivClose.singleClick {
                // Closing reports null only when canSelectOtherWhenModify is false; otherwise
                // listener is not called at all.
                if (!canSelectOtherWhenModify) {
                    listener?.invoke(null)
                }
                dismiss()
            }

            tvCancel.singleClick {
                // With ignoreSkillLabel set, cancel always returns the work type with its skill
                // tags emptied, whatever the other flags are; a null workType leaves the dialog
                // open.
                if (ignoreSkillLabel) {
                    val workTypeWrapper = workType?.copy() ?: return@singleClick

                    workTypeWrapper.skillTags?.clear()

                    listener?.invoke(workTypeWrapper)

                    dismiss()
                } else {
                    // Null is returned only when both flags are false; for example,
                    // canSelectOtherWhenModify=false with cancelReturnData=true still returns the
                    // copy with cleared tags.
                    if (!canSelectOtherWhenModify && !cancelReturnData) {
                        listener?.invoke(null)
                    } else {
                        val workTypeWrapper = workType?.copy() ?: return@singleClick

                        workTypeWrapper.skillTags?.clear()

                        listener?.invoke(workTypeWrapper)
                    }

                    dismiss()
                }
            }

            // Every check change re-evaluates whether confirm may be pressed.
            adapter.onCheckedChangeListener = {
                updateSureButtonEnabled()
            }

            tvSure.singleClick {
                // The result is built from workType with its unselected skills removed; if
                // workType is null, the tap does nothing.
                workType?.copy()?.let {
                    removeUnselectedSkills(it)

                    listener?.invoke(it)

                    dismiss()
                }
            }
        }
    }

    private fun applyInitialState() {
        // Dismisses at once if the argument is missing or does not survive the JSON round trip;
        // the views are already set up by this point.
        if (workType == null) {
            dismiss()
            return
        }

        workType?.run {
            val modifyData = modifyWorkType

            // Selection state from the item being modified is copied onto the fresh skill tags
            // before they are shown.
            if (modifyData != null) {
                skillTags.copyStateFromOther(modifyData.skillTags)
            }

            adapter.set2(skillTags)

            updateSureButtonEnabled()
        }
    }

    fun updateSureButtonEnabled() {
        binding.run {
            // Enabled once at least one skill is selected (state 0 = nothing selected)
            tvSure.isEnabled = adapter.data.any {
                it.state() != 0
            }
        }
    }

    /**
     * Created on first access and shared by setupViews, the click bindings and the enable check.
     */
    val adapter by lazy {
        ExpandAdapter()
    }

    fun removeUnselectedSkills(workTypeWrapper: WorkTypeWrapper) {
        // Keeps only the top-level skills with non-zero state, strips the unselected children from
        // each, then replaces the list contents in place; for example, tags [A(0), B(selected)]
        // become [B] with B's unselected children removed.
        workTypeWrapper.skillTags?.filter {
            it.state() != 0
        }?.onEach {
            it.children().removeUnSelectPart()
        }?.let {
            workTypeWrapper.skillTags?.clear()
            workTypeWrapper.skillTags?.addAll(it)
        }
    }
}
