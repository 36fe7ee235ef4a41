/*
 * Mirrors each edit of the maximum age text onto the dialog and onto the bean's MAX items.
 */
package cn.obbenix.job_hunting.dialog

import android.text.Editable
import android.text.TextWatcher
import cn.obbenix.job_hunting.pojo.ConditionBean

class MaxAgeWatcher(val dialog: JobFiltrateDialog, val bean: ConditionBean?): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Each MAX item takes the text as its value and stays selected only while the text is
     * non-empty, so a cleared field is left out when the dialog confirms.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        dialog.maxAge = s.toString()
        bean?.items?.filter {
            it.code == "MAX"
        }?.forEach {
            it.value = s.toString()
        }
        bean?.items?.filter {
            it.code == "MAX"
        }?.forEach {
            it.isSelect = (s.toString().isNotEmpty())
        }
    }

    override fun afterTextChanged(s: Editable?) {}

}
