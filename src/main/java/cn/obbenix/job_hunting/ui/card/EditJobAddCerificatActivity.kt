/*
 * Edits one certificate entry: a name field of up to 20 characters and a grid of up to five
 * uploaded pictures, saved through WorkerCardViewModel. Picked media are passed to the view model
 * for upload, and a picture joins the list only when a path arrives on the "uploadImg" event.
 * Every change to the picture list goes through refreshList, which re-adds the "placeholder" add
 * cell, resets the counter, repaints the grid and re-checks whether saving is allowed. Save
 * results and card data come back as effects; a success posts "refreshWorkerCardData" and closes
 * the screen.
 */
package cn.obbenix.job_hunting.ui.card

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.contract.WorkerCardContract
import cn.obbenix.user_services.services.UserManagerService as PendingService
import cn.obbenix.job_hunting.databinding.ItemCerificatBinding
import cn.obbenix.job_hunting.databinding.JobAddCertificatLayoutBinding
import cn.obbenix.job_hunting.dialog.BottomPhotoDialog
import cn.obbenix.job_hunting.pojo.Certifications
import cn.obbenix.job_hunting.viewmodel.WorkerCardViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.dialogs.DialogHelper
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.load
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ext.visible
import config.WxAppConfig
import eventbus.AppEventBus
import ext.dp2px
import ext.setup
import json.GsonHolder
import media.MediaSelector
import permission.PermissionHelper
import utils.ToastUtils

class EditJobAddCerificatActivity : BaseDbActivity<JobAddCertificatLayoutBinding>() {

    private val viewModel: WorkerCardViewModel by viewModels()
    /**
     * Nullable: when no such service is registered, the save button skips the login check and
     * submits straight away.
     */
    private val service: PendingService? by lazy {
        ServiceLocator.getInstance().getService(PendingService::class.java)
    }

    override fun getLayout(): Int = R.layout.job_add_certificat_layout

    // The trailing "placeholder" entry is the add-image cell
    private val pictures = ArrayList<String>()
    /**
     * The name parsed from the "json" extra. It stays empty for a new entry and is sent alongside
     * the edited name on save and to loadByName on delete.
     */
    private var certificateName = ""
    private val pickerService by lazy {
        ServiceLocator.getInstance().getService(MediaSelector::class.java)
    }

    // Cell edge: screen width minus 112dp of spacing, split over 5 columns
    private val itemSize by lazy {
        (resources.displayMetrics.widthPixels -
                dp2px(112, BaseApp.instance).toInt()) / 5
    }

    /**
     * Binds each list entry to a cell: the "placeholder" string shows the add icon without a close
     * button, and any other string is loaded as an image.
     */
    private val adapter = object :
        BaseListAdapter<String, BaseViewHolder>(R.layout.item_cerificat) {
        override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
            holder.getBinding<ItemCerificatBinding>()?.run {
                ivIma.layoutParams = ivIma.layoutParams.apply {
                    width = itemSize
                    height = itemSize
                }
                if (item != "placeholder") {
                    ivIma.load(root.context, item)
                    ivClose.visible()
                } else {
                    ivIma.load(root.context, R.mipmap.job_ic_add_img)
                    ivClose.gone()
                }

                ivClose.throttleClicks {
                    // Removes by the position captured when this cell was bound, then rebuilds the
                    // list so the placeholder and counter are recomputed.
                    pictures.removeAt(position)
                    refreshList()
                }
                ivIma.throttleClicks {
                    if (item == "placeholder") {
                        // The size includes the placeholder, so this holds whenever the add cell
                        // is shown.
                        if (pictures.size < 6) {
                            // The first option picks a single item and the second picks as many as
                            // are left. For example, with three pictures plus the placeholder, 6 -
                            // 4 = 2 slots remain, which brings the total to five.
                            val dialog = BottomPhotoDialog({
                                PermissionHelper.requestPermission(
                                    this@EditJobAddCerificatActivity,
                                    arrayOf(
                                        Manifest.permission.CAMERA,
                                        *app.support.PermissionHelper.defaultPermissions(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ),
                                    onGranted = { _, _ ->
                                        pickerService?.pickMedia(
                                            this@EditJobAddCerificatActivity.getContext(), 1, false,
                                            { medias ->
                                                addPictures(medias)
                                            }, {})
                                    },
                                    onDenied = { _, _ -> }
                                )
                            }, {
                                PermissionHelper.requestPermission(
                                    this@EditJobAddCerificatActivity,
                                    arrayOf(
                                        Manifest.permission.CAMERA,
                                        *app.support.PermissionHelper.defaultPermissions(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    ),
                                    onGranted = { _, _ ->
                                        pickerService?.pickMedia(
                                            this@EditJobAddCerificatActivity.getContext(),
                                            6 - pictures.size,
                                            false,
                                            { medias ->
                                                addPictures(medias)
                                            }, {})
                                    },
                                    onDenied = { _, _ -> }
                                )
                            })
                            dialog.show(supportFragmentManager, "BottomPhotoDialog")
                        }

                    }
                }
            }
        }
    }

    /**
     * Routes one-off view-model effects to the UI. Only the save-result codes listed below get a
     * reaction; any other code is ignored.
     */
    private fun handlerEffect(effect: WorkerCardContract.WorkerCardEffect) {
        when (effect) {
            is WorkerCardContract.WorkerCardEffect.ShowLoading -> {
                showLoading()
            }

            is WorkerCardContract.WorkerCardEffect.SaveResult -> {
                when (effect.errorCode) {
                    "43020104" -> {
                        ToastUtils.show(this, "信息不全")
                    }

                    "43020103" -> {
                        // This code is shown as a field error on the name input rather than as a
                        // toast. Typing clears it again through the text watcher.
                        binding?.formName?.showError(true, "请勿提交非法内容，证书名称请修改")
                    }

                    "200" -> {
                        ToastUtils.show(this, "保存成功")
                        // The result code itself is the event payload; listeners of this key are
                        // only told to refresh.
                        AppEventBus.get<Any?>("refreshWorkerCardData").post(effect.errorCode)
                        finish()
                    }
                }
            }

            is WorkerCardContract.WorkerCardEffect.SaveStatus -> hideLoading()
            is WorkerCardContract.WorkerCardEffect.CardData -> {
                AppEventBus.get<Any?>("refreshWorkerCardData").post(effect.data)
                finish()
            }

            is WorkerCardContract.WorkerCardEffect.ShowMessage -> ToastUtils.show(
                this,
                effect.message
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Binds first so that effects raised while listeners are set up or the intent is loaded
        // are not missed. bindListeners runs before loadFromIntent so that the 20-character filter
        // and the text watcher are already on the name field when it is filled from the intent.
        viewModel.bind(this, ::render, ::handlerEffect)
        bindListeners()
        observeEvents()
        loadFromIntent()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset().fitsSystemWindows(true).statusBarColor(cn.obbenix.resources.R.color.bg_f6f6f6)
            .autoDarkModeEnable(true, 0.2f).autoNavigationBarDarkModeEnable(true, 0.2f).navigationBarEnable(ImmersionBar.hasNavigationBar(this)).init()
    }

    private fun observeEvents() {
        AppEventBus.get<String>("uploadImg").observe(this) {
            // The only place a real picture is added, after an upload reports its path.
            pictures.add(it!!)
            refreshList()
        }
        // Resubmits once login succeeds, finishing the save that the login prompt interrupted.
        AppEventBus.get<Boolean>("authSuccess").observe(this) { submitCertificate() }
        AppEventBus.get<Boolean>("authMergeSuccess").observe(this) {
            ServiceLocator.getInstance().getService(WxAppConfig::class.java)
                ?.logout(this, true)
        }
    }

    /**
     * For each non-null item, prefers the compressed path, then the original path, then the real
     * path. An item with none of the three returns from the whole method, so items after it are
     * not uploaded.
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
        // The delete button is only made visible when an existing certificate was loaded from the
        // intent.
        binding?.btDelete?.let { button ->
            button.throttleClicks {
                DialogHelper.showDialog(this) {
                    // On confirmation, asks the view model to load by the original certificate
                    // name.
                    onConfirm(RefreshCertificateAction(this@EditJobAddCerificatActivity))
                }
            }
        }
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.setup(
                adapter,
                GridLayoutManager(getContext(), 5),
                SpaceItemDecoration(
                    vertical = dp2px(20,
                        BaseApp.instance).toInt()
                )
            )
        }
        // InputFilter also applies to setText, so a longer name from the intent is cut to 20
        // characters.
        binding?.formName?.editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        binding?.formName?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSaveButtonState()
                binding?.formName?.setError(false)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding?.btSave?.let { button ->
            button.throttleClicks {
                // Reads the lazy service once. A null service counts as logged in, so the save
                // goes ahead.
                val pending = service
                if (pending != null && !pending.isLogin()) {
                    DialogHelper.showDialog(this) {
                        onConfirm(LoginNavigateAction(this@EditJobAddCerificatActivity))
                    }
                    return@throttleClicks
                }
                submitCertificate()
            }
        }
    }

    private fun submitCertificate() {
        // Copies the list without the add-cell sentinel so only real picture paths are saved.
        val newPictures = ArrayList<String>()
        pictures.forEach {
            if (it != "placeholder") {
                newPictures.add(it)
            }
        }
        viewModel.saveWorkerCard(
            Certifications(
                binding?.formName?.editText?.text.toString(),
                certificateName,
                newPictures
            ), saveType = "CERTIFICATION"
        )
    }

    private class LoginNavigateAction(private val activity: EditJobAddCerificatActivity) :
        () -> Unit {
        override fun invoke() {
            // Opens the auth screen with KEY set to "MINE"; submission resumes through the
            // "authSuccess" event.
            ServiceLocator.getInstance().navigate("/login/AuthActivity", activity.getContext()) {
                it.withString("KEY", "MINE")
            }
        }
    }

    private class RefreshCertificateAction(private val activity: EditJobAddCerificatActivity) :
        () -> Unit {
        override fun invoke() {
            activity.viewModel.loadByName(activity.certificateName)
        }
    }

    private fun render(state: WorkerCardContract.WorkerCardState) {}

    fun refreshList() {
        // Drops the sentinel before counting, so the counter shows only real pictures.
        pictures.remove("placeholder")
        binding?.tvCount?.text = "${pictures.size}/5"
        // The add cell disappears once five pictures are present, which caps the grid at five.
        if (pictures.size < 5) {
            pictures.add("placeholder")
        }
        // Hands the list itself to the adapter; later edits to pictures show only after the next
        // replaceAll.
        adapter.replaceAll(pictures)
        updateSaveButtonState()
    }

    fun updateSaveButtonState() {
        binding?.let {
            // With the placeholder present, a size above 1 means at least one real picture. With
            // five pictures and no placeholder the size is 5, so saving stays enabled.
            it.btSave.isEnabled =
                it.formName.editText.text.toString().isNotEmpty() && pictures.size > 1
        }
    }

    fun loadFromIntent() {
        // Without a "json" extra, or if parsing yields null, the screen stays a blank new entry.
        intent.getStringExtra("json")?.let { json ->
            GsonHolder.getInstance().adapter(Certifications::class.java).fromJson(json)?.let {
                binding?.btDelete?.visibility = View.VISIBLE
                certificateName = it.name ?: ""
                it.pics?.let { list -> pictures.addAll(list) }
                binding?.formName?.editText?.setText(certificateName)
            }
        }
        // Runs even without intent data, so an empty screen still gets its add cell and a "0/5"
        // counter.
        refreshList()
    }
}
