package cn.obbenix.job_hunting.ui.card

import a1.DensityHelper
import a1.ImageLoader
import a1.RecyclerViewHelper
import a1.ToastUtils
import a1.ViewClickHelper
import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import c1.JsonProvider
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.contract.WorkerCardContract
import cn.obbenix.job_hunting.databinding.ItemCerificatBinding
import cn.obbenix.job_hunting.databinding.JobAddCertificatLayoutBinding
import cn.obbenix.job_hunting.dialog.BottomPhotoDialog
import cn.obbenix.job_hunting.pojo.Certifications
import cn.obbenix.job_hunting.viewmodel.WorkerCardViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.observe
import cn.obbenix.ui.dialogs.DialogHelper
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import dg.EventBus
import j5.PermissionHelper
import r1.MediaSelector
import s5.PendingService
import t4.WxAppConfig

class EditJobAddCerificatActivity : BaseDbActivity<JobAddCertificatLayoutBinding>() {

    private val viewModel: WorkerCardViewModel by viewModels()
    private val service: PendingService? by lazy {
        ServiceLocator.get().getService(PendingService::class.java)
    }

    override val layout: Int = R.layout.job_add_certificat_layout

    // The trailing "placeholder" entry is the add-image cell
    private val pictures = ArrayList<String>()
    private var certificateName = ""
    private val pickerService by lazy {
        ServiceLocator.get().getService(MediaSelector::class.java)
    }

    // Cell edge: screen width minus 112dp of spacing, split over 5 columns
    private val itemSize by lazy {
        (resources.displayMetrics.widthPixels -
                DensityHelper.dp2px(112, BaseApp.getApp()).toInt()) / 5
    }

    private val adapter = object :
        BaseListAdapter<String, BaseViewHolder>(R.layout.item_cerificat) {
        override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
            holder.getBinding<ItemCerificatBinding> {
                ivIma.layoutParams = ivIma.layoutParams.apply {
                    width = itemSize
                    height = itemSize
                }
                if (item != "placeholder") {
                    ImageLoader.load(
                        ivIma, item, false, DensityHelper.dp2px(4,
                            BaseApp.getApp()).toInt()
                    )
                    RecyclerViewHelper.visible(ivClose)
                } else {
                    ImageLoader.load(
                        ivIma, R.mipmap.job_ic_add_img, false,
                        DensityHelper.dp2px(4, BaseApp.getApp()).toInt()
                    )
                    RecyclerViewHelper.gone(ivClose)
                }

                ViewClickHelper.setOnClick(ivClose) {
                    // ivClose is hidden on the add cell, so position always refers to a real
                    // picture in pictures, which is also the list the adapter shows.
                    pictures.removeAt(position)
                    refreshList()
                }
                ViewClickHelper.setOnClick(ivIma) {
                    if (item == "placeholder") {
                        if (pictures.size < 6) {
                            val dialog = BottomPhotoDialog({
                                PermissionHelper.requestPermissions(
                                    this@EditJobAddCerificatActivity,
                                    arrayOf(
                                        Manifest.permission.CAMERA,
                                        *PermissionHelper.readPermissions(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ),
                                    onAllGranted = { _, _ ->
                                        pickerService?.openCamera(
                                            this@EditJobAddCerificatActivity.getContext(),
                                            { medias ->
                                                addPictures(medias)
                                            }, {})
                                    },
                                    onDenied = {}
                                )
                            }, {
                                PermissionHelper.requestPermissions(
                                    this@EditJobAddCerificatActivity,
                                    arrayOf(
                                        Manifest.permission.CAMERA,
                                        *PermissionHelper.readPermissions(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ),
                                    onAllGranted = { _, _ ->
                                        pickerService?.openGallery(
                                            this@EditJobAddCerificatActivity.getContext(),
                                            6 - pictures.size,
                                            false,
                                            { medias ->
                                                addPictures(medias)
                                            }, {})
                                    },
                                    onDenied = {}
                                )
                            })
                            dialog.show(supportFragmentManager, "BottomPhotoDialog")
                        }

                    }
                }
            }
        }
    }

    private fun handlerEffect(effect: WorkerCardContract.WorkerCardEffect) {
        when (effect) {
            is WorkerCardContract.WorkerCardEffect.ShowLoginRequired -> {
                showLoading()
            }

            is WorkerCardContract.WorkerCardEffect.SaveResult -> {
                // Codes other than these three are ignored, and the screen stays open.
                when (effect.code) {
                    "43020104" -> {
                        ToastUtils.show(this, "信息不全")
                    }

                    "43020103" -> {
                        // This error is cleared by the text watcher on the next edit.
                        binding?.formName?.setErrorMessage(true, "请勿提交非法内容，证书名称请修改")
                    }

                    "200" -> {
                        ToastUtils.show(this, "保存成功")
                        EventBus.channel<Any>("refreshWorkerCardData").post(effect.code)
                        finish()
                    }
                }
            }

            is WorkerCardContract.WorkerCardEffect.ShowAuthRequired -> hideLoading()
            is WorkerCardContract.WorkerCardEffect.SaveSuccess -> {
                EventBus.channel<Any>("refreshWorkerCardData").post(effect.data)
                finish()
            }

            is WorkerCardContract.WorkerCardEffect.ShowMessage -> ToastUtils.show(
                this,
                effect.message
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Effects are observed before anything else runs, so no save result is missed.
        viewModel.observe(this, ::render, ::handlerEffect)
        initImmersionBar()
        bindListeners()
        observeEvents()
        loadFromIntent()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).b0().n(true).q0(cn.obbenix.resources.R.color.bg_f6f6f6)
            .c(true, 0.2f).d(true, 0.2f).S(getTitleBar()).K()
    }

    private fun observeEvents() {
        // A null payload throws here. Each received path is appended and the list is rebuilt so
        // the add cell moves back to the end.
        EventBus.typed("uploadImg", String::class.java).observe(this) {
            pictures.add(it!!)
            refreshList()
        }
        // After sign-in finishes elsewhere, the pending save is retried without another tap.
        EventBus.channel<Boolean>("authSuccess").observe(this) { submitCertificate() }
        EventBus.channel<Boolean>("authMergeSuccess").observe(this) {
            ServiceLocator.get().getService(WxAppConfig::class.java)
                ?.launch(this, true)
        }
    }

    /**
     * This only starts uploads. pictures grows later, when an "uploadImg" event delivers a path.
     * The return leaves the whole function, so media after an item with no usable path are not
     * uploaded.
     */
    fun addPictures(medias: List<LocalMedia?>?) {
        medias?.filterNotNull()?.map {
            mapOf(
                "compressPath" to it.compressPath,
                "originalPath" to it.originalPath,
                "realPath" to it.realPath
            )
        }?.forEach { result ->
            val path = result["compressPath"] ?: result["originalPath"] ?: result["realPath"]
                ?: return
            viewModel.uploadFile(path, "complaint")
        }
    }

    private fun bindListeners() {
        binding?.btDelete?.let { button ->
            ViewClickHelper.setOnClick(button) {
                DialogHelper.showConfirm(this) { dialog ->
                    dialog.onConfirm(RefreshCertificateAction(this))
                }
            }
        }
        binding?.recyclerView?.let { recyclerView ->
            RecyclerViewHelper.setup(
                recyclerView,
                adapter,
                GridLayoutManager(getContext(), 5),
                SpaceItemDecoration(
                    space = DensityHelper.dp2px(20,
                        BaseApp.getApp()).toInt()
                )
            )
        }
        // Input is capped at 20 characters.
        binding?.formName?.editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        binding?.formName?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSaveButtonState()
                binding?.formName?.setErrorMessage(false)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding?.btSave?.let { button ->
            ViewClickHelper.setOnClick(button) {
                val pending = service
                // A missing PendingService is treated as logged in, so the save goes ahead.
                if (pending != null && !pending.isLoggedIn) {
                    DialogHelper.showConfirm(this) { dialog ->
                        dialog.onConfirm(LoginNavigateAction(this))
                    }
                    return@setOnClick
                }
                submitCertificate()
            }
        }
    }

    private fun submitCertificate() {
        // The add cell must never be sent as a picture.
        val newPictures = ArrayList<String>()
        pictures.forEach {
            if (it != "placeholder") {
                newPictures.add(it)
            }
        }
        viewModel.saveDefault(
            Certifications(
                binding?.formName?.editText?.text.toString(),
                certificateName,
                newPictures
            ), type = "CERTIFICATION"
        )
    }

    private class LoginNavigateAction(private val activity: EditJobAddCerificatActivity) :
        () -> Unit {
        override fun invoke() {
            ServiceLocator.get().navigate("/login/AuthActivity", activity.getContext()) {
                it.v("KEY", "MINE")
            }
        }
    }

    private class RefreshCertificateAction(private val activity: EditJobAddCerificatActivity) :
        () -> Unit {
        override fun invoke() {
            // certificateName is the name loaded from the intent. It stays empty when no "json"
            // extra was given, and the delete button is only shown in that case's opposite, when
            // an extra was loaded.
            activity.viewModel.loadByName(activity.certificateName)
        }
    }

    private fun render(state: WorkerCardContract.WorkerCardState) {}

    /**
     * The placeholder is removed first so the counter shows only real pictures, then re-added at
     * the end. Pictures appended by "uploadImg" therefore always land before the add cell. The add
     * cell is dropped once 5 real pictures exist.
     */
    fun refreshList() {
        pictures.remove("placeholder")
        binding?.tvCount?.text = "${pictures.size}/5"
        if (pictures.size < 5) {
            pictures.add("placeholder")
        }
        adapter.submitList(pictures)
        updateSaveButtonState()
    }

    fun updateSaveButtonState() {
        binding?.let {
            it.btSave.isEnabled =
                it.formName.editText.text.toString().isNotEmpty() && pictures.size > 1
        }
    }

    fun loadFromIntent() {
        intent.getStringExtra("json")?.let { json ->
            JsonProvider.get().adapter(Certifications::class.java).fromJson(json)?.let {
                binding?.btDelete?.visibility = View.VISIBLE
                // The name is kept separately from the editable field, so later actions still use
                // the name the certificate was opened with.
                certificateName = it.name ?: ""
                it.pics?.let { list -> pictures.addAll(list) }
                // setText fires the text watcher, which updates the save button before the list is
                // built.
                binding?.formName?.editText?.setText(it.name.toString())
            }
        }
        // This runs even without an extra, so the add cell is always present on first display.
        refreshList()
    }
}
