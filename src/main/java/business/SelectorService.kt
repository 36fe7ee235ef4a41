package business

import android.content.Context

/**
 * The business card's pickers: a work type with its skills (and then its pricing, answered as
 * "selectPricingMethod"), and the wished-for work places (answered as "choiceRegionResult").
 */
interface SelectorService {
    fun openSkillSelector(
        context: Context,
        source: String,
        selectedIds: List<String>,
        ignoreSkillLabel: Boolean,
        cancelButtonText: String,
        sureButtonText: String
    )

    fun openRegionSelector(
        context: Context,
        title: String,
        codes: List<String>,
        multiSelect: Boolean,
        useCache: Boolean,
        noLimitSelect: Boolean,
        enableAllSelect: Boolean
    )
}
