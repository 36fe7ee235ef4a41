package cn.obbenix.frame

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import addressbook2.AddressBookRouter
import app.addressbook.AddressBookToolsCard
import app.addressbook.MemberApplyItem
import app.addressbook.OrgTreeCardItem
import cn.obbenix.base.BaseDbFragment
import cn.obbenix.frame.databinding.FragmentAddressBookBinding
import cn.obbenix.frame.pojo.AddressBookTool
import cn.obbenix.frame.ui.dialog.ParticipatedProjectsDialog
import cn.obbenix.frame.viewmodule.AddressBookEffect
import cn.obbenix.frame.viewmodule.AddressBookState
import cn.obbenix.frame.viewmodule.AddressBookViewModel
import cn.obbenix.services.ServiceLocator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import org.orbitmvi.orbit.viewmodel.observe
import util.ViewUtils
import util.setDebouncedClick
import utils.ToastUtils

/**
 * 通讯录: the home screen's address-book tab. Member applications on top, the organisation card, then the tool cards; the search bar opens the address-book search; it reloads when another organisation is signed into.
 */
class AddressBookFragment : BaseDbFragment<FragmentAddressBookBinding>() {

    private val viewModel by viewModels<AddressBookViewModel>()
    private val adapter = GroupieAdapter()

    override fun getLayout(): Int = R.layout.fragment_address_book

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding.titleTv.text = "通讯录"
        ViewUtils.setupRecyclerView(binding.recyclerView, adapter)
        binding.searchLayout.setDebouncedClick {
            ServiceLocator.getInstance().navigate("/frame/AddressBookSearchActivity", context)
        }
        viewModel.observe(this, state = ::render, sideEffect = ::handleEffect)
        viewModel.loadData()
        // Another organisation signed into: its address book shows.
        LiveEventBus.get<Boolean>("switchRoleRefresh").observe(viewLifecycleOwner) { viewModel.loadData() }
    }

    private fun render(state: AddressBookState) {
        val items = mutableListOf<Group>()
        state.memberApplyTool?.let { items.add(MemberApplyItem(it, viewModel.isEnt())) }
        state.orgTree?.takeIf { it.isNotEmpty() }?.let { items.add(OrgTreeCardItem(it, viewModel)) }
        state.functionGroups?.forEach { items.add(AddressBookToolsCard(it, viewModel, ::showProjDialog)) }
        adapter.update(items)
    }

    /** The unit's participated projects (the tool's badge counts them); one picked opens its organisation. */
    private fun showProjDialog(tool: AddressBookTool) {
        ParticipatedProjectsDialog.create2(requireContext(), tool.name, tool.badge)
    }

    private fun handleEffect(effect: AddressBookEffect) {
        when (effect) {
            is AddressBookEffect.ShowLoading -> showLoading()
            is AddressBookEffect.HiddenLoading -> hideLoading()
            is AddressBookEffect.Toast -> ToastUtils.show(requireContext(), effect.message.orEmpty())
            is AddressBookEffect.RequestPermissionSuccess ->
                AddressBookRouter.openOrganization(requireContext(), effect.orgNodeId, effect.isPenetrate)
        }
    }
}
