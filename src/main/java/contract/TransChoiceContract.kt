package contract

import cn.obbenix.resume.pojo.PlatWorkerEntity

/** The members found for [keyword] (null before the first search). */
data class TransChoiceState(val keyword: String? = null, val list: List<PlatWorkerEntity>? = null)

sealed class TransChoiceEffect {
    object ShowLoading : TransChoiceEffect()
    class ShowToast(val message: String) : TransChoiceEffect()
    object Finish : TransChoiceEffect()
    class RetainPrompt(val retained: Boolean) : TransChoiceEffect()
    class EditingWork(val identityId: String, val identityName: String) : TransChoiceEffect()
    class CurrentItem(val currentItem: Long?) : TransChoiceEffect()
}
