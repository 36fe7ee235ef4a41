package nim.chat.items

import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import cn.obbenix.nim.R
import cn.obbenix.nim.sdk.db.CardContent
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.msg.model.IMMessage
import item.BindingItem

/** A card message: its title and text. */
abstract class CardMessageItem<T : ViewDataBinding>(val imMessage: IMMessage, val viewModel: NimMessageViewModel) :
    BindingItem<T>(), CardButtonHelpers {

    val card: CardContent? = CardContent.parse(imMessage.attachment?.toJson(false))

    override fun bind(viewBinding: T, position: Int) {
        viewBinding.root.findViewById<TextView>(R.id.title)!!.text = card?.title
        viewBinding.root.findViewById<TextView>(R.id.content)!!.text = card?.content
    }
}

/** A card message with its buttons, each acting as CardButtonHelpers says. */
abstract class OpCardMessageItem<T : ViewDataBinding>(imMessage: IMMessage, viewModel: NimMessageViewModel) :
    CardMessageItem<T>(imMessage, viewModel) {

    override fun bind(viewBinding: T, position: Int) {
        super.bind(viewBinding, position)
        val operate = viewBinding.root.findViewById<LinearLayout>(R.id.llOperate)!!
        operate.removeAllViews()
        card?.buttons.orEmpty().forEach { button ->
            operate.addView(TextView(operate.context).apply {
                text = button.title
                setPadding(0, 0, 48, 0)
                setOnClickListener { handleButtonClick(viewModel, imMessage, button, button.title) }
            })
        }
    }
}
