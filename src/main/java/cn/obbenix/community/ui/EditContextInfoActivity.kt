/*
 * Edits either a nickname or an intro text on one screen, picked by the boolean extra
 * isInputNickName and prefilled from the extra data. Setup shows only the matching input, moves
 * the cursor to the end and raises the keyboard after a short delay. Submitting checks the text,
 * posts it on AppEventBus under updateNickName or updateIntro, and closes the screen.
 */
package cn.obbenix.community.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.community.R
import cn.obbenix.community.databinding.ActivityEditContentInfoBinding
import com.zenletor.core.ext.setVisibleOrGone
import com.zenletor.core.ext.showSoftKeyBoard
import com.zenletor.core.ext.throttleClicks
import eventbus.AppEventBus
import utils.ToastUtils

class EditContextInfoActivity : BaseDbActivity<ActivityEditContentInfoBinding>() {
    /**
     * Read once on first use; if the extra is missing, the screen opens in nickname mode.
     */
    val nickNameFlag: Lazy<Boolean> = lazy { intent.getBooleanExtra("isInputNickName", true) }
    val initialData: Lazy<String> = lazy { intent.getStringExtra("data") ?: "" }

    override fun getLayout(): Int = R.layout.activity_edit_content_info

    override fun initView(savedInstanceState: Bundle?) {
        binding?.run {
            closeLayout.throttleClicks { finish() }
            titleText.text = if (isNickNameMode()) "昵称" else "介绍"
            inputNickNameLayout.setVisibleOrGone(isNickNameMode())
            inputIntroLayout.setVisibleOrGone(!isNickNameMode())
            if (isNickNameMode()) {
                inputNickName.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        updateSubmitButton()
                    }
                })
                // Set after the watcher is attached, so afterTextChanged runs at once and the
                // submit button starts in the right state; for example, it is disabled when the
                // starting text is empty.
                inputNickName.setText(initialText())
                inputNickName.setSelection(inputNickName.text?.length ?: 0)
                // Focus and keyboard wait 100 ms after setup; the delay is posted through
                // closeLayout.
                closeLayout.postDelayed({
                    inputNickName.requestFocus()
                    inputNickName.showSoftKeyBoard()
                }, 100)
            } else {
                inputIntro.addTextChangedListener(
                    CharCountWatcher(
                        this
                    )
                )
                // Set after CharCountWatcher is attached, so the counter shows the starting length
                // right away.
                inputIntro.setText(initialText())
                inputIntro.setSelection(inputIntro.text?.length ?: 0)
                closeLayout.postDelayed({
                    inputIntro.requestFocus()
                    inputIntro.showSoftKeyBoard()
                }, 100)
            }

            submit.throttleClicks { this@EditContextInfoActivity.submit() }
        }

    }

    fun isNickNameMode(): Boolean {
        return nickNameFlag.value
    }

    fun initialText(): String {
        return initialData.value
    }

    /**
     * Looks only at the nickname field: one or more characters enables submit with the first
     * background, otherwise it is disabled with the second.
     */
    fun updateSubmitButton() {
        val str = binding?.inputNickName?.text?.toString() ?: ""
        val flag = str.isNotEmpty()
        binding?.run {
            submit.isEnabled = flag
            if (flag)
                submit.setBackgroundResource(cn.obbenix.resources.R.drawable.bg_08a86d_r2)
            else
                submit.setBackgroundResource(cn.obbenix.resources.R.drawable.bg_f4f4f4_r2)
        }
    }

    fun submit() {
        if (isNickNameMode()) {
            val str = binding?.inputNickName?.text?.toString() ?: ""
            if (str.isEmpty()) {
                ToastUtils.show(this@EditContextInfoActivity, "请输入昵称")
                return
            }
            // The nickname is posted as typed, with no trimming, so a name made only of spaces
            // passes the empty check.
            AppEventBus.get<String>("updateNickName").post(str)
            finish()
            return
        }
        val str = binding?.inputIntro?.text?.trimStart()?.trimEnd().toString()
        // Lines are counted as pieces split on newlines; because both ends were trimmed first,
        // "a\nb\n\n" gives 2. Six lines get a toast and the screen stays open.
        if (str.split("\n").size > 5) {
            ToastUtils.show(this@EditContextInfoActivity, "最多只支持五行")
            return
        }
        AppEventBus.get<String>("updateIntro").post(str)
        finish()
    }

    /**
     * Keeps introCount in step with the full length of the intro text; for example, "hello" shows
     * 5/110. It only displays the count and does not enforce the limit.
     */
    class CharCountWatcher(private val binding: ActivityEditContentInfoBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            binding.introCount.text = "${s}".length.toString() + "/110"
        }
    }
}
