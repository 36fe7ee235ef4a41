package cn.obbenix.applets.pojo

import java.math.BigDecimal

/** An H5 applet's offline package as a page names it. */
data class MicoApp(val appId: String, val versionCode: BigDecimal, val downloadUrl: String?, val url7zip: String?) {
    fun toAppItem() = Bench.App.AppItem(appId, null, downloadUrl, url7zip, null, versionCode, type = "h5")
}
