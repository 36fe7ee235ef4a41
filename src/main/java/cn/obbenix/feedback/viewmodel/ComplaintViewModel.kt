package cn.obbenix.feedback.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.obbenix.base.BaseViewModel
import cn.obbenix.feedback.model.api.FeedbackApi
import cn.obbenix.feedback.model.pojo.ComplaintDetail
import cn.obbenix.feedback.model.pojo.ComplaintInfo
import cn.obbenix.feedback.model.pojo.FeedBackDetail
import com.zenletor.core.ext.toast
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.http.get
import kotlinx.coroutines.launch

/** The user's complaints and opinions (type 1 and 2) and the detail of one. */
class ComplaintViewModel : BaseViewModel() {
    private val api by lazy { NetworkHelper.default.create(FeedbackApi::class.java) }

    val lists = mapOf(1 to MutableLiveData<List<ComplaintInfo>>(), 2 to MutableLiveData<List<ComplaintInfo>>())
    val feedBackDetail = MutableLiveData<FeedBackDetail>()
    val complaintDetail = MutableLiveData<ComplaintDetail>()

    fun loadList(type: Int) = launch { lists[type]?.value = api.list(type).get() }

    fun loadAdviceDetail(id: String) = launch { feedBackDetail.value = api.adviceDetail(id).get() }

    fun loadComplaintDetail(id: String) = launch { complaintDetail.value = api.complaintDetail(id).get() }

    private fun launch(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                e.toast()
            }
        }
    }
}
