package cn.obbenix.app.login.models

import androidx.lifecycle.ViewModel
import cn.obbenix.app.login.contract.SelectPricingContract.Effect
import cn.obbenix.app.login.contract.SelectPricingContract.State
import cn.obbenix.app.login.pojo.UnitBean
import cn.obbenix.job_hunting.repositories.RecruitRepository
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/** Loads a work type's units and splits them into units of time and units of piece. */
class SelectPricingViewModel : ContainerHost<State, Effect>, ViewModel() {
    override val container = container<State, Effect>(State())

    fun loadUnits(professionId: Long) = intent {
        val units = runCatching { RecruitRepository().getWorkTypeDetail(professionId) }.getOrNull()
        if (units?.isSuccessful != true) {
            postSideEffect(Effect.ShowToast(units?.message ?: "计量单位加载失败"))
            return@intent
        }
        val all = units.data?.units.orEmpty().map { UnitBean(it, it) }
        reduce { State(all.filter { it.name in TIME_UNITS }, all.filter { it.name !in TIME_UNITS }) }
    }

    companion object {
        /** Units that measure time; the others count pieces. */
        val TIME_UNITS = setOf("工日", "天", "小时", "月")
    }
}
