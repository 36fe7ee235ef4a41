package cn.obbenix.labour.models

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.lifecycle.ViewModel
import cn.obbenix.labour.contract.ShareLabourContract.Effect
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import cn.obbenix.labour.ui.weights.LabourDetailShareView
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import java.io.ByteArrayOutputStream

/** Sharing labour [id] to WeChat: its mini-program page to a chat, or its poster to Moments. */
class ShareLabourViewModel(private val id: String?) : ContainerHost<Unit, Effect>, ViewModel() {

    override val container = container<Unit, Effect>(Unit)

    /** [shareView] drawn as the card of the labour's page in the mini program [userName]. */
    fun shareToWX(shareView: View, wxApi: IWXAPI, miniProgramType: Int, transaction: String, userName: String, title: String?) = intent {
        if (!wxApi.isWXAppInstalled) return@intent postSideEffect(Effect.ShowToast("您还未安装微信"))
        postSideEffect(Effect.ShowLoading)
        val message = WXMediaMessage(WXMiniProgramObject().also {
            it.miniprogramType = miniProgramType
            it.userName = userName
            it.path = "pages/labour/detail?id=$id"
        })
        message.title = title
        message.thumbData = ByteArrayOutputStream().also { shareView.drawToBitmap().compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
        send(wxApi, message, transaction, SendMessageToWX.Req.WXSceneSession)
        postSideEffect(Effect.HideLoading)
        postSideEffect(Effect.Finish)
    }

    /** The poster to Moments as a picture. */
    fun shareToWXMoment(shareView: LabourDetailShareView, wxApi: IWXAPI) = intent {
        if (!wxApi.isWXAppInstalled) return@intent postSideEffect(Effect.ShowToast("您还未安装微信"))
        send(wxApi, WXMediaMessage(WXImageObject(shareView.sharePosterView.drawToBitmap())), "img", SendMessageToWX.Req.WXSceneTimeline)
        postSideEffect(Effect.Finish)
    }

    private fun send(wxApi: IWXAPI, message: WXMediaMessage, transaction: String, scene: Int) {
        wxApi.sendReq(SendMessageToWX.Req().also {
            it.transaction = transaction + System.currentTimeMillis()
            it.message = message
            it.scene = scene
        })
    }
}
