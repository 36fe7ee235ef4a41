/*
 * Returns a collector that, for each condition list it receives, parses the fill-rate JSON into
 * FillrateBean entries and stores every MAX and MIN value into the caller's shared refs. It then
 * marks the condition items that match a parsed value as selected, copies the bounds into those
 * items, and forwards the same list downstream. The refs are written in place, so they keep the
 * last parsed bounds across emissions.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.ConditionBean
import cn.obbenix.job_hunting.pojo.FillrateBean
import com.squareup.moshi.Types
import json.GsonHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

fun FillrateCollector(downstream: FlowCollector<List<ConditionBean>?>,
    json: String?, maxValue: Ref.ObjectRef<String>, minValue: Ref.ObjectRef<String>,
) = FlowCollector { it: List<ConditionBean>? ->
    val fillrateBeans = if (null != json) {
        // The JSON is parsed again on each emission. A null json skips both passes, so the list is
        // forwarded unchanged.
        GsonHolder.getInstance().adapter<List<FillrateBean>>(
            Types.newParameterizedType(
                List::class.java,
                FillrateBean::class.java
            )).fromJson(json)
    } else null

    /** 解析 最大值 跟 最小值 */
    fillrateBeans?.forEach { bean ->
        bean.values.filter { it.code == "MAX" || it.code == "MIN" }.let { filterValues ->
            filterValues.forEach {
                when (it.code) {
                    "MAX" -> maxValue.element = it.value
                    "MIN" -> minValue.element = it.value
                }
            }
        }
    }

    /** 更新选中的选项的选中状态 */
    fillrateBeans?.forEach { bean ->
        val imports = mutableListOf<String>()
        // Match keys join the code with the key. For example, code "MAX" with key "age" gives
        // "MAXage", and items are matched by the same concatenation.
        bean.values.forEach {
            imports.add(it.code + bean.key)
        }
        it?.forEach { condition ->
            if (null != condition.items) {
                condition.items?.filter { item ->
                    imports.contains(item.code + item.key)
                }?.forEach { item ->
                    item.isSelect = true
                    if (maxValue.element != "" || (minValue.element != "" && item.code == "MAX") || item.code == "MIN") {
                        when (item.code) {
                            "MAX" -> item.value = maxValue.element
                            "MIN" -> item.value = minValue.element
                        }
                    }
                }
            }
        }
    }
    downstream.emit(it)
}
