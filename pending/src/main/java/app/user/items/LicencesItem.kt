/*
 * List item that shows two tappable licence names and a hotline entry. Each name opens
 * "/user/DocumentDetailActivity" with its own title and documentUrl extras. The hotline view shows
 * a phone dialog through the fragmentManager passed to the constructor.
 */
package app.user.items

import androidx.fragment.app.FragmentManager
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.dialogs.TellPhoneDialog
import cn.obbenix.user.R
import cn.obbenix.user.databinding.ItemLicencesBinding
import com.therouter.router.d_2
import ext.onSingleClick
import span.textSpan
import un.a_2

class LicencesItem(
    private val fragmentManager: FragmentManager
) : a_2<ItemLicencesBinding>() {

    override fun i(): Int = R.layout.item_licences

    override fun x(viewBinding: ItemLicencesBinding, position: Int) {
        // The span is rebuilt on every bind, so each click lambda captures the binding currently
        // bound; the single space separates the two names.
        viewBinding.licencesTv.textSpan {
            clickText("营业执照") { openBusinessLicence(viewBinding) }
            append(" ")
            clickText("人力资源服务许可证") { openHrServiceLicence(viewBinding) }
        }
        // The dialog goes to the fragmentManager the item was constructed with, not one looked up
        // from the clicked view.
        viewBinding.customerServiceHotlineTv.onSingleClick {
            showHotlineDialog()
        }
    }

    /**
     * 营业执照文件参数并路由跳转
     *
     * @param viewBinding ItemLicencesBinding
     */
    private fun openBusinessLicence(viewBinding: ItemLicencesBinding) {
        // The context comes from the bound root view; the lambda receives the postcard, and the
        // extras are added to it there.
        ServiceLocator.router.navigate("/user/DocumentDetailActivity", viewBinding.root.context) {
            putBusinessLicenceExtras(it)
        }
    }

    /**
     * 营业执照的相关参数
     *
     * @param postcard 路由参数
     */
    private fun putBusinessLicenceExtras(postcard: d_2) {
        postcard.A("title", "营业执照")
        postcard.A("documentUrl", "https://static.example/75b0be18ef089d7433d30393b60e9284.jpg")
    }

    /**
     * 人力资源服务许可证文件参数并路由跳转
     *
     * @param viewBinding ItemLicencesBinding
     */
    private fun openHrServiceLicence(viewBinding: ItemLicencesBinding) {
        ServiceLocator.router.navigate("/user/DocumentDetailActivity", viewBinding.root.context) {
            putHrServiceLicenceExtras(it)
        }
    }

    /**
     * 人力资源服务许可证的相关参数
     *
     * @param postcard 路由参数
     */
    private fun putHrServiceLicenceExtras(postcard: d_2) {
        postcard.A("title", "人力资源服务许可证")
        postcard.A("documentUrl", "https://static.example/e0e56ce72c029864798b799f5df5c68b.jpg")
    }

    /**
     * 显示客服热线弹框
     */
    private fun showHotlineDialog() {
        // The number is passed as text, and the tag "TellPhoneDialog" names the fragment inside
        // fragmentManager.
        TellPhoneDialog.newInstance("400 000 0000")
            .show(fragmentManager, "TellPhoneDialog")
    }
}
