package cn.obbenix.base.list

typealias BaseListFragment<T> = com.zenletor.core.ui.base.list.BaseListFragment<T>
