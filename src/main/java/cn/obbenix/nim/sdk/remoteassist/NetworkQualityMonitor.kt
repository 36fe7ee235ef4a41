/*
 * Turns NERTC per-user network quality reports into a delayed warning toast for the current remote
 * assist session. The stats observer runs on the SDK's callback thread, reduces each user's report
 * to the worse of its uplink and downlink level, and posts the list to the main looper. There
 * handleSamples feeds the local and peer QualityScore counters, and updatePoorState acts only when
 * the combined poor flag flips. A poor flip schedules a delayed recheck that shows at most one
 * toast per poor episode, spaced at least TOAST_INTERVAL_MS after the previous toast. Shared state
 * is touched on the main thread, start and stop hop there through runAction, and resetState clears
 * everything between sessions.
 */
package cn.obbenix.nim.sdk.remoteassist

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.Toast

import cn.obbenix.nim.R
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo
import com.netease.lava.nertc.sdk.stats.NERtcStats
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats

import kotlin.math.max
import kotlin.math.min

/**
 * 全局监听 NERTC onNetworkQuality 回调，判断本端与对端的上下行实时网络质量。
 * 按阶段调用 [start]/[stop]。
 */
object NetworkQualityMonitor {

    /**
     * Every state change runs on this handler's looper, so the fields below need no locking.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Separate counters for the local user and the one tracked peer; any other user in a report is
     * ignored.
     */
    private val selfStats = QualityScore()
    private val peerStats = QualityScore()

    private var appContext: Context? = null
    private var active = false
    /**
     * Identifies the monitored session: a start with the same id while active does nothing, and
     * the toast is suppressed once the live session's id differs.
     */
    private var currentRequestId: String? = null
    private var localUid: Long = 0L
    private var peerUid: Long = 0L
    /**
     * Taken from elapsedRealtime, so the warmup window is not affected by wall clock changes.
     */
    private var startTime: Long = 0L
    /**
     * Combined poor flag last acted on, so updatePoorState reacts only to transitions.
     */
    private var poorState = false
    /**
     * Set once the toast for the current poor episode is shown and cleared on each flip, so each
     * episode warns at most once.
     */
    private var toastShown = false
    private var lastToastTime: Long = 0L
    /**
     * The single queued recheck, kept so it can be removed on recovery or reset.
     */
    private var pendingRecheck: Runnable? = null
    private var toast: Toast? = null

    private data class QualitySample(
        val userId: Long,
        val status: Int
    )

    /**
     * Hysteresis counter: bad levels raise score, and poor is set on reaching POOR_THRESHOLD; poor
     * clears only when score is back at 0 with at least three good samples in a row. From poor at
     * 6, three samples of level 1 or 2 give 4, 2 and 0, and the third clears poor; a level 3
     * sample in between resets the streak.
     */
    private class QualityScore {
        var score: Int = 0
        var poor: Boolean = false
        var goodStreak: Int = 0

        // 质量等级数值越大网络越差
        fun onStatus(status: Int) {
            // Levels outside 1 to 6, such as 0, leave score and streak unchanged.
            when (status) {
                1,
                2 -> {
                    score = max(score - 2, 0)
                    goodStreak += 1
                    if (poor && score == 0 && goodStreak >= 3) {
                        poor = false
                    }
                }
                3 -> addScore(1)
                4 -> addScore(2)
                5 -> addScore(3)
                // The worst level marks poor at once, without building up the score.
                6 -> {
                    score = POOR_THRESHOLD
                    poor = true
                    goodStreak = 0
                }
            }
        }

        fun addScore(increment: Int) {
            // Capped at the threshold, so three good samples always drain it to 0. Example: score
            // 4 plus 3 is capped at 6 and marks poor.
            score = min(score + increment, POOR_THRESHOLD)
            goodStreak = 0
            if (score >= POOR_THRESHOLD) {
                poor = true
            }
        }

        fun reset() {
            score = 0
            poor = false
            goodStreak = 0
        }
    }

    private val statsObserver = object : NERtcStatsObserver {
        override fun onNetworkQuality(statsArray: Array<out NERtcNetworkQualityInfo>?) {
            // Copies into plain values on the callback thread so only immutable data crosses to
            // the main thread; a null array becomes an empty list that changes nothing.
            val samples = (statsArray ?: emptyArray()).map {
                QualitySample(
                    userId = it.userId,
                    status = max(it.upStatus, it.downStatus)
                )
            }
            // handleSamples reads and writes shared state, so it must run on the main looper.
            mainHandler.post {
                handleSamples(samples)
            }
        }

        override fun onLocalVideoStats(stats: NERtcVideoSendStats?) = Unit
        override fun onLocalAudioStats(stats: NERtcAudioSendStats?) = Unit
        override fun onRemoteAudioStats(statsArray: Array<out NERtcAudioRecvStats>?) = Unit
        override fun onRemoteVideoStats(statsArray: Array<out NERtcVideoRecvStats>?) = Unit
        override fun onRtcStats(stats: NERtcStats?) = Unit
    }

    /**
     * Does nothing when session is null or resolve returns null; otherwise startMonitoring runs on
     * the main thread.
     */
    fun start(context: Context, session: AssistSession?) {
        session?.apply {
            this.resolve()?.let {
                runAction {
                    startMonitoring(it, context)
                }
            }
        }
    }

    fun stop() {
        runAction {
            stopMonitoringAction()
        }
    }

    /**
     * Needs an active session with both uids above 0. Calling this directly skips the main-thread
     * hop that start provides.
     */
    fun startMonitoring(session: AssistSession, context: Context) {
        if (!session.active || session.localUid <= 0L || session.peerUid <= 0L) {
            RemoteAssistLogger.logWarning(
                "networkQuality.start skipped requestId=${session.requestId} active=${session.active} localUid=${session.localUid} peerUid=${session.peerUid}"
            )
            return
        }
        // A repeated start for the session already monitored keeps its counters and timers.
        if (active && currentRequestId == session.requestId) {
            return
        }
        // A different session replaces the old one, first clearing its counters, pending recheck
        // and observer.
        resetState()
        appContext = context.applicationContext
        currentRequestId = session.requestId
        localUid = session.localUid
        peerUid = session.peerUid
        startTime = SystemClock.elapsedRealtime()
        // active turns true only if the observer was registered; otherwise handleSamples drops
        // every report.
        runCatching {
            NERtcEx.getInstance().setStatsObserver(statsObserver)
        }.onSuccess {
            active = true
            RemoteAssistLogger.logDebug(
                "networkQuality.start requestId=${session.requestId} localUid=$localUid peerUid=$peerUid"
            )
        }.onFailure {
            RemoteAssistLogger.logError("networkQuality.start failed", it)
        }
    }

    fun stopMonitoringAction() {
        resetState()
    }

    private fun resetState() {
        // The recheck and toast are removed first so nothing from the old session fires after the
        // fields are cleared.
        pendingRecheck?.let(mainHandler::removeCallbacks)
        pendingRecheck = null
        toast?.cancel()
        toast = null
        // The observer is detached only when this monitor had registered it.
        if (active) {
            runCatching {
                NERtcEx.getInstance().setStatsObserver(null)
            }.onFailure {
                RemoteAssistLogger.logError("networkQuality.stop failed", it)
            }
        }
        active = false
        appContext = null
        currentRequestId = null
        localUid = 0L
        peerUid = 0L
        startTime = 0L
        poorState = false
        toastShown = false
        lastToastTime = 0L
        selfStats.reset()
        peerStats.reset()
    }

    private fun handleSamples(samples: List<QualitySample>) {
        if (!active) {
            return
        }
        // Reports within WARMUP_MS of start are discarded. Example: start at 10000, report at
        // 14000 gives 4000, under 6000, so it is dropped.
        if (SystemClock.elapsedRealtime() - startTime < WARMUP_MS) {
            return
        }
        // A user absent from this report keeps their previous score.
        val self = samples.firstOrNull { it.userId == localUid }?.status
        val peer = samples.firstOrNull { it.userId == peerUid }?.status
        val beforeSelf = selfStats.poor
        val beforePeer = peerStats.poor
        self?.let(selfStats::onStatus)
        peer?.let(peerStats::onStatus)
        // Logs only when either poor flag flipped, not on every report.
        if (beforeSelf != selfStats.poor || beforePeer != peerStats.poor) {
            RemoteAssistLogger.logDebug(
                "networkQuality.changed requestId=$currentRequestId self=${selfStats.poor}/${selfStats.score} peer=${peerStats.poor}/${peerStats.score}"
            )
        }
        updatePoorState()
    }

    private fun updatePoorState() {
        val isPoorNow = selfStats.poor || peerStats.poor
        when {
            // Entering poor does not show the toast yet; the delayed recheck confirms it first.
            !poorState && isPoorNow -> {
                poorState = true
                toastShown = false
                scheduleRecheck()
            }
            // Recovering before the recheck fires removes it, so short dips never show a toast.
            poorState && !isPoorNow -> {
                poorState = false
                toastShown = false
                pendingRecheck?.let(mainHandler::removeCallbacks)
                pendingRecheck = null
                RemoteAssistLogger.logDebug("networkQuality.recovered requestId=$currentRequestId")
            }
        }
    }

    private fun scheduleRecheck() {
        // Only one recheck is queued at a time, and none once this episode has already warned.
        if (pendingRecheck != null || toastShown) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        // Example: last toast at 100000, now 110000 gives 100000 + 30000 - 110000 = 20000; with no
        // earlier toast the delay is 0 and RECHECK_DELAY_MS applies.
        val delay = if (lastToastTime == 0L) {
            0L
        } else {
            (lastToastTime + TOAST_INTERVAL_MS - now).coerceAtLeast(0L)
        }
        val runnable = Runnable {
            pendingRecheck = null
            showPoorToast()
        }
        pendingRecheck = runnable
        mainHandler.postDelayed(runnable, maxOf(RECHECK_DELAY_MS, delay))
    }

    private fun showPoorToast() {
        // State may have changed during the delay, so poor must still hold and no toast may have
        // been shown yet.
        if (!poorState || toastShown) {
            return
        }
        if (!selfStats.poor && !peerStats.poor) {
            return
        }
        // Skips the toast when the live session is gone, inactive or belongs to another request.
        val current = RemoteAssistSession.currentSession()
        if (current?.requestId != currentRequestId || current?.active != true) {
            return
        }
        val context = appContext ?: return
        val messageRes = when {
            selfStats.poor && peerStats.poor -> R.string.remote_assist_network_both_poor
            selfStats.poor -> R.string.remote_assist_network_self_poor
            else -> R.string.remote_assist_network_peer_poor
        }
        // Replaces any earlier toast instead of stacking them.
        toast?.cancel()
        val newToast = Toast.makeText(context, messageRes, Toast.LENGTH_SHORT)
        WindowShowInjector.toastShow(newToast)
        newToast.show()
        toast = newToast
        toastShown = true
        // Starting point for the TOAST_INTERVAL_MS spacing in scheduleRecheck.
        lastToastTime = SystemClock.elapsedRealtime()
        RemoteAssistLogger.logDebug(
            "networkQuality.toast requestId=$currentRequestId selfBad=${selfStats.poor} peerBad=${peerStats.poor}"
        )
    }

    private fun runAction(action: () -> Unit) {
        // On the main thread the action runs inline; otherwise it is queued behind earlier posts,
        // keeping calls in order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post(action)
        }
    }

    /**
     * Score ceiling and poor mark; with a step of 2 per good sample, three good reports drain it.
     */
    private const val POOR_THRESHOLD = 6
    private const val WARMUP_MS = 6_000L
    private const val TOAST_INTERVAL_MS = 30_000L
    private const val RECHECK_DELAY_MS = 2_000L
}
