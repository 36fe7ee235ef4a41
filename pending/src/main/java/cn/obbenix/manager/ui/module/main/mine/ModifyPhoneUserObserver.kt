/*
 * Each user update shows the phone number passed through encryption(3, 4). The unaltered number is
 * stored in commonViewModel.phone.
 */
package cn.obbenix.manager.ui.module.main.mine

import androidx.lifecycle.Observer

import cn.obbenix.manager.databinding.ActivityModifyPhoneBinding
import cn.obbenix.manager.ext.encryption
import cn.obbenix.manager.model.pojo.User

class ModifyPhoneUserObserver(
    private val binding: ActivityModifyPhoneBinding,
    private val activity: ModifyPhoneActivity
) : Observer<User> {
    override fun onChanged(user: User) {
        binding.data = user.phoneNumber.encryption(3, 4)
        activity.commonViewModel.phone.value = user.phoneNumber
    }

}
