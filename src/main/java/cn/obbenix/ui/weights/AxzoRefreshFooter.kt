package cn.obbenix.ui.weights

import android.content.Context
import android.util.AttributeSet
import cn.obbenix.resources.R
import com.scwang.smart.refresh.footer.ClassicsFooter

/**
 * 上拉加载脚：SmartRefreshLayout 的经典样式，文字和图标用与刷新头相同的颜色和字号。
 */
class AxzoRefreshFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ClassicsFooter(context, attrs) {

    init {
        setAccentColorId(R.color.resource_text_secondary)
        setTextSizeTitle(13f)
    }
}
