package cn.obbenix.job_hunting.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import cn.obbenix.job_hunting.pojo.JobQuote
import cn.obbenix.job_hunting.pojo.JobRequireAndQuote
import cn.obbenix.job_hunting.pojo.RecruitJobProfession
import cn.obbenix.job_hunting.pojo.WorkTypeDetailBean
import cn.obbenix.job_hunting.weight.FormInputItem

/**
 * The pricing part of the publish form. Composed quoting: one price for the job, in a unit of the
 * work type (a tap on the unit takes the next one), and what each skill asks for; separated
 * quoting: a price for each skill.
 */
class PricingFragment : Fragment() {
    private var composed = true
    private var pageType = 0
    private var editable = true
    private var units: List<String> = emptyList()
    private var unit: String? = null
    private var quoteValue: String? = null
    private var profession: RecruitJobProfession? = null
    private var rows: List<JobRequireAndQuote> = emptyList()
    private var box: LinearLayout? = null
    private var quoteItem: FormInputItem? = null
    private val rowItems = ArrayList<FormInputItem>()
    private var errorView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }.also { box = it; render() }

    private fun render() {
        val box = box ?: return
        box.removeAllViews()
        rowItems.clear()
        quoteItem = if (composed) input("报价", quoteValue, unit) { quoteValue = it }.also { item ->
            // Editing (page type 1) keeps the unit the job was priced in.
            item.unit.setOnClickListener {
                if (editable && pageType == 0 && units.isNotEmpty()) {
                    unit = units[(units.indexOf(unit) + 1) % units.size]
                    item.unit.text = unit
                }
            }
        } else null
        rows.forEach { row ->
            rowItems += if (composed) input(row.skillName + "要求", row.jobRequire, null) { row.jobRequire = it }
            else input(row.skillName + "报价", row.jobQuote?.quoteValue, unit) { row.jobQuote = JobQuote(it, unit) }
        }
    }

    private fun input(title: String, value: String?, unit: String?, onText: (String) -> Unit) = FormInputItem(requireContext(), null).apply {
        this.title.text = title
        errorText = "请输入$title"
        editText.setText(value)
        editText.isEnabled = editable
        this.unit.text = unit
        editText.doAfterTextChanged {
            onText(it.toString())
            setError(false)
        }
        box?.addView(this)
    }

    /** The first missing price (or, composed, the job's price), marked; null when none is missing or pricing is hidden. */
    fun checkError(): String? {
        errorView = null
        if (view?.isShown != true) return null
        val missing = if (composed) quoteItem?.takeIf { quoteValue.isNullOrBlank() }
        else rowItems.getOrNull(rows.indexOfFirst { it.jobQuote?.quoteValue.isNullOrBlank() })
        missing?.setError(true)
        errorView = missing
        return missing?.errorText
    }

    fun getErrorView() = errorView

    fun getTheJobQuote() = if (composed) JobQuote(quoteValue, unit) else null

    fun getPricingUnit() = unit

    fun getPricingUnitItem() = quoteItem

    /** Each skill's requirement or price, separated prices in the current unit. */
    fun collectPricingOptionAll(): List<JobRequireAndQuote> = rows.onEach { it.jobQuote = it.jobQuote?.copy(quoteUnit = unit) }

    fun setComposedQuote(composed: Boolean) {
        this.composed = composed
        render()
    }

    fun setPageType(type: Int) {
        pageType = type
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        render()
    }

    fun resetQuote() {
        quoteValue = null
        setProfession(profession)
    }

    fun setJobQuote(quote: JobQuote) {
        quoteValue = quote.quoteValue
        quote.quoteUnit?.let { unit = it }
        render()
    }

    fun setProfession(profession: RecruitJobProfession?) {
        this.profession = profession
        rows = profession?.jobSkills.orEmpty().map { JobRequireAndQuote(it.name) }
        render()
    }

    fun setWorkTypeDetail(detail: WorkTypeDetailBean?) {
        detail?.units?.let(::setPricingUnits)
    }

    fun setPricingUnits(units: List<String>) {
        this.units = units
        if (unit !in units) unit = units.firstOrNull()
        render()
    }

    /** The saved requirements and prices, by skill. */
    fun setJobQuoteRequires(requires: List<JobRequireAndQuote>?) {
        requires?.forEach { saved ->
            rows.firstOrNull { it.skillName == saved.skillName }?.apply {
                jobRequire = saved.jobRequire
                jobQuote = saved.jobQuote
            }
        }
        render()
    }
}
