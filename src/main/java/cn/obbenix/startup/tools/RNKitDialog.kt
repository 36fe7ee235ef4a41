/*
 * A bottom sheet for launching an app by name, either offline through the applet service or from a
 * debug server whose host is stored in preferences. initView syncs the switch and fields from the
 * companion state and wires the confirm button. The confirm button validates the name, then takes
 * one of two paths. Offline it calls startRN. Online it validates and stores or clears the host,
 * then navigates to the dev-support route. applyOfflineMode keeps the host area's visibility and
 * the focused field in step with the switch.
 */
package cn.obbenix.startup.tools

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.core.content.edit
import androidx.core.view.isVisible
import cn.obbenix.applets_services.AppletRepositoryService
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup.R
import cn.obbenix.startup.databinding.StartupRnkitDialogBinding
import devsupport.AssistLogger
import ext.onClick
import utils.ToastUtils

class RNKitDialog : BaseBottomSheetDialogFragment<StartupRnkitDialogBinding>() {

    companion object {

        /**
         * Companion state is shared by every instance in the process, so the switch position
         * survives closing and reopening the dialog; only the switch listener writes it.
         */
        var offlineMode = false

        /**
         * Set only after a non-empty name passes the check on confirm, and used to prefill the
         * name field next time.
         */
        var appName = ""

        fun newInstance(): RNKitDialog {
            return RNKitDialog()
        }
    }

    override val layout: Int = R.layout.startup_rnkit_dialog

    /**
     * Lazy, so requireContext is not called before the first use inside a click handler.
     */
    val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(
            requireContext().applicationContext
        )
    }

    /**
     * May be null; the offline launch uses a safe call, so with no registered service confirm does
     * nothing in offline mode.
     */
    val appletService: AppletRepositoryService? by lazy {
        ServiceLocator.getInstance().getService(AppletRepositoryService::class.java)
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding.apply {
            // The switch is set before the listener is attached, so this does not fire it;
            // applyOfflineMode is then called directly to sync the UI.
            offlineModeSwitch.isChecked = offlineMode
            applyOfflineMode(offlineMode)
            offlineModeSwitch.setOnCheckedChangeListener { _, isChecked ->
                offlineMode = isChecked
                applyOfflineMode(isChecked)
            }
            val serverHost = AssistLogger.getDebugHost(requireContext())
            if (!serverHost.isNullOrEmpty()) {
                hostInput.setText(serverHost)
            }
            if (appName.isNotEmpty()) {
                appNameInput.setText(appName)
            }
            sureBt.onClick {
                val tempAppName = appNameInput.text.toString()
                if (tempAppName.isEmpty()) {
                    ToastUtils.show("请输入应用名称")
                    return@onClick
                }
                appName = tempAppName
                val path = pathInput.text.toString()
                if (offlineModeSwitch.isChecked) {
                    appletService?.startRN(requireActivity(), tempAppName, path)
                } else {
                    val serverHost = hostInput.text.toString()
                    // parseHost returns null for input it rejects; the result is only consulted
                    // when the typed host is not blank.
                    val processedHost = AssistLogger.parseHost(serverHost)
                    // A blank host removes the stored entry instead of failing, and navigation
                    // still happens.
                    if (serverHost.isBlank()) {
                        preferences.edit {
                            remove("debug_http_host")
                        }
                    } else {
                        if (processedHost == null) {
                            ToastUtils.show("请输入合法的调试地址，例如 192.168.1.2:8081")
                            return@onClick
                        }
                        preferences.edit {
                            this.putString("debug_http_host", processedHost)
                        }
                    }
                    // Both the cleared-host and valid-host cases reach here; the path extra is
                    // added only when one was typed.
                    ServiceLocator.getInstance().navigate("/axz/RN", requireContext()) {
                        it.withString("appName", tempAppName)
                        it.withString("scriptSource", "")
                        it.withString("scriptType", "NETWORK")
                        it.withBoolean("isDevSupport", true)
                        if (path.isNotEmpty()) {
                            it.withString("path", path)
                        }
                    }
                }
            }
        }
    }

    fun applyOfflineMode(isOfflineMode: Boolean) {
        binding.apply {
            // The focus and keyboard request run 100 ms later through the view's queue, after the
            // visibility change, not immediately.
            hostInputArea.isVisible = !isOfflineMode
            val editText = if (isOfflineMode) {
                appNameInput
            } else {
                hostInput
            }
            editText.postDelayed({
                editText.requestFocus()
                showSoftInput(editText)
            }, 100)
        }
    }

}
