package cn.obbenix.nim.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import cn.obbenix.nim.R

/** Tells that the group ([teamId]) stands; its button hands the group to the listener. */
class CreateSuccessDialog(context: Context, private val teamId: String) : Dialog(context) {

    interface Listener {
        fun onConfirm(teamId: String)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { text = "群聊已创建" })
            addView(TextView(context).apply {
                id = R.id.confirm
                text = "进入群聊"
                setTextColor(Color.parseColor("#2B6EF6"))
                setPadding(0, 48, 0, 0)
                setOnClickListener { listener?.onConfirm(teamId) }
            })
        })
    }
}
