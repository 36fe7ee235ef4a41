package cn.obbenix.home.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.common_services.pojo.CheckVersionOrAdData
import cn.obbenix.home.R
import cn.obbenix.home.databinding.DailogCheckVersionOrAdBinding
import cn.obbenix.home.databinding.LayoutCheckVersionTipBinding
import cn.obbenix.home.databinding.LayoutOperationalAdvertisingBinding
import cn.obbenix.ui.abs.DbDialogFragment
import com.zenletor.core.ext.load
import json.GsonHolder

/**
 * What the start-up check found: a new version (its notes and an update button) or, without one,
 * the advert banner, which opens its route when tapped.
 */
class CheckVersionOrAdDialog : DbDialogFragment<DailogCheckVersionOrAdBinding>() {

    override var gravity: Int = android.view.Gravity.CENTER

    override val layout: Int = R.layout.dailog_check_version_or_ad

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        val data = GsonHolder.getInstance().adapter(CheckVersionOrAdData::class.java).lenient()
            .fromJson(arguments?.getString(KEY_DATA).orEmpty()) ?: return
        val version = data.appVersionData
        if (version != null) {
            LayoutCheckVersionTipBinding.inflate(layoutInflater, binding.contentLayout, true).apply {
                tvVersion.text = "发现新版本 ${version.name.orEmpty()}"
                tvContent.text = version.description
                btnUpdate.setOnClickListener {
                    version.url?.let { RouteDispatcher.getInstance().route(requireContext(), it) }
                    dismissAllowingStateLoss()
                }
            }
            // A forced version can't be closed.
            binding.ivDismiss.visibility = if (version.isForce == 2) View.GONE else View.VISIBLE
            isCancelable = version.isForce != 2
        } else {
            data.bannerData?.let { banner ->
                LayoutOperationalAdvertisingBinding.inflate(layoutInflater, binding.contentLayout, true).ivAd.apply {
                    load(requireContext(), banner.imageUrl)
                    setOnClickListener {
                        banner.routerUrl?.let { RouteDispatcher.getInstance().route(requireContext(), it) }
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        binding.ivDismiss.setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        private const val KEY_DATA = "data"

        fun newInstance(json: String) = CheckVersionOrAdDialog().apply { arguments = bundleOf(KEY_DATA to json) }
    }
}
