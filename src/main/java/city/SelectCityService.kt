package city

import android.content.Context

/** The city picker; the picked region comes back on the "choiceRegionResult" + fromPage channel. */
interface SelectCityService {
    fun selectCity(
        context: Context,
        title: String,
        codes: List<String>,
        multiSelect: Boolean,
        useCache: Boolean,
        noLimitSelect: Boolean,
        fromPage: String,
        enableAllSelect: Boolean
    )
}
