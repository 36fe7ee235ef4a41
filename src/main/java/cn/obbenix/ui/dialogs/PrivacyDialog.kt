package cn.obbenix.ui.dialogs

import android.content.Context
import androidx.fragment.app.Fragment
import cn.obbenix.resources.databinding.DialogPrivacyBinding
import com.zenletor.core.ui.base.BaseDialog

/**
 * 隐私协议弹窗。它不能被返回键或点外部关掉，两个按钮也不会自己关掉它：同意时由调用方 dismiss，
 * 不同意时它留在原处，调用方可以在它上面再弹提示。
 */
class PrivacyDialog(context: Context) : BaseDialog(context) {

    private val binding = DialogPrivacyBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setCancelable(false)
    }

    fun onAgree(action: () -> Unit) = binding.tvAgree.setOnClickListener { action() }

    fun onDisagree(action: () -> Unit) = binding.tvDisagree.setOnClickListener { action() }
}

fun Fragment.showPrivacyDialog(action: PrivacyDialog.() -> Unit) {
    val dialog = PrivacyDialog(requireContext())
    action.invoke(dialog)
    dialog.show()
}
