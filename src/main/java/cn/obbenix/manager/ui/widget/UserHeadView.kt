/*
 * Shows a user avatar inside the inflated view_user_head layout, keeping name, head URL and an
 * optional drawable resource as state. The setters update that state and call refreshView, which
 * decides what ivHead shows. An explicit resource takes precedence until setInfo, setHeadUrl or
 * setName clears it.
 */
package cn.obbenix.manager.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.obbenix.manager.R
import com.zenletor.core.ext.loadImage

class UserHeadView : RelativeLayout {
    private var name: String? = null
    private var headUrl: String? = null
    /**
     * When non-null, refreshView shows this resource and ignores name and headUrl.
     */
    private var imageResource: Int? = null
    private var headTextSize = 13f
    private lateinit var ivHead: ImageView
    private lateinit var tvName: TextView

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView()
    }

    constructor(context: Context, attr: AttributeSet?, defAttr: Int) : super(context, attr, defAttr) {
        initView()
    }

    /**
     * Shared by all three constructors; inflates the layout with this view as root and binds
     * ivHead and tvName, which the other methods need.
     */
    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_head, this)

        ivHead = view.findViewById<ImageView>(R.id.ivHead)!!
        tvName = view.findViewById<TextView>(R.id.tvName)!!
    }

    fun setInfo(name: String?, headUrl: String?) {
        this.name = name
        this.headUrl = headUrl
        this.imageResource = null
        refreshView()
    }

    fun setHeadUrl(headUrl: String?) {
        this.headUrl = headUrl
        this.imageResource = null
        refreshView()
    }

    fun setName(name: String?) {
        this.name = name
        this.imageResource = null
        refreshView()
    }

    /**
     * Stores the size and applies it straight to tvName, without calling refreshView.
     */
    fun setTextSize(size: Float) {
        this.headTextSize = size
        tvName.textSize = size
    }

    fun setImageResource(res: Int) {
        this.imageResource = res
        refreshView()
    }

    private fun refreshView() {
        if (imageResource != null) {
            tvName.visibility = View.GONE
            ivHead.visibility = View.VISIBLE
            ivHead.setImageResource(imageResource!!)
            return
        }

        // With no name, the default drawable is shown even if headUrl is set; with a name, headUrl
        // is loaded. tvName is hidden in every branch.
        if (name.isNullOrEmpty()) {
            tvName.visibility = View.GONE
            ivHead.visibility = View.VISIBLE
            ivHead.setImageResource(R.drawable.img_default)
        } else {
            tvName.visibility = View.GONE
            ivHead.visibility = View.VISIBLE
            ivHead.loadImage(headUrl)
        }
    }
}
