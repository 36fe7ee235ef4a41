package cn.obbenix.common.drawingmanager.db

import io.realm.kotlin.types.RealmObject

/**
 * A drawing kept on the device for a person ([personId]), found by its [viewToken].
 */
class DrawingData : RealmObject {
    var viewToken: String = ""
    var personId: Long? = null
    var projectId: Long? = null
    var projectName: String? = null
    var drawingId: Long? = null
    var drawingName: String? = null
    var drawingType: Int? = null
    var updateTime: Long? = null
    var drawingUrl: String? = null
    var drawingFrame: String? = null
}
