/*
 * Shows a screen where the user picks a pricing mode (time, piece or unlimited), a unit and an
 * amount for one work type, attaches up to ten pictures, and publishes the result as JSON on the
 * app event bus before closing. Two Orbit view models drive it: SelectPricingViewModel supplies
 * the unit lists consumed by render, and JobResultPictureViewModel owns the picture list consumed
 * by pictureRender, and its UploadSuccess effect triggers submitPricing. The mode, selected unit
 * and typed amount live in activity fields. updateModeUi, the unit dialog and the amount field
 * write them, and updateSubmitButton and submitPricing read them. initView seeds those fields from
 * an incoming bean before observing, building views or loading data.
 */
package cn.obbenix.app.login.ui

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import cn.obbenix.app.login.R
import cn.obbenix.app.login.adapter.PricingModeAdapter
import cn.obbenix.app.login.contract.JobResultPictureContract
import cn.obbenix.app.login.contract.SelectPricingContract
import cn.obbenix.app.login.databinding.LoginActivitySelectPricingMethodBinding
import cn.obbenix.app.login.models.JobResultPictureViewModel
import cn.obbenix.app.login.models.SelectPricingViewModel
import cn.obbenix.app.login.pojo.PictureBean
import cn.obbenix.app.login.pojo.PricingMethodBean
import cn.obbenix.app.login.pojo.UnitBean
import cn.obbenix.app.login.pojo.WorkTypeWrapper
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.common_services.PictureSelectorService
import cn.obbenix.services.ServiceManager
import cn.obbenix.ui.dialogs.EditDialog
import cn.obbenix.ui.dialogs.SelectDialog
import cn.obbenix.ui.weights.GridSpaceItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.zenletor.core.ext.throttleClicks as clicks
import ext.dp as dp2px
import com.zenletor.core.ext.color as getCompatColor
import com.zenletor.core.ext.gone
import ext.setup as init
import com.zenletor.core.ext.invisible
import ext.isVisible
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import ext.visible as visibleIf
import eventbus.AppEventBus
import groups.NodeListAdapter
import items.AddPictureItem
import items.PictureGridItem
import json.GsonHolder
import org.orbitmvi.orbit.viewmodel.observe
import permission.toastFailedPermission
import utils.KeyboardUtils
import helper.NumberInputHelper
import utils.PermissionHelper

class SelectPricingMethodActivity : BaseDbActivity<LoginActivitySelectPricingMethodBinding>() {

    /**
     * Parsed leniently from the "json" extra and null when that extra is absent. When it is
     * non-null the screen edits an existing choice: the previous-step button is hidden, the unit
     * is kept, and the result goes to "modifyPricingMethod".
     */
    val pricingMethodBean by lazy {
        intent.getStringExtra("json")?.let {
            GsonHolder.getInstance().adapter(PricingMethodBean::class.java).lenient().fromJson(it)
        }
    }

    val workTypeWrapper by lazy {
        // The "workType" extra wins, and the work type stored in the bean is used only when that
        // extra is missing.
        intent.getSerializableExtra("workType") as WorkTypeWrapper? ?: pricingMethodBean?.workType
    }

    /**
     * 0 is time and 1 is piece; updateModeUi and updateSubmitButton treat any other value as
     * unlimited.
     */
    private var pricingMode: Int = 0

    private var selectedUnit: UnitBean? = null

    /**
     * Mirrors the amount field's text and is set to null in unlimited mode.
     */
    private var inputNumber: String? = null

    val pricingModeAdapter by lazy { PricingModeAdapter() }

    val pricingViewModel by viewModels<SelectPricingViewModel>()

    /**
     * Filled by render from view-model state; updateModeUi and the unit dialog read it, and
     * isSelected flags on its entries are changed in place.
     */
    private val timeUnits = mutableListOf<UnitBean>()

    private val pieceUnits = mutableListOf<UnitBean>()

    /**
     * Caps both the add-picture footer and how many images the album picker may return.
     */
    private val maxPictures = 10

    val pictureViewModel by viewModels<JobResultPictureViewModel>()

    private val pictureSelector by lazy {
        ServiceManager.getInstance().getService(PictureSelectorService::class.java)
    }

    override fun getLayout(): Int = R.layout.login_activity_select_pricing_method

    val photoAdapter by lazy { GroupAdapter<GroupieViewHolder>() }

    val pictureListAdapter by lazy { NodeListAdapter() }

    /**
     * Copy of the last rendered picture list, read by pickFromAlbum to compute remaining slots.
     */
    private val pictures = mutableListOf<PictureBean>()

    override fun initView(savedInstanceState: Bundle?) {
        // These are set before observing so that render compares against the bean's mode and keeps
        // its unit instead of resetting it.
        pricingMode = pricingMethodBean?.method ?: 0
        selectedUnit = pricingMethodBean?.unit
        inputNumber = pricingMethodBean?.number
        pricingViewModel.observe(this, state = ::render, sideEffect = ::handleEffect)
        pictureViewModel.observe(this, state = ::pictureRender, sideEffect = ::effect)
        setupViews()
        bindClickListeners()
        loadInitialPictures()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset().fitsSystemWindows(true).statusBarColor(cn.obbenix.base.R.color.white).autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .init()
    }

    /**
     * Rebuilds the whole grid on every state. It drops the footer and items, then re-adds one item
     * per picture, and each item's remove action goes back to the view model.
     */
    fun pictureRender(state: JobResultPictureContract.State) {
        pictureListAdapter.removeFooter()
        pictureListAdapter.clear()
        pictures.clear()
        pictures.addAll(state.pictures)
        pictureListAdapter.addAll(state.pictures.map { bean ->
            PictureGridItem(bean, state.editable) {
                pictureViewModel.removePicture(it)
            }
        })
        // 状态为 2 且图片未达上限时追加添加入口
        if (state.status == 2 && state.pictures.size < maxPictures) {
            pictureListAdapter.setFooter(AddPictureItem(state.pictures.size) {
                requestCameraPermission()
            })
        }
        // With no pictures the large add layout replaces the grid, and tvDone uses that visibility
        // to decide whether an upload is needed.
        binding?.run {
            addVideoLayout.visibleIf(state.pictures.isEmpty())
            pictureRecyclerView.visibleIf(state.pictures.isNotEmpty())
        }
    }

    fun effect(effect: JobResultPictureContract.Effect) {
        when (effect) {
            is JobResultPictureContract.Effect.UploadSuccess -> submitPricing(effect.urls)
            is JobResultPictureContract.Effect.ShowLoading -> showLoading()
            is JobResultPictureContract.Effect.HideLoading -> hideLoading()
            is JobResultPictureContract.Effect.ShowToast -> toast(effect.message)
        }
    }

    fun handleEffect(effect: SelectPricingContract.Effect) {
        when (effect) {
            is SelectPricingContract.Effect.ShowToast -> toast(effect.message)
        }
    }

    fun requestCameraPermission() {
        // Camera plus whatever storage permissions the helper reports for this device, spread into
        // one array.
        val perms = arrayOf(Manifest.permission.CAMERA, *PermissionHelper.needStoragePermissions())
        PermissionHelper.requestPermissions(
            this,
            permissions = perms,
            onSuccess = { allGranted, _ ->
                if (allGranted) {
                    // A partial grant does nothing here, and only the failure callback shows a
                    // toast.
                    showPhotoSourceDialog()
                }
            },
            onFailed = { _, failedPermissions ->
                toastFailedPermission(
                    "获取相机和存储权限失败，请开启相机和存储权限",
                    failedPermissions
                )
            }
        )
    }

    private fun showPhotoSourceDialog() {
        EditDialog(
            { takePhoto() },
            { pickFromAlbum() },
            "拍照",
            "从手机相册选择"
        ).show(supportFragmentManager, "BottomPhotoDialog")
    }

    private fun takePhoto() {
        // Captured paths go to the picture view model, whose new state comes back through
        // pictureRender.
        pictureSelector?.takePhoto(this, onResult = { paths ->
            pictureViewModel.handlePictures(paths = paths)
        })
    }

    private fun pickFromAlbum() {
        // For example, with 7 pictures already present the picker allows 3 more.
        val remaining = (maxPictures - pictures.size)
        pictureSelector?.pickImages(
            this,
            maxSelectNum = remaining,
            onResult = { paths ->
                pictureViewModel.handlePictures(paths = paths)
            }
        )
    }


    private fun loadInitialPictures() {
        val professionId = workTypeWrapper?.professionId
        // Seeds the picture view model with the bean's stored pictures, which are null when there
        // is no bean.
        pictureViewModel.handlePictures(true, pictures = pricingMethodBean?.pictures)
        // Without a profession id no units are requested, so both unit lists stay empty.
        if (professionId != null) {
            pricingViewModel.loadUnits(professionId)
        }
    }

    private fun setupViews() {
        binding?.run {
            // Numeric input with decimals. The helper's callback sets the error state, refreshes
            // inputNumber and re-evaluates the Done button on each change.
            layoutExpectSalary.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            NumberInputHelper.bind(layoutExpectSalary.editText) { isError ->
                layoutExpectSalary.setError(isError)
                inputNumber = layoutExpectSalary.editText.text.toString()
                updateSubmitButton()
            }
            // Only a fresh entry resets to a default unit; an edited bean keeps its own unit.
            updateModeUi(pricingMode, pricingMethodBean == null)
            pricingMethodBean?.run {
                tvPreviousStep.gone()
                // Pre-fills the amount and unit label from the bean being edited.
                layoutExpectSalary.editText.setText(number)
                updateUnitLabel(unit?.name)
            }
            addVideoLayout.clicks {
                requestCameraPermission()
            }
            photoAdapter.add(pictureListAdapter)
            // Five-column grid with 10dp spacing, converted to pixels through the application
            // context.
            pictureRecyclerView.init(
                photoAdapter,
                gridLayoutManager,
                GridSpaceItemDecoration(
                    5,
                    10.dp2px(BaseApp.instance).toInt(),
                    10.dp2px(BaseApp.instance).toInt()
                )
            )
            rvModes.apply {
                layoutManager = FlexboxLayoutManager(this@SelectPricingMethodActivity)
                adapter = pricingModeAdapter
            }
            tvWorkType.text = workTypeWrapper?.professionName
            // The work type's skill tags are shown in a wrapping flexbox list.
            pricingModeAdapter.setItems(workTypeWrapper?.skillTags)
        }
    }

    val gridLayoutManager by lazy {
        GridLayoutManager(this, 5)
    }

    private fun bindClickListeners() {
        binding?.run {
            // These calls use the default change2FirstItem, so switching mode always discards the
            // current unit and picks that mode's default.
            tvModeTime.clicks { updateModeUi(0) }
            tvModePiece.clicks { updateModeUi(1) }
            tvModeUnlimited.clicks { updateModeUi(2) }
            tvPreviousStep.clicks { finish() }
            // With no pictures the result is submitted at once with an empty list. Otherwise
            // pictures are uploaded first, and submission waits for UploadSuccess.
            tvDone.clicks {
                if (addVideoLayout.isVisible()) {
                    submitPricing(emptyList())
                } else {
                    pictureViewModel.uploadPictures()
                }
            }
            layoutExpectSalary.unit.clicks {
                // Mode 0 offers time units, and any other mode offers piece units.
                showUnitSelector(pricingMode == 0)
            }
        }
    }

    fun render(state: SelectPricingContract.State) {
        // A null list in the state leaves the cached units untouched rather than clearing them.
        state.timeUnitList?.let {
            timeUnits.clear()
            timeUnits.addAll(it)
        }
        state.miCountUnitList?.let {
            pieceUnits.clear()
            pieceUnits.addAll(it)
        }
        // With no bean passed in, its method is null, so this is always true. Units that arrive
        // after setupViews then get a default selection, because updateModeUi resets to the
        // default unit while no unit is selected yet.
        if (pricingMethodBean?.method != pricingMode) {
            binding?.updateModeUi(pricingMode, selectedUnit == null)
        }

        // When editing, the unit in the freshly loaded list whose code matches the bean's unit is
        // flagged selected. Modes other than 0 and 1 flag nothing.
        pricingMethodBean?.run {
            when (method) {
                0 -> {
                    timeUnits.find { it.code == unit?.code }?.apply {
                        isSelected = true
                    }
                }
                1 -> {
                    pieceUnits.find { it.code == unit?.code }?.apply {
                        isSelected = true
                    }
                }
            }
        }
    }

    /**
     * Styles the three mode buttons, shows or hides the amount field and, when change2FirstItem is
     * true, replaces selectedUnit with the mode's default. It always finishes by re-evaluating the
     * Done button.
     */
    fun LoginActivitySelectPricingMethodBinding.updateModeUi(mode: Int, change2FirstItem: Boolean = true) {
        pricingMode = mode
        val defaultTextColor =
            this@SelectPricingMethodActivity.getCompatColor(cn.obbenix.resources.R.color.text_A6000000)
        when (mode) {
            0 -> {
                // 计时模式：计时按钮高亮，其余按钮灰色
                tvModeTime.apply {
                    setBackgroundResource(cn.obbenix.resources.R.drawable.bg_08a86d_left_r4)
                    setTextColor(Color.WHITE)
                }
                tvModePiece.apply { background = null
                    setTextColor(defaultTextColor) }
                tvModeUnlimited.apply { background = null
                    setTextColor(defaultTextColor) }

                viewLine1.invisible()
                viewLine2.visible()
                divider.visible()
                layoutExpectSalary.visible()
                if (change2FirstItem) {
                    timeUnits.forEach {
                        it.isSelected = false
                    }
                    // Prefers the unit with this fixed name and otherwise takes the first one.
                    // With an empty list the unit becomes null, so the label goes blank and Done
                    // is disabled.
                    selectedUnit = timeUnits.firstOrNull { item ->
                        item.name == "工日"
                    } ?: timeUnits.firstOrNull()
                }
                selectedUnit?.isSelected = true
                updateUnitLabel(selectedUnit?.name)
                // Re-reading the field restores the amount after returning from unlimited mode,
                // which had cleared it.
                inputNumber = layoutExpectSalary.editText.text.toString()
            }

            1 -> {
                // 计件模式：计件按钮高亮，其余按钮灰色
                tvModeTime.apply { background = null; setTextColor(defaultTextColor) }
                tvModePiece.apply {
                    setBackgroundColor(0xFF08A86D.toInt())
                    setTextColor(Color.WHITE)
                }
                tvModeUnlimited.apply { background = null; setTextColor(defaultTextColor) }

                viewLine1.invisible()
                viewLine2.invisible()
                divider.visible()
                layoutExpectSalary.visible()

                if (change2FirstItem) {
                    pieceUnits.forEach {
                        it.isSelected = false
                    }
                    // Piece mode has no preferred unit and simply takes the first entry, or null
                    // when none are loaded.
                    selectedUnit = pieceUnits.firstOrNull()
                }
                selectedUnit?.isSelected = true

                updateUnitLabel(selectedUnit?.name)
                inputNumber = layoutExpectSalary.editText.text.toString()
            }

            else -> {
                // 不限模式：计时、计件按钮均为灰色，隐藏期望薪资
                tvModeTime.apply { background = null; setTextColor(defaultTextColor) }
                tvModePiece.apply { background = null; setTextColor(defaultTextColor) }
                tvModeUnlimited.apply { setBackgroundResource(cn.obbenix.resources.R.drawable.bg_08a86d_right_r4)
                    setTextColor(Color.WHITE) }

                viewLine1.visible()
                viewLine2.invisible()
                divider.gone()
                layoutExpectSalary.gone()

                selectedUnit = null // 清空已选单位
                inputNumber = null
            }
        }
        updateSubmitButton()
    }

    fun updateUnitLabel(unitName: String?) {
        // A null or empty name shows two spaces instead of the "元/" prefix.
        val label = if (!unitName.isNullOrEmpty()) "元/${unitName}" else "  "
        binding?.layoutExpectSalary?.unit?.text = label
    }

    fun showUnitSelector(isTimeUnit: Boolean) {
        val list = if (isTimeUnit) timeUnits else pieceUnits
        val dialog = SelectDialog { item ->
            selectedUnit = item as? UnitBean
            updateUnitLabel(item?.item)
            updateSubmitButton()
        }.apply {
            arguments = Bundle().apply {
                putString("title", "选择计量单位")
                // The list is copied into an ArrayList so it can go into the Bundle as a
                // Serializable.
                putSerializable("list", ArrayList(list))
            }
        }

        supportFragmentManager.beginTransaction()
            .add(dialog, SelectDialog::class.simpleName)
            .commit()
    }

    fun submitPricing(pictures: List<String>) {
        // Built from the current fields; pictures are the uploaded URLs, or an empty list when
        // there are none.
        val bean = PricingMethodBean(
            workType = workTypeWrapper,
            number = inputNumber,
            unit = selectedUnit,
            method = pricingMode,
            pictures = pictures
        )
        val json = GsonHolder.getInstance().adapter(PricingMethodBean::class.java).lenient().toJson(bean)

        // The event name depends only on whether a bean was passed in.
        if (pricingMethodBean != null) {
            AppEventBus.get<String>("modifyPricingMethod").post(json)
        } else {
            AppEventBus.get<String>("selectPricingMethod").post(json)
        }
        finish()
    }

    fun updateSubmitButton() {
        // Does nothing before the binding exists.
        val viewBinding = binding ?: return
        // In time and piece modes a unit, an error-free field and a non-empty amount are all
        // required. For example, piece mode with a unit but an empty field stays disabled, while
        // unlimited mode is always enabled.
        val enabled = when (pricingMode) {
            0, 1 -> {
                selectedUnit != null && !viewBinding.layoutExpectSalary.hasError() && !(inputNumber.isNullOrEmpty())
            }

            else -> true
        }
        viewBinding.tvDone.isEnabled = enabled
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            // Every touch-down may hide the keyboard, and the event is still passed on to normal
            // dispatch.
            KeyboardUtils.hideOnTouchOutside(currentFocus, ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object
}
