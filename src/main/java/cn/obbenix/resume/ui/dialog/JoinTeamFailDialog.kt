package cn.obbenix.resume.ui.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cn.obbenix.resume.pojo.JoinFailBean
import cn.obbenix.ui.dialogs.CommDialog

/** Tells why joining the team failed (argument "bean"). */
class JoinTeamFailDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?) = CommDialog(requireContext()).title("加入失败")
        .content((arguments?.getSerializable("bean") as? JoinFailBean)?.reason.orEmpty()).negativeButton(null).positiveButton("我知道了")
}
