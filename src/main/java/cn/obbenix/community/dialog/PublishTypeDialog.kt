/*
 * Shows a dialog offering two ways to start a post. Both choices open the same publish route with
 * a different from extra and then dismiss the dialog, while ivClose only dismisses it.
 */
package cn.obbenix.community.dialog

import android.os.Bundle
import android.view.View
import cn.obbenix.community.R
import cn.obbenix.community.databinding.DialogPublishSelectTypeBinding
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.abs.DbDialogFragment
import ext.onClickDelayed

class PublishTypeDialog : DbDialogFragment<DialogPublishSelectTypeBinding>() {

    override val layout: Int = R.layout.dialog_publish_select_type

    /**
     * Starts at 80 and changes only through setPeekHeight.
     */
    private var peekHeight = 80

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding.take.onClickDelayed {
            // Only the from extra ("take" here, "voice" below) tells the publish screen which
            // option was picked.
            ServiceLocator.getInstance().navigate(
                path = "/community/PublishCommunity",
                context = context,
                block = {
                    it.withString("from", "take")
                }
            )
            // The dialog is dismissed after navigate is called, so it closes as the publish screen
            // opens.
            this.dismiss()
        }

        binding.voice.onClickDelayed {
            ServiceLocator.getInstance().navigate(
                path = "/community/PublishCommunity",
                context = context,
                block = {
                    it.withString("from", "voice")
                }
            )
            this.dismiss()
        }

        binding.ivClose.onClickDelayed {
            this.dismiss()
        }
    }

    fun getPeekHeight(): Int = peekHeight

    fun setPeekHeight(height: Int) {
        peekHeight = height
    }
}
