package account

import cn.obbenix.base.pojo.get
import cn.obbenix.job_hunting.repositories.RecruitRepository
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.ProjectManagerService
import cn.obbenix.user_services.services.UserManagerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import roles.UserRole

/**
 * The signed-in user's gates after the role choice: the identity signed into (its category), the
 * worker card's wished-for jobs as the back-end keeps them, and the user's real-name status.
 */
class PendingServiceImpl : PendingService {

    override fun isWorker() =
        ServiceLocator.getInstance().getService(ProjectManagerService::class.java)?.getCategory() == UserRole.WORKER.role

    /** Asked while the role choice finishes, so it waits for the back-end; no card means no job info. */
    override fun hasJobInfo() = runBlocking(Dispatchers.IO) {
        runCatching { RecruitRepository().queryWorkerCard().get() }.getOrNull()?.expectJobs.isNullOrEmpty().not()
    }

    override fun isRealNameAuthed() = ServiceLocator.getInstance().getService(UserManagerService::class.java)?.isVerified() == true
}
