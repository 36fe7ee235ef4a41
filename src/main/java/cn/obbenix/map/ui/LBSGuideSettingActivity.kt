package cn.obbenix.map.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity

/** The settings that keep location running: overlay, battery optimisation and, where it is missing, auto-start. */
class LBSGuideSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = Uri.parse("package:$packageName")
        val rows = mutableListOf(
            "开启悬浮窗权限" to Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, app),
            "忽略电池优化" to Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, app)
        )
        if (!intent.getBooleanExtra("hasAutoStart", true)) {
            rows += "允许自启动" to Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            rows.forEach { (text, target) ->
                addView(Button(context).apply { this.text = text; setOnClickListener { runCatching { startActivity(target) } } })
            }
        })
    }

    companion object {
        fun start(context: Context, hasAutoStart: Boolean) {
            context.startActivity(Intent(context, LBSGuideSettingActivity::class.java).putExtra("hasAutoStart", hasAutoStart))
        }
    }
}
