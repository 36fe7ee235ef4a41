package cn.obbenix.applets.pojo

/** The workbench's applets (basic/microApp/appList), as the applets module reads them. */
data class Bench(var apps: List<App>?) {
    data class App(var appItems: List<AppItem>?, var id: Int?, var name: String?) {
        data class AppItem(
            var appId: String?,
            var name: String?,
            var url: String?,
            var url7zip: String?,
            var version: String?,
            var versionCode: Int
        )
    }
}
