/*
 * Shows the user's auth status and a pull-to-refresh list of labour nodes, which the view model
 * loads page by page. onBindView binds the view model's state and effect callbacks, asks for
 * location permission, sets up the auth header from the user manager, wires the refresh layout and
 * list, and then asks for the first page. The view model's effects replace or append nodes in the
 * one NodeListAdapter group inside the GroupAdapter, or change the auth header. The authState
 * saved by updateAuthState decides where onAuthClick navigates, and event-bus messages start a new
 * reload.
 */
package cn.obbenix.labour.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import auth.AuthState
import eventbus.AppEventBus
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbFragment
import cn.obbenix.labour.contract.FindLabourContract
import cn.obbenix.labour.databinding.FragmentFindLabourBinding
import cn.obbenix.labour.models.FindLabourViewModel
import cn.obbenix.map_services.LocationHelperService
import cn.obbenix.resources.R
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.weights.SpaceItemDecoration
import cn.obbenix.user_services.services.UserManagerService
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.zenletor.core.ext.color
import com.zenletor.core.ext.setVisibleOrGone
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ext.visible
import ext.dp2px
import ext.setup
import ext.toast
import adapter.NodeListAdapter
import permission.PermissionHelper
import cn.obbenix.ui.ext.textSpan

public final class FindLabourFragment : BaseDbFragment<FragmentFindLabourBinding>() {

    /**
     * Last state passed to updateAuthState. Null hides the auth views and makes onAuthClick open
     * the auth list screen.
     */
    private var authState: AuthState? = null

    private final val adapter: GroupAdapter<GroupieViewHolder> by lazy { GroupAdapter<GroupieViewHolder>() }

    /**
     * Added to adapter as its only group, so every list change goes through clearNodes and
     * addNodes on this object.
     */
    private final val labourRepository: NodeListAdapter by lazy { NodeListAdapter() }

    /**
     * Nullable lookup: if no service is registered, the safe calls below skip the face, the name
     * and the verification check.
     */
    private final val userManager: UserManagerService? by lazy {
        ServiceLocator.getInstance().getService(UserManagerService::class.java)
    }

    val viewModel: FindLabourViewModel by viewModels()

    private final val locationService: LocationHelperService? by lazy {
        ServiceLocator.getInstance().getService(LocationHelperService::class.java)
    }

    override fun onBindView(view: View?, savedInstanceState: Bundle?) {
        // Bound before the calls below make the view model load anything.
        viewModel.bind(this, ::state, ::effect)
        requestLocationPermission()
        initAuthState()
        getBinding()?.let { binding ->
            binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    refresh(false)
                    // SmartRefreshLayout closes the footer after a fixed 2000 ms delay, whether or
                    // not the page has arrived by then.
                    refreshLayout.finishLoadMore(2000)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A pull refresh calls refreshData and then loads page one (see refresh).
                    refresh()
                    refreshLayout.finishRefresh(2000)
                }
            })
            binding.skillAuthView.throttleClicks { onAuthClick() }
            binding.bottomAuthTv.throttleClicks { onAuthClick() }
            binding.mineOrderTv.throttleClicks {
                ServiceLocator.getInstance().navigate("/labour/WorkOrderActivity", it.context)
            }
            val layoutParams = binding.statusBarView.layoutParams
            val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
            // Fall back to 45dp when no height could be read
            layoutParams.height = if (statusBarHeight > 0) statusBarHeight else dp2px(45, BaseApp.instance).toInt()
            binding.statusBarView.layoutParams = layoutParams
            binding.refreshLayout.setEnableLoadMore(true)
            adapter.add(labourRepository)
            binding.recyclerView.setup(
                adapter,
                decoration = SpaceItemDecoration(dp2px(12, BaseApp.instance).toInt())
            )
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // With any other layout manager the cast gives null, and the header colors are
                    // left as they are.
                    val manager = recyclerView.layoutManager as? LinearLayoutManager
                    if (manager != null) {
                        val firstPos = manager.findFirstVisibleItemPosition()
                        // Despite its name, this holds the first completely visible position. Both
                        // values are 0 only when item 0 is fully shown at the top. After scrolling
                        // a few pixels, item 0 is still partly visible (firstPos 0), but lastPos
                        // becomes 1, so the header turns opaque.
                        val lastPos = manager.findFirstCompletelyVisibleItemPosition()
                        // Transparent header while the list sits at the very top, filled once scrolled
                        val color = if (firstPos == 0 && lastPos == 0) 0 else Color.parseColor("#F5F7F9")
                        binding.statusBarView.setBackgroundColor(color)
                        binding.titleBarLayout.setBackgroundColor(color)
                        binding.headerLayout.setBackgroundColor(color)
                    }
                }
            })
        }

        observeViewModel()
        refresh()
    }

    fun effect(effect: FindLabourContract.Effect) {
        when (effect) {
            is FindLabourContract.Effect.AuthStateChanged -> updateAuthState(effect.state)
            is FindLabourContract.Effect.LabourListLoaded -> {
                // Only a first-page result decides whether load-more stays enabled. An empty first
                // page turns it off. Later pages only append and never change that flag.
                if (effect.isRefresh) {
                    getBinding()?.refreshLayout?.setEnableLoadMore(effect.list.isNotEmpty())
                    labourRepository.clearNodes()
                    labourRepository.addNodes(effect.list)
                } else {
                    labourRepository.addNodes(effect.list)
                }
            }
            is FindLabourContract.Effect.LabourListUpdated -> {
                labourRepository.clearNodes()
                labourRepository.addNodes(effect.list)
            }
            is FindLabourContract.Effect.ShowToast -> toast(effect.message)
            is FindLabourContract.Effect.LabourListCleared -> {
                getBinding()?.refreshLayout?.setEnableLoadMore(false)
                labourRepository.clearNodes()
                // Clears the list, then adds an empty list, and disables load-more until a refresh
                // turns it back on.
                labourRepository.addNodes(emptyList())
            }
        }
    }

    fun hideAuthViews() {
        getBinding()?.let { binding ->
            binding.skillAuthView.setVisibleOrGone(false)
            binding.bottomAuthTv.setVisibleOrGone(false)
        }
    }

    /**
     * Checks are done in order: not real-name verified goes to the login auth screen with KEY set
     * to MINE, not certified goes to trade-type selection, and every other state, null included,
     * goes to the auth list.
     */
    fun onAuthClick() {
        val state = authState
        if (state == AuthState.NOT_REAL_AUTH) {
            ServiceLocator.getInstance().navigate("/login/AuthActivity", requireContext()) {
                it.withString("KEY", "MINE")
            }
            return
        }
        if (state == AuthState.NOT_CERTIFY) {
            ServiceLocator.getInstance().navigate("/labour/SelectLabourTypeActivity", requireContext())
            return
        }
        ServiceLocator.getInstance().navigate("/labour/LabourAuthListActivity", requireContext())
    }

    /**
     * A refresh (true) calls refreshData before asking for page one. Load-more (false) only asks
     * for the next page.
     */
    private fun refresh(isRefresh: Boolean = true) {
        if (isRefresh) {
            reloadList()
        }
        viewModel.loadLabourList(isRefresh)
    }

    fun reloadList() {
        viewModel.refreshData()
    }

    fun observeViewModel() {
        // Both bus events go through autoRefresh(), which fires onRefresh and so reloads from the
        // first page. These observers are bound to the fragment's view lifecycle.
        AppEventBus.get<Boolean>("refreshLabourList").observe(viewLifecycleOwner) {
            getBinding()?.refreshLayout?.autoRefresh()
        }
        AppEventBus.get<Boolean>("authMergeSuccess").observe(viewLifecycleOwner) {
            getBinding()?.refreshLayout?.autoRefresh()
        }
        // This observer only calls refreshData(), without requesting
        // a list page.
        AppEventBus.get<Boolean>("labourApplySuccess").observe(viewLifecycleOwner) {
            reloadList()
        }
    }

    /**
     * If any permission is denied, nothing happens and the view model never gets a location. On
     * success, only latitude and longitude are passed on, and the other callback arguments are
     * ignored.
     */
    fun requestLocationPermission() {
        PermissionHelper.request(
            requireActivity(),
            arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"),
            onAllGranted = { _, _ ->
                locationService?.requestLocation(
                    requireActivity(),
                    onSuccess = { _, latitude, longitude, _ ->
                        viewModel.updateLocation(latitude, longitude)
                    },
                    lifecycleOwner = this
                )
            },
            onDeniedAny = { _, _ -> }
        )
    }

    override fun getLayout(): Int {
        return cn.obbenix.labour.R.layout.fragment_find_labour
    }

    fun showAuthTip(title: String = "实名认证", desc: String = "认证实名身份，快速招工找活") {
        // Builds the bottom bar text as the title, a light grey separator, then the description in
        // a darker grey. After that the bar is made visible.
        getBinding()?.bottomAuthTv?.textSpan {
            append(title)
            appendColor("   |   ", color(R.color.color_E5E6EB))
            appendColor(desc, color(R.color.text_4e5969))
        }
        getBinding()?.bottomAuthTv?.setVisibleOrGone(true)
    }

    fun initAuthState() {
        // Only an explicit false from isVerified gives NOT_REAL_AUTH. A true result, or a missing
        // user manager, passes null, which hides the auth views. The other states arrive later
        // through the AuthStateChanged effect.
        updateAuthState(if (userManager?.isVerified() == false) AuthState.NOT_REAL_AUTH else null, true)
    }

    /**
     * The defaults give the grey unverified look. labelShowAuthTip shows the real-name icon inside
     * the label and hides authRealTipImage, so only one of the two is ever shown.
     */
    fun applyAuthLabel(
        authDesc: String,
        bg: Int = cn.obbenix.labour.R.drawable.bg_c9cdd4_r2,
        textColor: Int = R.color.text_4e5969,
        arrowImage: Int = R.drawable.ic_un_auth_right_arrow,
        labelShowAuthTip: Boolean = false
    ) {
        getBinding()?.let { binding ->
            val skillAuthView = binding.skillAuthView
            // The label is restyled fully on every call, so it carries no look over from an
            // earlier state.
            skillAuthView.setBackgroundResource(bg)
            skillAuthView.labelTextView.text = authDesc
            skillAuthView.labelTextView.setTextColor(skillAuthView.context.color(textColor))
            skillAuthView.iconImage.setImageResource(cn.obbenix.labour.R.drawable.ic_un_auth_real_name)
            skillAuthView.iconImage.setVisibleOrGone(labelShowAuthTip)
            skillAuthView.rightArrowImage.setImageResource(arrowImage)
            skillAuthView.visible()
            binding.authRealTipImage.setVisibleOrGone(!labelShowAuthTip)
        }
    }

    fun updateAuthState(state: AuthState?, isInit: Boolean = false) {
        authState = state
        getBinding()?.let { binding ->
            binding.headView.setFace(userManager?.faceUrl())
            // NOT_REAL_AUTH shows the full realName, which can be null. Any other state shows its
            // first character plus the honorific. For example, "张三" becomes "张师傅", and an empty or
            // missing name gives just "师傅".
            binding.nameTv.text = if (state == AuthState.NOT_REAL_AUTH) {
                userManager?.getUser()?.realName
            } else {
                // Surname followed by the "master" honorific
                userManager?.getUser()?.realName.orEmpty().take(1) + "师傅"
            }
        }

        // On init this gives the same UI as the NOT_REAL_AUTH branch below, then returns early.
        if (isInit && state == AuthState.NOT_REAL_AUTH) {
            applyAuthLabel("未实名", labelShowAuthTip = true)
            showAuthTip()
            return
        }
        when (state) {
            AuthState.NOT_REAL_AUTH -> {
                applyAuthLabel("未实名", labelShowAuthTip = true)
                showAuthTip()
            }
            AuthState.NOT_CERTIFY -> {
                applyAuthLabel("认证工种接活")
                showAuthTip("工种认证", "完成工种认证，精准匹配工作")
            }
            // These three states share the green "add trade certification" label, and the bottom
            // bar is hidden.
            AuthState.CERTIFY_REJECT, AuthState.IN_CERTIFYING, AuthState.CERTIFIED -> {
                applyAuthLabel(
                    "增加工种认证",
                    cn.obbenix.labour.R.drawable.bg_08a86d_s05_r2,
                    R.color.text_08a86d,
                    R.drawable.ic_auth_right_arrow
                )
                getBinding()?.bottomAuthTv?.setVisibleOrGone(false)
            }
            else -> hideAuthViews()
        }
    }

    /**
     * Renders nothing. All UI updates arrive through effect instead.
     */
    fun state(state: FindLabourContract.State) {
    }
}
