package cn.obbenix.job_hunting.viewmodel

import a1.ToastUtils
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.repositories.RecruitRepository
import cn.obbenix.services.flowex.flowEx
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import v2.PricingEffect
import v2.PublishRecruitState

class PublishRecruitViewModel : OrbitViewModel<PublishRecruitState, PricingEffect>() {

    private val repository: RecruitRepository by lazy { RecruitRepository() }

    init {
        loadRecruitDetail()
    }

    private fun loadRecruitDetail() = intent {
        val args = LocalIntentData.schemeAttr
        if (!args.recruitId.isEmpty()) {
            repository.fetchRecruitDetail(args.recruitId)
                .flowOnIO()
                .catch { if (it is ErrorResponse) ToastUtils.show(it.message) }
                .collect { postSideEffect(PricingEffect.RecruitDetailLoaded(it)) }
        } else loadOptions(emptyList())
        // Runs only after the detail flow finishes; the loading overlay is used only when
        // recruitId is empty.
        loadWorkTypes(args.recruitId.isEmpty())
    }

    private fun loadOptions(list: List<String>) = intent {
        suspend { repository.fetchOptions(list) }
            .flowEx()
            .catch { if (it is ErrorResponse) ToastUtils.show(it.message) }
            .collect { if (it != null) postSideEffect(PricingEffect.OptionsLoaded(it)) }
    }

    private fun loadWorkTypes(isLoading: Boolean) = intent {
        suspend {
            // Posted inside the block, so it fires only when the flow is collected.
            if (isLoading) postSideEffect(PricingEffect.ShowLoading())
            repository.fetchWorkTypes(5)
        }
            .flowEx()
            .catch {
                if (it is ErrorResponse) ToastUtils.show(it.message)
                // Posted on failure as well as on success, so a shown loading overlay is always
                // closed.
                if (isLoading) postSideEffect(PricingEffect.ExitEffect())
            }
            .collect {
                if (isLoading) postSideEffect(PricingEffect.ExitEffect())
                reduce { state.copy(workTypes = it) }
            }
    }
}
