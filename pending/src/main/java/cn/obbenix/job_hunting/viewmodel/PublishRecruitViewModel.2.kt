package cn.obbenix.job_hunting.viewmodel

import util.ToastUtils
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.pojo.RecruitJobProfession
import cn.obbenix.job_hunting.repositories.RecruitRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import v2.PricingEffect
import v2.PublishRecruitState

class PublishRecruitViewModel: BaseViewModel<PublishRecruitState, PricingEffect>(
    initialState = PublishRecruitState()
) {

    /**
     * Created on first use, inside the first intent that calls it.
     */
    private val recruitRepository: RecruitRepository by lazy {
        RecruitRepository()
    }

    /**
     * 根据工种获取单位列表
     *
     * @param data 工种
     */
    fun getProfessions(data: RecruitJobProfession) = intent {
        request { recruitRepository.getProfessionUnits(data) }
            .catch {
                // Only ErrorResponse messages are shown; other errors are swallowed and no effect
                // is posted.
                if (it is ErrorResponse) {
                    ToastUtils.show(it.message)
                }
            }
            .collect {
                postSideEffect(PricingEffect.ProfessionsLoaded(it))
            }
    }

    /**
     * 获取招聘详情
     *
     * @param recruitId 招聘id
     */
    fun getRecruitDetail(recruitId: Long) = intent {
        request { recruitRepository.getRecruitDetail(recruitId) }
            .catch {
                if (it is ErrorResponse) {
                    ToastUtils.show(it.message)
                }
                // Any failure, not just ErrorResponse, ends with an exit effect, so the screen
                // closes even when no toast is shown.
                postSideEffect(PricingEffect.ExitEffect())
            }
            .collect {
                // On success the exit effect is always posted before the loaded detail, so
                // collectors receive them in that order.
                postSideEffect(PricingEffect.ExitEffect())
                postSideEffect(PricingEffect.RecruitDetailLoaded(it))
            }
    }

    /**
     * 获取工种详情
     *
     * @param professionId 工种id
     */
    fun getWorkTypeDetail(professionId: Long) = intent {
        request { recruitRepository.getWorkTypeDetail(professionId) }
            .catch {
                if (it is ErrorResponse) {
                    ToastUtils.show(it.message)
                }
            }
            .collect()
    }

    /**
     * 获取发布状态
     */
    fun getRecruitStatus() = intent {
        request { recruitRepository.getPublishStatus() }
            .catch {
                if (it is ErrorResponse) {
                    ToastUtils.show(it.message)
                }
            }
            .collect {
                // Only a Boolean result becomes Submitting; any other value produces no effect.
                if (it is Boolean) {
                    postSideEffect(PricingEffect.Submitting(it))
                }
            }
    }
}
