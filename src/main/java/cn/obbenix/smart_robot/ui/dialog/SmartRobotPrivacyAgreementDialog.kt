package cn.obbenix.smart_robot.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.databinding.RobotPrivacyAgreementDialogBinding
import cn.obbenix.ui.abs.DbDialogFragment

/** The assistant's privacy consent: agreeing closes it and tells the listener; disagreeing only closes it. */
class SmartRobotPrivacyAgreementDialog : DbDialogFragment<RobotPrivacyAgreementDialogBinding>() {

    interface OnAgreeListener {
        fun onAgreed()
    }

    private var onAgreeListener: OnAgreeListener? = null

    override val layout = R.layout.robot_privacy_agreement_dialog

    override var gravity = Gravity.CENTER

    fun setOnAgreeListener(listener: OnAgreeListener) {
        onAgreeListener = listener
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding.content.text = getString(R.string.smart_robot_privacy_agreement_content_prefix) +
            getString(R.string.smart_robot_privacy_agreement_content_suffix)
        binding.agree.setOnClickListener {
            dismiss()
            onAgreeListener?.onAgreed()
        }
        binding.disAgree.setOnClickListener { dismiss() }
    }
}
