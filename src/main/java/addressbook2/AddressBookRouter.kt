/*
 * Opens address book screens: the organization screen through the ServiceLocator navigator with
 * two extras, and a member card through RouteDispatcher with a query-string URL.
 */
package addressbook2

import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.services.ServiceLocator
import com.therouter.router.Navigator

object AddressBookRouter {
    private fun putRouteParams(orgNodeId: Long?, isPenetrate: Boolean, card: Navigator) {
        // A null id is sent as 0.
        card.withLong("orgNodeId", orgNodeId ?: 0L)
        card.withBoolean("isPenetrate", isPenetrate)
    }
    fun openOrganization(context: android.content.Context, orgNodeId: Long?, isPenetrate: Boolean) {
        ServiceLocator.getInstance().navigate("/frame/OrganizationActivity", context) { card ->
            putRouteParams(orgNodeId, isPenetrate, card)
        }
    }

    fun openMemberCard(
        context: android.content.Context,
        personId: Long?,
        ouId: Long?,
        workspaceId: Long?,
        workspaceType: Int?,
        organizationalNodeId: Long?,
        cooperateGroupId: Long?
    ) {
        // Only workspaceType 1 gives "unit"; any other value, null included, gives "proj".
        val from = if (workspaceType == 1) "unit" else "proj"
        // Kotlin string templates write null arguments as the text "null", and values are inserted
        // without encoding.
        val url = "__UNI__APP_ID#/memberCard" +
            "?personId=$personId" +
            "&ouId=$ouId" +
            "&workspaceId=$workspaceId" +
            "&workspaceType=$workspaceType" +
            "&organizationalNodeId=$organizationalNodeId" +
            "&cooperateGroupId=$cooperateGroupId" +
            "&from=$from" +
            "&fromApp=app"
        RouteDispatcher.getInstance().route(context, url)
    }
}
