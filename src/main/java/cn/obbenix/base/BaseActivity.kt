package cn.obbenix.base

typealias BaseActivity = com.zenletor.core.ui.base.BaseActivity
