package cn.obbenix.applets.pojo

import java.math.BigDecimal

/** The workbench's applets (basic/microApp/appList), as the applets module reads them. */
data class Bench(var apps: List<App>?) {
    data class App(var appItems: List<AppItem>?, var id: Int?, var name: String?) {
        data class AppItem(
            var appId: String?,
            var name: String?,
            var url: String?,
            var url7zip: String?,
            var version: String?,
            var versionCode: BigDecimal,
            /** The H5 applet's web address and its kind ("h5" or uni). */
            var domain: String? = null,
            var type: String? = null
        ) {
            /** This item with the package and version of [app]. */
            fun mergeMicoApp(app: MicoApp) = copy(url = app.downloadUrl, url7zip = app.url7zip, versionCode = app.versionCode)
        }
    }
}
