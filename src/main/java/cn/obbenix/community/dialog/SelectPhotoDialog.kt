/*
 * Bottom sheet with three actions: textThird runs onTake, textSecond runs onPhoto, and textFirst
 * only closes; every action closes the sheet. onCreate applies a theme from the service locator,
 * onCreateView inflates and keeps the binding, and onViewCreated attaches the listeners, so
 * bindClickListeners does nothing if called before the view is inflated.
 */
package cn.obbenix.community.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cn.obbenix.community.databinding.SelectBottomImgBinding
import cn.obbenix.services.ServiceLocator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenletor.core.ext.click
import style.StyleProvider

class SelectPhotoDialog(
    private val onTake: () -> Unit = {},
    private val onPhoto: () -> Unit = {},
) : BottomSheetDialogFragment() {

    private var binding: SelectBottomImgBinding? = null

    // Text views are nullable in the binding, so any that are absent from the inflated layout get
    // no listener.
    fun bindClickListeners() {
        binding?.run {
            textFirst?.click {
                dismiss()
            }
            textThird?.click {
                // The callback runs before dismiss, while the sheet is still attached.
                onTake()
                dismiss()
            }
            textSecond?.click {
                onPhoto()
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val styleProvider =
            ServiceLocator.getInstance().getService(StyleProvider::class.java)
        // With no StyleProvider registered, theme 0 leaves setStyle on the default theme for
        // STYLE_NORMAL.
        setStyle(DialogFragment.STYLE_NORMAL, styleProvider?.getThemeRes() ?: 0)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SelectBottomImgBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

}
