/*
 * A contract for login, account lookup and organization switching, kept by @Keep so its names
 * survive code shrinking. Its suspend members must be called from a coroutine. The companion holds
 * the codes 0, 1 and 2, named for a cancelled switch, a successful switch and a successful switch
 * that goes to home.
 */
package cn.obbenix.login_services

import android.content.Context
import androidx.annotation.Keep
import app.error.AccountNotFoundException
import cn.obbenix.manager.model.pojo.Account

@Keep
interface LoginServiceProvider {

    fun startLoginActivity(context: Context, isRemove: Boolean)

    fun handleRemoveEnt(isRefresh: Boolean = true)

    /**
     * Every id defaults to null, so a caller can pass only the ids it knows; the result is
     * nullable.
     */
    suspend fun switchOrg(nodeId: Long? = null, ouId: Long? = null, workspaceId: Long? = null, isH5: Boolean = false): Int?

    suspend fun isBindBankCard(): Boolean

    /**
     * Only switchOu must be passed; switchCallback is optional and suspending, so it can run
     * coroutine work during the switch.
     */
    suspend fun checkSwitchOrg(
        switchOu: Long?,                    // 组织id
        switchWorkspaceId: Long? = null,    // 工作空间id
        nodeId: Long? = null,               // 节点id
        isH5: Boolean = false,              // 是否请求h5
        silentSwitch: Int = 1,              // 切换方式
        toHome: Boolean = false,            // 跳转首页
        switchCallback: (suspend () -> Unit)? = null // 中间状态回调
    ): Int

    companion object {
        const val SWITCH_ORG_CANCEL = 0
        const val SWITCH_ORG_SUCCESS = 1
        const val SWITCH_ORG_SUCCESS_HOME = 2
    }

    /**根据QrCode登录*/
    suspend fun loginByQr(qrCode: String): Boolean

    /**
     * 用于标记当前app是否经充过选择身份页面
     */
    var isJumpChooseIdentity: Boolean

    fun resetJumpChooseIdentity()

    fun refreshUserInfo()

    /**获取当前登陆用户*/
    @Throws(AccountNotFoundException::class)
    suspend fun getAccount(): Account?

    /**
     * 获取当前登录用户默认的组织角色id
     * @param isH5 是否从h5获取  一般情况为false
     * @param isFirstLaunch 是否是第一次启动
     */
    suspend fun getDefaultRole(isH5: Boolean = false, isCheckRole: Boolean = false, isFirstLaunch: Boolean = false): Int
}
