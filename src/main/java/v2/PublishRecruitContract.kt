package v2

import cn.obbenix.job_hunting.pojo.PlatformUpsertBean
import cn.obbenix.job_hunting.pojo.PublishRecruitResultBean
import cn.obbenix.job_hunting.pojo.RecruitDetailBean
import cn.obbenix.job_hunting.pojo.UnitBean
import cn.obbenix.job_hunting.pojo.RecruitJobProfession
import cn.obbenix.job_hunting.pojo.WorkTypeDetailBean
import cn.obbenix.job_hunting.pojo.WorkerCard

/** State of the publish screens: the work types offered. */
data class PublishRecruitState(val workTypes: List<RecruitJobProfession>? = null)

/** One-time effects of the publish screens. */
sealed class PricingEffect {
    class ShowLoading : PricingEffect()
    class ExitEffect : PricingEffect()
    object Dismiss : PricingEffect()
    class OptionsLoaded(val options: Map<String, List<String>>) : PricingEffect()
    class RecruitDetailLoaded(val detail: RecruitDetailBean?) : PricingEffect()
    class ProfessionsLoaded(val units: List<String>) : PricingEffect()
    class Submitting(val submitting: Boolean) : PricingEffect()
    class SetSubmitting(val submitting: Boolean = false) : PricingEffect()
    class ShowRecommendations(val workers: List<WorkerCard>?) : PricingEffect()
    class UpsertSuccess(val result: PlatformUpsertBean?) : PricingEffect()
    class WorkTypeLoaded(val detail: WorkTypeDetailBean?) : PricingEffect()
    /** The content check's answer: false marks a field holding a sensitive word. */
    class ShowErrors(val errors: Map<String, Boolean>) : PricingEffect()
    class ShowResult(val result: PublishRecruitResultBean) : PricingEffect()
    class ShowToastEffect(val message: String) : PricingEffect()
    /** The user's held jobs went out once the real-name check passed. */
    object AuthPublished : PricingEffect()
    class PricingEditable(val editable: Boolean?) : PricingEffect()
    class ShowCopyHistory(val show: Boolean?) : PricingEffect()
    class DrawingUnits(val units: List<UnitBean>?) : PricingEffect()
    class ShowJobTemplate(val show: Boolean) : PricingEffect()
    class JobDetailsLoadedEffect(val detail: RecruitDetailBean?) : PricingEffect()
}
