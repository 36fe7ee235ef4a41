package cn.obbenix.nim.ui.urge

import androidx.core.view.isVisible
import cn.obbenix.nim.R
import cn.obbenix.nim.api.pojo.UrgeMessage
import cn.obbenix.nim.api.pojo.UrgeSender
import cn.obbenix.nim.databinding.LayoutItemUrgeReminderBinding
import cn.obbenix.nim.viewmodel.UrgeReminderViewModel
import ext.throttleClick
import image.load
import tn.e
import un.a_2

class UrgeReminderItem(
    val message: UrgeMessage,
    private val viewModel: UrgeReminderViewModel
) : a_2<LayoutItemUrgeReminderBinding>() {

    /**
     * Matches on uniqueId only.
     */
    override fun s(other: e<*>): Boolean {
        return other is UrgeReminderItem &&
                other.message.uniqueId == message.uniqueId
    }

    /**
     * True only when the whole message is equal.
     */
    override fun o(other: e<*>): Boolean {
        return other is UrgeReminderItem &&
                other.message == message
    }

    override fun i(): Int = R.layout.layout_item_urge_reminder

    override fun x(viewBinding: LayoutItemUrgeReminderBinding, position: Int) {
        viewBinding.m.text = message.title.orEmpty()
        viewBinding.i.text = message.content.orEmpty()
        val urgeCount = message.urgeCount ?: 0
        viewBinding.n.text = "第${urgeCount}次催办"
        // Shown only from the second urge on; a null count is treated as 0.
        viewBinding.n.isVisible = urgeCount > 1
        bindSenders(viewBinding)
        viewBinding.l.text = message.formatUrgeTime(message.latestUrgeAt)
        viewBinding.j.throttleClick {
            viewModel.handleJumpUrl(message)
        }
    }

    private fun bindSenders(binding: LayoutItemUrgeReminderBinding) {
        val senders = message.senders.orEmpty()
            .ifEmpty {
                listOf(
                    UrgeSender(
                        senderPersonId = message.latestSenderPersonId,
                        senderName = message.senderName,
                        senderAvatar = message.senderAvatar
                    )
                ).filter {
                    !it.senderAvatar.isNullOrBlank() || !it.senderName.isNullOrBlank()
                }
            }

        // A positive senderCount wins over the list size, e.g. senderCount 8 with 5 senders shows
        // "8人".
        val senderCount = message.senderCount?.takeIf { it > 0 } ?: senders.size
        val avatarViews = listOf(binding.b, binding.c, binding.d, binding.e, binding.f)

        // At most five avatars are shown; senders past the fifth are ignored.
        avatarViews.forEachIndexed { index, avatarView ->
            val sender = senders.getOrNull(index)
            // 第五个头像由外层容器控制显隐
            if (index == 4) {
                binding.a.isVisible = sender != null
            } else {
                avatarView.isVisible = sender != null
            }

            if (sender != null) {
                avatarView.load(
                    sender.senderAvatar
                )
            }
        }

        // Shown only for more than five senders when the fifth avatar is visible.
        binding.h.isVisible = senderCount > 5 && binding.a.isVisible
        binding.k.isVisible = senderCount > 0

        // One sender shows a name, falling back to message.senderName; otherwise the count.
        if (senderCount == 1) {
            val firstSenderName = senders.firstOrNull()?.senderName
                ?.takeIf { it.isNotBlank() }
                ?: message.senderName.orEmpty()
            binding.k.text = firstSenderName
        } else {
            binding.k.text = "${senderCount}人"
        }
    }
}
