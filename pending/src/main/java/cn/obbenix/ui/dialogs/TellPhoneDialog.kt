package cn.obbenix.ui.dialogs

import android.os.Bundle
import android.view.View
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.resources.R
import cn.obbenix.resources.databinding.ResDialogTellPhoneBinding
import utils.ViewUtils
import utils.onClickDebounced

class TellPhoneDialog : BaseBottomSheetDialogFragment<ResDialogTellPhoneBinding>() {

    private val phone: String? by lazy { getStringArgument("phone") }

    override fun getLayout(): Int = R.layout.res_dialog_tell_phone

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding.cancelTv.onClickDebounced {
            dismissAllowingStateLoss()
        }
        // Hyphens are for display only; dialling uses the unchanged number.
        binding.phoneNumberTv.text = "呼叫 ${phone?.replace(" ", "-")}"
        binding.phoneNumberTv.onClickDebounced {
            // A missing phone argument dials an empty number.
            ViewUtils.dialPhone(it.context, phone.orEmpty())
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Only builds the dialog; the caller still has to show it.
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
