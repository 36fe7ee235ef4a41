package di

import android.content.Context
import cn.obbenix.community.providerservices.communityModule
import framemodule.frameModule
import cn.obbenix.job_hunting.jobModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/** The app's Koin: started on first use, with each module's view models. */
object KoinHolder {
    @Synchronized
    fun get(context: Context): Koin = GlobalContext.getOrNull() ?: startKoin {
        androidContext(context.applicationContext)
        modules(communityModule, frameModule, jobModule)
    }.koin
}
