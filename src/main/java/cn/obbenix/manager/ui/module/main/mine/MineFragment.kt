package cn.obbenix.manager.ui.module.main.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.manager.R
import cn.obbenix.manager.ui.module.main.mine.viewmodel.UserInfoViewModel
import com.zenletor.core.ext.click
import cn.obbenix.user.v2.pojo.MenuItemBean
import cn.obbenix.user.v2.pojo.Operate
import cn.obbenix.user.v3.adapter.MinePageAdapter
import com.zenletor.core.ui.base.BaseFragment
import ext.setup

/**
 * 我的: the signed-in user's name, phone and verification (实名认证 opens [MyVerifiedActivity], as
 * the mine tools' row does), the tools and menu ([MinePageAdapter]), and signing out.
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
        view.findViewById<RecyclerView>(R.id.rvMenu)?.setup(MinePageAdapter().apply { replaceAll(MENUS) })
        view.findViewById<View>(R.id.tvLogout)?.click(LogoutClickListener(this))
        viewModel.init()
    }

    private companion object {
        /** Each entry's label picks its page in [MinePageAdapter]. */
        val MENUS = listOf(
            MenuItemBean("我的工具", listOf("我的名片", "我的招工", "班组信息", "班组钱包", "银行卡").map { Operate(it) }),
            MenuItemBean("更多服务", listOf("投诉与建议", "关于我们", "签名管理", "设置").map { Operate(it) })
        )
    }
}
