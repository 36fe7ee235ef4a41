package framemodule

import cn.obbenix.frame.pojo.Member
import cn.obbenix.frame.viewmodule.MemberOperateViewModel
import cn.obbenix.frame.viewmodule.MemberViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The address book's view models made with the parameters each page hands over. */
val frameModule = module {
    viewModel { (member: Member?) -> MemberOperateViewModel(member) }
    viewModel { (memberId: Long, identityId: Long, identityType: Int, ouId: Long) -> MemberViewModel(memberId, identityId, identityType, ouId) }
}
