package startup

import cn.obbenix.startup_services.StartUpService

object StartUpProvider {

    fun provideStartUpService(): StartUpService = StartUpServiceImpl()
}
