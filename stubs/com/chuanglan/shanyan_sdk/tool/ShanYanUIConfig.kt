/* Stand-in for the one-key login SDK's page configuration (see OneKeyLoginManager): it keeps what it is given. */
package com.chuanglan.shanyan_sdk.tool

import android.graphics.drawable.Drawable
import android.view.View

class ShanYanUIConfig private constructor(val values: Map<String, List<Any?>>) {

    class Builder {
        private val values = LinkedHashMap<String, List<Any?>>()
        private fun put(name: String, vararg value: Any?) = apply { values[name] = value.toList() }

        fun setAuthNavHidden(hidden: Boolean) = put("authNavHidden", hidden)
        fun setLogoHidden(hidden: Boolean) = put("logoHidden", hidden)
        fun setSloganHidden(hidden: Boolean) = put("sloganHidden", hidden)
        fun setShanYanSloganHidden(hidden: Boolean) = put("shanYanSloganHidden", hidden)
        fun setAuthBGImgPath(drawable: Drawable?) = put("authBGImg", drawable)
        fun setDialogTheme(isDialog: Boolean, width: Int, height: Int, offsetX: Int, offsetY: Int, isBottom: Boolean) =
            put("dialogTheme", isDialog, width, height, offsetX, offsetY, isBottom)
        fun setDialogDimAmount(amount: Float) = put("dialogDimAmount", amount)
        fun addCustomView(view: View, finish: Boolean, landscape: Boolean, listener: Any?) = put("customView", view, finish, landscape, listener)
        fun setNumberColor(color: Int) = put("numberColor", color)
        fun setNumberBold(bold: Boolean) = put("numberBold", bold)
        fun setNumberSize(size: Int) = put("numberSize", size)
        fun setNumFieldHeight(height: Int) = put("numFieldHeight", height)
        fun setNumFieldOffsetX(x: Int) = put("numFieldOffsetX", x)
        fun setNumFieldOffsetY(y: Int) = put("numFieldOffsetY", y)
        fun setLogBtnText(text: String) = put("logBtnText", text)
        fun setLogBtnTextBold(bold: Boolean) = put("logBtnTextBold", bold)
        fun setLogBtnTextSize(size: Int) = put("logBtnTextSize", size)
        fun setLogBtnTextColor(color: Int) = put("logBtnTextColor", color)
        fun setLogBtnHeight(height: Int) = put("logBtnHeight", height)
        fun setLogBtnWidth(width: Int) = put("logBtnWidth", width)
        fun setLogBtnOffsetX(x: Int) = put("logBtnOffsetX", x)
        fun setLogBtnOffsetY(y: Int) = put("logBtnOffsetY", y)
        fun setLogBtnImgPath(drawable: Drawable?) = put("logBtnImg", drawable)
        fun setUncheckedImgPath(drawable: Drawable?) = put("uncheckedImg", drawable)
        fun setCheckedImgPath(drawable: Drawable?) = put("checkedImg", drawable)
        fun setCheckBoxWH(width: Int, height: Int) = put("checkBoxWH", width, height)
        fun setcheckBoxOffsetXY(x: Int, y: Int) = put("checkBoxOffsetXY", x, y)
        fun setCheckBoxMargin(left: Int, top: Int, right: Int, bottom: Int) = put("checkBoxMargin", left, top, right, bottom)
        fun setPrivacyCustomToastText(text: String) = put("privacyToast", text)
        fun setPrivacyTextSize(size: Int) = put("privacyTextSize", size)
        fun setPrivacyState(checked: Boolean) = put("privacyState", checked)
        fun setOperatorPrivacyAtLast(last: Boolean) = put("operatorPrivacyAtLast", last)
        fun setPrivacyOffsetGravityLeft(left: Boolean) = put("privacyGravityLeft", left)
        fun setPrivacyText(a: String, b: String, c: String, d: String, e: String) = put("privacyText", a, b, c, d, e)
        fun setAppPrivacyOne(name: String, url: String) = put("appPrivacyOne", name, url)
        fun setAppPrivacyTwo(name: String, url: String) = put("appPrivacyTwo", name, url)
        fun setPrivacyOffsetY(y: Int) = put("privacyOffsetY", y)
        fun setPrivacyOffsetX(x: Int) = put("privacyOffsetX", x)
        fun setAppPrivacyColor(base: Int, link: Int) = put("appPrivacyColor", base, link)
        fun setPrivacyTextLineSpacing(add: Float, mult: Float) = put("privacyLineSpacing", add, mult)
        fun setSloganTextColor(color: Int) = put("sloganTextColor", color)
        fun setBackPressedAvailable(available: Boolean) = put("backPressed", available)
        fun setLoadingView(view: View) = put("loadingView", view)

        fun build() = ShanYanUIConfig(values)
    }
}
