/*
 * Debug dialog with two ways to open a web page: one button takes a typed address, the other a
 * fixed address. Both pass it through ServiceLocator navigation with needTitleBar false, then
 * close the dialog.
 */
package cn.obbenix.startup.tools

import android.os.Bundle
import android.view.Gravity
import android.view.View
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup.R
import cn.obbenix.startup.databinding.DialogH5KitBinding
import cn.obbenix.ui.abs.DbDialogFragment
import ext.ToastUtils
import ext.onClick

class H5KitDialog:DbDialogFragment<DialogH5KitBinding>() {
    /**
     * Starts centred; setGravity replaces it and getGravity hands the current value to the base
     * dialog.
     */
    private var gravity = Gravity.CENTER
    override fun getGravity(): Int {
       return  gravity
    }

    override fun getLayout(): Int {
        return R.layout.dialog_h5_kit
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        db.btnNative.onClick {
            val url = db.etUrl.text.toString()
            when {
                // Any text containing http, which includes https, passes; empty or other input
                // shows a toast and keeps the dialog open.
                url.contains("http") || url.contains("https") -> {
                    ServiceLocator.getInstance().navigate("", requireContext()) {
                        it.withString("url", url)
                        it.withBoolean("needTitleBar", false)
                    }
                    dismiss()
                }
                else -> {
                    ToastUtils.showToast("输入地址有误")
                }
            }
        }

        db.btnTbs.onClick {
            ServiceLocator.getInstance().navigate("", requireContext()) {
                it.withString("url", "https://debugtbs.qq.com")
                it.withBoolean("needTitleBar", false)
            }
            dismiss()
        }
    }

    override fun setGravity(gravity: Int) {
        this.gravity = gravity
    }
}
