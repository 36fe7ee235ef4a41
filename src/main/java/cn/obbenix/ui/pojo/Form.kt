package cn.obbenix.ui.pojo

import android.view.View

/** A form field: its name, its value, the hint shown while empty, and what a tap on it does. */
class Form<T>(val name: String, var value: T? = null, val hint: String = "", val onClick: ((View) -> Unit)? = null)
