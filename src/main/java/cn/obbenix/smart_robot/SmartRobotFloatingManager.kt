package cn.obbenix.smart_robot

import activity.ActivityStack
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import cn.obbenix.base.BaseApp
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.FlowBinder
import cn.obbenix.smart_robot.repositories.SmartRobotRepository
import cn.obbenix.smart_robot.ui.SmartRobotActivity
import cn.obbenix.smart_robot.ui.dialog.SmartRobotPrivacyAgreementDialog
import cn.obbenix.user_services.services.UserManagerService
import com.github.penfeizhou.animation.FrameAnimationDrawable
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.hjq.window.EasyWindow
import com.tencent.mmkv.MMKV
import app.guide.GuidePopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import com.github.penfeizhou.animation.loader.AssetStreamLoader

/**
 * Activities are held in the maps and fields below. onActivityDestroyed must keep removing them so
 * destroyed pages are not retained.
 */
@SuppressLint("StaticFieldLeak")
internal object SmartRobotFloatingManager {

    private const val PARAM_SOURCE_CLASS = "sourceClass"

    private const val PARAM_QUESTION = "question"

    private const val KEY_AGREE_PRIVACY = "_agreePrivacy"

    private const val KEY_ROUTE_TASK_ID = "route_activity_task_id"

    private const val KEY_ROUTE_TASK_DEADLINE = "route_activity_mark_deadline"

    private const val KEY_ENTRY_COLLAPSED = "entry_collapsed"

    private const val KEY_UPGRADE_GUIDE_VERSION = "upgrade_guide_version"

    private const val UPGRADE_GUIDE_VERSION = 7

    private const val WINDOW_TAG = "smart_robot_float_window"

    /**
     * Main.immediate keeps every mutation of this object's state on the main thread, alongside the
     * lifecycle callbacks, so no locking is needed.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val windows = mutableMapOf<Activity, EasyWindow<*>>()

    private val apngDrawables = mutableMapOf<Activity, APNGDrawable>()

    private val controllers = mutableMapOf<Activity, EdgeFoldWindowRule>()

    private val smartRobotActivities = mutableSetOf<Activity>()

    private val routedActivities = mutableSetOf<Activity>()

    private var resumedActivity: Activity? = null

    private var currentActivity: Activity? = null

    private var currentUserId: Long? = null

    private var privacyAgreed: Boolean? = null

    private var syncing = false

    private var callbacksRegistered = false

    private val repository by lazy { SmartRobotRepository() }

    private val userService by lazy {
        ServiceLocator.getInstance().getService(UserManagerService::class.java)
    }

    private val configStore by lazy { MMKV.mmkvWithID("smart_config", MMKV.MULTI_PROCESS_MODE) }

    private val privacyStore by lazy { MMKV.mmkvWithID("privacy", MMKV.MULTI_PROCESS_MODE) }

    private val upgradeStore by lazy { MMKV.mmkvWithID("smart_robot_upgrade_guide", MMKV.MULTI_PROCESS_MODE) }

    private var logoView: View? = null

    private var guidePopup: GuidePopup? = null

    private var guideActivity: Activity? = null

    fun registerLifecycle() {
        // Registering twice would deliver every lifecycle event twice.
        if (callbacksRegistered) return
        callbacksRegistered = true
        BaseApp.instance.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                when {
                    activity is SmartRobotActivity -> smartRobotActivities.add(activity)
                    // currentActivity holds the last paused activity, which at creation time is
                    // normally the launcher. Pages opened from a routed page count as routed, and
                    // pages opened from a robot page count as robot pages, so they never get the
                    // floating window.
                    isRouteMarkActive(activity) || currentActivity in routedActivities -> routedActivities.add(activity)
                    currentActivity in smartRobotActivities -> smartRobotActivities.add(activity)
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity is SmartRobotActivity) {
                    // Reaching a robot page ends any pending route mark.
                    clearRouteMark()
                }
                resumedActivity = activity
                syncRouteState(activity)
            }

            override fun onActivityStarted(activity: Activity) = Unit

            override fun onActivityPaused(activity: Activity) {
                currentActivity = activity
                // The fold state settles before the page leaves the foreground.
                controllers[activity]?.snapExpandState()
                if (resumedActivity === activity) {
                    resumedActivity = null
                }
            }

            override fun onActivityStopped(activity: Activity) = Unit

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

            override fun onActivityDestroyed(activity: Activity) {
                releaseActivityResources(activity)
                smartRobotActivities.remove(activity)
                routedActivities.remove(activity)
                if (currentActivity === activity) {
                    currentActivity = null
                }
                if (resumedActivity === activity) {
                    resumedActivity = null
                    logoView = null
                }
            }
        })
    }

    fun openRobot(activity: Activity, pageName: String? = null, question: String? = null) {
        // A blank page name falls back to the resolver. A whitespace-only question is treated as
        // no question.
        val sourcePage = pageName?.takeIf(String::isNotBlank) ?: PageNameResolver.getPageName(activity)
        val normalizedQuestion = question?.trim()?.takeIf(String::isNotEmpty)
        Analytics.reportEntry(sourcePage)
        if (handleExistingRobot(activity, normalizedQuestion)) {
            return
        }
        val userId = userService?.getPersonId()
        // Consent is stored per user, for example personId 42 gives the key "42_agreePrivacy".
        if (privacyStore.decodeBool("$userId$KEY_AGREE_PRIVACY", false)) {
            navigateToRobot(activity, sourcePage, normalizedQuestion)
            return
        }
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            val dialog = SmartRobotPrivacyAgreementDialog()
            dialog.setOnAgreeListener(object : SmartRobotPrivacyAgreementDialog.OnAgreeListener {
                override fun onAgreed() {
                    privacyStore.encode("$userId$KEY_AGREE_PRIVACY", true)
                    navigateToRobot(activity, sourcePage, normalizedQuestion)
                }
            })
            // Consent requires an AppCompatActivity to host the dialog. Without one, the call ends
            // here.
            dialog.show(appCompatActivity.supportFragmentManager, "agreePrivacy")
        }
    }

    private fun syncRouteState(activity: Activity) {
        // Robot pages and pages opened from them never host the floating entry.
        if (activity in smartRobotActivities || activity is SmartRobotActivity) {
            releaseActivityResources(activity)
            return
        }
        // A personId of zero or less is treated as no signed-in user, and every window is removed.
        val userId = userService?.getPersonId()?.takeIf { it > 0L }
        if (userId == null) {
            currentUserId = null
            privacyAgreed = null
            resetAll()
            return
        }
        // Switching users drops the cached whitelist result and all windows of the previous user.
        if (currentUserId != userId) {
            currentUserId = userId
            privacyAgreed = null
            resetAll()
        }
        // false leaves the entry hidden. null triggers a fetch whose result later shows or resets
        // windows.
        when (privacyAgreed) {
            true -> showFloatingWindow(activity)
            null -> loadPrivacyAgreement(userId)
            else -> Unit
        }
    }

    fun onFloatingWindowClick(stateAdapter: EdgeFoldWindowRule, window: EasyWindow<*>, view: View) {
        stateAdapter.onTap()
    }

    fun markUpgradeGuideShown() {
        upgradeStore.encode(KEY_UPGRADE_GUIDE_VERSION, UPGRADE_GUIDE_VERSION)
    }

    fun onUpgradeGuideDismissed(activity: Activity) {
        guidePopup = null
        guideActivity = null
        controllers[activity]?.setAssistantShowing(false)
    }

    private fun navigateToRobot(activity: Activity, sourceClass: String?, question: String?) {
        ServiceLocator.getInstance().navigate("/welmeTra/WelmeTraActivity", activity) { ctx ->
            ctx.withString(PARAM_SOURCE_CLASS, sourceClass)
            question?.let { ctx.withString(PARAM_QUESTION, it) }
        }
    }

    /**
     * Returns to an already open robot page in the same task instead of opening a new one,
     * forwarding [question] to it when present.
     */
    private fun handleExistingRobot(currentActivity: Activity, question: String?): Boolean {
        val activities = ActivityStack.instance.getActivities()
        val smartRobotActivity = activities.asReversed().firstOrNull { activity ->
            activity is SmartRobotActivity &&
                activity.taskId == currentActivity.taskId &&
                !activity.isFinishing &&
                !activity.isDestroyed
        } as? SmartRobotActivity
        // A routed page is closed instead of stacking a new robot page when a robot page already
        // sits in this task or no question came with the call. With a question and no robot page,
        // this branch is skipped, the lookup below returns false, and the caller opens a fresh
        // robot page that carries the question.
        if ((currentActivity in routedActivities || isRouteMarkActive(currentActivity)) &&
            (smartRobotActivity != null || question == null)
        ) {
            clearRouteMark()
            currentActivity.finish()
        } else {
            val smartRobotIndex = activities.indexOfLast { activity -> activity === smartRobotActivity }
            val currentIndex = activities.indexOf(currentActivity)
            // No robot page in the stack, or the current page is not above it, means there is
            // nothing to return to, so the caller goes on to the privacy check and navigation.
            if (smartRobotIndex < 0 || currentIndex <= smartRobotIndex) {
                return false
            }
            // Close everything stacked above the robot page in this task.
            activities.subList(smartRobotIndex + 1, activities.size)
                .filter { activity -> activity.taskId == currentActivity.taskId }
                .asReversed()
                .forEach { activity ->
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.finish()
                    }
                }
            clearRouteMark()
        }
        if (question != null) {
            // The question is forwarded to the existing robot page rather than opening a new one.
            smartRobotActivity?.askQuestion(question)
        }
        return true
    }

    private fun loadPrivacyAgreement(userId: Long) {
        // Only one fetch runs at a time. Later calls made while it runs are dropped and picked up
        // by the finally block below.
        if (syncing) {
            return
        }
        syncing = true
        scope.launch {
            try {
                FlowBinder.bind { repository.fetchWhiteListStatus() }.flowOn(Dispatchers.IO).catch { }.collect { isEnabled ->
                    if (currentUserId != userId) {
                        return@collect
                    }
                    privacyAgreed = isEnabled
                    if (!isEnabled) {
                        resetAll()
                        return@collect
                    }
                    resumedActivity
                        ?.takeIf { it !in smartRobotActivities && it !is SmartRobotActivity }
                        ?.let(::showFloatingWindow)
                }
            } finally {
                syncing = false
                // A result for the old user was dropped above, so the new user still has no
                // privacy state. Running the sync again for the resumed page starts its fetch.
                if (currentUserId != userId) {
                    resumedActivity?.let(::syncRouteState)
                }
            }
        }
    }

    private fun loadLogo(activity: Activity, view: View?) {
        try {
            if (view is ImageView) {
                val result = APNGDrawable(AssetStreamLoader(activity, "robot_apng_logo01.png"))
                // The previous drawable for this page is stopped before it is replaced, so two
                // animations never run at once.
                apngDrawables.remove(activity)?.stop()
                apngDrawables[activity] = result
                view.setImageDrawable(result)
            }
        } catch (_: Exception) {
        }
    }

    private fun showFloatingWindow(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // Reusing the window only restarts its session and rebinds the logo, so a page never gets
        // a second overlay.
        val existingWindow = windows[activity]
        if (existingWindow != null) {
            controllers[activity]?.startSession()
            bindLogoView(activity, existingWindow)
            return
        }
        try {
            val stateAdapter = EdgeFoldWindowRule(
                { isEntryCollapsed() },
                { collapsed -> setEntryCollapsed(collapsed) },
            ) {
                openRobotPage(activity)
            }
            controllers[activity] = stateAdapter
            val window = EasyWindow.with(activity)
                .setContentView(R.layout.smart_robot_layout_pop)
                .setWindowTag(WINDOW_TAG)
                .setWindowDraggableRule(stateAdapter)
                .setWindowLocation(
                    Gravity.END or Gravity.BOTTOM,
                    activity.resources.getDimensionPixelOffset(R.dimen.smart_robot_float_window_end_offset),
                    500
                )
                .setOnClickListener { clickedWindow, view -> onFloatingWindowClick(stateAdapter, clickedWindow, view) }
            loadLogo(activity, window.findViewById(R.id.ivLogo))
            window.show()
            // The window is recorded only after show() succeeds. On any exception the catch below
            // removes whatever was partly registered.
            windows[activity] = window
            stateAdapter.startSession()
            bindLogoView(activity, window)
        } catch (_: Exception) {
            controllers.remove(activity)?.stop()
            windows.remove(activity)?.recycle()
            apngDrawables.remove(activity)?.stop()
        }
    }

    private fun openRobotPage(activity: Activity) {
        openRobot(activity)
    }

    private fun isEntryCollapsed(): Boolean {
        return configStore.decodeBool(KEY_ENTRY_COLLAPSED, false)
    }

    private fun setEntryCollapsed(collapsed: Boolean) {
        configStore.encode(KEY_ENTRY_COLLAPSED, collapsed)
    }

    private fun isRouteMarkActive(activity: Activity): Boolean {
        val deadline = configStore.decodeLong(KEY_ROUTE_TASK_DEADLINE, 0L)
        // A missing deadline decodes as 0 and counts as expired, so the mark is cleared and
        // nothing matches.
        if (deadline < System.currentTimeMillis()) {
            clearRouteMark()
            return false
        }
        return configStore.decodeInt(KEY_ROUTE_TASK_ID, -1) == activity.taskId
    }

    fun markRouteTask(sourceActivity: Activity) {
        configStore.encode(KEY_ROUTE_TASK_ID, sourceActivity.taskId)
        // The mark lasts one day: 24 * 60 * 60 * 1000 = 86_400_000 ms, which fits in Int.
        configStore.encode(KEY_ROUTE_TASK_DEADLINE, System.currentTimeMillis() + 24 * 60 * 60 * 1000)
    }

    private fun clearRouteMark() {
        configStore.removeValuesForKeys(arrayOf(KEY_ROUTE_TASK_ID, KEY_ROUTE_TASK_DEADLINE))
    }

    private fun bindLogoView(activity: Activity, window: EasyWindow<*>) {
        // Only the resumed page owns logoView. Posting defers the guide until the view has been
        // laid out and attached.
        if (resumedActivity !== activity) {
            return
        }
        logoView = window.findViewById(R.id.ivLogo)
        logoView?.post { tryShowUpgradeGuide(activity) }
    }

    private fun tryShowUpgradeGuide(activity: Activity) {
        // Stops a second guide popup from stacking on one that is already showing.
        if (guidePopup?.isShowing == true) return
        if ((activity as? AppCompatActivity)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true) return
        val view = logoView?.takeIf(View::isAttachedToWindow) ?: return
        // The guide shows once per UPGRADE_GUIDE_VERSION. Raising the constant shows it again, and
        // markUpgradeGuideShown records it through the popup callback.
        if (upgradeStore.decodeInt(KEY_UPGRADE_GUIDE_VERSION, 0) >= UPGRADE_GUIDE_VERSION) return
        val popup = GuidePopup.show(
            activity,
            view,
            { markUpgradeGuideShown() },
            { onUpgradeGuideDismissed(activity) },
        ) ?: return
        guidePopup = popup
        guideActivity = activity
        // The controller is told the guide is up. onUpgradeGuideDismissed reverts this.
        controllers[activity]?.setAssistantShowing(true)
    }

    private fun resetAll() {
        controllers.values.forEach { it.stop() }
        controllers.clear()
        windows.values.forEach { window -> window.recycle() }
        windows.clear()
        apngDrawables.values.forEach(FrameAnimationDrawable<*>::stop)
        apngDrawables.clear()
        guidePopup?.dismiss()
        guidePopup = null
        guideActivity = null
        logoView = null
    }

    private fun releaseActivityResources(activity: Activity) {
        controllers.remove(activity)?.stop()
        windows.remove(activity)?.recycle()
        apngDrawables.remove(activity)?.stop()
        if (guideActivity === activity) {
            guidePopup?.dismiss()
            guidePopup = null
            guideActivity = null
        }
        if (resumedActivity === activity) {
            logoView = null
        }
    }

    fun clearUpgradeGuideVersion() {
        upgradeStore.removeValueForKey(KEY_UPGRADE_GUIDE_VERSION)
    }

}
