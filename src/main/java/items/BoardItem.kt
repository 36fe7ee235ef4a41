package items

import android.widget.CheckBox
import android.widget.TextView
import cn.obbenix.home.R
import cn.obbenix.home.databinding.ItemCustomDataBoardBinding
import cn.obbenix.home.models.CustomBoardViewModel
import cn.obbenix.home.pojo.CustomBoard
import com.xwray.groupie.databinding.BindableItem

/** A module of the data board: its name (a click shows its cards' tips) and a check box for each card. */
class BoardItem(
    val data: CustomBoard,
    val viewModel: CustomBoardViewModel,
    val onTips: () -> Unit,
) : BindableItem<ItemCustomDataBoardBinding>() {

    override fun getLayout(): Int = R.layout.item_custom_data_board

    override fun bind(viewBinding: ItemCustomDataBoardBinding, position: Int) {
        val root = viewBinding.root as android.view.ViewGroup
        root.removeAllViews()
        root.addView(TextView(root.context).apply {
            text = data.moduleName
            setOnClickListener { onTips() }
        })
        data.child.orEmpty().forEach { card ->
            root.addView(CheckBox(root.context).apply {
                text = card.moduleFullName
                isChecked = card.isSelect
                setOnClickListener { viewModel.toggle(data, card) }
            })
        }
    }
}
