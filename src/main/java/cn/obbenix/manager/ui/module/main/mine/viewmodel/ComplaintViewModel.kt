/*
 * Submits the text in input as advice and tracks the request in netWorkStatus: 2 while it runs and
 * 1 afterwards on every path. Success calls applySuccess, shows a toast and sets isComplete to
 * true. Any exception is toasted and followed by applyError.
 */
package cn.obbenix.manager.ui.module.main.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.obbenix.manager.model.api.CommRepository
import com.zenletor.core.ext.toast
import com.zenletor.core.http.get
import com.zenletor.core.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class ComplaintViewModel : BaseViewModel() {

    var input = MutableLiveData<String>()
    var isComplete = MutableLiveData<Boolean>()
    private val commRepos: CommRepository by lazy {
        CommRepository()
    }
    var netWorkStatus = MutableLiveData<Int>()

    fun advice() {
        viewModelScope.launch {
            try {
                try {
                    netWorkStatus.postValue(2)
                    // Null or empty input throws before any request is sent, so it takes the same
                    // error path as a failed request.
                    if (input.value.isNullOrEmpty()) {
                        throw IllegalArgumentException("请输入消息内容")
                    }
                    commRepos.advice(input.value ?: "").get()
                    applySuccess()
                    "提交成功！".toast()
                    isComplete.value = true
                } catch (e: Exception) {
                    e.toast()
                    applyError()
                }
            } finally {
                netWorkStatus.postValue(1)
            }
        }
    }
}
