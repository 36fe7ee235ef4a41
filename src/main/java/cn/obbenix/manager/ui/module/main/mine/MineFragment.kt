package cn.obbenix.manager.ui.module.main.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import cn.obbenix.manager.R
import cn.obbenix.manager.ui.module.main.mine.viewmodel.UserInfoViewModel
import com.zenletor.core.ext.click
import com.zenletor.core.ui.base.BaseFragment

/**
 * 我的: the signed-in user's name, phone and verification (实名认证 opens [MyVerifiedActivity], as
 * the mine tools' row does), and signing out.
 */
class MineFragment : BaseFragment() {

    private val viewModel: UserInfoViewModel by createViewModelLazy(
        UserInfoViewModel::class, MineFragmentViewModelStoreProducer(MineFragmentSelfProducer(this))
    )

    override fun getLayout() = R.layout.fragment_mine

    override fun onBindView(view: View?, savedInstanceState: Bundle?) {
        view ?: return
        viewModel.getUser().observe(viewLifecycleOwner) { user ->
            view.findViewById<TextView>(R.id.tvName)?.text = user?.realName
            view.findViewById<TextView>(R.id.tvPhone)?.text = user?.phoneNumber
            view.findViewById<TextView>(R.id.tvVerified)?.text = if (user?.isVerified() == true) "已实名" else "未实名"
        }
        view.findViewById<View>(R.id.tvVerified)?.click { MyVerifiedActivity.start(requireActivity()) }
        view.findViewById<View>(R.id.tvLogout)?.click(LogoutClickListener(this))
        viewModel.init()
    }
}
