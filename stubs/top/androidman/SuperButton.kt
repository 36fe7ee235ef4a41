/*
 * Stand-in for SuperButton (top.androidman:superbutton), which no registry this build reaches
 * serves: the complaint page shows the user's number on it as text.
 */
package top.androidman

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SuperButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
