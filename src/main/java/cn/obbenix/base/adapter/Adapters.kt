package cn.obbenix.base.adapter

typealias BaseListAdapter<T, VH> = com.zenletor.core.recycler.BaseListAdapter<T, VH>

typealias BaseMultiListAdapter<T, VH> = com.zenletor.core.recycler.BaseMultiListAdapter<T, VH>

typealias BaseViewHolder = com.zenletor.core.recycler.BaseViewHolder

typealias MultiItemEntity = com.zenletor.core.recycler.entity.MultiItemEntity

typealias AxzGroupAdapter<VH> = com.xwray.groupie.GroupAdapter<VH>
