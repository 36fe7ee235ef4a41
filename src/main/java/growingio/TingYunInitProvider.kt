package growingio

import android.app.Application
import cn.obbenix.growingio_services.TingYunInitService
import com.zenletor.core.utils.JLog

/**
 * Hands out the Tingyun APM service. Tingyun is not served and stands in stubs/ (its hooks report
 * nothing), so starting it only notes the start.
 */
object TingYunInitProvider {

    @JvmStatic
    fun provideTingYunInitService(): TingYunInitService = object : TingYunInitService {
        override fun initTingYun(application: Application) {
            JLog.d("TingYun", "started for ${application.packageName}")
        }
    }
}
