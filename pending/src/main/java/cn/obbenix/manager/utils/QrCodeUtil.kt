/*
 * Scans a QR code with the zbar scanner and acts on codes that carry the "axzo" prefix. The scan
 * callback runs its work in a coroutine in the activity's lifecycle scope. It strips the prefix,
 * has the server decode the remainder, and branches on the returned type name. Only login codes
 * cause a further request, and any exception in that path is shown to the user as a toast.
 */
package cn.obbenix.manager.utils

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import cn.obbenix.manager.R
import cn.obbenix.manager.model.api.CommRepository
import cn.obbenix.manager.model.api.LoginRepository
import cn.obbenix.manager.model.pojo.QRCode
import cn.bertsir.zbar.Qr.ScanResult
import cn.bertsir.zbar.QrConfig
import cn.bertsir.zbar.QrManager
import com.zenletor.core.ext.toast
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.get
import kotlinx.coroutines.launch

object QrCodeUtil {

    /**
     * Needs a FragmentActivity, which both sets the scanner colours and provides the lifecycle
     * scope for the network calls.
     */
    fun readQr(activity: FragmentActivity) {
        val config = QrConfig.Builder()
                .setShowDes(false)// 显示扫描框下面的文字
                .setLineSpeed(2000)// 设置扫描线的移动速度
                .setTitleBackgroudColor(Color.TRANSPARENT)// 设置标题栏背景颜色
                .setScanType(1)// 设置扫码类型
                .setShowAlbum(true)// 是否显示从相册选择图片按钮
                .setDoubleEngine(true)// 是否开启双引擎识别
                .setScanLineStyle(3)// 设置扫描线样式
                .setCornerColor(ContextCompat.getColor(activity, R.color.colorPrimary))// 设置扫描框角颜色
                .setLineColor(ContextCompat.getColor(activity, R.color.colorPrimary))// 设置扫描线颜色
                .create()
        QrManager.getInstance()
                .init(config)
                .startScan(activity, object : QrManager.OnScanResultCallback {
                    override fun onScanSuccess(result: ScanResult) {
                        // The repository calls suspend, so they run in this scope, which is tied
                        // to the activity's lifecycle.
                        activity.lifecycleScope.launch {
                            try {
                                if (result.content.startsWith("axzo").not()) {
                                    toast("该二维码无效")
                                    return@launch
                                }
                                // The startsWith check means the first match is the leading
                                // prefix, so "axzoABC" becomes "ABC".
                                val res = CommRepository().decodeQRCode(result.content.replaceFirst("axzo", ""))
                                // A null decode result skips every branch without any message.
                                res.get()?.let { qrCode ->
                                    require(qrCode.value.isNullOrEmpty().not()) { "该二维码无效" }
                                    // The type arrives as a string and is matched against the enum
                                    // constant names, so a type with no matching name does
                                    // nothing.
                                    when (qrCode.type) {
                                        QRCode.QRType.login.name -> {
                                            toLogin(qrCode.value)
                                        }
                                        QRCode.QRType.http.name, QRCode.QRType.proj.name, QRCode.QRType.team.name -> {

                                        }
                                        QRCode.QRType.personal.name -> {
                                            // 个人二维码 先不支持
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // This includes the IllegalArgumentException from require when the
                                // decoded value is empty.
                                toast(e)
                            }
                        }
                    }
                })
    }

    /**
     * If get() throws, the success toast is skipped and the exception reaches readQr's catch.
     */
    private suspend fun toLogin(value: String): HttpResponse<Any> {
        val res = LoginRepository().loginByQR(value)
        res.get()
        toast("操作成功")
        return res
    }
}
