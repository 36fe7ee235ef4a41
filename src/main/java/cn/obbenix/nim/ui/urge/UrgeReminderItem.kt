/*
 * Renders one urge reminder as a Groupie list row: title, content, an urge-count label, up to five
 * sender avatars with a "more" marker, a sender name or head count, and the latest urge time. Row
 * identity comes from the message's unique id, and content equality comes from comparing the whole
 * message, so an updated message rebinds the same row. The handle button passes the bound message
 * to the view model.
 */
package cn.obbenix.nim.ui.urge

import androidx.core.view.isVisible
import cn.obbenix.nim.R
import cn.obbenix.nim.api.pojo.UrgeMessage
import cn.obbenix.nim.api.pojo.UrgeSender
import cn.obbenix.nim.databinding.LayoutItemUrgeReminderBinding
import cn.obbenix.nim.viewmodel.UrgeReminderViewModel
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem
import com.zenletor.core.ext.load
import com.zenletor.core.ext.throttleClicks

class UrgeReminderItem(
    val message: UrgeMessage,
    private val viewModel: UrgeReminderViewModel
) : BindableItem<LayoutItemUrgeReminderBinding>() {

    /**
     * Matching on getUniqueId keeps the row in place when the message changes, so the list rebinds
     * it instead of removing and inserting it.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is UrgeReminderItem &&
                other.message.getUniqueId() == message.getUniqueId()
    }

    /**
     * When the messages are not equal, bind runs again for the matched row.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is UrgeReminderItem &&
                other.message == message
    }

    override fun getLayout(): Int = R.layout.layout_item_urge_reminder

    override fun bind(viewBinding: LayoutItemUrgeReminderBinding, position: Int) {
        viewBinding.tvTitle.text = message.title.orEmpty()
        viewBinding.tvContent.text = message.getContent().orEmpty()
        val urgeCount = message.urgeCount ?: 0
        viewBinding.tvUrgeTimes.text = "第${urgeCount}次催办"
        // The label shows only from the second urge on: a null count becomes 0 and is hidden, and
        // 3 shows "第3次催办".
        viewBinding.tvUrgeTimes.isVisible = urgeCount > 1
        bindSenders(viewBinding)
        viewBinding.tvTime.text = message.formatUrgeTime(message.latestUrgeAt)
        // The listener is set again on every bind, so it always uses this item's message.
        viewBinding.tvHandle.throttleClicks {
            viewModel.handleJumpUrl(message)
        }
    }

    private fun bindSenders(binding: LayoutItemUrgeReminderBinding) {
        // With no sender list, a single sender is built from the latest-sender fields. It is
        // dropped when both its avatar and name are blank, which leaves the list empty.
        val senders = message.senders.orEmpty()
            .ifEmpty {
                listOf(
                    UrgeSender(
                        senderPersonId = message.latestSenderPersonId,
                        senderName = message.getSenderName(),
                        senderAvatar = message.getSenderAvatar()
                    )
                ).filter {
                    !it.senderAvatar.isNullOrBlank() || !it.senderName.isNullOrBlank()
                }
            }

        // A positive senderCount takes priority over the list size: with senderCount 8 and 3
        // senders, three avatars show and tvSender reads "8人".
        val senderCount = message.senderCount?.takeIf { it > 0 } ?: senders.size
        val avatarViews = listOf(binding.ivAvatar1, binding.ivAvatar2, binding.ivAvatar3, binding.ivAvatar4, binding.ivAvatar5)

        avatarViews.forEachIndexed { index, avatarView ->
            val sender = senders.getOrNull(index)
            // 第五个头像由外层容器控制显隐
            if (index == 4) {
                binding.flAvatar5.isVisible = sender != null
            } else {
                avatarView.isVisible = sender != null
            }

            if (sender != null) {
                avatarView.load(
                    avatarView.context, sender.senderAvatar
                )
            }
        }

        // The marker needs the fifth slot filled as well, so in the 8-sender, 3-avatar case it
        // stays hidden.
        binding.tvAvatarMore.isVisible = senderCount > 5 && binding.flAvatar5.isVisible
        binding.tvSender.isVisible = senderCount > 0

        // A count of zero hides tvSender. A count of one shows the first sender's name, or the
        // message's sender name when that name is blank.
        if (senderCount == 1) {
            val firstSenderName = senders.firstOrNull()?.senderName
                ?.takeIf { it.isNotBlank() }
                ?: message.getSenderName().orEmpty()
            binding.tvSender.text = firstSenderName
        } else {
            binding.tvSender.text = "${senderCount}人"
        }
    }
}
