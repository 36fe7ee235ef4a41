package framemodule

import cn.obbenix.frame.pojo.Member
import cn.obbenix.frame.viewmodule.MemberOperateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The address book's view models made with the parameters each page hands over. */
val frameModule = module {
    viewModel { (member: Member?) -> MemberOperateViewModel(member) }
}
