package cn.obbenix.user.viewmodel

import cn.obbenix.base.BaseViewModel
import contract.ShareEffect
import contract.ShareState
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class ShareViewModel : BaseViewModel(), ContainerHost<ShareState, ShareEffect> {
    override val container = container<ShareState, ShareEffect>(ShareState())
}
