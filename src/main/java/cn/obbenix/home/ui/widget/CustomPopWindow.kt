package cn.obbenix.home.ui.widget

import android.widget.PopupWindow

/** The pending-type filter's pop-up. */
class CustomPopWindow : PopupWindow()
