package cn.obbenix.job_hunting.items

import cn.obbenix.job_hunting.pojo.EditWorkerInfoWrapper
import cn.obbenix.ui.dialogs.showCommDialog
import com.xwray.groupie.GroupieViewHolder
import eventbus.AppEventBus
import json.GsonHolder

/**
 * One of the worker's details: tapping it asks for the value, which comes back to the page as the
 * "modifyPersonalInfo" event (JSON of the edited wrapper).
 */
abstract class EditInfoItem(val wrapper: EditWorkerInfoWrapper) : CardItem() {
    override fun title() = wrapper.type?.title

    override fun subTitle(): CharSequence? = wrapper.description?.let { it + wrapper.type?.unit.orEmpty() } ?: "未填写"

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)
        viewHolder.itemView.setOnClickListener { view ->
            view.context.showCommDialog {
                title(wrapper.type?.title.orEmpty())
                setInputHint("请输入${wrapper.type?.title.orEmpty()}") { text, dialog ->
                    dialog.dismiss()
                    val edited = EditWorkerInfoWrapper(wrapper.type, text.takeIf { it.isNotBlank() })
                    AppEventBus.get<String>("modifyPersonalInfo").post(GsonHolder.getInstance().adapter(EditWorkerInfoWrapper::class.java).toJson(edited))
                }
            }
        }
    }
}

/** Working age, height or weight. */
class WorkerInfoItem(wrapper: EditWorkerInfoWrapper) : EditInfoItem(wrapper)

/** The self-introduction, with the back-end's refusal under it while shown. */
class WorkerIntroItem(wrapper: EditWorkerInfoWrapper) : EditInfoItem(wrapper) {
    private var error = false
    private var errorMessage: String? = null

    fun showError(show: Boolean) {
        error = show
    }

    fun updateErrorMessage(message: String) {
        errorMessage = message
    }

    override fun subTitle() = listOfNotNull(super.subTitle(), errorMessage.takeIf { error }).joinToString("\n")
}
