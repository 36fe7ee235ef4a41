package cn.obbenix.app.providerservices

import cn.obbenix.login_services.LoginServiceProvider
import cn.obbenix.login_services.LoginUIProvider

object AppLoginProvider {
    fun create(): LoginServiceProvider = LoginRepositoryServiceImpl()
}

/** LoginUIProvider declares no members. */
class AppLoginUi : LoginUIProvider

object AppLoginUiProvider {
    fun create(): LoginUIProvider = AppLoginUi()
}
