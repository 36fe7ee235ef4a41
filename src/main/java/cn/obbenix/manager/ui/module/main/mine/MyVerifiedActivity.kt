/*
 * Shows the signed-in user's real-name verification details: it sets up the title bar, binds the
 * user from UserManager to the layout, then overwrites tvCard with a masked card number.
 */
package cn.obbenix.manager.ui.module.main.mine

import android.app.Activity
import android.os.Bundle
import cn.obbenix.manager.R
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.databinding.ActivityMyVerifiedBinding
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseDbActivity
import com.zenletor.core.utils.JLog
import org.jetbrains.anko.startActivity

class MyVerifiedActivity :BaseDbActivity<ActivityMyVerifiedBinding>(){
    override fun getLayout(): Int = R.layout.activity_my_verified

    override fun onBindView(savedInstanceState: Bundle?) {
        binding.titleBar.apply{
            visible()
            centerTextView?.text = "实名认证"
            leftImageButton?.click {
                if (it.context is Activity) (it.context as? Activity)?.onBackPressed()
            }
        }

        // With no signed-in user nothing is bound, and a null cardNumber leaves tvCard untouched.
        UserManager.getUser()?.let { user->
            binding.user = user
            user.cardNumber?.let {
                // For example, 1234567890 is shown as 123456********7890; a number shorter than
                // six characters makes substring throw, which is only logged.
                try{
                    // show only the first 6 and last 4 characters of the card number
                    binding.tvCard.text = it.substring(0,6) + "********"+it.substring(it.length-4,it.length)
                }catch (e:Throwable){
                    JLog.d(e.toString())
                }
            }
        }
    }
    companion object{
        /**
         * Starts with no extras, because the screen reads everything from UserManager.
         */
        fun start(act:Activity){
            act.startActivity<MyVerifiedActivity>()
        }
    }
}
