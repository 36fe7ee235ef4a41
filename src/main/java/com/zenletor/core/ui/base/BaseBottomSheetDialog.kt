package com.zenletor.core.ui.base

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenletor.core.R

/**
 * 底部弹出框BottomSheetDialog渲染
 */
abstract class BaseBottomSheetDialog @JvmOverloads constructor(context: Context) :
    BottomSheetDialog(context, R.style.CommBottomSheetDialog) {

}
