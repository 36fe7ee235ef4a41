package settingitem

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import cn.obbenix.setting.R
import cn.obbenix.setting.databinding.ItemPermissionBrgBinding
import cn.obbenix.setting.pojo.PermissionBean
import com.zenletor.core.ext.click
import item.BindingItem

/** A permission group with its state; a tap opens the app's page of the system settings, where it is changed. */
class PermissionItem(private val bean: PermissionBean) : BindingItem<ItemPermissionBrgBinding>() {
    override fun getLayout() = R.layout.item_permission_brg

    override fun bind(viewBinding: ItemPermissionBrgBinding, position: Int) {
        viewBinding.tvTitle.text = bean.title
        viewBinding.tvDesc.text = bean.desc
        viewBinding.opt.text = if (bean.isDenied) "去设置" else "已开启"
        viewBinding.opt.click {
            it.context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", it.context.packageName, null)))
        }
    }
}
