package cn.obbenix.setting.ui

import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.viewModels
import cn.obbenix.base.BaseActivity
import cn.obbenix.setting.R
import cn.obbenix.setting.viewmodel.SignatureViewModel
import cn.obbenix.setting.weights.SignaturePadView
import cn.obbenix.ui.weights.AxzTitleBar
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ext.toast
import java.io.File

/**
 * 签名 (also 重新签名, with isUpdate): the user signs on the pad; 清除 clears it and 保存 saves the
 * picture as the user's signature, then closes. Nothing is saved while the pad is blank.
 */
class SignatureActivity : BaseActivity() {

    override fun getLayout(): Int = R.layout.activity_signature
    private val viewModel by viewModels<SignatureViewModel>()

    override fun onBindView(savedInstanceState: Bundle?) {
        val pad = findViewById<SignaturePadView>(R.id.pad)!!
        findViewById<AxzTitleBar>(R.id.titleBar)!!.rightView.throttleClicks { pad.clear() }
        findViewById<android.view.View>(R.id.btnSave)!!.throttleClicks {
            if (pad.isEmpty) return@throttleClicks "请先签名".toast()
            val file = File(cacheDir, "signature.png").apply { outputStream().use { pad.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) } }
            viewModel.save(file.path)
        }
        viewModel.signatureUrl.observe(this) { finish() }
    }
}
