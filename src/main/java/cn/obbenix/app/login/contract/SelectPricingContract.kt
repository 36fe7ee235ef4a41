package cn.obbenix.app.login.contract

import cn.obbenix.app.login.pojo.UnitBean

object SelectPricingContract {
    /** The work type's units: by time and by piece (count). */
    data class State(val timeUnitList: List<UnitBean>? = null, val miCountUnitList: List<UnitBean>? = null)

    sealed class Effect {
        class ShowToast(val message: String) : Effect()
    }
}
