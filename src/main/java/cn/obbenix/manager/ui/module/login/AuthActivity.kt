/*
 * Collects the face and ID-card images for real-name authentication and then moves on to the
 * authentication details screen. Each capture action first asks for camera permission. It then
 * opens CameraActivity, or for the ID card sides it offers the photo album as well. Camera results
 * come back through onActivityResult and album picks come back through selectPhoto, and both hand
 * an original path and a cropped path to viewModel.uploadImage. toNext reads the OCR result from
 * the view model and passes on the KEY_TYPE extra set by the companion starters.
 */
package cn.obbenix.manager.ui.module.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import cn.obbenix.camera.camera.CameraActivity
import cn.obbenix.camera.photo.EasyGlideEngine
import cn.obbenix.manager.R
import cn.obbenix.manager.databinding.ActivityAuthBinding
import cn.obbenix.manager.model.pojo.AuthInfo
import cn.obbenix.manager.ui.module.login.viewmodel.AuthViewModel
import cn.obbenix.manager.ui.widget.dialog.showBottomPhotoDialog
import cn.obbenix.services.ServiceLocator
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.constant.Type
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.zenletor.core.ext.appendClickSpan
import com.zenletor.core.ext.color
import com.zenletor.core.ext.toast
import com.zenletor.core.ui.base.BaseDbActivity
import com.zenletor.core.utils.PermissionUtils
import com.zenletor.core.viewmodel.observeViewAction
import org.jetbrains.anko.internals.AnkoInternals

class AuthActivity : BaseDbActivity<ActivityAuthBinding>() {

    private val viewModel by viewModels<AuthViewModel>()

    override fun getLayout(): Int = R.layout.activity_auth

    override fun onBindView(savedInstanceState: Bundle?) {
        // The layout reads the view model through this binding variable; the public methods below
        // take an unused View, the signature a layout click binding expects.
        binding.model = viewModel

        // Adds a clickable agreement span to the tip text; tapping it opens the web view route
        // with the agreement page as its url extra.
        binding.tvTip.appendClickSpan(
            "《实名认证协议》",
            color(R.color.colorAccent)
        ) {
            ServiceLocator.getInstance().navigate("/webview/web", this) { it.withString("url", "http://legal.example/static/html/smrzxy.html") }
        }

        viewModel.observeViewAction(this)
    }

    fun takeFace(view: View) {
        requestPermission {
            CameraActivity.takeFace(this)
        }
    }

    fun takeIDCardBack(view: View) {
        requestPermission {
            // The first lambda shoots with the camera and the second picks from the album; the
            // album branch hands 161 straight to uploadImage, which is one of the codes
            // onActivityResult also forwards.
            showBottomPhotoDialog({
                CameraActivity.takeIDCardBack(this)
            }, {
                selectPhoto { originalPath, cropPath ->
                    viewModel.uploadImage(161, originalPath, cropPath)
                }
            })
        }
    }

    fun takeIDCardFront(view: View) {
        requestPermission {
            showBottomPhotoDialog({
                CameraActivity.takeIDCardFront(this)
            }, {
                selectPhoto { originalPath, cropPath ->
                    viewModel.uploadImage(162, originalPath, cropPath)
                }
            })
        }
    }

    /**
     * Opens the album limited to images, with cropping and free-style crop on; only the first
     * selected photo is used, and a null or empty result does nothing.
     */
    private fun selectPhoto(onSelect: (String, String) -> Unit) {
        EasyPhotos.createAlbum(this, false, EasyGlideEngine.getInstance())
            .isCrop(true)
            .filter(*Type.image())
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .setFreeStyleCropEnabled(true)
            .enableSingleCheckedBack(true)
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, paths: ArrayList<String>?, isOriginal: Boolean) {
                    if (!photos.isNullOrEmpty()) {
                        val photo = photos[0]
                        onSelect(photo.path, photo.cropPath)
                    }
                }
            })
    }

    /**
     * The action is given as onGranted. If the camera permission is refused, only a toast is
     * shown and the action does not run.
     */
    private fun requestPermission(action: () -> Unit) {
        PermissionUtils.runtime(
            this,
            arrayOf(Manifest.permission.CAMERA),
            onGranted = {
                action()
            },
            onDenied = { _, _ -> toast("请赋予相机权限！") }
        )
    }

    fun toNext(view: View) {
        // Navigation only happens once the OCR info is non-null; the KEY_TYPE extra is forwarded,
        // and it becomes an empty string when absent or null.
        viewModel.getAuthInfoByOCR().observe(this, Observer<AuthInfo?> { info ->
            if (info != null) {
                AuthInfoActivity.start(
                    this@AuthActivity,
                    info,
                    if (intent.hasExtra("KEY_TYPE")) intent.getStringExtra("KEY_TYPE") ?: "" else ""
                )
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // camera results carry the original and the cropped image path
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Only RESULT_OK results with data and one of these three codes are uploaded; both
            // path extras are read with !!, so a result missing either one throws a
            // NullPointerException.
            if (requestCode in intArrayOf(160, 162, 161)) {
                viewModel.uploadImage(
                    requestCode,
                    data.getStringExtra("originalPath")!!,
                    data.getStringExtra("cropPath")!!
                )
            }
        }
    }

    /**
     * The two origin constants are passed as the KEY_TYPE extra, which toNext later forwards to
     * AuthInfoActivity.
     */
    companion object {
        const val FROM_LOGIN = "LOGIN"
        const val FROM_MINE = "MINE"

        fun fromLogin(act: Activity) {
            start(act, FROM_LOGIN)
        }

        fun fromMine(act: Activity) {
            start(act, FROM_MINE)
        }

        private fun start(act: Activity, from: String) {
            // Anko builds the Intent with the pair as a string extra and starts it from the given
            // activity.
            AnkoInternals.internalStartActivity(
                act,
                AuthActivity::class.java,
                arrayOf("KEY_TYPE" to from)
            )
        }
    }
}
