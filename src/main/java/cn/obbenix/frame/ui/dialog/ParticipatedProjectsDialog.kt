/*
 * Shows a bottom sheet listing the projects a unit takes part in, with a search mode over the same
 * list. initView reads the name and count arguments, sizes the sheet from the count once layout is
 * done, wires the views, then loads the nodes into `nodes` and fills allAdapter. While `searching`
 * is true, typed text filters `nodes` in memory into searchAdapter without another request.
 * Tapping an item in either list fetches and caches feature codes, then opens that organization.
 * `contentHeight` is written by the sizing step and read by the keyboard insets listener, which
 * leaves the height alone until sizing has run.
 */
package cn.obbenix.frame.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import cn.obbenix.base.BaseApp
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.DialogParticipatedProjectsBinding
import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.services.flowex.requestFlow
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import addressbook2.AddressBookRouter
import addressbook2.PermissionCache
import app.addressbook.ParticipatedProjectItem
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import addressbook.AddressBookRepository
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.invisible
import com.zenletor.core.ext.showSoftKeyBoard
import com.zenletor.core.ext.visible
import ext.setup
import loading.LoadingDialogs
import util.DensityUtils
import util.setDebouncedClick
import utils.ToastUtils

class ParticipatedProjectsDialog : BaseBottomSheetDialogFragment<DialogParticipatedProjectsBinding>() {
    override val layout = R.layout.dialog_participated_projects

    override var isCancelableOutside = false

    /**
     * True between enterSearchMode and exitSearchMode; filterByKeyword and the text watcher do
     * nothing while it is false.
     */
    private var searching: Boolean = false
    val maxHeight get() = 3500

    /**
     * Stays 0 when the count argument is 0, because sizing is then skipped.
     */
    private var contentHeight = 0

    private val allAdapter by lazy { createAllAdapter() }

    private val searchAdapter by lazy { createSearchAdapter() }

    private val service by lazy { createService() }

    /**
     * Replaced as a whole on each load, and set to an empty list if the request fails.
     */
    private var nodes = emptyList<AddressBookNode>()

    private fun createAllAdapter() = GroupAdapter<GroupieViewHolder>()

    private fun createSearchAdapter() = GroupAdapter<GroupieViewHolder>()

    private fun createService() = AddressBookRepository()

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        val binding = this.binding
        val count = requireArguments().getInt(ext_count)
        // The default title is used only when no name argument was stored; a missing count reads
        // as 0.
        binding.titleTv.text = requireArguments().getString(ext_name, "单位参建的项目(${count})")

        binding.postSheetHeight(count)

        binding.allRecyclerView.setup(allAdapter)
        binding.searchRecyclerView.setup(searchAdapter)

        binding.closeIv.setDebouncedClick {
            dismissAllowingStateLoss()
        }

        binding.cancelTv.setDebouncedClick {
            exitSearchMode()
        }

        binding.searchMaskView.setDebouncedClick {
            exitSearchMode()
        }

        binding.contentClearTv.setDebouncedClick {
            // Still in search mode, so the watcher filters with an empty needle, which hides the
            // results and the empty state.
            binding.searchEt.setText("")
            binding.searchEt.showSoftKeyBoard()
        }

        // Shrink the sheet while the keyboard is shown, but not below the IME minimum.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root.rootView) { _, insets ->
            if (contentHeight == 0) {
                return@setOnApplyWindowInsetsListener insets
            }
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Example: contentHeight 1800 and IME bottom 900 give 900, raised to
            // minSheetHeightWithIme if smaller; when the keyboard closes, the full contentHeight
            // is restored.
            val finalHeight = if (ime.bottom > 0) {
                (contentHeight - ime.bottom).coerceAtLeast(minSheetHeightWithIme)
            } else {
                contentHeight
            }
            binding.rootLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                height = finalHeight
            }
            insets
        }

        // Only gaining focus matters; search mode is left only through the cancel text or the
        // mask.
        binding.searchEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                enterSearchMode()
            }
        }

        // The search key filters at once and hides the keyboard; returning true consumes the
        // action.
        binding.searchEt.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                filterByKeyword(v.text?.toString())
                binding.searchEt.hideSoftKeyBoard()
                true
            } else {
                false
            }
        }

        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (!searching) return
                filterByKeyword(s?.toString())
            }
        })

        loadAddressBook()
    }

    // Sizes the sheet once the views have been laid out.
    private fun DialogParticipatedProjectsBinding.postSheetHeight(itemCount: Int) {
        if (itemCount == 0) return
        // Posted so that titleLayout and searchLayout have measured heights when they are read.
        rootLayout.post {
            updateSheetHeight(itemCount, this)
        }
    }

    private fun updateSheetHeight(count: Int, binding: DialogParticipatedProjectsBinding) {
        // The posted call can run after the fragment is detached, when requireView would throw.
        if (!isAdded) return
        val calculatedHeight = binding.run {
            val screenLimit = resources.displayMetrics.heightPixels
            val contentMinHeight = minSheetHeight
            // Example: 10 items at 54dp, each 162px at density 3, give 1620px plus the title and
            // search bar heights.
            val measuredContent = count * itemHeightPx + requireView().findViewById<View>(R.id.titleLayout)!!.height + requireView().findViewById<View>(R.id.searchLayout)!!.height
            // Clamped to at least minSheetHeight and at most the screen height; if the minimum
            // exceeds the screen, the screen height wins.
            min(screenLimit, max(measuredContent, contentMinHeight))
        }
        contentHeight = calculatedHeight
        binding.rootLayout.updateLayoutParams<ViewGroup.LayoutParams> {
            height = calculatedHeight
        }
        binding.rootLayout.requestLayout()
    }


    private fun enterSearchMode() {
        if (searching) return
        searching = true

        val binding = this.binding
        // Invisible keeps the full list's space in the layout, unlike gone.
        binding.allRecyclerView.invisible()
        binding.cancelTv.visible()
        binding.searchMaskView.visible()
        binding.resultTitleTv.gone()
        binding.searchRecyclerView.gone()
        binding.emptyLayout.gone()

        binding.searchEt.showSoftKeyBoard()
    }

    private fun exitSearchMode() {
        if (!searching) return
        // Cleared before setText so the text watcher ignores the cleared text.
        searching = false

        binding.searchEt.hideSoftKeyBoard()
        binding.searchEt.setText("")
        binding.searchEt.clearFocus()

        binding.root.postDelayed({
            // The delayed call can fire after dismissal, so it checks isAdded first.
            if (!isAdded) return@postDelayed
            showDefaultContent()
        }, 120)
    }

    private fun showDefaultContent() {
        val binding = this.binding
        binding.cancelTv.gone()
        binding.searchMaskView.gone()
        binding.resultTitleTv.gone()
        binding.searchRecyclerView.gone()
        binding.emptyLayout.gone()
        binding.contentClearTv.gone()
        binding.allRecyclerView.visible()
    }

    private fun filterByKeyword(keyword: String?) {
        if (!searching) return
        // Matching is case-insensitive on the trimmed text; nodes whose nodeName is null never
        // match.
        val needle = keyword?.trim().orEmpty()
        val matched = nodes.filter { it.nodeName?.contains(needle, true) == true }

        val binding = this.binding
        // An empty needle would match every node, so it returns before any results are shown.
        if (needle.isEmpty()) {
            binding.contentClearTv.invisible()
            binding.resultTitleTv.gone()
            binding.searchRecyclerView.gone()
            binding.emptyLayout.gone()
            return
        }

        if (matched.isEmpty()) {
            binding.contentClearTv.visible()
            binding.resultTitleTv.gone()
            binding.searchRecyclerView.gone()
            binding.emptyLayout.visible()
            return
        }

        binding.contentClearTv.visible()
        binding.resultTitleTv.visible()
        binding.resultTitleTv.text = "搜索结果 (${matched.size})"
        binding.searchRecyclerView.visible()
        binding.emptyLayout.gone()

        // Search items get the needle; items in the full list are built without it.
        searchAdapter.update(matched.map {
            ParticipatedProjectItem(it, needle) { n ->
                onSearchNodeClick(n)
            }
        })
    }

    private fun onSearchNodeClick(node: AddressBookNode) {
        openOrgFlow(node.orgNodeId)
    }

    /**
     * A null orgNodeId is passed to both the request and the router unchanged.
     */
    private fun openOrgFlow(orgNodeId: Long?) {
        lifecycleScope.launch {
            (activity as? LoadingDialogs)?.showLoading()
            requestFlow {
                service.getFeatureCodesV1(orgNodeId)
            }.onStart {
                (activity as? LoadingDialogs)?.showLoading()
            }.onEach {
                // Runs before collect, so the feature codes are cached before the organization
                // page opens.
                PermissionCache.saveFeatureCodes(it?.featureCodes)
            }.catch {
                (activity as? LoadingDialogs)?.hideLoading()
                // Only ErrorResponse failures show a toast; any failure hides the loading dialog
                // and skips navigation.
                if (it is ErrorResponse) {
                    ToastUtils.show(it.message.orEmpty())
                }
            }.collect {
                (activity as? LoadingDialogs)?.hideLoading()
                // requireContext throws if the fragment is detached when the response arrives.
                AddressBookRouter.openOrganization(requireContext(), orgNodeId, true)
            }
        }
    }

    private fun loadAddressBook() {
        lifecycleScope.launch {
            requestFlow {
                service.getParticipatedWorkspaces()
            }.catch {
                // On failure the list stays unfilled and the search field is not enabled here.
                nodes = emptyList()
            }.collect {
                nodes = it.orEmpty()
                // The search field is enabled here only after nodes have loaded.
                binding.searchEt.isEnabled = true
                populateAllNodes()
            }
        }
    }

    private fun populateAllNodes() {
        allAdapter.update(nodes.map {
            ParticipatedProjectItem(it) { n ->
                onAllNodeClick(n)
            }
        })
        showDefaultContent()
        // Set after showDefaultContent, which hides emptyLayout, so the empty state appears only
        // when no nodes came back.
        binding.emptyLayout.visibility = if (nodes.isEmpty()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    private fun onAllNodeClick(node: AddressBookNode) {
        openOrgFlow(node.orgNodeId)
    }

    companion object Factory {
        private const val ext_name = "name_key"

        private const val ext_count = "count_key"

        /**
         * The dp sizes are converted once, through BaseApp.instance, when the companion is
         * initialized.
         */
        private val minSheetHeight = DensityUtils.toPx(400, BaseApp.instance).toInt()

        private val minSheetHeightWithIme = DensityUtils.toPx(320, BaseApp.instance).toInt()

        private val itemHeightPx = DensityUtils.toPx(54, BaseApp.instance).toInt()

        fun create2(
            context: Context,
            name: String?,
            count: Int?,
        ): ParticipatedProjectsDialog {
            val dialog = ParticipatedProjectsDialog()
            val args = Bundle()
            // Null name or count are left out of the arguments, so initView falls back to the
            // default title and a count of 0.
            name?.let { args.putString(ext_name, name) }
            count?.let { args.putInt(ext_count, count) }
            dialog.arguments = args
            // Shows the dialog at once under a fixed tag and returns the same instance.
            dialog.show(context, "ParticipatedProjectsDialog_frame")
            return dialog
        }
    }
}
