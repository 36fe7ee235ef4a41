/*
 * Shows a screen with a title bar, a head image and a QR code drawn from a caller-supplied string.
 * The companion's start puts the title, head URL and QR text into intent extras, and onBindView
 * reads them back under the same private keys, so both sides must keep those keys in step.
 */
package cn.obbenix.manager.ui.module.common.qr

import android.app.Activity
import android.os.Bundle
import cn.obbenix.manager.R
import cn.obbenix.manager.databinding.ActivityQrCodeBinding
import cn.bertsir.zbar.utils.QRUtils
import com.zenletor.core.ext.click
import com.zenletor.core.ext.load
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseDbActivity
import org.jetbrains.anko.startActivity

class QrCodeActivity : BaseDbActivity<ActivityQrCodeBinding>() {

    override fun getLayout(): Int = R.layout.activity_qr_code

    override fun onBindView(savedInstanceState: Bundle?) {

        binding.apply {
            titleBar.apply {
                // A missing title becomes an empty string, not null.
                val titleText = intent.getStringExtra(KEY_TITLE) ?: ""
                visible()
                centerTextView?.text = titleText
                // The back button calls onBackPressed only when the view's context is an Activity.
                leftImageButton?.click {
                    if (it.context is Activity) (it.context as? Activity)?.onBackPressed()
                }
            }
            ivHead.load(this@QrCodeActivity, intent.getStringExtra(KEY_HEAD_URL) ?: "")
            // The QR text can be null here, because start passes a null qrInfo through unchanged.
            ivQr.setImageBitmap(QRUtils.getInstance().createQRCode(intent.getStringExtra(KER_QR_INFO)))
            clQr.visible()
        }
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KER_QR_INFO = "qrInfo"
        private const val KEY_HEAD_URL = "headUrl"
        /**
         * A null headUrl is stored as an empty string, which is what the head image load receives.
         */
        fun start(act: Activity, title: String, headUrl: String? , qrInfo: String?) {
            act.startActivity<QrCodeActivity>(
                KEY_TITLE to title,
                KEY_HEAD_URL to (headUrl ?: ""),
                KER_QR_INFO to qrInfo
            )
        }
    }
}
