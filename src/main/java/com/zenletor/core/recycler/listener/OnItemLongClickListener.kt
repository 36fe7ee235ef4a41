package com.zenletor.core.recycler.listener

import android.view.View
import com.zenletor.core.recycler.BaseListAdapter

interface OnItemLongClickListener {
    fun onItemLongClick(adapter: BaseListAdapter<*, *>, view: View, position: Int): Boolean
}
