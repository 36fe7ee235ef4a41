package recruit

import android.app.Activity
import cn.obbenix.services.ServiceLocator

/** Publishing starts at the publish chooser, as the home screen's 发布招工 opens it. */
class ReleaseJobServiceImpl : ReleaseJobService {
    override fun startReleaseJob(activity: Activity, fromHome: Boolean) =
        ServiceLocator.getInstance().navigate("/job_hunting/SelectRecruitModelActivity", activity)
}
