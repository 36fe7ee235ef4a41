package cn.obbenix.camera.camera

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the photo at "path"; "确定" answers RESULT_OK and "重拍" cancels, under request 176.
 */
class CameraPreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photo = ImageView(this).apply { setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("path"))) }
        val bar = LinearLayout(this)
        listOf("重拍" to Activity.RESULT_CANCELED, "确定" to Activity.RESULT_OK).forEach { (label, result) ->
            bar.addView(TextView(this).apply {
                text = label
                gravity = Gravity.CENTER
                setOnClickListener { setResult(result); finish() }
            }, LinearLayout.LayoutParams(0, (56 * resources.displayMetrics.density).toInt(), 1f))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(photo, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(bar)
        })
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, path: String) {
            activity.startActivityForResult(Intent(activity, CameraPreviewActivity::class.java).putExtra("path", path), 176)
        }
    }
}
