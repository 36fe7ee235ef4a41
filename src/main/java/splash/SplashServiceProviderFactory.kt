package splash

import cn.obbenix.splash_services.SplashServiceProvider

/** Hands out the splash module's service, an interface with no members. */
object SplashServiceProviderFactory {

    @JvmStatic
    fun create(): SplashServiceProvider = object : SplashServiceProvider {}
}
