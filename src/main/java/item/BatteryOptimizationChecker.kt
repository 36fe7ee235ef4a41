package item

import android.widget.TextView
import cn.obbenix.app.login.R
import cn.obbenix.app.login.models.LoginHistoryViewModel
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** One row of the login history: a phone signed in with; a tap signs in with it again. */
class BatteryOptimizationChecker(private val phone: String, private val viewModel: LoginHistoryViewModel) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.item_login_history

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.tvPhone)!!.text = phone
        viewHolder.itemView.setOnClickListener { viewModel.loginByPhone(phone) }
    }
}
