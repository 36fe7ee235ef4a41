package startup

import cn.obbenix.startup_services.ShanYanService

object ShanYanProvider {

    fun provideShanYanService(): ShanYanService = ShanYanServiceImpl()
}
