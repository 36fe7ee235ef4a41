package cn.obbenix.base.dialog

typealias BaseDialog = com.zenletor.core.ui.base.BaseDialog
