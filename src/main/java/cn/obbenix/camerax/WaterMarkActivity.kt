package cn.obbenix.camerax

import android.content.Intent
import android.os.Bundle
import cn.obbenix.camerax.R
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.camerax.databinding.WaterActivityBinding

/** Lists the four watermark styles; a tapped one goes back as the result's "type" (1 to 4). */
class WaterMarkActivity : BaseDbActivity<WaterActivityBinding>() {
    override fun getLayout() = R.layout.water_activity

    override fun initView(savedInstanceState: Bundle?) {
        getBinding()?.apply {
            listOf(style1?.root, style2?.root, style3?.root, style4?.root).forEachIndexed { i, view ->
                view?.setOnClickListener {
                    setResult(RESULT_OK, Intent().putExtra("type", i + 1))
                    finish()
                }
            }
        }
    }
}
