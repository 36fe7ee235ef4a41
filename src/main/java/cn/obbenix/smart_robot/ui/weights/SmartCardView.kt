/*
 * A SmartBodyView that inflates the card layout into itself through data binding while it is
 * constructed.
 */
package cn.obbenix.smart_robot.ui.weights

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.databinding.ItemMsgBodyCardBinding

class SmartCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SmartBodyView(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout as a child of this view.
     */
    private val binding: ItemMsgBodyCardBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_msg_body_card,
            this,
            true
        )
    }

    init {
        // Reading the lazy property forces inflation at construction instead of on first use.
        binding
    }
}
