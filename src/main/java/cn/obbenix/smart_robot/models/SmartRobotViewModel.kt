package cn.obbenix.smart_robot.models

import androidx.lifecycle.viewModelScope
import answer.AnswerStatus
import answer.ChatSource
import answer.FeedbackType
import answer.MessageDirection
import answer.MessageType
import answer.canSwitchTo
import eventbus.AppEventBus
import smartrobot.chat.state.ChatEvent
import smartrobot.chat.state.RecommendQuestionsState
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseViewModel
import cn.obbenix.services.flowex.requestFlow
import cn.obbenix.services.locator.ServiceLocator
import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.pojo.AnswerMessage
import cn.obbenix.smart_robot.pojo.SSEAnswer
import cn.obbenix.smart_robot.pojo.SmartAnswer
import cn.obbenix.smart_robot.repositories.AnswerDefaults
import cn.obbenix.smart_robot.repositories.DraftRepository
import cn.obbenix.smart_robot.repositories.SmartRobotConversationRepository
import cn.obbenix.smart_robot.repositories.SmartRobotRepository
import cn.obbenix.user_services.services.UserManagerService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import android.util.Log
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * Holds the chat list and streams one answer at a time. `messages` keeps questions (MSG_OUT) and
 * answers (MSG_IN) in display order, and the same deque instance is posted to the view and the
 * bus.
 */
class SmartRobotViewModel : BaseViewModel(), ContainerHost<RecommendQuestionsState, ChatEvent> {
    override val container = container<RecommendQuestionsState, ChatEvent>(RecommendQuestionsState())

    private val cacheRepository by lazy {
        SmartRobotRepository()
    }
    private val conversationRepository by lazy {
        SmartRobotConversationRepository(BaseApp.instance)
    }
    private val userManager by lazy {
        ServiceLocator.getInstance().getService(UserManagerService::class.java)
    }
    internal val messages by lazy {
        java.util.concurrent.ConcurrentLinkedDeque<SmartAnswer>()
    }
    /**
     * Message ids with a feedback request in flight. An id is added before the request and removed
     * in `finally`, so a second tap while a request is running is ignored.
     */
    private val pendingFeedbackIds = linkedSetOf<String>()

    // Completed once the initial history load has finished.
    private val refreshChannel = CompletableDeferred<Unit>()

    private val answerStatus = HistoryLoadGate()

    /**
     * The streaming job. It is launched in viewModelScope so it outlives the intent that started
     * it. `cancelAnswer` and `clearConversation` cancel it.
     */
    private var activeJob: Job? = null

    /**
     * The answer currently being streamed. Finishing, recovering and cancelling all null it, so a
     * later `cancelAnswer` cannot overwrite an answer that has already completed.
     */
    private var currentAnswer: SmartAnswer? = null

    private var historyLoading = false
    private var historyLoaded = false
    private var hasMoreHistory = false
    private var olderHistoryLoading = false
    private var conversationId: String? = null

    private val draftRepository by lazy {
        DraftRepository()
    }

    /**
     * Reasoning text is shared across answers. `prepareAnswer` and ON_PEN clear it so reasoning
     * from a previous answer does not leak into the next one.
     */
    private val reasonBuilder by lazy {
        StringBuilder()
    }

    fun syncPage(page: String) = intent {
        // Waits for the initial history load, so recommendations are fetched only after `messages`
        // reflects stored history.
        refreshChannel.await()
        if (!answerStatus.acceptHistoryLoad(historyLoaded, messages.isNotEmpty())) return@intent
        requestFlow {
            cacheRepository.fetchRecommendQuestions(page)
        }.catch {
            postSideEffect(ChatEvent.Toast(it.message.orEmpty()))
        }.collect { questions ->
            reduce { state.copy(recommendData = questions) }
        }
    }

    /**
     * Returns an answer to a fresh ANSWERING state so a retry reuses the same bubble. `serverId`
     * is cleared, so feedback cannot target the old server answer until a new answerId arrives.
     */
    private fun resetAnswer(answer: SmartAnswer, showReason: Boolean) {
        answer.id = null
        answer.msgType = MessageType.TEXT
        answer.answerStatus = AnswerStatus.ANSWERING
        answer.content = ANSWER_PLACEHOLDER
        answer.reasoningMessage = ""
        answer.reasonTimeTips = ""
        answer.defaultAnswer = ""
        answer.message = null
        answer.renderPlay = false
        answer.showReason = showReason
        answer.expandThink = false
        answer.expendedReference = false
        answer.answerCompleted = false
        answer.showFailureCard = false
        answer.feedback = FeedbackType.NONE
        answer.feedbackReasons = emptyList()
        answer.isSpeaking = false
    }

    fun resendLastQuestion(messageId: String) {
        val currentMessages = messages.toList()
        // Only an incoming answer matches. The question resent is the nearest outgoing message
        // before it, and nothing is sent if there is none or its text is blank.
        val failedIndex = currentMessages.indexOfFirst {
            it.direct == MessageDirection.MSG_IN && it.messageId == messageId
        }
        val failedAnswer = currentMessages.getOrNull(failedIndex) ?: return
        val questionText = currentMessages
            .take(failedIndex)
            .lastOrNull { it.direct == MessageDirection.MSG_OUT }
            ?.content
            ?.trim()
            .orEmpty()
        if (questionText.isEmpty()) return
        sendQuestion(
            question = questionText,
            showReason = failedAnswer.showReason,
            targetAnswer = failedAnswer,
        )
    }

    private fun reportAnswerBlock(
        answer: SmartAnswer,
        messageId: String,
        block: String,
        nextContent: String,
        isFirst: Boolean,
    ) {
        answer.content = nextContent
        // The first block posts the whole list so the view can insert the bubble. Later blocks
        // post incremental updates with a render delay.
        if (isFirst) {
            AppEventBus.get<Any>("addContentEvent").post(messages)
        } else {
            AppEventBus.get<Any>("updateAnswerEvent")
                .post(
                    StreamAnswerRenderUpdate(
                        messageId,
                        block,
                        answer.content,
                        StreamConfig.delayMs,
                    ),
                )
        }
    }

    private fun sendQuestion(
        question: String,
        showReason: Boolean,
        targetAnswer: SmartAnswer? = null,
        allowStreamMock: Boolean = false,
        questionSource: ChatSource? = null,
    ) = intent {
        val answer = prepareAnswer(targetAnswer, showReason)
        val answerAccumulator = AnswerChunkBuffer()
        // Unlimited capacity means `trySend` from the SSE callback never fails for lack of room
        // while rendering lags behind.
        val answerUpdates = Channel<AnswerChunkBuffer.Update>(capacity = Channel.UNLIMITED)
        // `isStop = false` marks the start of streaming. `isStop = true` is posted after the flow
        // completes or its error has been recovered.
        postSideEffect(ChatEvent.AnswerSuccess(messages, isStop = false))
        activeJob = viewModelScope.launch {
            val answerRenderJob = startAnswerRender(answer, answerUpdates)
            streamAnswer(
                question = question,
                showReason = showReason,
                allowStreamMock = allowStreamMock,
                questionSource = questionSource,
                currentAnswer = answer,
                answerAccumulator = answerAccumulator,
                answerUpdates = answerUpdates,
            ).catch { error ->
                recoverAnswerError(answer, answerAccumulator, answerUpdates, answerRenderJob, error)
            }.collect {
                // Runs once, after `requestAnswer` has returned.
                finishAnswer(answer, answerAccumulator, answerUpdates, answerRenderJob)
            }
            postSideEffect(ChatEvent.AnswerSuccess(messages, isStop = true))
        }
    }

    fun clearConversation() = intent {
        activeJob?.cancel()
        activeJob = null
        draftRepository.cancelStream()
        currentAnswer = null
        messages.clear()
        pendingFeedbackIds.clear()
        reasonBuilder.clear()
        // Left true so a later `loadHistory` returns early and does not reload the history that
        // was just cleared.
        historyLoading = true
        hasMoreHistory = false
        olderHistoryLoading = false
        conversationId = null
        postSideEffect(ChatEvent.NoOp)
    }

    fun markSpeaking(messageId: String, speaking: Boolean) = intent {
        messages.asSequence()
            .filter { it.direct == MessageDirection.MSG_IN }
            .forEach { answer ->
                answer.isSpeaking = speaking && answer.messageId == messageId
            }
        postSideEffect(ChatEvent.ConversationUpdated(messages))
    }

    fun submitFeedback(
        messageId: String,
        feedback: FeedbackType,
        reasons: List<String> = emptyList(),
        comment: String? = null,
    ) = intent {
        // Proceeds only when the answer exists, `canSwitchTo` allows the change, a non-blank
        // server id is present, and no request is pending for this id. The duplicate case returns
        // silently; the others show a toast.
        val answer = messages
            .firstOrNull { it.direct == MessageDirection.MSG_IN && it.messageId == messageId }
            ?.takeIf { it.feedback.canSwitchTo(feedback) }
        val serverId = answer?.id?.takeIf { it.isNotBlank() }
        if (answer == null || serverId == null || !pendingFeedbackIds.add(messageId)) {
            // A request for this message is already running.
            if (answer != null && serverId != null) return@intent
            postSideEffect(
                ChatEvent.Toast(BaseApp.instance.getString(R.string.smart_robot_feedback_failed)),
            )
            return@intent
        }
        try {
            requestFlow {
                cacheRepository.submitFeedback(serverId, feedback, reasons, comment)
            }.catch {
                postSideEffect(ChatEvent.Toast(it.message ?: ""))
            }.collect {
                // Feedback is stored only on a `true` response, but the list is re-posted either
                // way.
                if (it == true) {
                    answer.feedback = feedback
                    answer.feedbackReasons = reasons
                }
                postSideEffect(ChatEvent.ConversationUpdated(messages))
            }
        } finally {
            // Removed even on error or cancellation, so the user can retry.
            pendingFeedbackIds.remove(messageId)
        }
    }

    fun cancelAnswer() = intent {
        this@SmartRobotViewModel.activeJob?.cancel()
        draftRepository.cancelStream()
        // Only an answer still streaming is rewritten and persisted as cancelled.
        currentAnswer?.let { answer ->
            answer.answerStatus = AnswerStatus.ANSWER_CANCEL
            answer.msgType = MessageType.START_ANSWER
            answer.content = "回答已被取消，请重新提问"
            answer.answerCompleted = false
            saveAnswerMessage(answer)
        }
        currentAnswer = null
        postSideEffect(ChatEvent.AnswerSuccess(messages, isStop = true))
    }

    private fun streamAnswer(
        question: String,
        showReason: Boolean,
        allowStreamMock: Boolean,
        questionSource: ChatSource?,
        currentAnswer: SmartAnswer,
        answerAccumulator: AnswerChunkBuffer,
        answerUpdates: Channel<AnswerChunkBuffer.Update>,
    ): Flow<Unit> = flow {
        val state = SseEventState()
        draftRepository.streamChat(
            question,
            conversationId.orEmpty(),
            allowStreamMock,
            questionSource,
        ) { sseAnswer ->
            dispatchSseEvent(
                sseAnswer = sseAnswer,
                currentAnswer = currentAnswer,
                showReason = showReason,
                answerAccumulator = answerAccumulator,
                answerUpdates = answerUpdates,
                state = state,
            )
        }
        // Emitted once `requestAnswer` returns. The collector then finishes the answer.
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    private fun dispatchSseEvent(
        sseAnswer: SSEAnswer,
        currentAnswer: SmartAnswer,
        showReason: Boolean,
        answerAccumulator: AnswerChunkBuffer,
        answerUpdates: Channel<AnswerChunkBuffer.Update>,
        state: SseEventState,
    ) {
        // Runs for every event type, so answerId, sessionId and references are picked up whichever
        // event carries them. Unknown events only update this metadata.
        applySseMetadata(currentAnswer, sseAnswer)

        when (sseAnswer.type) {
            "MESSAGE" -> applyMessageContent(
                currentAnswer = currentAnswer,
                sseAnswer = sseAnswer,
                showReason = showReason,
                answerAccumulator = answerAccumulator,
                answerUpdates = answerUpdates,
                state = state,
            )

            "ERROR" -> applyErrorContent(
                currentAnswer = currentAnswer,
                sseAnswer = sseAnswer,
                hasAnswerContent = answerAccumulator.getBufferedText().isNotBlank(),
            )

            "JUMP" -> applyJumpMessage(currentAnswer, sseAnswer, answerAccumulator)

            "DONE" -> drainAnswerUpdates(answerAccumulator, answerUpdates)

            "FOLLOW_UP" -> applyFollowUps(currentAnswer, sseAnswer)

            "REASON" -> applyReasoning(currentAnswer, sseAnswer, state)

            "REFERENCES" -> currentAnswer.answerStatus = AnswerStatus.ANSWER_SUCCESS

            "ON_PEN" -> resetAnswerContent(currentAnswer, answerAccumulator, state)
        }
    }

    private fun applyMessageContent(
        currentAnswer: SmartAnswer,
        sseAnswer: SSEAnswer,
        showReason: Boolean,
        answerAccumulator: AnswerChunkBuffer,
        answerUpdates: Channel<AnswerChunkBuffer.Update>,
        state: SseEventState,
    ) {
        currentAnswer.msgType = MessageType.TEXT
        currentAnswer.answerStatus = AnswerStatus.ANSWER_SUCCESS

        // The time tip is computed once, at the first MESSAGE after reasoning. Example: reasoning
        // began 2400 ms earlier, and 2400 / 1000 = 2 gives "用时2秒". Anything under one second is
        // raised to 1.
        if (showReason && state.reasoningStartTime > 0L && currentAnswer.reasonTimeTips.isNullOrEmpty()) {
            currentAnswer.reasoningMessage = reasonBuilder.toString()
            val duration = ((System.currentTimeMillis() - state.reasoningStartTime) / 1000)
                .coerceAtLeast(1L)
            currentAnswer.reasonTimeTips = "已深度思考（用时${duration}秒）"
        }

        answerAccumulator.append(sseAnswer.content.orEmpty()).forEach { update ->
            answerUpdates.trySend(update)
        }
        // Posts the final reasoning state once answer text starts, then stops further reasoning
        // posts for this phase.
        if (state.hasReasoning) {
            notifyReasonUpdate()
            state.hasReasoning = false
        }
    }

    private fun applyErrorContent(
        currentAnswer: SmartAnswer,
        sseAnswer: SSEAnswer,
        hasAnswerContent: Boolean,
    ) {
        // An error after partial text keeps that text and marks the answer failed without a card.
        // Otherwise the content is replaced by a failure card.
        if (hasAnswerContent) {
            markFailedLite(currentAnswer)
        } else {
            applyFailure(currentAnswer, resolveText(sseAnswer.content, "服务响应较慢，请稍后重试"))
        }
    }

    private fun applyJumpMessage(
        currentAnswer: SmartAnswer,
        sseAnswer: SSEAnswer,
        answerAccumulator: AnswerChunkBuffer,
    ) {
        currentAnswer.answerStatus = AnswerStatus.ANSWER_SUCCESS
        // Jump text is used only when nothing has been streamed yet.
        if (answerAccumulator.isEmpty()) {
            if (!sseAnswer.content.isNullOrBlank()) {
                currentAnswer.content = sseAnswer.content
            }
        }
        currentAnswer.renderPlay = true
        currentAnswer.message = currentAnswer.message?.apply { routerList = sseAnswer.routing }
            ?: AnswerMessage(routerList = sseAnswer.routing)
    }

    private fun applyFollowUps(
        currentAnswer: SmartAnswer,
        sseAnswer: SSEAnswer,
    ) {
        // Merges with existing follow-ups: trimmed, empties dropped, first occurrence kept.
        // Example: [" A", "B"] + ["A", ""] gives ["A", "B"].
        val followUps = (currentAnswer.message?.followUps.orEmpty() + sseAnswer.followUps
            .orEmpty())
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
        // An event with no usable follow-ups leaves status and message unchanged.
        if (followUps.isEmpty()) return
        currentAnswer.answerStatus = AnswerStatus.ANSWER_SUCCESS
        currentAnswer.message = currentAnswer.message?.apply { this.followUps = followUps }
            ?: AnswerMessage(followUps = followUps)
    }

    private fun applyReasoning(
        currentAnswer: SmartAnswer,
        sseAnswer: SSEAnswer,
        state: SseEventState,
    ) {
        currentAnswer.answerStatus = AnswerStatus.ANSWER_SUCCESS
        currentAnswer.msgType = MessageType.REASON

        state.hasReasoning = true
        if (state.reasoningStartTime == 0L) {
            state.reasoningStartTime = System.currentTimeMillis()
        }

        val thinkContent = sseAnswer.reasoningContent.orEmpty()
        reasonBuilder.append(thinkContent)

        currentAnswer.reasoningMessage = reasonBuilder.toString()

        state.reasoningLength += thinkContent.length
        // Throttles reasoning redraws to every 5 or more accumulated characters. Example: chunks
        // of 2, 2 and 1 notify on the third. The counter restarts at 0, so any overshoot is
        // dropped.
        if (state.reasoningLength >= 5) {
            state.reasoningLength = 0
            notifyReasonUpdate()
        }
    }

    private fun drainAnswerUpdates(
        answerAccumulator: AnswerChunkBuffer,
        answerUpdates: Channel<AnswerChunkBuffer.Update>,
    ) {
        answerAccumulator.flush().forEach { update ->
            answerUpdates.trySend(update)
        }
    }

    /**
     * ON_PEN restarts the answer, discarding streamed text, reasoning and timing. The list is
     * re-posted so the placeholder is redrawn.
     */
    private fun resetAnswerContent(
        currentAnswer: SmartAnswer,
        answerAccumulator: AnswerChunkBuffer,
        state: SseEventState,
    ) {
        currentAnswer.content = ANSWER_PLACEHOLDER
        answerAccumulator.clear()
        reasonBuilder.clear()
        state.reset()
        AppEventBus.get<Any>("addContentEvent").post(messages)
    }

    private fun getCurrentUserIdOrNull(): Long? {
        // A missing or non-positive personId counts as no user, and persistence and history are
        // then skipped.
        return userManager?.getPersonId()?.takeIf { it > 0L }
    }

    private fun appendDisclaimer(answerContent: String): String {
        val disclaimerText = AnswerDefaults.emptyText()
        // The disclaimer is added at most once, and a blank answer gets it without a separator.
        // Example: "答案" becomes "答案\n\n" followed by the disclaimer.
        if (disclaimerText.isEmpty() || answerContent.contains(disclaimerText)) return answerContent
        val appendedContent = StringBuilder(answerContent)
        if (answerContent.isNotBlank()) {
            appendedContent.append("\n\n")
        }
        appendedContent.append(disclaimerText)
        return appendedContent.toString()
    }

    private suspend fun finishAnswer(
        currentAnswer: SmartAnswer,
        answerAccumulator: AnswerChunkBuffer,
        answerUpdates: Channel<AnswerChunkBuffer.Update>,
        answerRenderJob: Job,
    ) {
        // Flush, close, then join, so every block update is posted before the final content
        // replaces it and doneAnswerEvent fires.
        drainAnswerUpdates(answerAccumulator, answerUpdates)
        answerUpdates.close()
        answerRenderJob.join()
        if (currentAnswer.answerStatus == AnswerStatus.ANSWER_FAILURE) {
            saveAnswerMessage(currentAnswer)
            this.currentAnswer = null
            return
        }
        currentAnswer.answerStatus = AnswerStatus.ANSWER_SUCCESS
        // Prefers streamed text, then non-blank existing content such as jump text, then a fixed
        // apology.
        currentAnswer.content = answerAccumulator.getBufferedText()
            .takeIf(String::isNotBlank)
            ?: currentAnswer.content
                    .takeIf { it.isNotBlank() && it != ANSWER_PLACEHOLDER }
                    ?: "很抱歉，我无法回答你的问题，请问有其他问题需要帮忙解答吗？"
        currentAnswer.content = appendDisclaimer(currentAnswer.content)
        attachReferences(currentAnswer)

        currentAnswer.answerCompleted = true
        AppEventBus.get<Any>("doneAnswerEvent").post(messages)
        saveAnswerMessage(currentAnswer)
        this.currentAnswer = null
    }

    private fun attachReferences(answer: SmartAnswer) {
        val referenceCount = answer.message?.references?.size ?: 0
        // Server references win. Defaults are attached only when there are none.
        if (referenceCount > 0) return
        val references = AnswerDefaults.emptyReferences()
        if (references.isEmpty()) return
        answer.message = answer.message?.apply { this.references = references }
            ?: AnswerMessage(references = references)
    }

    private fun applySseMetadata(
        currentAnswer: SmartAnswer,
        sseAnswer: SSEAnswer,
    ) {
        sseAnswer.answerId?.takeIf(String::isNotBlank)?.let {
            currentAnswer.id = it
        }
        sseAnswer.sessionId?.takeIf(String::isNotBlank)?.let {
            currentAnswer.sessionId = it
            conversationId = it
        }
        sseAnswer.references?.takeIf { it.isNotEmpty() }?.let { references ->
            currentAnswer.message = currentAnswer.message?.apply { this.references = references }
                ?: AnswerMessage(references = references)
        }
    }

    private suspend fun recoverAnswerError(
        currentAnswer: SmartAnswer,
        answerAccumulator: AnswerChunkBuffer,
        answerUpdates: Channel<AnswerChunkBuffer.Update>,
        answerRenderJob: Job,
        error: Throwable,
    ) {
        // The channel and render job are stopped first, so no late block update can overwrite the
        // failure content.
        answerUpdates.cancel()
        answerRenderJob.cancelAndJoin()
        draftRepository.cancelStream()
        // Cleared so feedback cannot be sent for a failed answer.
        currentAnswer.id = null
        if (answerAccumulator.getBufferedText().isNotBlank()) {
            markFailedLite(currentAnswer)
        } else {
            applyFailure(
                currentAnswer,
                resolveText(error.message, "服务响应较慢，请稍后重试"),
            )
        }
        saveAnswerMessage(currentAnswer)
        this.currentAnswer = null
    }

    private suspend fun prepareAnswer(
        targetAnswer: SmartAnswer?,
        showReason: Boolean,
    ): SmartAnswer {
        // Reuses the given answer for a retry or askQuestion; otherwise creates one and appends
        // it. It is persisted in ANSWERING state before streaming starts.
        val answer = targetAnswer ?: SmartAnswer(
            direct = MessageDirection.MSG_IN,
            msgType = MessageType.TEXT,
            answerStatus = AnswerStatus.ANSWERING,
            content = ANSWER_PLACEHOLDER,
            showReason = showReason,
        ).also(messages::add)
        resetAnswer(answer, showReason)
        saveAnswerMessage(answer)
        currentAnswer = answer
        reasonBuilder.clear()
        return answer
    }

    private fun CoroutineScope.startAnswerRender(
        currentAnswer: SmartAnswer,
        answerUpdates: Channel<AnswerChunkBuffer.Update>,
    ): Job {
        // Ends when `finishAnswer` closes the channel or `recoverAnswerError` cancels it.
        return launch {
            for (update in answerUpdates) {
                reportAnswerBlock(
                    currentAnswer,
                    currentAnswer.messageId,
                    update.appendedContent,
                    if (update.isFirstBlock) update.appendedContent else currentAnswer.content + update.appendedContent,
                    update.isFirstBlock,
                )
            }
        }
    }

    /**
     * Full failure: the content becomes the error text and all answer extras are cleared so the
     * failure card shows alone.
     */
    private fun applyFailure(answer: SmartAnswer, errorContent: String) {
        answer.answerStatus = AnswerStatus.ANSWER_FAILURE
        answer.answerCompleted = false
        answer.showFailureCard = true
        answer.content = errorContent
        answer.defaultAnswer = ""
        answer.reasoningMessage = ""
        answer.reasonTimeTips = ""
        answer.message = null
        answer.renderPlay = false
        answer.showReason = false
        answer.expandThink = false
        answer.expendedReference = false
        answer.isSpeaking = false
    }

    /**
     * Partial failure: streamed content and extras are kept, and no failure card is shown.
     */
    private fun markFailedLite(answer: SmartAnswer) {
        answer.answerStatus = AnswerStatus.ANSWER_FAILURE
        answer.answerCompleted = false
        answer.showFailureCard = false
        answer.isSpeaking = false
    }

    fun toggleExpanded(messageId: String) = intent {
        messages.forEach { answer ->
            if (answer.messageId == messageId) {
                answer.expandThink = !answer.expandThink
            }
        }
        postSideEffect(ChatEvent.AnswerSuccess(messages, isStop = true))
    }

    fun setExpanded(messageId: String, expended: Boolean) = intent {
        messages.filter { it.messageId == messageId }.forEach {
            it.expendedReference = expended
        }
    }

    fun askQuestion(
        question: String,
        showReason: Boolean,
        allowStreamMock: Boolean,
        questionSource: ChatSource?,
    ) = intent {
        // Waits for history, because the initial load clears `messages` and would otherwise drop
        // this question.
        refreshChannel.await()
        val now = System.currentTimeMillis()
        val questionMessage = SmartAnswer(
            createdAt = now,
            direct = MessageDirection.MSG_OUT,
            msgType = MessageType.TEXT,
            answerStatus = AnswerStatus.ANSWER_SUCCESS,
            content = question,
        )
        val answer = SmartAnswer(
            createdAt = now + 1L,
            direct = MessageDirection.MSG_IN,
            msgType = MessageType.TEXT,
            answerStatus = AnswerStatus.ANSWERING,
            content = ANSWER_PLACEHOLDER,
            showReason = showReason,
        )
        // Persisted before being added to memory, so the stored order matches the in-memory order.
        saveAnswers(questionMessage, answer)
        messages.add(questionMessage)
        messages.add(answer)
        sendQuestion(question, showReason, answer, allowStreamMock, questionSource)
    }

// Waits: SmartRobotRepository has no sendPicture, and nothing calls this.
//    fun sendImageMessage(messageId: String, pictureUrl: String) = intent {
//        flow {
//            emit(cacheRepository.sendPicture(messageId, pictureUrl))
//        }.catch {
//            postSideEffect(ChatEvent.Toast(it.message.orEmpty()))
//        }.collect {
//            postSideEffect(ChatEvent.ConversationUpdated(messages))
//        }
//    }

    /** A picture tapped in an answer ([SmartTextView]'s `previewPictureEvent`) opens as [ChatEvent.PreviewPictureEffect]. */
    fun previewPicture(messageId: String, pictureUrl: String) = intent {
        flow { pictureUrlFlow(this@SmartRobotViewModel, messageId, pictureUrl) }
            .catch { pictureUrlErrorHandler(this@intent, pictureUrl, it) }
            .collect(PictureUrlCollector(this, pictureUrl))
    }

    fun loadHistory() = intent {
        // Allows a single initial load.
        if (historyLoading) return@intent
        historyLoading = true
        val userId = getCurrentUserIdOrNull()
        // Without a user the list counts as loaded and empty, and the gate is opened so waiting
        // intents continue.
        if (userId == null) {
            historyLoaded = true
            postSideEffect(ChatEvent.InitialHistoryLoaded(messages, false))
            refreshChannel.complete(Unit)
            return@intent
        }
        try {
            val page = conversationRepository.loadLatestPage(userId = userId, pageSize = 20)
            messages.clear()
            messages.addAll(page.messages)
            historyLoaded = true
            // Continues the latest session that has a non-blank id. The id is null if no message
            // has one.
            conversationId = page.messages.lastOrNull { it.sessionId?.isNotBlank() == true }?.sessionId
            hasMoreHistory = page.hasMore
            postSideEffect(ChatEvent.InitialHistoryLoaded(messages, hasMoreHistory))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("AIStream", "Failed to load AI conversation history", e)
            hasMoreHistory = false
            postSideEffect(ChatEvent.HistoryLoadFailed(initial = true))
        } finally {
            // Completed on success and on failure so waiting intents never hang. Completing again
            // has no effect.
            refreshChannel.complete(Unit)
        }
    }

    fun loadOlderHistory() = intent {
        // Runs only once historyLoading has been set, no older fetch is in flight, and the last
        // page reported more.
        if (!historyLoading || olderHistoryLoading || !hasMoreHistory) {
            postSideEffect(ChatEvent.OlderHistoryLoaded(emptyList(), hasMoreHistory))
            return@intent
        }
        val userId = getCurrentUserIdOrNull()
        // The oldest message's createTime and id form the paging cursor.
        val oldest = messages.firstOrNull()
        if (userId == null || oldest == null) {
            hasMoreHistory = false
            postSideEffect(ChatEvent.OlderHistoryLoaded(emptyList(), false))
            return@intent
        }
        olderHistoryLoading = true
        try {
            val page = conversationRepository.loadPageBefore(
                userId = userId,
                beforeCreatedAt = oldest.createdAt,
                beforeLocalId = oldest.localId,
                pageSize = 20,
            )
            val existingIds = messages.mapTo(mutableSetOf()) { it.messageId }
            // Pages may overlap what is already loaded, so messages are deduplicated by messageId.
            val olderMessages = page.messages.filterNot { it.messageId in existingIds }
            // Adding to the front in reverse keeps the page order. Example: [a, b, c] adds c, then
            // b, then a, giving [a, b, c, …].
            olderMessages.asReversed().forEach(messages::addFirst)
            hasMoreHistory = page.hasMore
            postSideEffect(ChatEvent.OlderHistoryLoaded(olderMessages, hasMoreHistory))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("AIStream", "Failed to load older AI conversation history", e)
            postSideEffect(ChatEvent.HistoryLoadFailed(initial = false))
        } finally {
            olderHistoryLoading = false
        }
    }

    /**
     * A save failure is logged and never interrupts the answer flow. Cancellation is rethrown so
     * coroutine cancellation still propagates.
     */
    private suspend fun saveAnswerMessage(message: SmartAnswer) {
        val userId = getCurrentUserIdOrNull() ?: return
        try {
            conversationRepository.saveAnswer(userId, message)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("AIStream", "Failed to update AI conversation message", e)
        }
    }

    private suspend fun saveAnswers(vararg messages: SmartAnswer) {
        val userId = getCurrentUserIdOrNull() ?: return
        try {
            conversationRepository.saveAnswers(userId, messages.toList())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("AIStream", "Failed to save AI conversation messages", e)
        }
    }

    private fun notifyReasonUpdate() {
        AppEventBus.get<Any>("updateReasonEvent").post(messages)
    }

    /**
     * Per-stream reasoning bookkeeping. A new instance is created for each `streamAnswer`, and
     * ON_PEN resets it.
     */
    data class SseEventState(
        var hasReasoning: Boolean = false,
        var reasoningLength: Int = 0,
        var reasoningStartTime: Long = 0L,
    ) {
        fun reset() {
            hasReasoning = false
            reasoningLength = 0
            reasoningStartTime = 0L
        }
    }

    companion object {
        private const val ANSWER_PLACEHOLDER = "..."
    }
}
