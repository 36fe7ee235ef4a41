/*
 * Shows picked media in a RecyclerView grid, adding a trailing add tile while fewer than maxCount
 * items are held. getItemCount and getItemViewType decide whether the last row is the add tile,
 * and bindItem sets up each row. The adapter reads and changes mediaList in place. Taps and long
 * presses go out through OnItemActionListener and the long-click lambda. Deleting a tile goes
 * through a confirm dialog, which removes the item from mediaList and then makes the matching
 * notify calls.
 */
package cn.obbenix.community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.base.BaseActivity
import cn.obbenix.community.R
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.ui.dialogs.showCommDialog
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import extensions.loadImage
import extensions.setVisible
import json.MoshiProvider

class GridImageAdapter(
    private val context: Context,
    private val mediaList: ArrayList<LocalMedia> = ArrayList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private val inflater by lazy { LayoutInflater.from(context) }
    /**
     * Cap on media tiles; once mediaList reaches it, the add tile is no longer counted as a row.
     */
    private var maxCount = 9
    private var itemLongClickListener: ((RecyclerView.ViewHolder, Int, View?) -> Unit)? = null
    private var listener: OnItemActionListener? = null

    /**
     * Returns the live backing list, so changes made through it by callers skip the notify calls.
     */
    fun getData(): ArrayList<LocalMedia> = mediaList

    override fun getItemCount(): Int {
        // The add tile adds one row below the cap: 3 items with a cap of 9 give 4 rows, while 9
        // items give 9.
        return if (mediaList.size < maxCount) mediaList.size + 1 else mediaList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isAddButtonPosition(position)) 1 else 2
    }

    fun isAddButtonPosition(position: Int): Boolean {
        // Media fill rows 0 to size-1, so only the trailing add tile matches.
        return position == mediaList.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder only builds this ViewHolder.
        bindItem(holder as ViewHolder, i)
    }

    fun bindItem(viewHolder: ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            viewHolder.imageView.setImageResource(R.drawable.ic_community_add_pic)
            viewHolder.imageView.setOnClickListener {
                listener?.onAddPicClick()
            }
            // INVISIBLE hides the icon but keeps its layout space.
            viewHolder.deleteView.visibility = View.INVISIBLE
        } else {
            viewHolder.deleteView.visibility = View.VISIBLE
            viewHolder.deleteView.setOnClickListener { view ->
                (context as? BaseActivity)?.also {
                    it.showCommDialog {
                        title("温馨提示")
                        message("是否确认删除？")
                        positiveButton {
                            // The position is read when the user confirms, because earlier
                            // removals may have shifted this row; the guard drops a detached or
                            // stale index.
                            val index = viewHolder.absoluteAdapterPosition
                            if (index != RecyclerView.NO_POSITION && mediaList.size > index) {
                                // Example with a cap of 9: deleting index 3 from 9 items leaves 8,
                                // so the add tile comes back at position 8.
                                mediaList.removeAt(index)
                                listener?.onItemRemoved(view, index)
                                notifyItemRemoved(index)
                                // A full grid had no add tile; it comes back at the end.
                                if (mediaList.size == maxCount - 1) notifyItemInserted(mediaList.size)
                                // Rebinds the rows from index onward so their bound data matches
                                // the shifted list.
                                notifyItemRangeChanged(index, mediaList.size)
                            }
                        }
                    }
                }
            }
            mediaList[position]?.let { localMedia ->
                val placeImg = ContextCompat.getDrawable(viewHolder.itemView.context, cn.obbenix.resources.R.drawable.img_default)
                // The thumbnail comes from the customData JSON when it is present; a null parse
                // result or a missing thumbnailUrl falls back to availablePath.
                val url = if (localMedia.customData.isNullOrEmpty()) localMedia.availablePath else {
                    val extentContent = MoshiProvider.getMoshi().adapter(CommunityBean.ExtendContent::class.java).lenient().fromJson(localMedia.customData)
                    extentContent?.thumbnailUrl ?: localMedia.availablePath
                }
                // The default image is passed for both drawable arguments.
                viewHolder.imageView.loadImage(url, placeImg, placeImg, false)
                // The play badge shows only for video mime types.
                viewHolder.playView.setVisible(PictureMimeType.isHasVideo(localMedia.mimeType))
            }

            // 设置图片的点击事件
            viewHolder.itemView.setOnClickListener {
                val viewHolderPosition = viewHolder.absoluteAdapterPosition
                listener?.onItemClick(it, viewHolderPosition)
            }
            // 设置图片的长按事件
            viewHolder.itemView.setOnLongClickListener {
                val viewHolderPosition = viewHolder.absoluteAdapterPosition
                if (itemLongClickListener != null) {
                    itemLongClickListener!!(viewHolder, viewHolderPosition, it)
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
        }
    }

    private fun getInflater(): LayoutInflater {
        return inflater
    }

    interface OnItemActionListener {
        fun onAddPicClick()
        fun onItemClick(v: View?, position: Int)
        fun onItemRemoved(v: View?, index: Int)
    }

    fun setOnItemClickListener(listener: OnItemActionListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view: View = getInflater().inflate(R.layout.item_communtiy_image, viewGroup, false)
        return ViewHolder(view)
    }

    fun setOnItemLongClickListener(l: (holder: RecyclerView.ViewHolder, position: Int, view: View?) -> Unit) {
        itemLongClickListener = l
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.ivPic)
        val deleteView: ImageView = view.findViewById(R.id.ivDel)
        val playView: View = view.findViewById(R.id.ivPlay)
    }

    /**
     * Changes no rows itself; the new cap takes effect on the next layout or notify.
     */
    fun setMaxCount(max: Int) {
        maxCount = max
    }
}
