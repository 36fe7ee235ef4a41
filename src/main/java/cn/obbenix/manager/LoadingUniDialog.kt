/*
 * Dialog built on BaseDialog with the base module's BaseTransDialogStyle theme, which shows the
 * applet_loading_dialog layout once it is created.
 */
package cn.obbenix.manager

import android.content.Context
import android.os.Bundle
import cn.obbenix.base.dialog.BaseDialog

class LoadingUniDialog(context: Context) : BaseDialog(context, cn.obbenix.base.R.style.BaseTransDialogStyle) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.applet_loading_dialog)
    }
}
