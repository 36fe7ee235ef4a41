package cn.obbenix.home.repositories

import cn.obbenix.base.pojo.get
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.ProjectManagerService
import com.zenletor.core.http.NetworkHelper

/**
 * The home screen's data, always for the current workspace of [ProjectManagerService], so the
 * lists follow an organisation switch. A failed answer throws its ErrorResponse.
 */
class HomeRepository {

    private val api get() = NetworkHelper.default.create(HomeApi::class.java)

    private val workspaceId get() = ServiceLocator.getInstance().getService(ProjectManagerService::class.java)?.getWorkspaceId()

    suspend fun workspaceTodoList(page: Int, size: Int = 10, identity: String? = null) =
        api.pendingPage(workspaceId, page, size, identity).get()

    suspend fun countPendingData() = api.pendingCount(workspaceId).get()

    suspend fun tools() = api.tools(workspaceId).get()

    suspend fun cards() = api.cards(workspaceId).get()

    suspend fun apps() = api.apps(workspaceId).get()

    suspend fun fetchApplications() = api.applications(workspaceId).get()

    suspend fun jobSeekerCount() = api.jobSeekerCount().get()

    suspend fun filterTypes() = NetworkHelper.default.create(MessageApi::class.java).getFilterTypes().get()

    suspend fun countMessagesUnread() = api.unreadMessages(workspaceId).get()
}
