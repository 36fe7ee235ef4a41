/*
 * Shows a single card row whose click runs the supplied callback; it binds no data and ignores the
 * position.
 */
package app.user.items

import bindable.BindingItem
import cn.obbenix.user.R
import cn.obbenix.user.databinding.ItemLoginOutBinding
import ui.onClick

class LoginOutItem(val callBack: () -> Unit) : BindingItem<ItemLoginOutBinding>() {
    override fun bind(viewBinding: ItemLoginOutBinding, position: Int) {
        viewBinding.loginOutCard.onClick {
            callBack()
        }
    }

    override fun getLayoutId() = R.layout.item_login_out
}
