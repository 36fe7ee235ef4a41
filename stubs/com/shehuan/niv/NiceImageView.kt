// Stand-in for NiceImageView (com.shehuan.niv, served only from JitPack): an ImageView; the
// rounded corners and borders it draws are left out.
package com.shehuan.niv

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class NiceImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
