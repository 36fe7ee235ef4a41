/*
 * Lets the signed-in user edit their nickname, avatar and affective state, starting from the
 * personal info cached in UserManager. Edits are held in three nullable fields that stay null
 * until the user changes them, so only the values the user touched are sent to the view model's
 * updateProfile. An avatar change takes two steps: the view model uploads the picked image, and
 * the ShowImage effect that follows stores the URL. When an UpdateResult effect reports success,
 * the changed fields are merged into the cached profile, saved, posted on the event bus, and the
 * screen closes.
 */
package cn.obbenix.community.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import eventbus.AppEventBus
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.community.R
import cn.obbenix.community.databinding.ActivityEditWorkInfoBinding
import cn.obbenix.community.dialog.SelectAffectiveDialog
import cn.obbenix.community.dialog.SelectPhotoDialog
import cn.obbenix.community.models.CommunityUserHomePageViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.FlowBinder
import cn.obbenix.ui.dialogs.showCommDialog
import contract.CommunityUserHomePageEffect
import contract.CommunityUserHomePageState
import media.MediaSelector
import app.support.PermissionHelper
import service.UserInfoService
import user.UserManager
import utils.ToastUtils
import com.zenletor.core.ext.throttleClicks

class EditWorkInfoActivity : BaseDbActivity<ActivityEditWorkInfoBinding>() {

    val viewModel: CommunityUserHomePageViewModel by viewModels()

    private val userInfoService by lazy {
        ServiceLocator.getInstance().getService(UserInfoService::class.java)
    }

    private val mediaSelector by lazy {
        ServiceLocator.getInstance().getService(MediaSelector::class.java)
    }

    /**
     * Set only by a ShowImage effect, after an upload; null means the avatar was not changed.
     */
    private var avatarUrl: String? = null
    /**
     * Stays null until the nickname field is edited. The prefill at setText runs before the
     * watcher is attached, so it does not count as an edit.
     */
    private var nickname: String? = null
    /**
     * Stays null until a choice is made in SelectAffectiveDialog. The dialog also receives this
     * value as its current selection.
     */
    private var affectiveState: Int? = null

    override fun getLayout(): Int = R.layout.activity_edit_work_info

    override fun initView(savedInstanceState: Bundle?) {
        // Routes the view model's effects into handleEffect, which is how upload URLs and update
        // results come back to this screen.
        FlowBinder.bind(viewModel, this, this::handleEffect)

        binding?.run {

            val userData = UserManager.getInstance().getPersonalInfo()

            iv.setFace(userData?.userVO?.avatarUrl)
            etNickName.setText(userData?.userVO?.nickname)
            tvAffectiveState.text = userData?.userVO?.getAffectiveStateStr()
            etNickName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Stores the whole text on every change, so any edit marks the nickname as
                    // changed, even one that ends back at the original name.
                    nickname = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            clAffective.throttleClicks {
                SelectAffectiveDialog(affectiveState) {
                    affectiveState = it
                    tvAffectiveState.text = getMarry(affectiveState)
                }.show(supportFragmentManager, "SelectAffectiveDialog")
            }
            clHead.throttleClicks {
                // Both options request the camera, the default permission set and storage write,
                // and then open the media selector. The chosen media goes to uploadPictures, and
                // the avatar changes only when the ShowImage effect arrives. If the selector
                // service resolves to null, nothing is opened.
                SelectPhotoDialog(onTake = {
                    PermissionHelper.requestPermissions(
                        this@EditWorkInfoActivity,
                        arrayOf(
                            android.Manifest.permission.CAMERA,
                            *PermissionHelper.defaultPermissions(),
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        doOnGranted = { _, _ -> /*权限允许*/
                            mediaSelector?.also { mediaSelector ->
                                mediaSelector.pickMultiple(this@EditWorkInfoActivity, {
                                    viewModel.uploadPictures(it)
                                }, {
                                })
                            }
                        },
                        doOnGrantedOrDenied = { _, permissions ->
                        }
                    )
                }, onPhoto = {
                    PermissionHelper.requestPermissions(
                        this@EditWorkInfoActivity,
                        arrayOf(
                            android.Manifest.permission.CAMERA,
                            *PermissionHelper.defaultPermissions(),
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        doOnGranted = { _, _ -> /*权限允许*/
                            mediaSelector?.also { mediaSelector ->
                                mediaSelector.pickMedia(this@EditWorkInfoActivity,1,false,{
                                    // Here the selector is called with a count of 1.
                                    viewModel.uploadPictures(it)
                                },{})
                            }
                        },
                        doOnGrantedOrDenied = { _, permissions ->
                        }
                    )
                }).show(supportFragmentManager, "SelectPhotoDialog")
            }
            makeSureBt.throttleClicks {
                // Reads the text field itself rather than nickname, so a cleared or
                // whitespace-only field blocks submission even when nickname is still null.
                if (binding?.etNickName?.text.toString().trim().isEmpty()) {
                    ToastUtils.show(this@EditWorkInfoActivity, "昵称不可为空")
                    return@throttleClicks
                }
                // If nothing was edited, the tap returns without sending a request.
                if (nickname == null && affectiveState == null && avatarUrl == null) {
                    return@throttleClicks
                }
                viewModel.updateProfile(
                    avatarUrl,
                    affectiveState,
                    nickname
                )
            }

        }

    }

    // Maps the affective state code to its display label
    fun getMarry(state: Int?): String {
        // Example: 1 gives the second label, while null, 3 or any other value falls through to the
        // else label.
        return when (state) {
            0 -> "不展示"
            1 -> "单身"
            2 -> "恋爱中"
            else -> "已婚"
        }
    }

    fun render(state: CommunityUserHomePageState) {

    }

    /**
     * Each effect type is checked by its own if, and the branches handle disjoint types.
     */
    fun handleEffect(intent: CommunityUserHomePageEffect) {
        if (intent is CommunityUserHomePageEffect.ShowWarning) {
            showCommDialog {
                title("温馨提示")
                content(intent.message.toString())
                negativeButton(null)
                positiveButton("确认")
            }
        }
        if (intent is CommunityUserHomePageEffect.ShowError) {
            ToastUtils.show(this@EditWorkInfoActivity, intent.message)
        }
        if (intent is CommunityUserHomePageEffect.ShowImage) {
            // Storing the URL here is what lets the next confirm tap include the new avatar in
            // updateProfile.
            avatarUrl = intent.url
            binding?.iv?.setFace(avatarUrl)
        }
        if (intent is CommunityUserHomePageEffect.UpdateResult) {
            // The block runs only when success is exactly true. False or null leaves the screen
            // open with no message.
            if (intent.success == true) {
                ToastUtils.show(this@EditWorkInfoActivity, "修改成功")
                val userData = UserManager.getInstance().getPersonalInfo()
                // Only the fields the user changed overwrite the cached values. For example,
                // editing just the nickname keeps the stored avatar and affective state.
                avatarUrl?.let {
                    userData?.userVO?.avatarUrl = it
                }
                affectiveState?.let {
                    userData?.userVO?.affectiveState = it
                }
                nickname?.let {
                    userData?.userVO?.nickname = it
                }
                UserManager.getInstance().saveProfileInfo(userData)
                // Sends the updated profile to listeners of this channel before finish closes the
                // screen.
                AppEventBus.get<Any?>("UpdateCommunityUserInfoSuccess").post(userData)
                finish()
            }
        }
    }


}
