/*
 * Holds the login session: token, account and user are cached in memory and reloaded from the
 * "app_def_sp" SPUtils store when empty. setToken persists at once, while user and account reach
 * storage only through save, which also updates the account from the user. User changes are
 * published through userLiveData with postValue, so observers receive them later on the main
 * thread.
 */
package cn.obbenix.manager.common.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.obbenix.manager.model.pojo.Account
import cn.obbenix.manager.model.pojo.User
import com.zenletor.core.utils.SPUtils

object UserManager {

    private const val SP_TOKEN = "Authorization"

    private const val SP_ACCOUNT = "Account"

    private const val SP_USER = "User"

    private var token: String? = null

    private var account: Account? = null

    private var user: User? = null

    private val _userLiveData = MutableLiveData<User?>()

    val userLiveData: LiveData<User?> = _userLiveData

    fun setToken(value: String?) {
        // The stored and returned token already carries the "Bearer " prefix; null or empty input
        // only clears memory and leaves the stored value.
        token = if (value.isNullOrEmpty())
            null
        else
            "Bearer $value".apply {
                SPUtils.put(
                    SP_TOKEN,
                    this,
                    true
                )
            }
    }

    fun getToken(): String? {
        if (token.isNullOrEmpty()) {
            val instance = SPUtils.getInstance("app_def_sp", 0)
            token = (instance.get(SP_TOKEN, "")
                ?: instance.getObj(SP_TOKEN, String::class.java)) as String?
        }
        return token
    }

    private fun setUser(value: User?) {
        _userLiveData.postValue(value)
        user = value
    }

    fun getUser(): User? {
        if (null == user) {
            val instance = SPUtils.getInstance("app_def_sp", 0)
            val value = (instance.get(SP_USER, User())
                ?: instance.getObj(SP_USER, User::class.java)) as User?
            _userLiveData.postValue(value)
            user = value
        }
        return user
    }

    fun getUserId(): Long {
        // Returns 0 when no user is loaded or its id is null.
        return getUser()?.id ?: 0L
    }

    fun setAccount(account: Account?) {
        this.account = account
    }

    fun getAccount(): Account? {
        if (null == account) {
            val instance = SPUtils.getInstance("app_def_sp", 0)
            account = (instance.get(SP_ACCOUNT, Account())
                ?: instance.getObj(SP_ACCOUNT, Account::class.java)) as Account?
        }
        return account
    }

    fun isLogin() = !getToken().isNullOrEmpty() && getUser() != null

    fun save(user: User? = null) {
        if (!getToken().isNullOrEmpty())
            SPUtils.put(
                SP_TOKEN,
                getToken(),
                true
            )
        if (user != null)
            setUser(user)
        if (getUser() != null) {
            // The account is updated from the user before both are written, keeping the stored
            // pair consistent.
            getAccount()?.update(
                getUser()!!
            )
            SPUtils.put(
                SP_USER,
                getUser(),
                true
            )
        }
        if (getAccount() != null)
            SPUtils.put(
                SP_ACCOUNT,
                getAccount(),
                true
            )
    }

    fun clear() {
        // Storage is cleared first; the null setters then reset memory, and setToken(null) writes
        // nothing back.
        SPUtils.clear(true)
        setToken(null)
        setAccount(null)
        setUser(null)
    }

}
