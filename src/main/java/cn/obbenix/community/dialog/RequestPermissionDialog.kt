/*
 * A bottom sheet that asks for location permission. Every exit without a grant posts true on
 * "NotLocationPermission": tvCancel posts directly, tvConfirm posts through the denied callback of
 * the fine and coarse location request, and any other dismissal posts through onDismiss. A grant
 * posts nothing.
 */
package cn.obbenix.community.dialog

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.obbenix.community.databinding.DialogRequestPermissionBinding
import cn.obbenix.resources.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import permission.PermissionHelper


class RequestPermissionDialog : BottomSheetDialogFragment() {
    private var binding: DialogRequestPermissionBinding? = null
    /**
     * This stays false when the sheet is closed by back press or by dragging it away.
     */
    private var handledByButton = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept nullable, and the click setup only runs while it is present.
        binding = DialogRequestPermissionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            tvCancel.setOnClickListener {
                // The flag is set before dismiss() because dismissal triggers onDismiss, which
                // checks it.
                handledByButton = true
                dismiss()
                LiveEventBus.get<Boolean>("NotLocationPermission").post(true)
            }
            tvConfirm.setOnClickListener {
                handledByButton = true
                dismiss()
                // The request is made after the sheet is dismissed, using the root view's context
                // rather than the fragment.
                PermissionHelper.requestPermission(
                    root.context, arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    onGranted = { _, _ -> },
                    onDenied = { _, permissions ->
                        LiveEventBus.get<Boolean>("NotLocationPermission").post(true)
                    }
                )
            }
        }
    }

    /**
     * Runs on every dismissal, but posts "NotLocationPermission" only when the sheet was
     * closed without tvCancel or tvConfirm, which handle their own posting.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!handledByButton) LiveEventBus.get<Boolean>("NotLocationPermission").post(true)
    }

    companion object
}
