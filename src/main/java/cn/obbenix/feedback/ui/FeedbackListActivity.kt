package cn.obbenix.feedback.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.feedback.R
import cn.obbenix.feedback.databinding.ActivityFeedbackListBinding
import cn.obbenix.feedback.databinding.ItemComplaintResultBinding
import cn.obbenix.feedback.model.pojo.ComplaintInfo
import cn.obbenix.feedback.viewmodel.ComplaintViewModel
import cn.obbenix.services.ServiceLocator
import com.zenletor.core.ext.throttleClicks
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/** 我的投诉反馈: 欠薪投诉 (type 1) and 意见反馈 (type 2), each item opening its detail. */
class FeedbackListActivity : BaseDbActivity<ActivityFeedbackListBinding>() {
    private val viewModel: ComplaintViewModel by viewModels()
    private val titles = listOf(1 to "欠薪投诉", 2 to "意见反馈")

    override fun getLayout() = R.layout.activity_feedback_list

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("我的反馈")
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = titles.size
            override fun isViewFromObject(view: View, obj: Any) = view == obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any = RecyclerView(container.context).apply {
                layoutManager = LinearLayoutManager(context)
                val items = ItemsAdapter()
                adapter = items
                viewModel.lists[titles[position].first]?.observe(this@FeedbackListActivity) { items.submit(it) }
                container.addView(this)
            }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        binding.mic.navigator = CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = titles.size
                override fun getIndicator(context: Context?): IPagerIndicator? = null
                override fun getTitleView(context: Context?, index: Int) = CommonPagerTitleView(this@FeedbackListActivity).apply {
                    addView(TextView(context).apply { text = titles[index].second })
                    throttleClicks { binding.viewPager.currentItem = index }
                }
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = binding.mic.onPageSelected(position)
        })
    }

    override fun onResume() {
        super.onResume()
        titles.forEach { viewModel.loadList(it.first) }
    }

    private inner class ItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items = listOf<ComplaintInfo>()

        fun submit(list: List<ComplaintInfo>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            androidx.databinding.DataBindingUtil.inflate<ItemComplaintResultBinding>(LayoutInflater.from(parent.context), R.layout.item_complaint_result, parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            androidx.databinding.DataBindingUtil.getBinding<ItemComplaintResultBinding>(holder.itemView)?.apply {
                setComplaintInfo(item)
                executePendingBindings()
            }
            holder.itemView.throttleClicks {
                val path = if (item.type == 1) "/feedback/UnpaidComplaintDetailActivity" else "/feedback/OpinionFeedBackDetailActivity"
                ServiceLocator.getInstance().navigate(path, this@FeedbackListActivity) { it.withString("id", item.id) }
            }
        }
    }
}
