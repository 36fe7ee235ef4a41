/*
 * Shows one card per task status with its task count. Tapping a card asks the lazily looked-up
 * TaskService to open a uni-app task list page filtered by that status.
 */
package cn.obbenix.home.adapter

import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.home.R
import cn.obbenix.home.databinding.ItemManagerTaskTodoInfoBinding
import cn.obbenix.home.pojo.TaskManageToDoInfo
import cn.obbenix.services.ServiceLocator
import extensions.singleClick
import uniapp.TaskService

class TaskTodoAdapter :
    BaseListAdapter<TaskManageToDoInfo, BaseViewHolder>(R.layout.item_manager_task_todo_info) {

    private val service by lazy {
        ServiceLocator.RouterHolder.get().getService(TaskService::class.java)
    }

    override fun convert(holder: BaseViewHolder, item: TaskManageToDoInfo?, position: Int) {
        holder.getBinding<ItemManagerTaskTodoInfoBinding> {
            tvItem.text = item?.statusDescription.toString()
            value.text = item?.taskCount.toString()
            formHint.text = "份"
            // If TaskService cannot be found, service is null and the tap does nothing.
            root.singleClick {
                // The status is put into the page's query as is, so a null item produces
                // status=null.
                service?.openUniApp(root.context, "__UNI__XXXXXXX", "#/cmp/pages/taskList/index?status=${item?.status}")
            }
        }
    }
}
