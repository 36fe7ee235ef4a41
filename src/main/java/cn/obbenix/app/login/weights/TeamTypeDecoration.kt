/*
 * Draws the sticky header for each AddressBookSearchState group: a 30dp band filled with
 * backgroundPaint, and the group title plus a fixed suffix drawn with textPaint 10dp from the left
 * and 8dp above the bottom.
 */
package cn.obbenix.app.login.weights

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

import cn.obbenix.base.BaseApp
import cn.obbenix.ui.weights.StickySectionDecoration

import model.AddressBookSearchState

import utils.DensityUtils

class TeamTypeDecoration : StickySectionDecoration<AddressBookSearchState>(null) {


     /**
      * Both paints must be assigned before the first header is drawn, because drawGroupHeader
      * reads them and a lateinit property throws until set.
      */
     lateinit var backgroundPaint: Paint

     lateinit var textPaint: Paint


    override val headerHeight: Int
        get() = DensityUtils.dp2px(30, BaseApp.appContext()).toInt()

    override fun drawGroupHeader(
        c: Canvas,
        groupInfo: AddressBookSearchState,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        c.drawRect(Rect(left, top.toFloat().toInt(), right, bottom), backgroundPaint)
        c.drawText(groupInfo.title + " (至少选择1个) ", left + DensityUtils.dp2px(10, BaseApp.appContext()).toInt()
                .toFloat(), bottom - DensityUtils.dp2px(8, BaseApp.appContext()).toInt()
                .toFloat(), textPaint)
    }
}
