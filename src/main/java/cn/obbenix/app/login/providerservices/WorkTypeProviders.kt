package cn.obbenix.app.login.providerservices

import android.content.Context
import business.SelectorService
import city.SelectCityService
import cn.obbenix.services.ServiceLocator
import service.PublishService
import worktype.WorkTypeHelper

/** Opens the work type picker (/login/selectWorkType); it answers on [event]. */
internal fun openWorkTypePicker(
    context: Context,
    source: String,
    event: String,
    workTypeJson: String = "",
    selectedIds: List<String> = emptyList(),
    skillArgs: Triple<Boolean, String, String>? = null,
) = ServiceLocator.getInstance().navigate("/login/selectWorkType", context) {
    it.withString("source", source)
        .withString("event", event)
        .withString("workTypeJson", workTypeJson)
        .withString("selectedIds", selectedIds.joinToString(","))
    skillArgs?.let { (ignore, cancel, sure) ->
        it.withBoolean("ignoreSkillLabel", ignore).withString("cancelButtonText", cancel).withString("sureButtonText", sure)
    }
}

/** A work type already picked (one with skill tags) comes back changed, as "modifyWorkType". */
private fun eventFor(workTypeJson: String) = if (workTypeJson.contains("\"skillTags\"")) "modifyWorkType" else "selectWorkType"

class PublishServiceImpl : PublishService {
    override fun addWorkType(context: Context, source: String, resumeForModify: Boolean) =
        openWorkTypePicker(context, source, "selectWorkType")

    override fun selectWorkType(context: Context, workTypeJson: String, source: String, selectedIds: List<String>, resumeForModify: Boolean) =
        openWorkTypePicker(context, source, eventFor(workTypeJson), workTypeJson, selectedIds)
}

class WorkTypeHelperImpl : WorkTypeHelper {
    override fun selectWorkType(context: Context, source: String, isRecruit: Boolean) =
        openWorkTypePicker(context, source, "selectWorkType")

    override fun modifyWorkType(context: Context, workTypeJson: String, source: String, isRecruit: Boolean) =
        openWorkTypePicker(context, source, "modifyWorkType", workTypeJson)
}

class SelectorServiceImpl : SelectorService {
    override fun openSkillSelector(context: Context, source: String, selectedIds: List<String>, ignoreSkillLabel: Boolean, cancelButtonText: String, sureButtonText: String) =
        openWorkTypePicker(context, source, "selectWorkType", selectedIds = selectedIds, skillArgs = Triple(ignoreSkillLabel, cancelButtonText, sureButtonText))

    override fun openRegionSelector(context: Context, title: String, codes: List<String>, multiSelect: Boolean, useCache: Boolean, noLimitSelect: Boolean, enableAllSelect: Boolean) {
        ServiceLocator.getInstance().getService(SelectCityService::class.java)
            ?.selectCity(context, title, codes, multiSelect, useCache, noLimitSelect, "", enableAllSelect)
    }
}
