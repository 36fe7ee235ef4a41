package settingitem

import cn.obbenix.setting.R
import cn.obbenix.setting.databinding.SettingItemNetTestBinding
import cn.obbenix.setting.viewmodel.NetTestItemData
import item.BindingItem

/** A check still running. */
class NetTestLoadingItem(private val itemData: NetTestItemData) : BindingItem<SettingItemNetTestBinding>() {
    override fun getLayout() = R.layout.setting_item_net_test

    override fun bind(viewBinding: SettingItemNetTestBinding, position: Int) {
        viewBinding.title.text = itemData.title
        viewBinding.message.text = "检测中…"
    }
}
