/*
 * Shows a bottom-sheet share panel for one image whose URL and size arrive as fragment arguments.
 * One button opens the community publish page and passes the image URL and size along. The other
 * downloads the image as a bitmap through Glide and sends it to a WeChat chat through the open
 * SDK. A view model is bound in initView, and its effects can show a toast or close the panel.
 */
package cn.obbenix.user.ui.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.services.AppSwitch
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.user.R
import cn.obbenix.user.databinding.DialogPanelShardBinding
import cn.obbenix.user.viewmodel.ShareViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenletor.core.ext.throttleClicks
import utils.ToastUtils
import config.WxAppConfig
import contract.ShareEffect
import contract.ShareState

class SharePanelDialog : BaseBottomSheetDialogFragment<DialogPanelShardBinding>() {
    /**
     * Resolved lazily on the first WeChat share; it supplies the app id for the SDK client.
     */
    private val wxService by lazy { ServiceLocator.getInstance().getService(WxAppConfig::class.java) }

    /**
     * Read lazily from the arguments, falling back to an empty string if the key is absent;
     * requireArguments throws if the dialog was not built through newInstance.
     */
    private val imageUrl: String by lazy { requireArguments().getString("imageUrl", "") }
    private val imageSize: String by lazy { requireArguments().getString("imageSize", "") }

    companion object {
        /**
         * Arguments go in a Bundle so the values survive the fragment being recreated.
         */
        fun newInstance(url: String,imageUrl: String,imageSize: String): SharePanelDialog {
            return SharePanelDialog().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("imageUrl", imageUrl)
                    putString("imageSize", imageSize)
                }
            }
        }
    }

    private val viewModel by viewModels<ShareViewModel>()

    override val layout: Int
        get() = R.layout.dialog_panel_shard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog window is built.
        setStyle(STYLE_NORMAL, cn.obbenix.resources.R.style.CustomBottomSheetDialogTheme)
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Effects are routed to handlerEffect and state to render.
        viewModel.bind(this, ::render, ::handlerEffect)

        getBinding()?.apply {
            // The community entry is hidden whenever the feature switch is off.
            shareWxFriend.isVisible = AppSwitch.isCommunityEnabled()
            shareWxFriend.throttleClicks {
                ServiceLocator.getInstance().navigate("/community/PublishCommunity", requireContext()) {
                    it.withString("topicName", "我的23年度记工本")
                    it.withString("imageUrl", imageUrl)
                    it.withString("imageSize", imageSize)
                }
             }

             shareWxSession.throttleClicks {
                 // Glide loads the image asynchronously, so the share starts only once the bitmap
                 // is ready.
                 Glide.with(requireContext())
                     .asBitmap()
                     .load(imageUrl)
                     .into(object : SimpleTarget<Bitmap>() {
                         override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                             shareBitmapToWeChat(bitmap)
                         }
                     })
             }

             close.throttleClicks {
                 dismiss()
             }
         }

    }

    /**
     * A DismissEffect closes the panel; a ShowToastEffect shows its message.
     */
    private fun handlerEffect(effect: ShareEffect) {
        when (effect) {
            is ShareEffect.ShowToastEffect ->
                ToastUtils.show(effect.message)
            is ShareEffect.DismissEffect -> dismiss()
        }
    }

    //响应结果变化
    private fun render(state: ShareState) {

    }


    /**
     * 分享图片到微信好友
     *
     */
    fun shareBitmapToWeChat(bitmap: Bitmap?) {
        // 创建 WXImageObject
        val imageObj = WXImageObject(bitmap)

        // 创建 WXMediaMessage
        val msg = WXMediaMessage()
        msg.mediaObject = imageObj


        // 构造一个 Req
        val req = SendMessageToWX.Req()
        req.message = msg
        // The session scene sends to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneSession // 分享给微信好友

        // 调用微信 API 进行发送
        val api = WXAPIFactory.createWXAPI(activity, wxService?.getAppId(), true)
        api.sendReq(req)
    }

}
