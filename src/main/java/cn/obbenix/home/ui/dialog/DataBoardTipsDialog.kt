package cn.obbenix.home.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import cn.obbenix.home.R
import cn.obbenix.home.databinding.DialogDataBoardTipsBinding
import cn.obbenix.home.databinding.ItemDataBoardTipsBinding
import cn.obbenix.home.pojo.BoardTipData
import com.squareup.moshi.Types
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.databinding.BindableItem
import json.GsonHolder

/** A data board module's tips: each card's name and what it shows. */
class DataBoardTipsDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogDataBoardTipsBinding>(inflater, R.layout.dialog_data_board_tips, container, false)
        binding.title.text = requireArguments().getString("title")
        val tips = GsonHolder.getInstance().adapter<List<BoardTipData>>(Types.newParameterizedType(List::class.java, BoardTipData::class.java))
            .fromJson(requireArguments().getString("tips") ?: "[]").orEmpty()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = GroupAdapter<GroupieViewHolder>().apply { addAll(tips.map(::TipItem)) }
        binding.closeLayout.setOnClickListener { dismiss() }
        binding.okBtn.setOnClickListener { dismiss() }
        return binding.root
    }

    private class TipItem(val tip: BoardTipData) : BindableItem<ItemDataBoardTipsBinding>() {
        override fun getLayout() = R.layout.item_data_board_tips

        override fun bind(viewBinding: ItemDataBoardTipsBinding, position: Int) {
            val root = viewBinding.root as ViewGroup
            root.removeAllViews()
            root.addView(TextView(root.context).apply { text = tip.title })
            root.addView(TextView(root.context).apply { text = tip.desc })
        }
    }

    companion object {
        /** [tips]: the tips as JSON, a list of [BoardTipData]. */
        fun create(title: String, tips: String) = DataBoardTipsDialog().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("tips", tips)
            }
        }
    }
}
