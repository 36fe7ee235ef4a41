package cn.obbenix.home.ui.dialog

import android.os.Bundle
import android.view.View
import cn.obbenix.home.R
import cn.obbenix.home.databinding.FragmentLegalBinding
import cn.obbenix.ui.abs.DbDialogFragment

/** A legal notice (法务文件) the user must read and agree to; its page is loaded from [setContent]'s URL. */
class LegalFragment : DbDialogFragment<FragmentLegalBinding>() {

    override var gravity: Int = android.view.Gravity.CENTER

    override val layout: Int = R.layout.fragment_legal

    private var content: String? = null

    private var onConfirm: () -> Unit = {}

    fun setContent(content: String) {
        this.content = content
    }

    fun setOnConfirm(onConfirm: () -> Unit) {
        this.onConfirm = onConfirm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated notice has lost its URL and confirm callback; it closes, and the home
        // screen asks for the notice again on the next workbench visit.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        isCancelable = false
        content?.let { binding.webView.loadUrl(it) }
        binding.btnConfirm.setOnClickListener {
            onConfirm()
            dismissAllowingStateLoss()
        }
    }
}
