/*
 * Holds one update record; only version and versionCode are non-null.
 */
package cn.obbenix.manager.model.pojo

data class Update(
    var current: Int?,
    var force: String?,
    var releaseNote: String?,
    var url: String?,
    var version: String,
    var versionCode: Int
)
