package startup

import cn.obbenix.startup_services.ShanYanService

/** ShanYanService declares no members: the one-key login SDK is set up by ModuleInitStartup. */
class ShanYanServiceImpl : ShanYanService
