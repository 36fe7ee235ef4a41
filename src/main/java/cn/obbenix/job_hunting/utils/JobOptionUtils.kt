package cn.obbenix.job_hunting.utils

import android.app.Activity
import android.widget.TextView
import cn.obbenix.job_hunting.pojo.MultiItemBean
import cn.obbenix.job_hunting.pojo.RecruitAddressBean
import java.util.Calendar

/** The option groups of the publish form, by the codes the back-end keeps. */
object JobOptionUtils {
    private fun options(selected: String?, vararg pairs: Pair<String, String>) = pairs.map { MultiItemBean(it.first, it.second, it.second == selected) }

    private fun selected(data: List<MultiItemBean>) = data.firstOrNull { it.isSelected }?.itemCode

    fun getSexOptions() = getSexOptionsSelected(null)

    fun getSexOptionsSelected(sex: String?) = options(sex, "不限" to "UNLIMITED", "男" to "MALE", "女" to "FEMALE")

    fun getSelectedSex(data: List<MultiItemBean>) = selected(data)

    fun getOvertimePayOptions() = getOvertimePayOptionsSelected(null)

    fun getOvertimePayOptionsSelected(pay: String?) = options(pay, "面议" to "DISCUSS_PERSONALLY", "按倍数计算" to "MULTIPLE_CALCULATION")

    fun getSelectedOvertimePay(data: List<MultiItemBean>) = selected(data)

    fun getQualityOptions() = getQualityOptionsSelected(null)

    fun getQualityOptionsSelected(quality: String?) = options(quality, "合格" to "QUALIFIED", "优良" to "GOOD", "精品" to "EXCELLENT")

    fun getSelectedQuality(data: List<MultiItemBean>) = selected(data)

    /** Composed (one price for the job) or separated (a price per skill) quoting. */
    fun optionList(selected: String?) = options(selected, "组合报价" to "COMPOSED", "单独报价" to "SEPARATED")

    fun getQuoteTypeOptions() = optionList(null)

    /** Editing keeps the saved quote type: only it is offered. */
    fun getQuoteTypeOptionsSelected(quoteType: String?, isModify: Boolean) = optionList(quoteType).filter { !isModify || quoteType == null || it.isSelected }

    fun isComposedQuote(data: List<MultiItemBean>) = selected(data)?.let { it == "COMPOSED" }

    fun setupImproveTip(textView: TextView) {
        textView.text = "完善招工详情，让工人更了解你的项目 >"
    }

    fun setupAgreement(activity: Activity, textView: TextView) {
        textView.text = "提交即表示同意《招工信息发布规则》"
    }

    /** The phone's location (as the map module reports it) as a work place. */
    fun parseLocation(location: Map<String, Any>) = RecruitAddressBean(
        lat = location["latitude"] as? Double,
        lng = location["longitude"] as? Double,
        city = location["city"] as? String,
        cityCode = location["cityCode"] as? String,
        shortName = (location["poiName"] ?: location["aoiName"]) as? String,
        fullName = location["address"] as? String,
    )
}

object TimeConverter {
    /** The time of day of [time] on today's date; 0 (not set) stays 0. */
    fun toTimeOfDay(time: Long): Long {
        if (time == 0L) return 0L
        val at = Calendar.getInstance().apply { timeInMillis = time }
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, at.get(Calendar.MINUTE))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
}
