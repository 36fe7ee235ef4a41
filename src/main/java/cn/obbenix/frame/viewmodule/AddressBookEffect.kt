/*
 * One-off address book screen events: loading toggles, a toast, and a permission grant with node
 * id and penetrate flag.
 */
package cn.obbenix.frame.viewmodule

sealed class AddressBookEffect {
    data object ShowLoading : AddressBookEffect()
    data object HiddenLoading : AddressBookEffect()
    data class Toast(
        val message: String?
    ) : AddressBookEffect()
    data class RequestPermissionSuccess(
        val orgNodeId: Long,
        val isPenetrate: Boolean
    ) : AddressBookEffect()
}
