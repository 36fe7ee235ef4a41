/*
 * Lists the app's permission groups, each with a short purpose and whether it is currently denied.
 * initView builds a fixed list of PermissionBean entries, with different entries for the worker
 * app and the other app. It also puts one ConversationSection into a Groupie adapter. onResume
 * asks PermissionHelper about each entry and replaces the section's rows, so the denied state is
 * checked again each time the screen comes back to the front.
 */
package cn.obbenix.setting.ui

import android.graphics.Color
import android.os.Bundle
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.services.AppConfig
import cn.obbenix.setting.R
import cn.obbenix.setting.databinding.ActivityPermissionManagerBinding
import cn.obbenix.setting.pojo.PermissionBean
import cn.obbenix.ui.weights.SimpleDividerDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import ext.dp
import ext.setup
import app.support.PermissionHelper
import section.ConversationSection
import settingitem.PermissionItem

class PermissionManagerActivity : BaseDbActivity<ActivityPermissionManagerBinding>() {

    override fun getLayout(): Int = R.layout.activity_permission_manager

    /**
     * Filled in initView and read on every onResume, which rewrites each bean's isDenied flag.
     */
    val permissionList = mutableListOf<PermissionBean>()

    private val viewModel by lazy { ConversationSection() }

    private val adapter by lazy {
        GroupAdapter<GroupieViewHolder>()
    }

    override fun initView(savedInstanceState: Bundle?) {
        getBinding()?.titleBar?.setTitle("权限管理")
        permissionList.add(PermissionBean("消息通知", "用于接收新消息通知", listOf("android.permission.NOTIFICATION_SERVICE")))
        // The worker app gets five entries, adding microphone. The other branch gets four, with
        // different location and camera wording.
        if (AppConfig.isWorkerApp()) {
            permissionList.add(PermissionBean("位置", "推荐您位置附近的工作以及天气情况", listOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")))
            permissionList.add(
                PermissionBean(
                    "相机", "用于扫码加入班组，拍照发工友圈等", listOf("android.permission.CAMERA")
                )
            )
            permissionList.add(
                PermissionBean(
                    "相册", "帮助您实现图片的保存和读取", listOf(*PermissionHelper.defaultPermissions())
                )
            )
            permissionList.add(
                PermissionBean("麦克风", "为您提供工友圈的语音服务", listOf("android.permission.RECORD_AUDIO"))
            )
        } else {
            permissionList.add(
                PermissionBean("位置", "推荐您位置附近更契合您需求的工人", listOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"))
            )
            permissionList.add(
                PermissionBean("相机", "进行扫码、拍摄，用于加入组织、上传照片等", listOf("android.permission.CAMERA"))
            )
            permissionList.add(
                PermissionBean("相册", "帮助您实现图片的保存和读取", listOf(*PermissionHelper.defaultPermissions()))
            )

        }

        // The section is added once here, and later updates go through its setItems rather than
        // through the adapter.
        adapter.add(viewModel)
        getBinding()?.recycler?.setup(
            adapter,
            decoration = SimpleDividerDecoration(
                Color.parseColor("#f4f4f4"), 1.dp(BaseApp.instance).toInt(), 16.dp(BaseApp.instance).toInt(), 16.dp(BaseApp.instance).toInt()
            )
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.setItems(permissionList.map {
            // The flag is written onto the stored bean and then copied, so each new PermissionItem
            // holds its own object rather than one the next onResume will change.
            it.isDenied = PermissionHelper.isDenied(this@PermissionManagerActivity, it.permission?.toList())
            it.copy()
        }.map { PermissionItem(it) })

    }
}
