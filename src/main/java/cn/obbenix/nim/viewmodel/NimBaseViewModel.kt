package cn.obbenix.nim.viewmodel

import cn.obbenix.base.BaseViewModel

/** The base of the messages module's view models. */
open class NimBaseViewModel : BaseViewModel()
