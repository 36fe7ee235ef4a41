/*
 * Holds the screen state for the user's profile: the user comes from UserManager's shared
 * LiveData, and a one-item profession list is built in init. Each network call runs in
 * viewModelScope, and any exception is shown as a toast.
 */
package cn.obbenix.manager.ui.module.main.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope

import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.api.UserRepository
import cn.obbenix.manager.model.pojo.User

import com.zenletor.core.ext.toast
import com.zenletor.core.http.get
import com.zenletor.core.viewmodel.BaseViewModel

import kotlinx.coroutines.launch

/**
 * 个人信息模块
 */
class UserInfoViewModel : BaseViewModel() {

    private val userRepos = UserRepository()

    private val _profession = MediatorLiveData<List<String>>()

    fun getUser(): LiveData<User?> {
        return UserManager.userLiveData
    }

    fun getProfession(): LiveData<List<String>> {
        return _profession
    }

    fun init() {
        viewModelScope.launch {
            try {
                userRepos.getUserInfo().get()
                // A null or empty position yields the placeholder text; otherwise the list holds
                // the position itself.
                _profession.value = listOf(if(UserManager.getUser()?.position.isNullOrEmpty()) "暂无" else UserManager.getUser()?.position!!)
            } catch (e: Exception) {
                e.toast()
            }
        }
    }

    /**
     * 修改信息
     */
    fun modifyUserInfo(params: Map<String, Any>) {
        viewModelScope.launch {
            try {
                userRepos.modifyUserInfo(params).get()
                // Info is fetched again only after the change succeeds; if the modify call throws,
                // this step is skipped.
                userRepos.getUserInfo().get()
            } catch (e: Exception) {
                e.toast()
                // An error in either call shows a toast first and then calls applyError.
                applyError()
            }
        }
    }

}
