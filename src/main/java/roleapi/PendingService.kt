package roleapi

/** The role module's service that `cn.obbenix.app.login.models.RoleServiceLookup` looks up; nothing provides one. */
interface PendingService
