/*
 * Defines the closed set of one-off events that chat state hands to the UI: toasts, history load
 * results, conversation and answer updates, picture previews and feedback changes. Some subclasses
 * are plain classes with hand-written equals, hashCode and toString, which compare field by field
 * as a data class would. Events that carry a ConcurrentLinkedDeque take that deque's equals, which
 * it inherits from Object. Two such events are therefore equal only when they hold the same deque
 * instance, whatever its contents.
 */
package smartrobot.chat.state

import answer.FeedbackType
import cn.obbenix.smart_robot.pojo.SmartAnswer
import java.util.concurrent.ConcurrentLinkedDeque

sealed class ChatEvent {

    /**
     * A singleton with no payload, so every NoOp is equal to every other.
     */
    object NoOp : ChatEvent()

    data class Toast(val message: String) : ChatEvent()

    /**
     * As a data class it compares the deque by identity, and the hasMore flag by value.
     */
    data class InitialHistoryLoaded(val msg: ConcurrentLinkedDeque<SmartAnswer>, val hasMore: Boolean) : ChatEvent()

    /**
     * If the same deque is mutated and sent again, the new event equals the old one. A consumer
     * that drops equal consecutive values would then skip it.
     */
    class ConversationUpdated(
        val msg: ConcurrentLinkedDeque<SmartAnswer>
    ) : ChatEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConversationUpdated) return false

            if (msg != other.msg) return false

            return true
        }

        /**
         * The deque's hashCode is its identity hash, which stays consistent with the
         * identity-based equals above.
         */
        override fun hashCode(): Int {
            return msg.hashCode()
        }

        override fun toString(): String {
            return "ConversationUpdated(msg=$msg)"
        }
    }

    /**
     * A List compares element by element, unlike the deque-carrying events.
     */
    data class OlderHistoryLoaded(val addedMessages: List<SmartAnswer>, val hasMore: Boolean) : ChatEvent()

    /**
     * isStop is nullable, so null, true and false are three distinct values for equality.
     */
    class AnswerSuccess(
        val msg: ConcurrentLinkedDeque<SmartAnswer>,
        val isStop: Boolean?,
    ) : ChatEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AnswerSuccess) return false

            if (msg != other.msg) return false
            if (isStop != other.isStop) return false

            return true
        }

        override fun hashCode(): Int {
            var result = msg.hashCode()
            // A null isStop adds 0, so the result is 31 × the deque hash.
            result = 31 * result + (isStop?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AnswerSuccess(msg=$msg, isStop=$isStop)"
        }
    }

    /**
     * Only pictureUrl is required, and referenceUrl defaults to null.
     */
    class PreviewPictureEffect(val referenceUrl: String? = null, val pictureUrl: String) : ChatEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PreviewPictureEffect) return false

            if (referenceUrl != other.referenceUrl) return false
            if (pictureUrl != other.pictureUrl) return false

            return true
        }

        override fun hashCode(): Int {
            // A null referenceUrl starts at 0, so the hash reduces to pictureUrl.hashCode().
            var result = referenceUrl?.hashCode() ?: 0
            result = 31 * result + pictureUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "PreviewPictureEffect(referenceUrl=$referenceUrl, pictureUrl=$pictureUrl)"
        }
    }

    data class HistoryLoadFailed(val initial: Boolean) : ChatEvent()

    /**
     * Two updates are equal when both messageId and feedback match, so repeating the same feedback
     * for a message yields an equal event.
     */
    class AnswerFeedbackUpdated(val messageId: String, val feedback: FeedbackType) : ChatEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AnswerFeedbackUpdated) return false

            if (messageId != other.messageId) return false
            if (feedback != other.feedback) return false

            return true
        }

        override fun hashCode(): Int {
            var result = messageId.hashCode()
            result = 31 * result + feedback.hashCode()
            return result
        }

        override fun toString(): String {
            return "AnswerFeedbackUpdated(messageId=$messageId, feedback=$feedback)"
        }
    }

}
