package cn.obbenix.manager.model.pojo

import cn.obbenix.applets.module.AppletsUtils

import com.zenletor.core.utils.JLog

import org.json.JSONObject

data class Bench(
    var apps: MutableList<App>?,
    var projInfo: ProjInfo?
) {
    data class App(
        var appItems: List<AppItem>?,
        var id: Int?,
        var name: String?
    ) {
        data class AppItem(
            var appId: String?,
            var desc: String?,
            var groupTagId: String?,
            var id: Int?,
            var identity: String?,
            var isForce: Int?,
            var isPut: Int?,
            var inBox: Int?, // 未读消息数
            var logo: String?,
            var name: String?,
            var note: String?,
            var loadFail: Boolean = false,
            var versionCode: Int,
            var parenId: Int?,
            var url: String?,
            var version: String?
        ){
            val msgNum: String
                get() {
                    return String.format("%s", when(inBox){null -> 0 else -> inBox!!})
                }

            val isShowMsg: Boolean
                get() = when(msgNum.toInt()){0 -> false else -> true}

            val showName:String?
                get() = when(isNeedLoad()){
                    true -> if (loadFail) "更新失败" else "更新中"
                    else -> name
                }

            /**
             * 是否要加载，true，需要加载，制定版本类型比内部类型内容小的时候，要拉去最新的包
             */
            fun isNeedLoad(): Boolean {
                return try {
                    val result = AppletsUtils.isExistsApp(appId)
                    //要加载的app不存在
                    if (!result) {
                        JLog.d("uniApp", "$appId" + "不存在")
                        return true
                    }
                    if (result && loadFail) {
                        JLog.d("uniApp", "本地存在旧版本，更新新版本失败，允许打开旧版本，appId=$appId")
                        return false
                    }
                    var obj = AppletsUtils.getAppVersionInfo(appId)
                    if (null != obj) {
                        val code = obj.optString("code").toInt()
                        obj.put("appId", appId)
                        obj.put("versionCode", versionCode)
                        obj.put("versionName", version)
                        JLog.d("uniApp", obj.toString())
                        return when (code < versionCode) {
                                true -> true
                                else -> false
                            }
                    }
                    return true
                }catch (Throwable:Throwable){
                    true
                }

            }

        }

    }

    data class ProjInfo(
        var entId: Int?,
        var entLogo: String?,
        var entName: String?,
        var projId: Int?,
        var projName: String?,
        var userCount: Int?
    )
}
