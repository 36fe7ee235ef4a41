/*
 * Item prompting identity work: its title and description come from the first matching User flag,
 * and any tap opens "/login/AuthActivity" with KEY set to LOGIN.
 */
package app.user.items

import android.view.View
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user.R
import cn.obbenix.user.databinding.ItemRealNameAuthBinding
import cn.obbenix.user.pojo.manager.UserManager
import cn.obbenix.user_services.pojo.User
import com.therouter.router.d_2
import ext.onSingleClick
import tn.e
import un.a_2

class RealNameAuthItem(private val user: User) : a_2<ItemRealNameAuthBinding>() {

    private val userManager by lazy { UserManager.instance }

    override fun i(): Int = R.layout.item_real_name_auth

    override fun x(viewBinding: ItemRealNameAuthBinding, position: Int) {
        // Branches are checked in order, so an unverified user gets the first texts even if the
        // other flags are true. If all three checks fail, neither TextView is set and both keep
        // their previous text.
        when {
            !user.isVerified -> {
                viewBinding.titleTv.setText("实名认证")
                viewBinding.descTv.setText("认证实名身份，快速招工找活")
            }
            user.isNeedAuthInfo -> {
                viewBinding.titleTv.setText("信息待完善")
                viewBinding.descTv.setText("根据监管要求，需要完善身份信息")
            }
            user.isExpireByIDcard -> {
                viewBinding.titleTv.setText("证件过期")
                viewBinding.descTv.setText("需更新身份信息")
            }
        }

        viewBinding.root.onSingleClick {
            onAuthClicked(viewBinding, it)
        }
    }

    private fun onAuthClicked(viewBinding: ItemRealNameAuthBinding, view: View) {
        ServiceLocator.router.navigate("/login/AuthActivity", viewBinding.root.context) {
            putAuthExtras(it)
        }
    }

    /**
     * 登录实名认证页面的相关参数
     *
     * @param postcard 路由参数
     */
    private fun putAuthExtras(postcard: d_2) {
        postcard.A("KEY", "LOGIN")
    }

    /**
     * This check uses User ==, while o matches only personId, so an item for the same person with
     * changed flags passes o but can fail here.
     */
    override fun s(other: e<*>): Boolean {
        return other is RealNameAuthItem && other.user == this.user
    }

    override fun o(other: e<*>): Boolean {
        return other is RealNameAuthItem && other.user.personId == this.user.personId
    }
}
