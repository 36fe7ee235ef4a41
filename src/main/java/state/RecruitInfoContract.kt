package state

import cn.obbenix.job_hunting.pojo.OptionBean
import cn.obbenix.job_hunting.pojo.ProjectInfoBean
import cn.obbenix.job_hunting.pojo.RecruitDetailBean

/** One-time effects of the recruitment details form. */
sealed class RecruitInfoEffect {
    class ShowLoading : RecruitInfoEffect()
    class HideLoading : RecruitInfoEffect()
    class ShowToast(val text: String) : RecruitInfoEffect()
    class AddPicture(val url: String) : RecruitInfoEffect()
    /** The content check's answer by field: false marks a field holding a sensitive word. */
    class ShowFormErrors(val errors: Map<String, Boolean>?) : RecruitInfoEffect()
    class SubmitSuccess : RecruitInfoEffect()
}

/** The form's options, the user's projects and the saved recruitment, once all have loaded. */
data class RecruitInfoState(val pageData: Triple<List<OptionBean>?, List<ProjectInfoBean>?, RecruitDetailBean?>? = null) {
    fun withData(data: Triple<List<OptionBean>?, List<ProjectInfoBean>?, RecruitDetailBean?>) = copy(pageData = data)
}
