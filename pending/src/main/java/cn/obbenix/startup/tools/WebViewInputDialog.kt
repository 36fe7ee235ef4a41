/*
 * Dialog that reads an address from a text field and, if it passes a simple check, opens it
 * through ServiceLocator at /webview/NativeWebViewActivity, then closes itself.
 */
package cn.obbenix.startup.tools

import android.os.Bundle
import android.view.Gravity
import android.view.View
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup.R
import cn.obbenix.startup.databinding.DialogWebviewInputBinding
import cn.obbenix.ui.abs.DbDialogFragment
import ext.ToastUtils
import ext.onClick

class WebViewInputDialog:DbDialogFragment<DialogWebviewInputBinding>() {
    /**
     * Centred by default; setGravity overwrites it and getGravity returns it to the base class.
     */
    private var gravity = Gravity.CENTER
    override fun getGravity(): Int {
       return  gravity
    }

    override fun getLayout(): Int {
        return R.layout.dialog_webview_input
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        db.sureBt.onClick {
            val url = db.etUrl.text.toString()
            when {
                // An empty field fails this check, so only the toast is shown and the dialog stays
                // open for editing.
                url.contains("http") || url.contains("https") -> {
                    ServiceLocator.getInstance().navigate("/webview/NativeWebViewActivity", context) {
                        it.withString("url", url)
                    }
                    dismiss()
                }
                else -> {
                    ToastUtils.showToast("输入地址有误")
                }
            }
        }
    }

    override fun setGravity(gravity: Int) {
        this.gravity = gravity
    }
}
