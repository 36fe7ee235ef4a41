/*
 * Bottom-sheet dialog that shows a phone number from its arguments with spaces turned into
 * hyphens; tapping it opens the dialer via ViewUtils and dismisses, while cancel only dismisses.
 */
package cn.obbenix.ui.dialogs

import android.os.Bundle
import android.view.View
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.resources.R
import cn.obbenix.resources.databinding.ResDialogTellPhoneBinding
import utils.ViewUtils
import com.zenletor.core.ext.throttleClicks

class TellPhoneDialog : BaseBottomSheetDialogFragment<ResDialogTellPhoneBinding>() {

    private val phone: String? by lazy { arguments?.getString("phone") }

    override val layout: Int = R.layout.res_dialog_tell_phone

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding.cancelTv.throttleClicks {
            dismissAllowingStateLoss()
        }
        binding.phoneNumberTv.text = "呼叫 ${phone?.replace(" ", "-")}"
        binding.phoneNumberTv.throttleClicks {
            // A null phone is passed to the dialer as an empty string.
            ViewUtils.dialPhone(it.context, phone.orEmpty())
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Only builds the instance with its arguments; the caller must show it.
         */
        fun newInstance(phone: String): TellPhoneDialog {
            val bundle = Bundle()
            bundle.putString("phone", phone)
            return TellPhoneDialog().apply {
                arguments = bundle
            }
        }
    }
}
