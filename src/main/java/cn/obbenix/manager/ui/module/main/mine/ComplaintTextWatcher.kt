/*
 * Keeps the submit button's status in step with the text field; only afterTextChanged acts, and
 * the other two callbacks are empty.
 */
package cn.obbenix.manager.ui.module.main.mine

import android.text.Editable
import android.text.TextWatcher

import cn.obbenix.manager.databinding.ActivityComplaintBinding

class ComplaintTextWatcher(private val binding: ActivityComplaintBinding) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // Null or empty text gives false, so clearing the field turns the button status off.
        binding.netWorkButton.setNetButtonStatus(editable?.isNotEmpty() == true)
    }

}
