/*
 * Binds a picture picker list with two item types: type 0 is a chosen picture with a delete
 * button, and type 1 is the add tile. Both types are drawn with 4dp corners. Taps are throttled
 * and handed to the optional PicListener along with the row position, so a null listener makes
 * every tap a no-op. An item that is null or has any other itemType is left unbound.
 */
package cn.obbenix.community.adapter

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.obbenix.base.BaseApp
import cn.obbenix.base.adapter.BaseMultiListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.community.R
import cn.obbenix.community.databinding.LayoutCommunityItemAddBinding
import cn.obbenix.community.databinding.LayoutCommunityItemPicBinding
import cn.obbenix.community.pojo.CommunityPicBean
import ext.dp2px
import utils.loadRes
import utils.loadUrl
import com.zenletor.core.ext.throttleClicks

class CommunityPicAdapter constructor(private val picListener: PicListener? = null) : BaseMultiListAdapter<CommunityPicBean, BaseViewHolder>() {

    init {
        // These ids must match each CommunityPicBean's itemType, which convert switches on.
        addItemType(0, R.layout.layout_community_item_pic)
        addItemType(1, R.layout.layout_community_item_add)
    }


    override fun convert(holder: BaseViewHolder, item: CommunityPicBean?, position: Int) {
        when(item?.itemType){
            0 -> {
                holder.getBinding<LayoutCommunityItemPicBinding>()?.apply {
                    val ctx = holder.itemView.context
                    ivDel.isVisible = true
                    // The same default drawable is passed in both slots after the URL.
                    val defaultDrawable = ContextCompat.getDrawable(ctx, cn.obbenix.resources.R.drawable.img_default)
                    ivPic.loadUrl(
                        item.url,
                        defaultDrawable,
                        defaultDrawable,
                        radius = dp2px(4, BaseApp.instance).toInt(),
                    )
                    ivPic.throttleClicks {
                        // Sends the position captured when this row was bound.
                        picListener?.onPicClick(position)
                    }
                    ivDel.throttleClicks {
                        // Passes the bean as well, so the listener can tell which picture to
                        // remove.
                        picListener?.onDeleteClick(position, item)
                    }
                }
            }
            1 -> {
                holder.getBinding<LayoutCommunityItemAddBinding>()?.apply {
                    ivAdd.loadRes(
                        R.drawable.ic_community_add_pic,
                        radius = dp2px(4, BaseApp.instance).toInt(),
                    )
                    ivAdd.throttleClicks {
                        picListener?.onAddClick(position)
                    }
                }
            }
        }
    }

    /**
     * Callbacks for the three tap targets; every method receives the adapter position.
     */
    interface PicListener{
        fun onPicClick(pos:Int)
        fun onAddClick(pos:Int)
        fun onDeleteClick(pos: Int, pic: CommunityPicBean?)
    }
}
