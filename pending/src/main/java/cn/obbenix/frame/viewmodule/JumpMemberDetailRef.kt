/*
 * A function object that forwards a context and node to jumpPageByMemberDetail on the view model.
 */
package cn.obbenix.frame.viewmodule

import android.content.Context
import cn.obbenix.frame.pojo.ProOrgStruct

internal class JumpMemberDetailRef(private val receiver: OrgStructViewModelByPro) :
    (Context, ProOrgStruct) -> Unit {
    override fun invoke(context: Context, node: ProOrgStruct) {
        receiver.jumpPageByMemberDetail(context, node)
    }
}
