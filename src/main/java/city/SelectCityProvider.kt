package city

import android.content.Context
import androidx.fragment.app.FragmentActivity
import cn.obbenix.manager.model.pojo.Region
import cn.obbenix.manager.ui.module.common.region.SelectRegionDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import eventbus.AppEventBus

/**
 * The app's city picker: the manager's region dialog, whose picked province and city are answered
 * with their codes from the same regions.json on "choiceRegionResult" + fromPage. The readers of the
 * plain channel read two forms: the wished-for places (EditFindJobActivity, multiSelect false) a
 * list of "province-city" names and codes, a project's place (EditJobAddWorkerInfoActivity,
 * multiSelect true) one place; the home list's city ("Home") reads one place too.
 */
class SelectCityProvider private constructor() : SelectCityService {

    override fun selectCity(
        context: Context, title: String, codes: List<String>, multiSelect: Boolean, useCache: Boolean,
        noLimitSelect: Boolean, fromPage: String, enableAllSelect: Boolean
    ) {
        val activity = context as? FragmentActivity ?: return
        SelectRegionDialogFragment { province, city, _ ->
            val p = regions(activity).firstOrNull { it.name == province }
            val c = p?.city?.firstOrNull { it.name == city }
            val answer: Any = if (fromPage.isEmpty() && !multiSelect) {
                listOf(mapOf("name" to listOf("$province-$city"), "code" to listOf("${p?.code}-${c?.code}")))
            } else {
                mapOf("province" to province, "provinceCode" to p?.code, "city" to city, "cityCode" to c?.code)
            }
            AppEventBus.get<String>("choiceRegionResult$fromPage").post(Gson().toJson(answer))
        }.show(activity)
    }

    private fun regions(context: Context): List<Region> = context.assets.open("regions.json").reader().use {
        Gson().fromJson(it, object : TypeToken<List<Region>>() {}.type)
    }

    companion object {
        private val instance by lazy { SelectCityProvider() }

        fun create(): SelectCityService = instance
    }
}
