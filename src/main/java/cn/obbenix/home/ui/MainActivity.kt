/*
 * Runs the main screen: a five-page ViewPager2 driven by a custom bottom tab bar, a left drawer
 * menu that slides and scales the content card, a pendant overlay, a no-network banner, and
 * upgrade, legal, version/ad, notification and verification dialogs. initView wires it all
 * together: it binds workspaceViewModel effects to handleEffect, builds the drawer and pager,
 * subscribes LiveEventBus keys whose handlers mostly switch pages, toggle the drawer or call the
 * view models, and registers a network receiver. Services come lazily from ServiceLocator through
 * nullable getters, so every use tolerates a missing service. The resumed flag,
 * runAfterFirstResume and onDestroy's unregistering keep dialogs, receivers and observers tied to
 * the activity lifecycle.
 */
package cn.obbenix.home.ui

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import badge.BadgeType
import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.app_services.services.utils.AppServiceHelper
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.common_services.CommRepositoryService
import cn.obbenix.common_services.pojo.CheckVersionOrAdData
import cn.obbenix.device_monitor_services.DeviceMonitorService
import cn.obbenix.frame_services.FrameComponentInitService
import cn.obbenix.home.R
import cn.obbenix.home.databinding.HomeActivityMMainBinding
import cn.obbenix.home.models.LegalViewModel
import cn.obbenix.home.models.MainViewModel
import cn.obbenix.home.models.UpdateViewModel
import cn.obbenix.home.models.WorkspaceViewModel
import cn.obbenix.home.pojo.PendantBean
import cn.obbenix.home.receiver.NetWorkChangeReceiver
import cn.obbenix.home.ui.dialog.CheckVersionOrAdDialog
import cn.obbenix.home.ui.dialog.LegalFragment
import cn.obbenix.home.ui.fragments.manager.ManagerHomeV4Fragment
import cn.obbenix.home.ui.fragments.manager.WorkbenchV3Fragment
import cn.obbenix.nim_services.NImComponentInitService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.FlowBinder
import cn.obbenix.startup_services.StartUpConfigService
import cn.obbenix.ui.dialogs.UpgradeDialogs
import cn.obbenix.user_services.pojo.User
import cn.obbenix.user_services.pojo.UserHelpConfig
import cn.obbenix.user_services.services.ProjectManagerService
import cn.obbenix.user_services.services.UserComponentInitService
import cn.obbenix.user_services.services.UserManagerService
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenletor.core.ext.load
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.utils.JLog
import cn.obbenix.ui.dialogs.showCommDialog
import org.greenrobot.eventbus.Subscribe
import utils.ToastUtils
import device.DeviceState
import effects.HomeEffect
import event.AuthEvent
import helper.MainHelper
import json.GsonHolder
import org.greenrobot.eventbus.ThreadMode
import activity.ActivityStack
import timing.RepeatingTimer
import app.support.KvStore
import app.support.PermissionHelper
import track.EventTracker
import track.UserTracker

/**
 * The binding type ties getBinding() to the layout returned by getLayout. getBinding() is
 * nullable, so every view access below goes through a safe call or an early return.
 */
class MainActivity : BaseDbActivity<HomeActivityMMainBinding>() {

    /**
     * True between onResume and onPause. openDrawerIfResumed checks it, so a drawer request that
     * arrives while the activity is in the background is dropped rather than deferred.
     */
    private var resumed = false

    /**
     * Set by the delayed show in handleUpgradeApkInfo and cleared in onDestroy. onResume calls
     * checkAppUpgrade again only when this is null or its dialog is not showing, so resuming with
     * an upgrade prompt open does not request upgrade info again.
     */
    private var upgradeDialog: DialogFragment? = null

    /**
     * Holds the last dialog shown by handleVersionCheck. onPause dismisses it and swallows any
     * exception that dismiss throws.
     */
    private var versionDialog: CheckVersionOrAdDialog? = null

    /**
     * Lazy, so the launching intent is read on first use in setupViewPager rather than when the
     * activity object is constructed.
     */
    private val initialPageLazy = lazy { readInitialPage() }

    /**
     * Set only when the adapter creates page 0. It stays null until then, so the delayed tips
     * guide in initDrawerLayout may receive a null avatar view.
     */
    private var homeFragment: ManagerHomeV4Fragment? = null

    /**
     * Records whether the latest version/ad check returned any banner or version data.
     */
    private var hasVersionOrAd = false

    /**
     * Keeps upgrade prompts from stacking. It is set before the 500 ms delayed show, so events
     * arriving during the delay are ignored, and either dialog button clears it.
     */
    private var upgradeDialogShowing = false

    /**
     * Each service is looked up in ServiceLocator on first access through the getters further
     * down, and the result is cached. A null result is cached too, so a missing service is not
     * looked up again for this instance.
     */
    private val userComponentLazy = lazy { createUserComponent() }
    private val userManagerLazy = lazy { createUserManager() }
    private val projectManagerLazy = lazy { createProjectManager() }
    private val imComponentLazy = lazy { createImComponent() }
    private val frameComponentLazy = lazy { createFrameComponent() }
    private val deviceMonitorLazy = lazy { createDeviceMonitor() }

    /**
     * 页面滑动监听
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Runs whenever the pager's current item changes, including programmatic setCurrentItem
        // calls from tabs and bus events. It keeps the drawer swipe, pendant, tab marks,
        // background and status bar in step with the page.
        override fun onPageSelected(position: Int) {
            val isMessagePage = position == 3
            val isMinePage = position == 4
            // Edge swipe for the drawer is disabled on the message page (3) and the mine page (4),
            // and enabled again on pages 0–2.
            getBinding()?.drawerLayout?.setSwipeDisabled(isMessagePage || isMinePage)
            updatePendantVisibility(position)
            updateTabSelection(position)
            // Each selection of page 3 posts an empty string on ClickMessagePagerIsUpComing and
            // re-runs the notification check. That check only shows its dialog once seven days
            // have passed since the last recorded dismissal.
            if (position == 3) {
                LiveEventBus.get<String>("ClickMessagePagerIsUpComing").post("")
                checkNotificationStatus()
            }
            // The content root's background is set per page: 0 and 1 fully transparent (alpha 00),
            // 2 light grey, 3 and 4 white, each with a transparent status bar that does not fit
            // system windows. The else branch, white with fitsSystemWindows, is reached only for
            // indices outside 0–4, which the five-item adapter never produces.
            val rootView = window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
            when (position) {
                0,1 -> {
                    rootView?.setBackgroundColor(Color.parseColor("#00000000"))
                    setStatusBar(android.R.color.transparent,false)
                }
                2->{
                    rootView?.setBackgroundColor(Color.parseColor("#F6F6F6"))
                    setStatusBar(android.R.color.transparent,false)

                }
                3->{
                    rootView?.setBackgroundColor(Color.parseColor("#ffffff"))
                    setStatusBar(android.R.color.transparent,false)

                }
                4->{
                    rootView?.setBackgroundColor(Color.parseColor("#ffffff"))
                    setStatusBar(android.R.color.transparent,false)
                }
                else->{
                    rootView?.setBackgroundColor(Color.WHITE)
                    setStatusBar(R.color.white, true)
                }
            }
        }
    }

    /**
     * Registered at most once by registerNetworkReceiver and unregistered in onDestroy.
     * receiverRegistered tracks which state it is in.
     */
    var networkReceiver : NetWorkChangeReceiver = NetWorkChangeReceiver()

    /**
     * Listens for Wi-Fi state, Wi-Fi network state and connectivity actions. The filter is built
     * on first registration.
     */
    private val networkFilterLazy = lazy { createNetworkFilter() }

    private var receiverRegistered = false

    /** 挂件 */
    private var pendantBean: PendantBean? = null

    /**
     * EventBus subscriber delivered on the main thread. The dialog is shown on whichever activity
     * is on top of ActivityStack, not necessarily this one, and is skipped when no top activity
     * exists. mainViewModel's show flag stops a second AuthEvent from opening another dialog until
     * either button resets it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthEvent(event: AuthEvent) {
        ActivityStack.instance.getTopActivity()?.let { activity ->
            if (mainViewModel.isShowAuthDialog()) return
            mainViewModel.setShowAuthDialog(true)
            activity.showCommDialog {
                title("温馨提示")
                content("您还没进行实名认证～")
                negativeButton {
                    mainViewModel.setShowAuthDialog(false)
                }
                positiveButton("去实名") {
                    mainViewModel.setShowAuthDialog(false)
                    (ServiceLocator.getInstance()
                        .navigate("/login/AuthActivity", activity) { it.withString("KEY_TYPE", "LOGIN") })
                }
            }
        }
    }

    /**
     * Activity-scoped view models, created on first access through the viewModels delegate.
     */
    val updateViewModel by viewModels<UpdateViewModel>()

    val legalViewModel by viewModels<LegalViewModel>()
    val mainViewModel by viewModels<MainViewModel>()
    val workspaceViewModel by viewModels<WorkspaceViewModel>()

    override fun getLayout(): Int = R.layout.home_activity_m_main

    /**
     * Default bar setup: transparent status bar with content drawn under it, dark icons and
     * automatic dark mode. setStatusBar reapplies the same chain with per-page values.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .reset()
            .fitsSystemWindows(false)
            .statusBarColor(android.R.color.transparent)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .init()
    }

    /**
     * Each call resets ImmersionBar before applying, so settings from a previous page do not carry
     * over. isDark drives both dark status icons and automatic dark mode.
     */
    fun setStatusBar(
        color: Int,
        isFitsSystemWindows : Boolean,
        isDark : Boolean = true
    ){
        ImmersionBar.with(this)
            .reset()
            .fitsSystemWindows(isFitsSystemWindows)
            .statusBarColor(color)
            .statusBarDarkFont(isDark)
            .autoDarkModeEnable(isDark)
            .init()
    }

    override fun getSupportFragmentManager(): FragmentManager =
        super.getSupportFragmentManager()

    /**
     * One-time launch work is gated on savedInstanceState being null. A recreated or restored
     * instance therefore does not restart device monitoring, re-handle the jump or re-run this
     * upgrade check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            deviceMonitorService?.startMonitor()
            imComponentService?.showLoginUrgeSummaryIfNeed()
            // handleNextJump and checkAppUpgrade wait for the first ON_RESUME, so routing and the
            // upgrade request start only once the activity is in the foreground.
            runAfterFirstResume {
                handleNextJump()
                checkAppUpgrade()
            }
        }
        // Clears the first-start flag on the first onCreate that finds it set.
        if (BaseApp.isFirstStart()) {
            BaseApp.setFirstStart(false)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Order matters. Effects are bound first so that UpdateMenu and CloseDrawer have the
        // drawer and menu set up right after. The pager gets its adapter before any bus observer
        // is added, so handlers that call setCurrentItem always find it.
        FlowBinder.bind(
            viewModel = workspaceViewModel,
            lifecycleOwner = this,
            onEffect = { e: HomeEffect -> handleEffect(e) }
        )
        initDrawerLayout()
        setupViewPager()
        registerEventListeners()

        checkTeamManagerFirstLogin()
        val binding = getBinding()
        binding?.noNetworkLayout?.throttleClicks {
            (ServiceLocator.getInstance().navigate("/settings/NoInternetActivity", getContext()))
        }

        // The message tab's numeric badge follows mainViewModel's badge LiveData while this
        // activity is alive.
        mainViewModel.getBadge().observe(this) { num ->
            getBinding()?.tabMessageView?.setBadge(BadgeType.NUM, num)
        }
        mainViewModel.updateUserBasicData()
        mainViewModel.updateCmsPermissions()
        // registerNetworkReceiver returns early if the receiver is already registered, so calling
        // it again is harmless.
        registerNetworkReceiver()
        mainViewModel.getMessageUnread(true)
        mainViewModel.getUserHelpConfig()

        // With no user or no user service, personId falls back to 0, so analytics receives "0" as
        // the user id.
        val user = userManagerService?.getUser()
        val personId = user?.personId ?: 0L
        trackUserProfile(user, personId)
        UserTracker.setUserId(personId.toString())
        updateViewModel.checkVersionUpdateOrAdBanner()

        mainViewModel.uploadDeviceInfo(this)

        mainViewModel.getPendant()
        // Close only hides the pendant until the next page change or pendant update.
        // updatePendantVisibility shows it again on page 0 when switchFlag is true.
        binding?.ivClose?.throttleClicks { hideTipView() }
        binding?.ivIcon?.throttleClicks { onPendantClick() }
    }

    /**
     * A status of true means connected. The old stored status must be read before setNetWorkStatus
     * overwrites it. Example: stored false and callback true gives checkAppUpgrade, the banner
     * hidden, updateUserBasicData, then the stored status set to true.
     */
    fun registerNetworkReceiver() {
        if (receiverRegistered) return
        registerReceiver(networkReceiver, networkFilterLazy.value)
        networkReceiver.setOnNetworkChangeListener { status ->
            if (status) checkAppUpgrade()
            setNetView(status)
            if (mainViewModel.getNetWorkStatus().value == false && status) {
                mainViewModel.updateUserBasicData()
            }
            mainViewModel.setNetWorkStatus(status)
        }
        receiverRegistered = true
    }

    /**
     * 设置底部Tab页面的显示
     */
    fun updateTabSelection(pos: Int) {
        // For pos 0–4, exactly one of the five tabs is marked selected. Any other pos clears all
        // five.
        val binding = getBinding() ?: return
        binding.tabHomeView.setTabSelected(pos == 0)
        binding.tabContactView.setTabSelected(pos == 1)
        binding.tabWorkbenchView.setTabSelected(pos == 2)
        binding.tabMessageView.setTabSelected(pos == 3)
        binding.tabMineView.setTabSelected(pos == 4)
    }

    /**
     * The pendant is hidden by default and shown only on page 0 after a pendant with switchFlag
     * true has been loaded. INVISIBLE keeps its layout space.
     */
    fun updatePendantVisibility(position: Int) {
        getBinding()?.clPendant?.visibility = View.INVISIBLE
        if (position == 0 && pendantBean != null && pendantBean?.switchFlag == true) {
            getBinding()?.clPendant?.visibility = View.VISIBLE
        }
    }

    fun initDrawerLayout() {
        // Drawers are closed at once, then again without animation 500 ms later. After that delay
        // the tips guide may anchor to the home avatar (homeFragment may be set by then) and the
        // menu's target view, using updateViewModel's store.
        val binding = getBinding() ?: return
        binding.drawerLayout.closeDrawers()
        binding.drawerLayout.postDelayed({
            binding.drawerLayout.closeDrawer(Gravity.START, false)
            val showTipsGuide = updateViewModel.isShowTipsGuide()
            if (showTipsGuide) {
                val avatarView = homeFragment?.getAvatarView()
                MainHelper.showTipsGuide(
                    this,
                    binding.drawerLayout,
                    avatarView,
                    binding.leftMenu.targetView,
                    updateViewModel.mmkv
                )
            }
        }, 500)
        binding.leftMenu.bind(binding.drawerLayout, workspaceViewModel)
        // After layout, the scrim is made fully transparent and the menu width is set to 90% of
        // the screen width; a 1080 px screen gives 972 px. A new MATCH_PARENT-height params object
        // is used only when the menu has none.
        binding.leftMenu.post {
            binding.drawerLayout.setScrimColor(0x0)
            val displayMetrics = resources.displayMetrics
            val widthPixels = displayMetrics.widthPixels
            val drawerWidth = (widthPixels * 0.9f).toInt()
            val params = binding.leftMenu.layoutParams ?: ViewGroup.LayoutParams(
                drawerWidth,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.width = drawerWidth
            binding.leftMenu.layoutParams = params
        }
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            // The content card follows the drawer: it moves by the drawer width times the offset,
            // shrinks vertically by up to 10% and rounds its corners up to 27 dp. At offset 0.5
            // with a 972 px drawer and density 3, it moves 486 px, scaleY is 0.95 and the radius
            // is 40.5 px.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                binding.contentCard.translationX = drawerView.measuredWidth * slideOffset
                binding.contentCard.scaleY = 1f - 0.1f * slideOffset
                binding.contentCard.radius = 27 * drawerView.resources.displayMetrics.density * slideOffset
            }

            override fun onDrawerOpened(drawerView: View) {}

            override fun onDrawerClosed(drawerView: View) {}

            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

    /**
     * Called from onResume. After 100 ms it snaps the card to the same end pose onDrawerSlide
     * gives at offset 1 (drawer open) or 0 (closed), so the card matches the drawer state without
     * waiting for a slide. The density falls back to 1 if unavailable.
     */
    fun scheduleDrawerAnimation() {
        val binding = getBinding() ?: return
        binding.drawerLayout.postDelayed({
            if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                binding.contentCard.translationX = binding.leftMenu.measuredWidth.toFloat()
                binding.contentCard.scaleY = 0.9f
                val density = BaseApp.instance.resources?.displayMetrics?.density ?: 1f
                binding.contentCard.radius = 27 * density
            } else {
                binding.contentCard.translationX = 0f
                binding.contentCard.scaleY = 1f
                binding.contentCard.radius = 0f
            }
        }, 100)
    }


    /**
     * Receives effects that FlowBinder collects from workspaceViewModel. None does nothing, and
     * MenuAction hands its item and data to MainHelper.
     */
    fun handleEffect(effect: HomeEffect) {
        when (effect) {
            is HomeEffect.ShowLoading -> showLoading()
            is HomeEffect.HideLoading -> hideLoading()
            is HomeEffect.ShowToast -> ToastUtils.show(this, effect.message)
            is HomeEffect.UpdateMenu -> {
                getBinding()?.leftMenu?.updateMenu(effect.menus,effect.selected)
            }
            is HomeEffect.RefreshMenu -> {
                getBinding()?.leftMenu?.refreshMenu()
            }
            is HomeEffect.None -> {

            }
            is HomeEffect.MenuAction -> {
                MainHelper.handleMenuAction(this, effect.item,effect.data)
            }
            is HomeEffect.CloseDrawer -> {
                getBinding()?.drawerLayout?.closeDrawers()
            }
        }
    }

    private fun setupViewPager() {
        val binding = getBinding() ?: return
        binding.tabHomeView.throttleClicks {
            binding.viewPager.setCurrentItem(0,false)
        }
        // Tabs switch pages without smooth scrolling. The contact tab also requests the workbench
        // legal point on its first tap in this instance, tracked by firstWorkbenchVisit.
        binding.tabContactView.throttleClicks {
            binding.viewPager.setCurrentItem(1,false)
            if (firstWorkbenchVisit){
                legalViewModel.fetchLegalPoint("workbench")
                firstWorkbenchVisit = false
            }
        }
        binding.tabWorkbenchView.throttleClicks {
            binding.viewPager.setCurrentItem(2,false)
        }
        binding.tabMessageView.throttleClicks {
            binding.viewPager.setCurrentItem(3,false)
        }
        binding.tabMineView.throttleClicks {
            binding.viewPager.setCurrentItem(4,false)
        }

        // Pages are 0 home, 1 address book, 2 workbench, 3 message list and 4 mine. Pages 1, 3 and
        // 4 come from component services and fall back to a new ManagerHomeV4Fragment when the
        // service or its fragment is null. Only position 0 records homeFragment, so a fallback
        // instance never does.
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 5
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> ManagerHomeV4Fragment().also { homeFragment = it }
                    1 -> frameComponentService?.getAddressBookFragment() ?: ManagerHomeV4Fragment()
                    2 -> WorkbenchV3Fragment()
                    3 -> imComponentService?.getMessageListFragment() ?: ManagerHomeV4Fragment()
                    4 -> userComponentService?.getManageMineFragment() ?: ManagerHomeV4Fragment()
                    else -> ManagerHomeV4Fragment()
                }
            }
        }

        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // All five pages stay alive and swiping is disabled, so pages change only through tabs or
        // bus events.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.isUserInputEnabled = false

        // A non-zero initial page is applied without animation. The tabs are then marked directly
        // for that page.
        val initialPage = initialPageLazy.value
        if (initialPage != 0) {
            binding.viewPager.setCurrentItem(initialPage, false)
        }
        updateTabSelection(initialPage)
    }

    /**
     * Accepts currentItem as either an Int or a Long extra. An Int of 0, or no Int extra, falls
     * back to the Long. For example, a Long extra of 3 gives page 3, and no extra at all gives 0.
     */
    private fun readInitialPage(): Int {
        val page = intent.getIntExtra("currentItem", 0)
        return if (page == 0) intent.getLongExtra("currentItem", 0L).toInt() else page
    }

    /**
     * Every key is observed with this activity as the lifecycle owner, so handlers run on the main
     * thread while the activity is active and are removed at destroy. RefreshMainUnread and
     * UpdateUserHelpConfig use observeSticky, so they also receive the last value posted before
     * registration.
     */
    fun registerEventListeners() {
        LiveEventBus.get("upgradeApkInfo", String::class.java)
            .observe(this) { apkInfo ->
                handleUpgradeApkInfo(apkInfo)
            }

        // The Pair is untyped. showLegalDialog ignores it unless both parts are strings.
        LiveEventBus
            .get("legalPoint", Pair::class.java)
            .observe(this) {
                showLegalDialog(it)
            }

        LiveEventBus.get<CheckVersionOrAdData>("checkVersionUpdateSuccess")
            .observe(this) {
                handleVersionCheck(it)
            }

        LiveEventBus.get<Boolean>("switchBenchPage")
            .observe(this) {
                switchToWorkbench(it)
            }

        // The key is spelled witchTab, and posters must use that exact string.
        LiveEventBus.get<Int>("witchTab")
            .observe(this) {
                onTabIndexChanged(it)
            }

        LiveEventBus
            .get("getPendantSuccess", PendantBean::class.java)
            .observe(this) {
                handlePendant(it)
            }

        LiveEventBus.get<String>("RefreshMainUnread")
            .observeSticky(this) {
                refreshUnreadMessages(it)
            }

        LiveEventBus.get<Boolean>("jumpHelpCenter")
            .observe(this) {
                saveHelpCenterState(it)
            }

        LiveEventBus.get<Boolean>("openDrawerMenu")
            .observe(this) {
                openDrawerIfResumed(it)
            }

        LiveEventBus.get<Boolean>("SwitchEntSuccess")
            .observe(this) {
                closeDrawerOnEntSwitch(it)
            }

        LiveEventBus.get<Boolean>("switchRoleRefresh")
            .observe(this) {
                refreshOnRoleSwitch(it)
            }

        LiveEventBus.get<UserHelpConfig>("UpdateUserHelpConfig")
            .observeSticky(this) {
                updateHelpTipBadge(it)
            }

        LiveEventBus.get<Boolean>("applyPermissionByContacts")
            .observe(this) {
                applyPermissionCheckOnContacts(it)
            }

        LiveEventBus.get<Boolean>("authMergeSuccess")
            .observe(this) {
                onAuthMerged(it)
            }

        LiveEventBus.get<Boolean>("h5SwitchOrgRefresh")
            .observe(this) {
                onH5OrgSwitched(it)
            }

        LiveEventBus.get<Boolean>("drawingDownloadSucceed")
            .observe(this) {
                onDrawingDownloaded(it)
            }

        LiveEventBus.get<Boolean>("openGodMode")
            .observe(this) {
                showGodModeDebugView(it)
            }
    }

    /**
     * These are nullable getters over the lazy lookups. Callers use safe calls, so a missing
     * service turns each dependent step into a no-op or a fallback.
     */
    val frameComponentService: FrameComponentInitService?
        get() = frameComponentLazy.value

    val projectManagerService: ProjectManagerService?
        get() = projectManagerLazy.value

    private val userManagerService: UserManagerService?
        get() = userManagerLazy.value

    private val imComponentService: NImComponentInitService?
        get() = imComponentLazy.value

    private val deviceMonitorService: DeviceMonitorService?
        get() = deviceMonitorLazy.value

    val commRepositoryService: CommRepositoryService?
        get() = commRepositoryLazy.value

    private val appRepositoryService: AppRepositoryService?
        get() = appRepositoryLazy.value
    private val commRepositoryLazy = lazy { createCommRepository() }

    private val appRepositoryLazy = lazy { createAppRepository() }

    /**
     * Per-instance flag. After recreation, the legal point is fetched again on the next
     * contact-tab tap.
     */
    private var firstWorkbenchVisit = true

    /**
     * Runs at construction, before onCreate, after the property initializers declared above it.
     */
    init {
        AppServiceHelper.attach(this)
    }

    val userComponentService: UserComponentInitService?
        get() = userComponentLazy.value

    /**
     * Every activity result, whatever its request code, is forwarded to commRepositoryService
     * together with this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        commRepositoryService?.onQrResult(
            this, requestCode, resultCode, data
        )
    }

    /**
     * On each resume: re-requests upgrade info unless an upgrade dialog is showing, rechecks the
     * default role, reloads the enterprise tree without a loading indicator, and re-syncs the
     * drawer card pose.
     */
    override fun onResume() {
        super.onResume()
        resumed = true

        if (upgradeDialog == null || (upgradeDialog != null && upgradeDialog!!.dialog?.isShowing != true)) {
            checkAppUpgrade()
        }
        mainViewModel.checkDefaultRole()
        workspaceViewModel.getEntTreeData(showLoading = false)
        scheduleDrawerAnimation()

        //debug
        if (appRepositoryService?.isDebugger() == true){
            // Runs only when the app repository reports debugger mode.
            mainViewModel.isGodModeAccount()
        }
    }

    /**
     * Every call here passes false as the second argument. Callers are onResume, the first resume
     * after a fresh launch, and each reconnect reported by the network receiver.
     */
    fun checkAppUpgrade() {
        updateViewModel.getAppUpgradeInfo(this@MainActivity, false)
    }

    /**
     * resumed is cleared so openDrawerMenu events are ignored until the next resume. The
     * version/ad dialog is dismissed on every pause.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        try {
            versionDialog?.dismiss()
        } catch (e: Exception) {
        }
    }


    /**
     * Missing values become empty strings; ou_id and workspace_id fall back to "" before toString,
     * so no value sent is null. The person id comes from the caller, which decides the 0 fallback.
     * Called at startup and on each role switch.
     */
    fun trackUserProfile(
        user: User?,
        personId: Long,
    ) {
        EventTracker.setUserProperties(
            mapOf(
                "person_id" to personId.toString(),
                "user_name" to (user?.realName.orEmpty()),
                "user_type" to userManagerService?.getRoleText().orEmpty(),
                "ou_id" to (projectManagerService?.getOuId() ?: "").toString(),
                "ou_name" to (projectManagerService?.getOuName()).orEmpty(),
                "workspace_id" to (projectManagerService?.getWorkspaceId() ?: "").toString(),
                "workspace_name" to (projectManagerService?.getWorkspaceName()).orEmpty(),
                "job_name" to (user?.position).orEmpty(),
            )
        )
    }

    /**
     * With no pendant loaded, the dispatcher receives an empty route string.
     */
    private fun onPendantClick() {
        RouteDispatcher.getInstance().route(this, pendantBean?.routingStr.orEmpty())
    }

    private fun hideTipView() {
        getBinding()?.clPendant?.visibility = View.INVISIBLE
    }

    /**
     * The banner shows only when the broadcast reports disconnected and DeviceState also reports
     * no connection. Either source reporting connected hides it.
     */
    private fun setNetView(network: Boolean) {
        getBinding()?.noNetworkLayout?.isVisible = !network && !DeviceState.isConnected()
    }

    /**
     * 通知未开启且距上次提示超过 7 天时，提示开启通知
     */
    fun checkNotificationStatus() {
        // The last prompt time is stored as a string; a missing or unparsable value counts as 0.
        val store = KvStore.of("app_def_sp")
        val lastCheckTime = store.getString("COMMON_CHECK_NOTIFICATION", null)?.toLongOrNull()
        val lastTime = lastCheckTime ?: 0L
        val enabled = NotificationManagerCompat.from(BaseApp.instance).areNotificationsEnabled()
        val serverTime = appRepositoryService?.getServerTime() ?: 0L
        // 604800000 ms is 7 days. With a stored time of 0 and a missing app repository, serverTime
        // is 0 and 0 - 0 is not above the limit, so no dialog appears. With a real server time,
        // the first check passes when notifications are off.
        if (!enabled && serverTime - lastTime > 604800000L) {
            showCommDialog {
                title("信息通知未开启")
                content("请在系统设置中开启信息通知，以便给您及时推送最新的招工信息")
                // Only this button records the time. Choosing to open settings leaves it
                // unchanged, so the dialog can appear again on the next message-page visit if
                // notifications are still off.
                negativeButton("暂不") {
                    store.put("COMMON_CHECK_NOTIFICATION", serverTime.toString())
                }
                positiveButton("去开启") {
                    PermissionHelper.openNotificationSettings(this@MainActivity, {}, {})
                }
            }
        }
    }

    fun checkTeamManagerFirstLogin() {
        if (userManagerService?.isTeamMangerFirstLogin() == true) {
            // The flag is cleared before the verification check, so the prompt appears at most
            // once even if the user cancels. Verified users see nothing.
            userManagerService?.setTeamMangerFirstLogin(false)
            if (userManagerService?.isVerified() != true) {
                showCommDialog {
                    title("注册成功，是否进行实名认证")
                    content("您需要实名认证才能使用完整项目管理功能")
                    negativeButton("取消")
                    positiveButton("去实名认证") {
                        ServiceLocator.getInstance()
                            .navigate("/login/AuthActivity", this@MainActivity) { it.withString("KEY_TYPE", "MINE") }
                    }
                }
            }
        }
    }

    /**
     * If the activity is already resumed, block runs at once. Otherwise a one-shot observer
     * removes itself on the first ON_RESUME and then runs block, so later resumes do not repeat
     * it. If the activity is destroyed before resuming, block never runs.
     */
    fun runAfterFirstResume(block: () -> Unit) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            block()
            return
        }
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    source.lifecycle.removeObserver(this)
                    block()
                }
            }
        })
    }

    /**
     * Releases what initView registered before calling super. The timer stops on every destroy.
     * The device monitor stops only when finishing; onCreate starts it only on a fresh launch, so
     * a configuration change leaves it running.
     */
    override fun onDestroy() {
        getBinding()?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        if (receiverRegistered) {
            unregisterReceiver(networkReceiver)
            receiverRegistered = false
        }
        upgradeDialog = null
        RepeatingTimer.getInstance().stop()
        if (isFinishing) {
            deviceMonitorService?.stopMonitor()
        }
        super.onDestroy()
    }

    /**
     * Back first closes an open drawer. Otherwise it exits the whole app through ActivityStack,
     * falling back to finishing this activity if that throws. The back event is consumed either
     * way.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getBinding()?.drawerLayout?.isDrawerOpen(Gravity.START) == true) {
                getBinding()?.drawerLayout?.closeDrawer(Gravity.START)
                return true
            }
            try {
                ActivityStack.instance.exitApp()
            } catch (e: Exception) {
                JLog.e(e.message)
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun handleNextJump() {
        val uri = RouteDispatcher.getInstance()
            .consumeNextJumpUri(intent.getStringExtra("nextJumpUri"))
        // A non-empty URI from consumeNextJumpUri takes precedence and ends processing, so
        // nextJumpPage is then ignored.
        if (!uri.isNullOrEmpty()) {
            RouteDispatcher
                .getInstance()
                .routeSafely(
                    this, Uri.parse(
                        uri
                    )
                )
            return
        }
        val nextJumpPage = intent.getStringExtra("nextJumpPage")
        if (!nextJumpPage.isNullOrEmpty()) {
            val personId = userManagerService?.getUser()?.personId ?: 0L
            val pushPersonId = intent.getLongExtra("pushPersonId", 0L)
            // The page is routed only for a push aimed at the logged-in person. A push for person
            // 42 opened while person 7 is logged in is dropped, and a missing pushPersonId (0) is
            // always dropped.
            if (pushPersonId != 0L && pushPersonId == personId) {
                RouteDispatcher
                    .getInstance()
                    .route(
                        this, nextJumpPage
                    )
            }
        }
    }

    /**
     * Lookup helpers used by the lazy properties. Each asks ServiceLocator for a class and may get
     * null.
     */
    companion object {

        private fun createFrameComponent(): FrameComponentInitService? {
            return ServiceLocator.getInstance().getService(FrameComponentInitService::class.java)
        }

        private fun createUserComponent(): UserComponentInitService? {
            return ServiceLocator.getInstance().getService(UserComponentInitService::class.java)
        }

        private fun createUserManager(): UserManagerService? {
            return ServiceLocator.getInstance().getService(UserManagerService::class.java)
        }

        private fun createProjectManager(): ProjectManagerService? {
            return ServiceLocator.getInstance().getService(ProjectManagerService::class.java)
        }

        private fun createImComponent(): NImComponentInitService? {
            return ServiceLocator.getInstance().getService(NImComponentInitService::class.java)
        }

        private fun createAppRepository(): AppRepositoryService? {
            return ServiceLocator.getInstance().getService(AppRepositoryService::class.java)
        }

        private fun createCommRepository(): CommRepositoryService? {
            return ServiceLocator.getInstance().getService(CommRepositoryService::class.java)
        }

        private fun createDeviceMonitor(): DeviceMonitorService? {
            return ServiceLocator.getInstance().getService(DeviceMonitorService::class.java)
        }

        /**
         * Three actions are registered, so one network change can deliver several broadcasts and
         * call the listener more than once.
         */
        private fun createNetworkFilter(): IntentFilter = IntentFilter().apply {
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
    }

    /**
     * 处理升级 Apk 信息
     */
    private fun handleUpgradeApkInfo(apkInfo: String?) {
        // apkInfo is parsed leniently as a map, and a null parse result aborts.
        if (upgradeDialogShowing) return
        val updateBean = GsonHolder
            .getInstance()
            .adapter(Map::class.java)
            .lenient()
            .fromJson(apkInfo) ?: return
        val isForce = updateBean["isForce"]
        // Any Number whose toInt is 2 matches, such as 2.0 from JSON. Otherwise the user service's
        // userNoticeUpdate flag alone decides.
        if (isForce is Number && isForce.toInt() == 2 ||
            userManagerService?.userNoticeUpdate() == true
        ) {
            // The flag is set before the 500 ms post, so a second event during the delay returns
            // at the first check.
            upgradeDialogShowing = true
            window.decorView.postDelayed({
                //显示确认弹窗
                upgradeDialog = UpgradeDialogs.show(
                    this,
                    apkInfo!!,
                    actionSure = {
                        upgradeDialogShowing = false
                    },
                    actionCancel = {
                        upgradeDialogShowing = false
                    })
            }, 500)
        }
    }

    /**
     * 展示法务弹窗
     */
    private fun showLegalDialog(it: Pair<*, *>) {
        // The first part is the code confirmed back to legalViewModel, and the second is the text
        // displayed. Anything that is not a string makes the event a no-op.
        val code = it.first as? String ?: return
        val content = it.second as? String ?: return
        val fragment = LegalFragment()
        fragment.setContent(content)
        fragment.setOnConfirm {
            legalViewModel.confirmLegal(code)
        }
        fragment.show(supportFragmentManager, "法务文件")
    }

    /**
     * 版本检查
     */
    private fun handleVersionCheck(it: CheckVersionOrAdData) {
        // No dialog is shown when both banner and version data are null. Otherwise the data is
        // re-serialized to JSON and passed to the dialog as a string.
        if (it.bannerData == null && it.appVersionData == null) {
            hasVersionOrAd = false
            return
        }
        hasVersionOrAd = true
        val json = GsonHolder
            .getInstance()
            .adapter(CheckVersionOrAdData::class.java)
            .lenient()
            .toJson(it)
        versionDialog = CheckVersionOrAdDialog.newInstance(json)
        versionDialog?.show(supportFragmentManager, "CheckVersionOrAdDialog")
    }

    /**
     * 切换到工作台
     */
    private fun switchToWorkbench(it: Boolean?) {
        // The payload is ignored. Any post jumps to page 2 without animation, which triggers
        // onPageSelected.
        getBinding()?.viewPager?.setCurrentItem(2, false)
    }

    /**
     * 切换标签页
     */
    private fun onTabIndexChanged(it: Int?) {
        // Unlike tab clicks, this uses the default smooth scroll, and it skips the call when that
        // page is already current.
        getBinding()?.viewPager?.apply {
            if (currentItem != it) setCurrentItem(it!!)
        }
    }

    /**
     * 处理挂件数据
     */
    private fun handlePendant(it: PendantBean) {
        // The pendant is stored before the checks so that later page changes and clicks use it.
        // The image loads only when switchFlag is true, and the pendant shows at once only if page
        // 0 is current.
        pendantBean = it
        if (it.switchFlag) {
            getBinding()?.ivIcon?.let { image ->
                image.load(
                    this,
                    it.pendantURL
                )
            }
            if (getBinding()?.viewPager?.currentItem == 0) getBinding()?.clPendant?.visibility = View.VISIBLE
        } else {
            getBinding()?.clPendant?.visibility = View.INVISIBLE
        }
    }

    /**
     * 消息角标变化
     */
    private fun refreshUnreadMessages(it: String?) {
        // The payload is ignored. getMessageUnread is called with default arguments, unlike the
        // call with true in initView.
        mainViewModel.getMessageUnread()
    }

    /**
     * 帮助中心
     */
    private fun saveHelpCenterState(it: Boolean?) {
        // The payload is ignored; only saveOrUpdate is called.
        mainViewModel.saveOrUpdate()
    }

    /**
     * 打开汉堡菜单
     */
    private fun openDrawerIfResumed(it: Boolean?) {
        // Opening animates through DrawerLayout, which drives onDrawerSlide and moves the content
        // card with it.
        if (resumed) {
            getBinding()?.drawerLayout?.openDrawer(Gravity.START)
        }
    }

    /**
     * 切换组织关闭汉堡菜单
     */
    private fun closeDrawerOnEntSwitch(it: Boolean?) {
        getBinding()?.drawerLayout?.closeDrawers()
    }

    /**
     * 切换身份刷新汉堡菜单
     */
    private fun refreshOnRoleSwitch(it: Boolean?) {
        // Reloads the enterprise tree with its default loading behaviour and re-sends analytics
        // user properties for the current role.
        workspaceViewModel.getEntTreeData()
        val user = userManagerService?.getUser()
        val personId = user?.personId ?: 0L
        trackUserProfile(user, personId)
    }

    /**
     * 更新帮助红点
     */
    private fun updateHelpTipBadge(data: UserHelpConfig?) {
        // The dot shows only when a route is present and tipMe is true. Null data, an empty route
        // or tipMe false sets the count to 0.
        val tipMe = (data?.route.isNullOrEmpty() == false) && (data?.tipMe == true)
        getBinding()?.tabMineView?.setBadge(BadgeType.DOT, if (tipMe) 1 else 0)
    }

    /**
     * 通讯录申请权限检查
     */
    private fun applyPermissionCheckOnContacts(it: Boolean?) {
        // The payload is ignored; the workspace model is told the check comes from the contacts
        // page.
        workspaceViewModel.applyPermissionCheck(isFromContacts = true)
    }

    /**
     * 认证合并成功后
     */
    private fun onAuthMerged(it: Boolean?) {
        // The service is looked up on each call rather than cached, and nothing happens when it is
        // missing.
        ServiceLocator.getInstance().getService(StartUpConfigService::class.java)
            ?.refreshConfig(this, true)
    }

    /**
     * H5 切换组织后刷新
     */
    private fun onH5OrgSwitched(it: Boolean) {
        // Re-posts switchRoleRefresh, which this activity also observes, so refreshOnRoleSwitch
        // runs too. The background IM login runs only when the payload is true.
        LiveEventBus.get<Boolean>("switchRoleRefresh").post(true)
        if (it) {
            mainViewModel.loginImInBackground()
        }
    }

    /**
     * 图纸下载完成
     */
    private fun onDrawingDownloaded(it: Boolean?) {
        // The payload is ignored.
        MainHelper.notifyDrawingDownloaded()
    }

    /**
     * 上帝模式
     */
    private fun showGodModeDebugView(it: Boolean?) {
        // Every event inflates a new debug view, adds it to the content root and brings it above
        // the pages.
        val decorView = window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
        decorView?.apply {
            val debugView = layoutInflater.inflate(R.layout.layout_debug_setting, null)
            addView(debugView)
            debugView.bringToFront()
        }
    }

}
