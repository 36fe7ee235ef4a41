package cn.obbenix.job_hunting.contract

import cn.obbenix.job_hunting.pojo.ConditionBean
import cn.obbenix.job_hunting.pojo.DictionaryBeans
import cn.obbenix.job_hunting.pojo.ProjectTypeBean

object WorkerCardContract {
    data class WorkerCardState(val dictionaries: Map<String, List<String>>? = null, val projectTypes: List<ProjectTypeBean>? = null, val items: List<DictionaryBeans>? = null)

    /** One-time effects of the worker card screens and the filter dialog. */
    abstract class WorkerCardEffect {
        class ShowMessage(val message: String) : WorkerCardEffect()
        /** The call's loading is over. */
        object Dismiss : WorkerCardEffect()
        /** Dial [phone]. */
        class Dial(val phone: String) : WorkerCardEffect()
        /** Calling needs a signed-in user. */
        object RequireLogin : WorkerCardEffect()
        /** 0 content, 2 failed. */
        class PageState(val state: Int) : WorkerCardEffect()
        class Support(val support: Map<String, Any?>) : WorkerCardEffect()
        class Conditions(val list: List<ConditionBean>) : WorkerCardEffect()
        class ShowLoading : WorkerCardEffect()
        object StopLoading : WorkerCardEffect()
        class ShowError(val errCode: String?) : WorkerCardEffect()
        class ConditionList(val list: List<ConditionBean>?) : WorkerCardEffect()
        object FinishEvent : WorkerCardEffect()
        /** A loaded or saved card section, as the back-end answered it. */
        class CardData(val data: Any?) : WorkerCardEffect()
        /** 0 saved, 2 failed. */
        class SaveStatus(val status: Int) : WorkerCardEffect()
        class SaveResult(val errorCode: String?) : WorkerCardEffect()
    }
}
