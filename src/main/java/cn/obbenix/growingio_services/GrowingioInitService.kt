/*
 * Declares the analytics contract: setup with a Context, visitor and people variables, event
 * tracking, and starting or stopping exposure tracking on item views at a position.
 */
package cn.obbenix.growingio_services

import android.content.Context
import android.view.View
import androidx.annotation.Keep

@Keep
interface GrowingioInitService {

    fun initGrowing(context: Context)

    fun setVisitor()

    fun setPeopleVariable(peopleVariable: Map<String, Any>)

    fun track(eventId: String, variable: Map<String, Any>? = null)

    /**
     * view : 曝光item view
     * position : 第几个位置
     * eventId : 曝光事件名称
     * variable : 事件变量
     */
    fun impTrack(view: View, eventId: String, variable: Map<String, Any>? = null, position: Int)

    fun stopImpTrack(view: View)
}
