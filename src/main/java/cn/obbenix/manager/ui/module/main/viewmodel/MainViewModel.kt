/*
 * Main-screen actions: a fire-and-forget refresh of the user's info in viewModelScope, whose
 * result and any exception are discarded, and a push alias made by prefixing the stored user id
 * with cmp, so id 42 gives cmp42.
 */
package cn.obbenix.manager.ui.module.main.viewmodel

import androidx.lifecycle.viewModelScope

import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.api.UserRepository

import com.zenletor.core.http.get
import com.zenletor.core.viewmodel.BaseViewModel

import kotlinx.coroutines.launch

class MainViewModel :BaseViewModel() {
    private val userRepos = UserRepository()
    fun updateUserBasicData() {
        viewModelScope.launch {
            try {
                userRepos.getUserInfo().get()
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }



    fun getPushAlias(): String {
        val id = UserManager.getUserId()
        return "cmp$id"
    }

}
