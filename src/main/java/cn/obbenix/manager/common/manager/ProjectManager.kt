/*
 * Persists the selected project id under the "tenantId" key and the project list through SPUtils,
 * reading them back from the "app_def_sp" store; passing null to saveProjectId clears both values.
 */
package cn.obbenix.manager.common.manager

import cn.obbenix.manager.model.pojo.WorkerProject
import com.zenletor.core.utils.SPUtils

object ProjectManager {
    private const val SP_TENANT_ID = "tenantId"
    private const val PROJECT_LIST = "projectList"

    /**
     * 保存项目信息
     */
    fun saveProjectId(projectId: String? = null) {
        when (projectId) {
            // Null wipes the stored list as well, not just the id.
            null -> clear()
            else -> SPUtils.put(
                SP_TENANT_ID, projectId, true
            )
        }
    }

    /**
     * 项目有关
     */
    fun getProjectId():String?{
        val instance = SPUtils.getInstance("app_def_sp", 0)
        return (instance.get(SP_TENANT_ID, null)
            ?: instance.getObj(SP_TENANT_ID, String::class.java)) as String?
    }

    /**
     * 保存项目信息
     */
    fun saveProjectList(mlist: List<WorkerProject>? = null) {
        SPUtils.put(
            PROJECT_LIST, mlist, true
        )
    }

    /**
     * 项目有关
     */
    fun getProjectList():List<WorkerProject>?{
        // The cast is unchecked, so element types are not verified here.
        return SPUtils.getInstance("app_def_sp", 0).getList(PROJECT_LIST) as List<WorkerProject>?
    }


    fun clear() {
        SPUtils.remove(SP_TENANT_ID)
        SPUtils.remove(PROJECT_LIST)
    }
}
