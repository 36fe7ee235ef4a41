package item

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.obbenix.ui.dialogs.TellPhoneDialog
import cn.obbenix.user.R
import cn.obbenix.user_services.pojo.DeliverManagerPersonData
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A practitioner found, the keyword marked in the name; a tap offers to call them. */
class PractitionerItem(
    val data: DeliverManagerPersonData,
    private val fragmentManager: FragmentManager,
    private val keyword: String
) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.user_item_practitioner

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val name = data.name.orEmpty()
        viewHolder.root.findViewById<TextView>(R.id.tvName)?.text = SpannableString(name).apply {
            name.indexOf(keyword).takeIf { keyword.isNotEmpty() && it >= 0 }
                ?.let { setSpan(ForegroundColorSpan(0xFF08A86D.toInt()), it, it + keyword.length, 0) }
        }
        viewHolder.root.findViewById<TextView>(R.id.tvPhone)?.text = data.phone
        viewHolder.root.setOnClickListener {
            data.phone?.let { TellPhoneDialog.newInstance(it).show(fragmentManager, "TellPhoneDialog") }
        }
    }
}
