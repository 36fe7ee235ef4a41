package cn.obbenix.smart_robot.repositories

import android.content.Context
import app.robot.cache.SmartRobotEnvironment
import cn.obbenix.startup.utils.EnvUtils
import app.robot.cache.SmartRobotMessageDatabase
import app.robot.cache.SmartRobotMessageEntity
import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.services.locator.ServiceLocator
import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.pojo.SmartAnswer
import answer.AnswerStatus
import answer.MessageDirection
import answer.MessageType
import json.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SmartRobotConversationRepository(context: Context) {

    /**
     * If no AppRepositoryService is registered, the environment is the one of an empty host.
     */
    private val store = SmartRobotMessageDatabase.getInstance(
        context = context,
        environment = SmartRobotEnvironment(EnvUtils.env(
            ServiceLocator.getInstance()
                .getService(AppRepositoryService::class.java)
                ?.getApiHost()
                ?: "",
        ).name),
    )

    private val interruptedText = context.getString(R.string.smart_robot_history_interrupted)

    private val storedAnswerAdapter =
        GsonHolder.getInstance()
            .adapter(StoredSmartAnswer::class.java)

    /**
     * Deletes every stored message and returns whatever deleteAll returns.
     */
    suspend fun countAnswers(): Int {
        return withContext(Dispatchers.IO) {
            store.deleteAll()
        }
    }

    suspend fun loadLatestPage(userId: Long, pageSize: Int): SmartRobotConversationPage {
        return withContext(Dispatchers.IO) {
            // A non-positive user id yields an empty page with no more pages. The save methods
            // ignore such ids too.
            if (userId <= 0L) {
                return@withContext SmartRobotConversationPage(
                    messages = emptyList(),
                    hasMore = false,
                )
            }
            // 多取一条用于判断是否还有更多
            val rows = store.queryLatest(
                userId = userId,
                limit = pageSize + 1,
            )
            rows.toPage(pageSize)
        }
    }

    suspend fun loadPageBefore(
        userId: Long,
        beforeCreatedAt: Long,
        beforeLocalId: Long,
        pageSize: Int,
    ): SmartRobotConversationPage {
        return withContext(Dispatchers.IO) {
            if (userId <= 0L) {
                return@withContext SmartRobotConversationPage(
                    messages = emptyList(),
                    hasMore = false,
                )
            }
            // 多取一条用于判断是否还有更多
            val rows = store.queryBefore(
                userId = userId,
                beforeCreatedAt = beforeCreatedAt,
                beforeLocalId = beforeLocalId,
                limit = pageSize + 1,
            )
            rows.toPage(pageSize)
        }
    }

    /**
     * Only incoming answers still in ANSWERING are changed. They become cancelled, and blank or
     * placeholder content is replaced with the interrupted text. The object is mutated in place.
     */
    private fun SmartAnswer.markInterrupted(): SmartAnswer {
        if (direct != MessageDirection.MSG_IN || answerStatus != AnswerStatus.ANSWERING) {
            return this
        }
        return apply {
            answerStatus = AnswerStatus.ANSWER_CANCEL
            msgType = MessageType.START_ANSWER
            answerCompleted = false
            if (content.isBlank() || content in PLACEHOLDER_TEXTS) {
                content = interruptedText
            }
        }
    }

    suspend fun saveAnswer(userId: Long, message: SmartAnswer) {
        withContext(Dispatchers.IO) {
            if (userId <= 0L) {
                return@withContext
            }
            val localId = store.saveMessage(
                message.toEntity(
                    userId = userId,
                    updatedAt = System.currentTimeMillis(),
                )
            )
            // Writing the id back means a later save of the same object carries it as the entity
            // id.
            message.localId = localId
        }
    }

    suspend fun saveAnswers(userId: Long, messages: List<SmartAnswer>) {
        withContext(Dispatchers.IO) {
            if (userId <= 0L || messages.isEmpty()) {
                return@withContext
            }
            // One timestamp is used for the whole batch, so every row in it shares the same
            // updatedAt.
            val updatedAt = System.currentTimeMillis()
            val localIds = store.saveMessages(
                messages.map { answer ->
                    answer.toEntity(
                        userId = userId,
                        updatedAt = updatedAt,
                    )
                }
            )
            // zip pairs by position and stops at the shorter list, so ids are assumed to come back
            // in input order. Any unmatched message keeps its old localId.
            messages.zip(localIds).forEach { (answer, localId) ->
                answer.localId = localId
            }
        }
    }

    /**
     * messageId goes to the message_id column and createdAt is kept from the answer. The remaining
     * fields go into the JSON payload.
     */
    private fun SmartAnswer.toEntity(userId: Long, updatedAt: Long): SmartRobotMessageEntity {
        return SmartRobotMessageEntity(
            localId = localId,
            userId = userId,
            messageId = messageId,
            createdAt = createdAt,
            updatedAt = updatedAt,
            payload = storedAnswerAdapter.toJson(
                StoredSmartAnswer(
                    direct = direct,
                    msgType = msgType,
                    answerStatus = answerStatus,
                    content = content,
                    reasoningMessage = reasoningMessage,
                    reasonTimeTips = reasonTimeTips,
                    id = id,
                    sessionId = sessionId,
                    defaultAnswer = defaultAnswer,
                    recommendQuestion = recommendQuestion,
                    message = message,
                    renderPlay = renderPlay,
                    showReason = showReason,
                    answerCompleted = answerCompleted,
                    showFailureCard = showFailureCard,
                    feedback = feedback,
                    feedbackReasons = feedbackReasons,
                )
            ),
        )
    }

    /**
     * Callers pass up to pageSize + 1 rows, and the extra row only sets hasMore. For example,
     * pageSize 20 and 21 rows gives 20 answers and hasMore true. Rows that fail to decode are
     * dropped, so a page can hold fewer than pageSize answers while hasMore is still true.
     */
    private fun List<SmartRobotMessageEntity>.toPage(pageSize: Int): SmartRobotConversationPage {
        return SmartRobotConversationPage(
            messages = take(pageSize)
                .mapNotNull { row -> row.toAnswer() }
                .asReversed(),
            hasMore = size > pageSize,
        )
    }

    /**
     * A decode exception or a null result from fromJson yields null, so one bad row is skipped
     * instead of failing the whole page.
     */
    private fun SmartRobotMessageEntity.toAnswer(): SmartAnswer? {
        return runCatching {
            val stored = storedAnswerAdapter.fromJson(payload) ?: return null
            SmartAnswer(
                localId = localId,
                createdAt = createdAt,
                direct = stored.direct,
                msgType = stored.msgType,
                answerStatus = stored.answerStatus,
                content = stored.content,
                reasoningMessage = stored.reasoningMessage,
                reasonTimeTips = stored.reasonTimeTips,
                id = stored.id,
                messageId = messageId,
                sessionId = stored.sessionId,
                defaultAnswer = stored.defaultAnswer,
                recommendQuestion = stored.recommendQuestion,
                message = stored.message,
                renderPlay = stored.renderPlay,
                showReason = stored.showReason,
                answerCompleted = stored.answerCompleted,
                showFailureCard = stored.showFailureCard,
                feedback = stored.feedback,
                feedbackReasons = stored.feedbackReasons,
            ).markInterrupted()
        }.getOrNull()
    }

    private companion object {
        /**
         * Content equal to one of these counts as having no real text when an answer is marked
         * interrupted.
         */
        private val PLACEHOLDER_TEXTS = setOf("...", "努力查找中")
    }
}
