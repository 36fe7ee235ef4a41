package cn.obbenix.nim.ui

import android.app.AlertDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.base.BaseFragment
import cn.obbenix.nim.R
import cn.obbenix.nim.sdk.notification.UrgeEvent
import cn.obbenix.nim.viewmodel.RecentContactViewModel
import cn.obbenix.services.ServiceLocator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import kotlinx.coroutines.launch
import nim.chat.items.UrgeHeaderItem
import nim.message.NimMessageRepository

/** The home screen's messages tab: the open urges' header (it opens the urge reminders; IM's realtime count updates it), then the recent conversations by the person's or the group's name; a long press pins or deletes one. */
class RecentContactListFragment : BaseFragment() {

    private val viewModel: RecentContactViewModel by viewModels()

    private val adapter = GroupieAdapter()

    /** A conversation changed (a message sent or received): the list reloads. */
    private val changed = Observer<List<RecentContact>> { viewModel.loadContacts() }

    override fun getLayout() = R.layout.nim_fragment_recent_contact_list

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        lifecycleScope.launch {
            viewModel.container.stateFlow.collect { state ->
                adapter.update(listOfNotNull(state.urgeStat?.takeIf { it.displayCount > 0 }?.let { UrgeHeaderItem(it) }) + state.contacts.map { ContactItem(it) })
            }
        }
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(changed, true)
        LiveEventBus.get<UrgeEvent>("UrgeRealtimeEvent").observe(viewLifecycleOwner) { event ->
            if (event is UrgeEvent.CountEvent) viewModel.updateUrgeStat(event)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadContacts()
        viewModel.loadUrgeStat()
    }

    override fun onDestroyView() {
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(changed, false)
        super.onDestroyView()
    }

    private inner class ContactItem(val contact: RecentContact) : Item<GroupieViewHolder>() {
        override fun getLayout() = R.layout.layout_item_recent_contact

        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            val root = viewHolder.itemView
            root.findViewById<TextView>(R.id.tvName)!!.text = ChatRoomActivity.nameOf(contact.contactId, contact.sessionType)
            root.findViewById<TextView>(R.id.tvContent)!!.text = contact.content
            root.findViewById<TextView>(R.id.tvTime)!!.text = DateFormat.format("MM-dd HH:mm", contact.time)
            root.findViewById<View>(R.id.ivUnRead)!!.visibility = if (contact.unreadCount > 0) View.VISIBLE else View.GONE
            root.findViewById<View>(R.id.ivTop)!!.visibility =
                if (NimMessageRepository.isStickTopSession2(contact.contactId, contact.sessionType)) View.VISIBLE else View.GONE
            root.setOnClickListener {
                ServiceLocator.getInstance().navigate("/nim/ChatRoomActivity", root.context) {
                    it.withString("sessionId", contact.contactId)
                    it.withInt("sessionType", contact.sessionType.value)
                }
            }
            root.setOnLongClickListener {
                AlertDialog.Builder(root.context).setItems(arrayOf("置顶聊天", "删除聊天")) { _, which ->
                    if (which == 0) viewModel.stickTop(contact) else viewModel.deleteContact(contact)
                }.show()
                true
            }
        }
    }
}
